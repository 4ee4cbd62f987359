/*
 * Connects MyWorksAdapter.ViewHolder to its row layout. The constructor finds the picture, delete
 * icon, score and time views by id, checks their types and stores them in the holder's fields, and
 * unbind clears those fields again. Utils.findRequiredViewAsType throws when a view is missing or
 * has the wrong type.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class MyWorksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyWorksAdapter.ViewHolder target;

  @UiThread
  public MyWorksAdapter$ViewHolder_ViewBinding(MyWorksAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'imgDel'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorksAdapter.ViewHolder target = this.target;
    // unbind works only once: target is dropped first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.imgDel = null;
    target.tvScore = null;
    target.tvTime = null;
  }
}
