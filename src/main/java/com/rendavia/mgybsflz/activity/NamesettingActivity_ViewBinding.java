/*
 * Links NamesettingActivity's editName and btnComplete fields to the views with ids edit_name and
 * btn_complete, and nulls them on unbind.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class NamesettingActivity_ViewBinding implements Unbinder {
  private NamesettingActivity target;

  @UiThread
  public NamesettingActivity_ViewBinding(NamesettingActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NamesettingActivity_ViewBinding(NamesettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has another type.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NamesettingActivity target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.btnComplete = null;
  }
}
