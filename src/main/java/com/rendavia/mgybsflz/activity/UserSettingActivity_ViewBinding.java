/*
 * Binds UserSettingActivity's avatar, profile-item, social-account and layout fields to views in
 * its window, and sends clicks on fifteen of them to the activity's onViewClicked(View). Each
 * clickable view is first looked up without a type, then cast into its field, kept in a private
 * field of this binder, and given a debouncing click listener that passes the clicked view on.
 * unbind() nulls the activity's fields, then removes every listener set here and drops the private
 * references. It may run only once.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.PersonalItemView;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind(); the null check in unbind() relies on this.
   */
  private UserSettingActivity target;

  /**
   * References to the clickable views, kept apart from the activity's fields so that unbind() can
   * still remove their listeners after those fields are nulled.
   */
  private View viewLayoutAvatar;
  private View viewPivEmail;
  private View viewPivName;
  private View viewPivNick;
  private View viewPivSex;
  private View viewPivBirthday;
  private View viewPivGrades;
  private View viewPivPlace;
  private View viewPivSchool;
  private View viewBtnBindQq;
  private View viewLayoutQq;
  private View viewBtnBindWeibo;
  private View viewLayoutWeibo;
  private View viewBtnBindWechat;
  private View viewLayoutWechat;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this binder is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    // Reused for every clickable view. The plain lookup reports a missing id with a message naming
    // both the field and the click method, and the cast that follows reports a wrong view type.
    View view;
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.iconAvatarSet = Utils.findRequiredViewAsType(source, R.id.icon_avatar_set, "field 'iconAvatarSet'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_avatar, "field 'layoutAvatar' and method 'onViewClicked'");
    target.layoutAvatar = Utils.castView(view, R.id.layout_avatar, "field 'layoutAvatar'", RelativeLayout.class);
    viewLayoutAvatar = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is handed over as is, so a single handler serves all fifteen views and
        // tells them apart by the view.
        target.onViewClicked(v);
      }
    });
    // The eight profile items follow the same find, cast, store and listen pattern as the avatar
    // row.
    view = Utils.findRequiredView(source, R.id.piv_email, "field 'pivEmail' and method 'onViewClicked'");
    target.pivEmail = Utils.castView(view, R.id.piv_email, "field 'pivEmail'", PersonalItemView.class);
    viewPivEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_name, "field 'pivName' and method 'onViewClicked'");
    target.pivName = Utils.castView(view, R.id.piv_name, "field 'pivName'", PersonalItemView.class);
    viewPivName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_nick, "field 'pivNick' and method 'onViewClicked'");
    target.pivNick = Utils.castView(view, R.id.piv_nick, "field 'pivNick'", PersonalItemView.class);
    viewPivNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_sex, "field 'pivSex' and method 'onViewClicked'");
    target.pivSex = Utils.castView(view, R.id.piv_sex, "field 'pivSex'", PersonalItemView.class);
    viewPivSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_birthday, "field 'pivBirthday' and method 'onViewClicked'");
    target.pivBirthday = Utils.castView(view, R.id.piv_birthday, "field 'pivBirthday'", PersonalItemView.class);
    viewPivBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_grades, "field 'pivGrades' and method 'onViewClicked'");
    target.pivGrades = Utils.castView(view, R.id.piv_grades, "field 'pivGrades'", PersonalItemView.class);
    viewPivGrades = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_place, "field 'pivPlace' and method 'onViewClicked'");
    target.pivPlace = Utils.castView(view, R.id.piv_place, "field 'pivPlace'", PersonalItemView.class);
    viewPivPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_school, "field 'pivSchool' and method 'onViewClicked'");
    target.pivSchool = Utils.castView(view, R.id.piv_school, "field 'pivSchool'", PersonalItemView.class);
    viewPivSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The icons and labels of the social rows only show state and get no listener.
    target.iconQq = Utils.findRequiredViewAsType(source, R.id.icon_qq, "field 'iconQq'", IconTextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    // QQ, Weibo and WeChat each have two click sources, the bind button and the whole row, and
    // both reach the same handler.
    view = Utils.findRequiredView(source, R.id.btn_bind_qq, "field 'btnBindQq' and method 'onViewClicked'");
    target.btnBindQq = Utils.castView(view, R.id.btn_bind_qq, "field 'btnBindQq'", Button.class);
    viewBtnBindQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qq, "field 'layoutQq' and method 'onViewClicked'");
    target.layoutQq = Utils.castView(view, R.id.layout_qq, "field 'layoutQq'", RelativeLayout.class);
    viewLayoutQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iconWeibo = Utils.findRequiredViewAsType(source, R.id.icon_weibo, "field 'iconWeibo'", IconTextView.class);
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_weibo, "field 'btnBindWeibo' and method 'onViewClicked'");
    target.btnBindWeibo = Utils.castView(view, R.id.btn_bind_weibo, "field 'btnBindWeibo'", Button.class);
    viewBtnBindWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weibo, "field 'layoutWeibo' and method 'onViewClicked'");
    target.layoutWeibo = Utils.castView(view, R.id.layout_weibo, "field 'layoutWeibo'", RelativeLayout.class);
    viewLayoutWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iconWechat = Utils.findRequiredViewAsType(source, R.id.icon_wechat, "field 'iconWechat'", IconTextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_wechat, "field 'btnBindWechat' and method 'onViewClicked'");
    target.btnBindWechat = Utils.castView(view, R.id.btn_bind_wechat, "field 'btnBindWechat'", Button.class);
    viewBtnBindWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat, "field 'layoutWechat' and method 'onViewClicked'");
    target.layoutWechat = Utils.castView(view, R.id.layout_wechat, "field 'layoutWechat'", RelativeLayout.class);
    viewLayoutWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The scroll view and the outer layout are bound last and take no clicks.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity target = this.target;
    // Guards against a second unbind(). Without it, the calls below would be made on view
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder is marked cleared before any field is touched, so a later call fails at the guard
    // even if this one stops part way.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected while the activity object
    // lives on; code that reads these fields after unbind() sees null.
    target.imageAvatar = null;
    target.iconAvatarSet = null;
    target.layoutAvatar = null;
    target.pivEmail = null;
    target.pivName = null;
    target.pivNick = null;
    target.pivSex = null;
    target.pivBirthday = null;
    target.pivGrades = null;
    target.pivPlace = null;
    target.pivSchool = null;
    target.iconQq = null;
    target.tvQq = null;
    target.btnBindQq = null;
    target.layoutQq = null;
    target.iconWeibo = null;
    target.tvWeibo = null;
    target.btnBindWeibo = null;
    target.layoutWeibo = null;
    target.iconWechat = null;
    target.tvWechat = null;
    target.btnBindWechat = null;
    target.layoutWechat = null;
    target.scrollview = null;
    target.layoutAll = null;

    // Listeners are removed through the binder's own references because the activity's fields were
    // just nulled; without this step the views would keep calling onViewClicked on the activity.
    viewLayoutAvatar.setOnClickListener(null);
    viewLayoutAvatar = null;
    viewPivEmail.setOnClickListener(null);
    viewPivEmail = null;
    viewPivName.setOnClickListener(null);
    viewPivName = null;
    viewPivNick.setOnClickListener(null);
    viewPivNick = null;
    viewPivSex.setOnClickListener(null);
    viewPivSex = null;
    viewPivBirthday.setOnClickListener(null);
    viewPivBirthday = null;
    viewPivGrades.setOnClickListener(null);
    viewPivGrades = null;
    viewPivPlace.setOnClickListener(null);
    viewPivPlace = null;
    viewPivSchool.setOnClickListener(null);
    viewPivSchool = null;
    viewBtnBindQq.setOnClickListener(null);
    viewBtnBindQq = null;
    viewLayoutQq.setOnClickListener(null);
    viewLayoutQq = null;
    viewBtnBindWeibo.setOnClickListener(null);
    viewBtnBindWeibo = null;
    viewLayoutWeibo.setOnClickListener(null);
    viewLayoutWeibo = null;
    viewBtnBindWechat.setOnClickListener(null);
    viewBtnBindWechat = null;
    // The last listener is removed here, so after unbind() none of the fifteen views still refers
    // to the activity through this binder.
    viewLayoutWechat.setOnClickListener(null);
    viewLayoutWechat = null;
  }
}
