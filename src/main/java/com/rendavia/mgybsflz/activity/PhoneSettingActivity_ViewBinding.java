/*
 * Binds the views of PhoneSettingActivity's layout to its public fields, then clears them again.
 * The one-argument constructor searches under the activity window's decor view, and the
 * two-argument one searches under any given root. Each lookup fails at once if an id is missing or
 * its view has another class, so a layout change shows up when the binding is built, not at first
 * use. unbind may run only once; after it the activity's fields are null.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.TopBar;

public class PhoneSettingActivity_ViewBinding implements Unbinder {
    private PhoneSettingActivity target;

    @UiThread
    public PhoneSettingActivity_ViewBinding(PhoneSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneSettingActivity_ViewBinding(PhoneSettingActivity target, View source) {
        this.target = target;

        // The quoted field name only feeds the error message raised when the id is missing or the
        // view's class does not match.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
        target.editOldphonenum = Utils.findRequiredViewAsType(source, R.id.edit_oldphonenum, "field 'editOldphonenum'", EditText.class);
        target.layoutOldphone = Utils.findRequiredViewAsType(source, R.id.layout_oldphone, "field 'layoutOldphone'", LinearLayout.class);
        target.editPhonenum = Utils.findRequiredViewAsType(source, R.id.edit_phonenum, "field 'editPhonenum'", EditText.class);
        target.editCaptcha = Utils.findRequiredViewAsType(source, R.id.edit_captcha, "field 'editCaptcha'", EditText.class);
        target.btnSendsms = Utils.findRequiredViewAsType(source, R.id.btn_sendsms, "field 'btnSendsms'", Button.class);
        target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneSettingActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.editOldphonenum = null;
        target.layoutOldphone = null;
        target.editPhonenum = null;
        target.editCaptcha = null;
        target.btnSendsms = null;
        target.btnComplete = null;
    }
}
