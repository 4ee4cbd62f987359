/*
 * Builds a custom dialog from layout_my_dialog in a fluent style. The constructor inflates the
 * layout and binds its views. Setters change those views or stored options, create makes the
 * AlertDialog and applies the cancel and keyboard options, and show displays it with the stored
 * gravity and width. create must run before show, because show uses the dialog that create makes.
 * Button handlers look the dialog up at click time, so they act on the dialog from the latest
 * create call.
 */
package com.rendavia.mgybsflz.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;

/**
 * 自定义Dailog构建器
 */

public class MyDailogBuilder {
    private static final int DEFAULT_GRAVITY = Gravity.CENTER;
    private static final float DEFAULT_WIDTH = 0.8f;
    private Context context;
    private View contentView;
    private int gravity;
    /**
     * Fraction of screen width, kept between 0 and 1 by setWidth.
     */
    private float width;
    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    //确定按钮是否是警告样式
    private boolean warnStyle = false;
    /**
     * Set by the listener overloads; while non-null, addCancelBtn keeps the listener's click
     * handler instead of installing the plain dismiss handler.
     */
    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;
    private boolean cancelable = true;
    private boolean editable = false;
    private ViewHolder holder;

    /**
     * Static accessors let the anonymous listeners read the builder's current fields through
     * MyDailogBuilder.this.
     */
    public static AlertDialog getDialog(MyDailogBuilder builder) {
        return builder.dialog;
    }

    public static Context getContext(MyDailogBuilder builder) {
        return builder.context;
    }

    public static OnCancelListener getCancelListener(MyDailogBuilder builder) {
        return builder.cancelListener;
    }

    public static OnConfirmListener getConfirmListener(MyDailogBuilder builder) {
        return builder.confirmListener;
    }

    public MyDailogBuilder(Context context) {
        this(context, R.style.dialog_common);
    }

    public MyDailogBuilder(Context context, int styleResId) {
        this.context = context;
        builder = new AlertDialog.Builder(context, styleResId);
        // Inflated with no parent and bound at once, so setters can change its views before
        // create; show later sets it as the window content.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_my_dialog, null);
        holder = new ViewHolder(contentView);
        width = DEFAULT_WIDTH;
        gravity = DEFAULT_GRAVITY;
    }

    //================设置方法================//
    public MyDailogBuilder setTitle(String title) {
        // The title view becomes visible only here; a dialog without setTitle keeps the visibility
        // the layout gives it.
        holder.tvTitle.setVisibility(View.VISIBLE);
        holder.tvTitle.setText(title);
        return this;
    }


    public MyDailogBuilder setContent(String content) {
        holder.tvContent.setText(content);
        return this;
    }

    public MyDailogBuilder addDefaultIcon(boolean isSuccessStyle) {
        holder.tvIcon.setVisibility(View.VISIBLE);
        if (isSuccessStyle) {
            holder.tvIcon.setText(R.string.icon_right);
            holder.tvIcon.setTextColor(context.getResources().getColor(R.color.color_dialog_icon_suc));
        } else {
            holder.tvIcon.setText(R.string.icon_dialog_err);
            holder.tvIcon.setTextColor(context.getResources().getColor(R.color.theme_red));
        }
        return this;
    }

    public MyDailogBuilder addOtherIcon(int iconRes) {
        holder.tvIcon.setVisibility(View.VISIBLE);
        // setText(int) reads iconRes as a string resource id, so the icon is a text glyph from
        // resources.
        holder.tvIcon.setText(iconRes);
        return this;
    }

    public MyDailogBuilder addOtherIcon(int iconRes, int color) {
        addOtherIcon(iconRes);
        // color is an ARGB colour value, not a colour resource id, since setTextColor(int) takes
        // the value itself.
        holder.tvIcon.setTextColor(color);
        return this;
    }

