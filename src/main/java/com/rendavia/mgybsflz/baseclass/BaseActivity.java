/*
 * Base for screens. onCreate builds the shared API service, image helper and loading dialog, then
 * inflates the subclass layout and binds its views. If the subclass implements LoginStateObserver,
 * it is subscribed to login-state changes before the subclass hooks run. onDestroy undoes the
 * dialog, the subscription and the binding before the framework teardown.
 */
package com.rendavia.mgybsflz.baseclass;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.rendavia.mgybsflz.net.APIService;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.observable.LoginStateObservable;
import com.rendavia.mgybsflz.observable.LoginStateObserver;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.utils.dialog.LoadingDialogBuilder;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：setContentView(getLayoutId()) → 绑定控件 → initView → initData → bindListener
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;
    public APIService mAPIService;
    public ImageManager mImageManager;
    /**
     * 加载框，在 onCreate 中创建
     */
    public AlertDialog loadingDialog;

    private Unbinder mUnbinder;
    private LoadingDialogBuilder mLoadingDialogBuilder;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void bindListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mAPIService = RetrofitClient.getAPIService();
        mImageManager = new ImageManager(this);
        // The dialog is built before anything else can fail, so hideLoadWindow in onDestroy can
        // rely on loadingDialog being non-null.
        mLoadingDialogBuilder = new LoadingDialogBuilder(this).create();
        loadingDialog = mLoadingDialogBuilder.mDialog;
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views exist only once the layout is
        // inflated; initView can then use the bound fields.
        mUnbinder = ButterKnife.bind(this);
        // The subclass is subscribed before initData runs, so it is already listening when its
        // first data load starts. onDestroy unregisters it with the same instanceof test, so each
        // registration has a matching removal.
        if (this instanceof LoginStateObserver) {
            LoginStateObservable.getInstance().register((LoginStateObserver) this);
        }
        initView();
        initData();
        bindListener();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving its window when the activity is
        // destroyed while the dialog is showing.
        hideLoadWindow();
        if (this instanceof LoginStateObserver) {
            LoginStateObservable.getInstance().unRegister((LoginStateObserver) this);
        }
        // Releases the view references that ButterKnife.bind took in onCreate, before the
        // framework tears the activity down.
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * 显示加载框
     */
    public void showLoadWindow(String text) {
        // A finishing activity no longer shows dialogs, so the request is dropped.
        if (isFinishing()) {
            return;
        }
        mLoadingDialogBuilder.show(text);
    }

    /**
     * 隐藏加载框
     */
    public void hideLoadWindow() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 禁止截屏
     */
    public void forbidScreenShotListener(boolean forbid) {
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings; passing
        // false clears the flag again.
        if (forbid) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
