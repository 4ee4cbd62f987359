/*
 * Loads one work by the "cp_id" extra and shows its score, the share of works it beat and its
 * praise count, with one tab per page. The original image page is always shown, and an assessment
 * page is added only when the detail carries singles. Tapping the praise count after the detail
 * has loaded sends a praise request, and on success the shown count goes up by one locally without
 * reloading.
 */
package com.rendavia.mgybsflz.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.tablayout.SlidingTabLayout;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.PraiseBean;
import com.rendavia.mgybsflz.bean.WorksDetailBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.fragment.ContrastFragment;
import com.rendavia.mgybsflz.fragment.ImageFragment;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 作品详情，由 "cp_id" 指定：得分、点赞，原图与逐字测评两页
 */
public class WorksDetailActivity extends BaseActivity {

    private TextView tvScore;
    private TextView tvDefeat;
    private TextView tvPraise;
    private SlidingTabLayout stlTab;
    private ViewPager vpDetail;
    /**
     * Null until the detail request succeeds; the praise click checks it, so no praise is sent
     * before then.
     */
    private WorksDetailBean worksDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_works_detail;
    }

    @Override
    public void initView() {
        // The views are looked up here, and initData's callback and bindListener both rely on them
        // being set.
        tvScore = (TextView) findViewById(R.id.tv_score);
        tvDefeat = (TextView) findViewById(R.id.tv_defeat);
        tvPraise = (TextView) findViewById(R.id.tv_praise);
        stlTab = (SlidingTabLayout) findViewById(R.id.stl_tab);
        vpDetail = (ViewPager) findViewById(R.id.vp_detail);
    }

    @Override
    public void initData() {
        // A missing extra requests id 0.
        mAPIService.getWorksDetail(getIntent().getIntExtra("cp_id", 0))
                .enqueue(new HttpCallback<BaseResponse<WorksDetailBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<WorksDetailBean>> call, BaseResponse<WorksDetailBean> response) {
                        worksDetail = response.getData();
                        tvScore.setText(worksDetail.getAi_points());
                        // For a defeat value of 85 this shows 击败了85%的作品.
                        tvDefeat.setText("击败了" + worksDetail.getDefeat() + "%的作品");
                        tvPraise.setText(worksDetail.getPraise_amount());
                        ArrayList<Fragment> fragments = new ArrayList<>();
                        ImageFragment imageFragment = new ImageFragment();
                        imageFragment.setData(worksDetail.getPic_url());
                        fragments.add(imageFragment);
                        // 只有 AI 测评过的作品才有逐字对比
                        if (worksDetail.getSingles() != null) {
                            ContrastFragment contrastFragment = new ContrastFragment();
                            contrastFragment.setData(worksDetail);
                            fragments.add(contrastFragment);
                            // The title array has as many entries as the fragment list, one title
                            // per page.
                            stlTab.setViewPager(vpDetail, new String[]{"原图", "测评"}, WorksDetailActivity.this, fragments);
                        } else {
                            stlTab.setViewPager(vpDetail, new String[]{"原图"}, WorksDetailActivity.this, fragments);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void bindListener() {
        tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (worksDetail != null) {
                    praise();
                }
            }
        });
    }

    /**
     * 点赞，每人每个作品只算一次
     */
    private void praise() {
        mAPIService.praise(worksDetail.getId()).enqueue(new HttpCallback<BaseResponse<PraiseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PraiseBean>> call, BaseResponse<PraiseBean> response) {
                worksDetail.setIs_praised(1);
                // The count is kept as a string, so it is parsed, raised by one and stored back:
                // "12" becomes "13".
                worksDetail.setPraise_amount(String.valueOf(Integer.parseInt(worksDetail.getPraise_amount()) + 1));
                tvPraise.setText(worksDetail.getPraise_amount());
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
