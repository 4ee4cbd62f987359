/*
 * Looks up 22 views of the login layout by ID, casts each to its declared class and stores it in a
 * LoginActivity field. unbind clears the same 22 fields and the stored target. The one-argument
 * constructor searches the activity's decor view, so the layout must already be set. The
 * constructor and unbind keep matching field lists, so adding a view means editing both. Otherwise
 * the activity would still hold that view after unbind.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.IconTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the binding as released.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Delegates with the decor view as the source, the root of the whole window including the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // A missing ID, or a view of another class, throws from this constructor with the field named
    // in the string argument, so every one of these 22 views must exist in the layout.
    target.etUrlChange = Utils.findRequiredViewAsType(source, R.id.et_url_change, "field 'etUrlChange'", EditText.class);
    target.tvUrlChange = Utils.findRequiredViewAsType(source, R.id.tv_url_change, "field 'tvUrlChange'", TextView.class);
    target.tvChangeLoginType = Utils.findRequiredViewAsType(source, R.id.tv_change_login_type, "field 'tvChangeLoginType'", TextView.class);
    target.itvRight = Utils.findRequiredViewAsType(source, R.id.itv_right, "field 'itvRight'", ImageView.class);
    target.llChangeLoginType = Utils.findRequiredViewAsType(source, R.id.ll_change_login_type, "field 'llChangeLoginType'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // itvDelete and itvSecondDelete are bound as IconTextView, while itvRight is bound as a plain
    // ImageView. The field types in LoginActivity must accept these classes.
    target.itvDelete = Utils.findRequiredViewAsType(source, R.id.itv_delete, "field 'itvDelete'", IconTextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.llPasswordLogin = Utils.findRequiredViewAsType(source, R.id.ll_password_login, "field 'llPasswordLogin'", LinearLayout.class);
    target.etSecondPhone = Utils.findRequiredViewAsType(source, R.id.et_second_phone, "field 'etSecondPhone'", EditText.class);
    target.itvSecondDelete = Utils.findRequiredViewAsType(source, R.id.itv_second_delete, "field 'itvSecondDelete'", IconTextView.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    target.tvSendCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.flLogin = Utils.findRequiredViewAsType(source, R.id.fl_login, "field 'flLogin'", FrameLayout.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    target.llVerifyLogin = Utils.findRequiredViewAsType(source, R.id.ll_verify_login, "field 'llVerifyLogin'", LinearLayout.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    // The checkbox field is cbAgreement while its ID is cb_user_agreement, so field and ID names
    // need not agree.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'cbAgreement'", CheckBox.class);
    target.imgQQ = Utils.findRequiredViewAsType(source, R.id.img_qq, "field 'imgQQ'", ImageView.class);
    target.imgWechat = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'imgWechat'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds the views after unbind.
    target.etUrlChange = null;
    target.tvUrlChange = null;
    target.tvChangeLoginType = null;
    target.itvRight = null;
    target.llChangeLoginType = null;
    target.etPhone = null;
    target.itvDelete = null;
    target.etPassword = null;
    target.llPasswordLogin = null;
    target.etSecondPhone = null;
    target.itvSecondDelete = null;
    target.etCaptcha = null;
    target.tvSendCaptcha = null;
    target.tvUserAgreement = null;
    target.flLogin = null;
    target.layoutLogin = null;
    target.llVerifyLogin = null;
    target.tvForgetPassword = null;
    target.tvPolicy = null;
    target.cbAgreement = null;
    target.imgQQ = null;
    target.imgWechat = null;
  }
}
