/*
 * Base for dialogs whose subclasses supply a style and a layout. create builds the AlertDialog
 * with that style. show displays it, then sets the layout as the window content and returns the
 * window for view lookups. create must be called before show.
 */
package com.rendavia.mgybsflz.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Window;

public abstract class OtherDialogBuilder {
    public Activity mActivity;
    public AlertDialog mDialog;

    public OtherDialogBuilder(Activity activity) {
        mActivity = activity;
    }

    public OtherDialogBuilder create() {
        mDialog = new AlertDialog.Builder(mActivity, getDialogStyleId()).create();
        return this;
    }

    public android.view.Window show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(getDialogLayoutId());
        return window;
    }

    /**
     * 获取该Dialog的style资源id
     */
    public abstract int getDialogStyleId();

    /**
     * 获取该Dialog的布局资源id
     */
    public abstract int getDialogLayoutId();
}
