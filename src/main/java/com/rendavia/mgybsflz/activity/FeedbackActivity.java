/*
 * Shows the user's submitted feedback as a list and lets them start a new submission. initData
 * fetches the first page of up to ten entries and either fills the RecyclerView adapter or shows
 * the blank placeholder. onRestart repeats that fetch, so the list refreshes when the user comes
 * back from another screen such as SubmitFeedActivity. Tapping an image in a row calls
 * onImageClick, which fills a full-screen ViewPager of photos; the back key closes that pager
 * before it leaves the screen.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RvFeedbackAdapter;
import com.rendavia.mgybsflz.adapter.VpPhotoViewAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.FeedbackBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.utils.DateUtils;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.RecyclerViewDivider;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.PhotoView;
import com.rendavia.mgybsflz.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;

public class FeedbackActivity extends BaseActivity implements RvFeedbackAdapter.OnImageClickListener {
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.rv_feedback)
    public RecyclerView rvFeedback;
    @BindView(R.id.tv_feedback)
    public TextView tvFeedback;
    @BindView(R.id.icon_blank)
    public IconTextView iconBlank;
    @BindView(R.id.tv_blank)
    public TextView tvBlank;
    @BindView(R.id.layout_blank)
    public RelativeLayout layoutBlank;
    @BindView(R.id.vp_photos)
    public ViewPager vpPhotos;
    /**
     * Holds the rows shown in rvFeedback; it is created in initView and refilled by initData.
     */
    private RvFeedbackAdapter feedbackAdapter;
    private VpPhotoViewAdapter photoAdapter;
    /**
     * Pages for the photo pager; this same list is handed to photoAdapter, so onImageClick refills
     * it in place instead of replacing it.
     */
    private List<PhotoView> photoViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void bindListener() {
        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedbackActivity.this, SubmitFeedActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Asks for page 1 with a page size of 10, so this screen loads at most ten entries.
        mAPIService.getFeedback(1, 10).enqueue(new HttpCallback<BaseResponse<FeedbackBean>>() {
            @Override
            public void onError(int errorCode, String message) {
                Toast.makeText(FeedbackActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<FeedbackBean>> call, BaseResponse<FeedbackBean> response) {
                // A count of zero only shows the blank layout; rows already in the adapter stay as
                // they were in that case.
                if (response.getData().getCount() > 0) {
                    layoutBlank.setVisibility(View.GONE);
                    // Clearing before adding stops a refresh from onRestart from appending copies
                    // of rows already shown.
                    feedbackAdapter.clearAll();
                    feedbackAdapter.addALL(response.getData().getSuggest());
                    feedbackAdapter.notifyDataSetChanged();
                } else {
                    layoutBlank.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取随机QQ
     */
    private String pickCustomerQQ() {
        String[] QQs = mContext.getResources().getStringArray(R.array.arrCustomQQ);
        String customerQQ = "";
        Random ran = new Random();
        String dayOfWeek = String.valueOf(DateUtils.getDayOfWeek(TokenStore.getTokenStore().getRequestTime()));
        if ("1".equals(dayOfWeek) || "2".equals(dayOfWeek)) {//周一，周二 取前2个QQ
            customerQQ = QQs[ran.nextInt(2)];
        } else {  //其余日子 从第三个起随机取
            customerQQ = QQs[ran.nextInt(QQs.length - 2) + 2];
        }
        return customerQQ;
    }


    @Override
    public void initView() {
        photoAdapter = new VpPhotoViewAdapter(photoViews);
        vpPhotos.setAdapter(photoAdapter);

        feedbackAdapter = new RvFeedbackAdapter(mContext);
        // Registers this activity so image taps inside a row reach onImageClick.
        feedbackAdapter.setOnImageCLickListener(this);
        rvFeedback.setLayoutManager(new LinearLayoutManager(mContext));
        // The 8dp gap is converted to pixels so the divider between rows keeps its physical height
        // on any screen density.
        int px = DensityUtil.dip2px(mContext, 8);
        rvFeedback.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, px, getResources().getColor(R.color.divider_wide)));
        rvFeedback.setAdapter(feedbackAdapter);
    }

    @Override
    public void onBackPressed() {
        // While the photo pager is open, back only hides it, and a second back press leaves the
        // activity.
        if (vpPhotos.getVisibility() == View.VISIBLE) {
            vpPhotos.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onImageClick(List<String> imgs, int currentPosition) {
        // Views from an earlier tap are dropped so the pager shows only the images of the row just
        // tapped.
        photoViews.clear();
        for (String img : imgs) {
            PhotoView imageView = new PhotoView(mContext);
            imageView.setBackgroundColor(Color.BLACK);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.enable();
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mImageManager.loadUrlImageNoHolder(img, imageView);
            photoViews.add(imageView);
        }
        // The adapter is notified before setCurrentItem so the pager already knows the new page
        // count; tapping the third of four images then jumps to index 2.
        photoAdapter.notifyDataSetChanged();
        // Passing false jumps straight to the tapped image without scrolling through the earlier
        // pages.
        vpPhotos.setCurrentItem(currentPosition, false);
        vpPhotos.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        // Pairs with onPageStart in onResume under the same page name so MobclickAgent counts the
        // visit as one page view.
        MobclickAgent.onPageEnd("FeedbackScreen");
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the list each time the activity returns from the stopped state, which picks up
        // feedback added on another screen.
        initData();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("FeedbackScreen");

        super.onResume();
    }
}
