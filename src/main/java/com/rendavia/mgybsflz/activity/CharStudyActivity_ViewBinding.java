/*
 * Binds the character-study screen's views to the fields of a CharStudyActivity and wires the
 * buy-character text view to its buyChar method. The two-argument constructor looks up each
 * required view in the source view, casts it and stores it on the activity. unbind reverses this.
 * It clears the stored activity, nulls every bound field and detaches the click listener. It may
 * be called only once.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.utils.MediaController;
import com.rendavia.mgybsflz.view.TopBar;

public class CharStudyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind. Null here means the bindings were
   * already cleared, which is what the check in unbind relies on.
   */
  private CharStudyActivity activity;

  /**
   * Kept only so that unbind can remove the click listener from this same view.
   */
  private View buyCharView;

  @UiThread
  public CharStudyActivity_ViewBinding(CharStudyActivity activity) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(activity, activity.getWindow().getDecorView());
  }
  @Override
  @CallSuper
  public void unbind() {
    CharStudyActivity target = activity;
    // A second unbind call fails here instead of silently passing, because activity was set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
    target.tb = null;
    target.layoutVideo = null;
    target.videoview = null;
    target.layoutProgress = null;
    target.mediaController = null;
    target.tvNotBuy = null;
    target.tvPrice = null;
    target.llBuyWord = null;
    target.imgCourse = null;
    target.tvCourseTitle = null;
    target.tvContains = null;
    target.tvCourseBuy = null;
    target.tvBuyChar = null;
    target.rvCourses = null;

    // The anonymous listener captures the activity, so it is detached as well as the fields being
    // nulled.
    buyCharView.setOnClickListener(null);
    buyCharView = null;
  }

  @UiThread
  public CharStudyActivity_ViewBinding(CharStudyActivity target, View source) {
    this.activity = target;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", RelativeLayout.class);
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", PolyvVideoView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'mediaController'", MediaController.class);
    target.tvNotBuy = Utils.findRequiredViewAsType(source, R.id.tv_not_buy, "field 'tvNotBuy'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llBuyWord = Utils.findRequiredViewAsType(source, R.id.ll_buy_word, "field 'llBuyWord'", LinearLayout.class);
    target.imgCourse = Utils.findRequiredViewAsType(source, R.id.img_course, "field 'imgCourse'", ImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvContains = Utils.findRequiredViewAsType(source, R.id.tv_contains, "field 'tvContains'", TextView.class);
    target.tvCourseBuy = Utils.findRequiredViewAsType(source, R.id.tv_course_buy, "field 'tvCourseBuy'", TextView.class);
    // Looked up once and used both for the field cast and for the click listener, which is why the
    // description names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.tv_buy_char, "field 'tvBuyChar' and method 'buyChar'");
    target.tvBuyChar = Utils.castView(view, R.id.tv_buy_char, "field 'tvBuyChar'", TextView.class);
    buyCharView = view;
    // The debouncing base class filters out rapid repeated taps before doClick runs, so a quick
    // double tap does not reach buyChar twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyChar();
      }
    });
    target.rvCourses = Utils.findRequiredViewAsType(source, R.id.rv_courses, "field 'rvCourses'", RecyclerView.class);
  }
}
