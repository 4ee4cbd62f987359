/*
 * Builds and shows AlertDialogs from a context. createDialog shows a centred, non-cancelable
 * confirm dialog at 80% of screen width, and reuses it while it is still showing.
 * showConfirmInstall and showVersionUpData fill that dialog through ViewHolder and wire its
 * buttons. The shared dialog field holds the latest dialog, and the button handlers dismiss that
 * one. showTipWindow shows a separate dialog with day and credit counts that closes itself after
 * 3.5 seconds. Instances come from the public constructor, or from getOutLoginInstance, which
 * lazily makes one shared instance without a context.
 */
package com.rendavia.mgybsflz.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.service.UpDataService;
import com.rendavia.mgybsflz.utils.FileUtils;

import java.io.File;

/**
 * Dialog帮助类
 */

public class DialogHelper {
    /**
     * Shared instance made on the first getOutLoginInstance call; its context field stays null.
     */
    private static DialogHelper instance;
    private AlertDialog dialog;
    private Context context;
    private AlertDialog cachedDialog;

    public static AlertDialog getDialog(DialogHelper helper) {
        return helper.dialog;
    }

    public static Context getContext(DialogHelper helper) {
        return helper.context;
    }

    public DialogHelper(Context context) {
        this.context = context;
    }

    private DialogHelper() {
    }

    public static DialogHelper getOutLoginInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each making an instance.
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        return instance;
    }

    public AlertDialog createDialog() {
        // A dialog that is still visible is returned unchanged, so a second call doesn't stack a
        // new one; callers then rebind its views and overwrite its text and listeners.
        if (dialog != null && dialog.isShowing()) return dialog;
        dialog = new AlertDialog.Builder(context, R.style.dialog_common).create();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // The layout is set after show(), since showing an AlertDialog first installs its own
        // content into the window, which would replace a layout set earlier.
        dialog.show();
        window.setContentView(R.layout.alertdialog_comfirm);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Width is 80% of the screen: on a 1080-pixel-wide display, (int)(1080 * 0.8f) = 864
        // pixels.
        attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        window.setAttributes(attributes);
        return dialog;
    }

    public void dismiss(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showConfirmInstall(final String apkPath) {
        Window window = createDialog().getWindow();
        // ViewHolder binds to the window's decor view, so the views it finds come from
        // alertdialog_comfirm, set in createDialog.
        ViewHolder holder = new ViewHolder(window);
        holder.tvTitle.setText("安装更新");
        holder.tvContent.setText("更新包下载完成，是否立即安装");
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss reads the dialog field at click time, so it closes the dialog this
                // helper created last.
                dismiss(dialog);
            }
        });
        holder.btnConfirm.setText("安装");
        holder.btnConfirm.setBackgroundResource(R.drawable.btn_roundrect_blue_angle7_5_selector);
        holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(dialog);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The read grant lets the installer that handles the VIEW intent open the file
                // through the URI from FileUtils.getFileUri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The path is taken as given, with no check that the file exists.
                Uri data = FileUtils.getFileUri(context, new File(apkPath));
                intent.setDataAndType(data, "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        });
    }

    public void showTipWindow(int dayCount, int credits) {
        Window window = null;
        // Unlike createDialog, this always makes a new dialog and replaces the dialog field.
        dialog = new AlertDialog.Builder(context, R.style.dialog_center).create();
        window = dialog.getWindow();
        dialog.show();
        window.setContentView(R.layout.alertdialog_logintip);

        TextView tvDays = (TextView) window.findViewById(R.id.tv_days);
        TextView tvCradits = (TextView) window.findViewById(R.id.tv_cridits);

        // Appending "" turns the int into its decimal text; passing the bare int to setText would
        // treat it as a string resource id.
        tvDays.setText(dayCount + "");
        tvCradits.setText(credits+"");

        // Auto-closes after 3.5 seconds; it dismisses this tip dialog only, unless the screen is
        // already closing.
        final AlertDialog tipDialog = dialog;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity && ((Activity) context).isFinishing()) return;
                dismiss(tipDialog);
            }
        }, 3500);
    }


    /**
     * Shows an update prompt in the shared confirm dialog; the confirm button hands the download
     * to UpDataService with apkUrl and versionName as extras under those keys.
     */
    public void showVersionUpData(String content, final String versionName, final String apkUrl) {
        Window window = createDialog().getWindow();
        ViewHolder holder = new ViewHolder(window);
        holder.tvTitle.setText("版本更新");
        holder.tvContent.setText(content);
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(dialog);
            }
        });
        holder.btnConfirm.setText("立即更新");
        holder.btnConfirm.setBackgroundResource(R.drawable.btn_roundrect_blue_angle7_5_selector);
        holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(dialog);
                Intent intent = new Intent(context, UpDataService.class);
                intent.putExtra("apkUrl", apkUrl);
                intent.putExtra("versionName", versionName);
                context.startService(intent);
            }
        });
    }

    public static class ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.btn_cancel)
        public Button btnCancel;
        @BindView(R.id.btn_confirm)
        public Button btnConfirm;

        /**
         * The window must already have its layout set, because binding searches its decor view for
         * the four annotated ids.
         */
        public ViewHolder(Window window) {
            ButterKnife.bind(this, window.getDecorView());
        }
    }
}
