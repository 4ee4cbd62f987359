/*
 * Loading dialog on top of OtherDialogBuilder, supplying the dialog_loading style and
 * alertdialog_loading layout. create must run before show(String), which sets the message, blocks
 * cancelling and makes the back key finish the activity.
 */
package com.rendavia.mgybsflz.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;

/**
 * Loading Dialog
 */

public class LoadingDialogBuilder extends OtherDialogBuilder {

    public LoadingDialogBuilder(Activity activity) {
        super(activity);
    }

    @Override
    public int getDialogStyleId() {
        return R.style.dialog_loading;
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.alertdialog_loading;
    }

    @Override
    public LoadingDialogBuilder create() {
        // super.create() returns this, so the cast hands back the same builder for chaining.
        return (LoadingDialogBuilder) super.create();
    }

    public AlertDialog show(String text) {
        ((TextView) super.show().findViewById(R.id.tv_text)).setText(text);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP &&
                        !event.isCanceled()) {
                    //按返回键就finish掉
                    mActivity.finish();
                }
                // Returning false leaves the key event unconsumed, even after a back release
                // finishes the activity.
                return false;
            }
        });

        return mDialog;
    }
}
