/*
 * Shows one image full screen under a black status bar, loading it from the URL in the imgUrl
 * extra. The finish button and the back icon both act like the back key.
 */
package com.rendavia.mgybsflz.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.rendavia.mgybsflz.view.IconTextView;

public class DiscussBigPicActivity extends BaseActivity {

    @BindView(R.id.itv_back)
    public IconTextView itvBack;
    @BindView(R.id.btn_finish)
    public Button btnFinish;
    @BindView(R.id.rl_topbar)
    public RelativeLayout rlTopbar;
    @BindView(R.id.iv_big_pic)
    public ImageView ivBigPic;
    private String imageUrl;

    @Override
    public int getLayoutId() {
        // The status-bar colour is set as a side effect of supplying the layout id, so it is
        // applied whenever this getter runs.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.black));
        return R.layout.activity_discuss_big_pic;
    }

    @Override
    public void initData() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiscussBigPicActivity.this.onBackPressed();
            }
        });
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiscussBigPicActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        // getExtras returns null when the starting intent has no extras, and the next line then
        // throws, so callers must put imgUrl in the intent.
        Bundle extras = getIntent().getExtras();
        imageUrl = extras.getString("imgUrl");
        mImageManager.loadBigUrlImageForBigPic(imageUrl, ivBigPic, mContext);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The click handlers and the image load use the annotated fields, which stay null until
        // binding has run.
        ButterKnife.bind(this);
    }
}
