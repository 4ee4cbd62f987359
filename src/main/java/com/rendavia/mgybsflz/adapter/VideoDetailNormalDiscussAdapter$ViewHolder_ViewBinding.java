/*
 * Wires each annotated field of the adapter's ViewHolder to its child view inside an inflated row,
 * and clears those fields again when unbinding. The constructor looks up every id in the source
 * view through ButterKnife's Utils helpers. Those helpers raise an error when a required view is
 * missing or has the wrong type. unbind works only once: the first call drops the stored target,
 * and any later call finds it null and throws.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.IconTextView;

public class VideoDetailNormalDiscussAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoDetailNormalDiscussAdapter.ViewHolder target;

  @UiThread
  public VideoDetailNormalDiscussAdapter$ViewHolder_ViewBinding(
          VideoDetailNormalDiscussAdapter.ViewHolder target, View source) {
    // The holder is kept only so unbind can null the same fields later; the constructor writes
    // into it directly rather than returning views.
    this.target = target;

    // Each lookup passes a field description so that a missing or mistyped view fails with a
    // message naming the field. The four ViewStub fields receive the stubs themselves, not any
    // layout they later inflate.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvDiscussTime = Utils.findRequiredViewAsType(source, R.id.tv_discuss_time, "field 'tvDiscussTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_info_container, "field 'llInfoContainer'", LinearLayout.class);
    target.tvSubCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_sub_comments_num, "field 'tvSubCommentsNum'", TextView.class);
    target.itvLike = Utils.findRequiredViewAsType(source, R.id.itv_like, "field 'itvLike'", IconTextView.class);
    target.tvCommentLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_like_num, "field 'tvCommentLikeNum'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // The divider is bound as a plain View, so no type cast is checked for it.
    target.viewDividerLine = Utils.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine'");
    target.firstReplyItemStub = Utils.findRequiredViewAsType(source, R.id.first_reply_item_stub, "field 'firstReplyItemStub'", ViewStub.class);
    target.firstDeleteReplyItemStub = Utils.findRequiredViewAsType(source, R.id.first_delete_reply_item_stub, "field 'firstDeleteReplyItemStub'", ViewStub.class);
    target.secondReplyItemStub = Utils.findRequiredViewAsType(source, R.id.second_reply_item_stub, "field 'secondReplyItemStub'", ViewStub.class);
    target.secondDeleteReplyItemStub = Utils.findRequiredViewAsType(source, R.id.second_delete_reply_item_stub, "field 'secondDeleteReplyItemStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailNormalDiscussAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and throws instead of clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, which is what makes any later call
    // fail the check above.
    this.target = null;

    // Only the annotated fields are nulled here. The reply-item fields that the adapter assigns
    // itself keep whatever they last pointed to.
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvLevel = null;
    target.tvDiscussTime = null;
    target.tvContent = null;
    target.llInfoContainer = null;
    target.tvSubCommentsNum = null;
    target.itvLike = null;
    target.tvCommentLikeNum = null;
    target.llContainer = null;
    target.viewDividerLine = null;
    target.firstReplyItemStub = null;
    target.firstDeleteReplyItemStub = null;
    target.secondReplyItemStub = null;
    target.secondDeleteReplyItemStub = null;
  }
}
