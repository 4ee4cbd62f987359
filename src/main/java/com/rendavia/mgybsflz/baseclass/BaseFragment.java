/*
 * Base for fragments. onAttach gathers the shared API service and image helper, and onCreateView
 * builds the view once, caches it in rootView and hands the same view back on later calls. Because
 * the cached view survives onDestroyView, the view binding and the login-state subscription last
 * until onDestroy. The loading dialog is created lazily, against the host activity, the first time
 * it is shown.
 */
package com.rendavia.mgybsflz.baseclass;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendavia.mgybsflz.net.APIService;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.observable.LoginStateObservable;
import com.rendavia.mgybsflz.observable.LoginStateObserver;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.utils.dialog.LoadingDialogBuilder;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：getLayourView → 绑定控件 → initHolder → initData → bindListener，每个页面只做一次
 */
public abstract class BaseFragment extends Fragment {

    public Context mContext;
    public APIService mAPIService;
    public ImageManager mImageManager;
    /**
     * Refreshed on every onCreateView call, including calls that return the cached rootView.
     */
    public LayoutInflater mInflater;
    /**
     * Once set, this view is reused for the life of the fragment instance, so initHolder, initData
     * and bindListener run only on the first onCreateView.
     */
    public View rootView;

    private Unbinder mUnbinder;
    private LoadingDialogBuilder mLoadingDialog;

    public abstract View getLayourView(LayoutInflater inflater, ViewGroup container);

    public abstract void initHolder(View view);

    public abstract void initData();

    public abstract void bindListener();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mAPIService = RetrofitClient.getAPIService();
        mImageManager = new ImageManager(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        // When rootView is already set, it is detached from its old parent first, because the
        // framework adds the returned view to a new container and a view that still has a parent
        // cannot be added again.
        if (rootView != null) {
            // 翻页适配器重建视图时，页面保持用户离开时的样子：只做一次
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        rootView = getLayourView(inflater, container);
        // The view is bound once against rootView, and the Unbinder is released only in onDestroy,
        // matching the lifetime of the cached view.
        mUnbinder = ButterKnife.bind(this, rootView);
        if (this instanceof LoginStateObserver) {
            LoginStateObservable.getInstance().register((LoginStateObserver) this);
        }
        initHolder(rootView);
        initData();
        bindListener();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only the dialog is dropped here; the binding and subscription stay, because rootView may
        // be handed back on the next onCreateView.
        hideLoadWindow();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (this instanceof LoginStateObserver) {
            LoginStateObservable.getInstance().unRegister((LoginStateObserver) this);
        }
        // mUnbinder is null when the fragment is destroyed without ever having created its view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * 显示加载框
     */
    public void showLoadWindow(String text) {
        // getActivity() returns null before attach and after detach; in those cases, or when the
        // host is finishing, nothing is shown.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Created on the first show and reused afterwards, tied to whichever activity hosts the
        // fragment at that moment.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialogBuilder(getActivity()).create();
        }
        mLoadingDialog.show(text);
    }

    /**
     * 隐藏加载框
     */
    public void hideLoadWindow() {
        // The null check covers fragments that never showed the dialog.
        if (mLoadingDialog != null && mLoadingDialog.mDialog.isShowing()) {
            mLoadingDialog.mDialog.dismiss();
        }
    }
}