    public MyDailogBuilder setCustomView(View customView, boolean clearRootStyle) {
        // Views already in llContent are removed first, so the custom view becomes its only child.
        holder.llContent.removeAllViews();
        if (clearRootStyle) {
            // clearRootStyle drops the root's padding and background, leaving the custom view to
            // provide its own look.
            holder.llRoot.setPadding(0, 0, 0, 0);
            holder.llRoot.setBackground(null);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.llContent.addView(customView, params);
        return this;
    }

    public MyDailogBuilder addCancelBtn(String text) {
        holder.btnCancel.setText(text);
        return addCancelBtn();
    }

    public MyDailogBuilder addCancelBtn() {
        holder.btnCancel.setVisibility(View.VISIBLE);
        // A handler installed by the listener overload stays; otherwise a click only dismisses the
        // dialog if it is showing.
        if (cancelListener == null) {
            holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getDialog(MyDailogBuilder.this) != null && getDialog(MyDailogBuilder.this).isShowing()) {
                        getDialog(MyDailogBuilder.this).dismiss();
                    }
                }
            });
        }
        //设置圆角背景
        if (holder.btnConfirm.getVisibility() == View.VISIBLE) {
            // Rounded backgrounds are applied only once both buttons are visible, so the later of
            // addCancelBtn and addConfirmBtn sets them; warnStyle must be set before that call to
            // take effect.
            holder.btnCancel.setBackgroundResource(R.drawable.btn_roundrect_gray_angle10_selector);
            holder.btnConfirm.setBackgroundResource(warnStyle ? R.drawable.btn_roundrect_warnred_angle10_selector : R.drawable.btn_roundrect_blue_angle7_5_selector);
        }
        return this;
    }

    public MyDailogBuilder addConfirmBtn(String text) {
        holder.btnConfirm.setText(text);
        return addConfirmBtn();
    }

    public MyDailogBuilder addConfirmBtn() {
        holder.btnConfirm.setVisibility(View.VISIBLE);
        // Same rule as addCancelBtn: a listener handler set earlier is kept, otherwise the button
        // only dismisses.
        if (confirmListener == null) {
            holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getDialog(MyDailogBuilder.this) != null && getDialog(MyDailogBuilder.this).isShowing()) {
                        getDialog(MyDailogBuilder.this).dismiss();
                    }
                }
            });
        }
        //设置圆角背景
        if (holder.btnCancel.getVisibility() == View.VISIBLE) {
            holder.btnCancel.setBackgroundResource(R.drawable.btn_roundrect_gray_angle10_selector);
            holder.btnConfirm.setBackgroundResource(warnStyle ? R.drawable.btn_roundrect_warnred_angle10_selector : R.drawable.btn_roundrect_blue_angle7_5_selector);
        }
        return this;
    }

    /**
     * 一般情况下都不用设置cancelable，用默认true就行了
     */
    public MyDailogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MyDailogBuilder setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    /**
     * 其他设置
     */
    public MyDailogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public MyDailogBuilder setWidth(float width) {
        // 0.5f passes, while -0.1f or 1.5f throws; 0 is accepted and gives a width attribute of 0
        // pixels.
        if (width < 0 || width > 1) {
            throw new IllegalStateException("宽度必须为0f~1f，表示占屏幕宽度的比例");
        }
        this.width = width;
        return this;
    }

    public MyDailogBuilder create() {
        dialog = builder.create();
        dialog.setCancelable(cancelable);
        if (cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        if (editable) {
            // Hides the soft keyboard when an editable dialog closes. Assumes context is an
            // Activity; nothing is hidden when no view in the dialog holds focus.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getContext(MyDailogBuilder.this).getSystemService(Context.INPUT_METHOD_SERVICE);
                            // The focused view is read from the dialog field, that is, the dialog
                            // from the latest create call.
                            View focus = getDialog(MyDailogBuilder.this).getCurrentFocus();
                            if (focus != null) {
                                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    });
                }
            });
        }
        return this;
    }

    public AlertDialog show() {
        // show() runs before setContentView, since the AlertDialog installs its own content when
        // first shown and would replace contentView set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(gravity);
        // For example, width 0.8f on a 720-pixel-wide screen gives (int)(720 * 0.8f) = 576 pixels.
        attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * width);
        window.setAttributes(attributes);
        if (editable) {
            // 允许弹窗内的输入框获得焦点并弹出软键盘
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        return dialog;
    }

    public MyDailogBuilder addCancelBtn(String text, OnCancelListener listener) {
        // The listener is stored before addCancelBtn(text) runs, so that call finds it non-null
        // and keeps this handler instead of the dismiss-only one.
        this.cancelListener = listener;
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the dialog and decides whether to dismiss it; nothing here
                // closes the dialog.
                getCancelListener(MyDailogBuilder.this).cancelBtnOnClick(getDialog(MyDailogBuilder.this));
            }
        });
        return addCancelBtn(text);
    }

    public MyDailogBuilder addConfirmBtn(String text, OnConfirmListener listener) {
        this.confirmListener = listener;
        // The listener is stored before addConfirmBtn(text), so the dismiss-only handler doesn't
        // replace this one.
        holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getConfirmListener(MyDailogBuilder.this).confirmBtnOnClick(getDialog(MyDailogBuilder.this));
            }
        });
        return addConfirmBtn(text);
    }

    public MyDailogBuilder addConfirmBtn(String text, OnConfirmListener listener, boolean warnStyle) {
        // warnStyle is stored before the button is added, so the background chosen in
        // addConfirmBtn uses it.
        this.warnStyle = warnStyle;
        return addConfirmBtn(text, listener);
    }

    public static class ViewHolder {
        @BindView(R.id.tv_icon)
        public TextView tvIcon;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.btn_cancel)
        public Button btnCancel;
        @BindView(R.id.btn_confirm)
        public Button btnConfirm;
        @BindView(R.id.ll_content)
        public LinearLayout llContent;
        @BindView(R.id.ll_buttons)
        public LinearLayout llButtons;
        @BindView(R.id.ll_root)
        public LinearLayout llRoot;

        /**
         * Binds the eight annotated fields from the inflated contentView.
         */
        public ViewHolder(View contentView) {
            ButterKnife.bind(this, contentView);
        }
    }

    /**
     * Callbacks receive the dialog so they can dismiss it themselves.
     */
    public interface OnCancelListener {
        void cancelBtnOnClick(AlertDialog dialog);
    }

    public interface OnConfirmListener {
        void confirmBtnOnClick(AlertDialog dialog);
    }
}
