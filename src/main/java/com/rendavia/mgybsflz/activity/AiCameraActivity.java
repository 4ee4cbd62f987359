package com.rendavia.mgybsflz.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;

/**
 * AI 测评拍照页
 */
public class AiCameraActivity extends BaseActivity {

    public FrameLayout mPreviewLayout;
    public ImageView imgScan;
    public ImageView imgLoading;
    public LinearLayout llBottom;
    public RelativeLayout rlLoading;
    public ImageView imgSimple;
    public RelativeLayout rlSimple;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_camera;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListener() {
    }

    public void onclick(View view) {
    }

    public void toMyWorks() {
    }

    public void sample() {
    }

    public void getPaper() {
    }

    public void setting() {
    }
}
