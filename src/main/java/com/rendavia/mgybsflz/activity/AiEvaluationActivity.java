/*
 * Shows a horizontal row of goods images fetched from the server, with links to the paper and
 * camera screens. The base class supplies mAPIService and mContext and asks this class for its
 * layout and its view, listener and data setup. initData requests the goods list and, on success,
 * adds one image view per item to llGood and loads each item's picture into it with Glide.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.GoodsBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;

import java.util.List;

import retrofit2.Call;

public class AiEvaluationActivity extends BaseActivity {

    @BindView(R.id.ll_good)
    public LinearLayout llGood;
    @BindView(R.id.tv_download)
    public TextView tvDownload;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_evaluation;
    }




    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void bindListener() {
        // tvDownload gets a plain listener here, while img_camera is wired through the @OnClick
        // binding, so only the camera click is debounced.
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext,PaperActivity.class));
            }
        });

    }

    @Override
    public void initData() {
        mAPIService.getGood().enqueue(new HttpCallback<BaseResponse<List<GoodsBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<GoodsBean>>> call, BaseResponse<List<GoodsBean>> response) {
                // Each item in the returned list yields one image view sized 140 by 173 dp,
                // converted to pixels through DensityUtil.
                List<GoodsBean> data = response.getData();
                for (int i = 0; i < data.size(); i++) {
                    ImageView imageView=new ImageView(mContext);
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext,140), DensityUtil.dip2px(mContext,173));
                    // Only items after the first get a 20 dp left margin, so the spacing sits
                    // between images: with three items there is a 20 dp gap before the second and
                    // before the third.
                    if (i!=0){
                        linearLayoutParams.setMargins(DensityUtil.dip2px(mContext,20),0,0,0);
                    }
                    imageView.setLayoutParams(linearLayoutParams);
                    // The view is added before Glide starts loading, so its slot appears at once
                    // and the picture fills it when the load completes.
                    llGood.addView(imageView);
                    Glide.with(mContext).load(data.get(i).getPic_url()).into(imageView);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    @OnClick(R.id.img_camera)
    public void onclick() {
        startActivity(new Intent(this, AiCameraActivity.class));
    }
}
