/*
 * Shows a local page in a WebView: initView puts the "title" extra on the top bar, initData loads
 * the "jump_url" extra as given, and the top bar's left button closes the screen.
 */
package com.rendavia.mgybsflz.activity;

import android.view.View;
import android.webkit.WebView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.view.TopBar;

import butterknife.BindView;

/**
 * 显示本地(assets)网页，如无网络时的隐私保护政策；由 "jump_url" 与 "title" 指定
 */
public class LoadAssetHtmlActivity extends BaseActivity {

    @BindView(R.id.tb)
    public TopBar topbar;
    @BindView(R.id.wv)
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_load_asset_html;
    }

    @Override
    public void initView() {
        topbar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void initData() {
        // The url is passed to loadUrl unchanged, so the extra has to be a full address the
        // WebView can load.
        webView.loadUrl(getIntent().getStringExtra("jump_url"));
    }

    @Override
    public void bindListener() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
