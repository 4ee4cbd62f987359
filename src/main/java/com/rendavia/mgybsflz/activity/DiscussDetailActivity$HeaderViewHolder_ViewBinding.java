/*
 * Fills the view fields of a discussion-detail header holder from an inflated header layout, and
 * later clears them. The constructor keeps the holder and assigns each field by looking up its
 * view id inside the given source view. unbind drops that holder reference and nulls every field,
 * so each binding can be cleared only once.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class DiscussDetailActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private DiscussDetailActivity.HeaderViewHolder target;

  @UiThread
  public DiscussDetailActivity$HeaderViewHolder_ViewBinding(DiscussDetailActivity.HeaderViewHolder target,
                                                            View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class. The quoted
    // field name only labels that error message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvUserName'", TextView.class);
    target.tvDiscussTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvDiscussTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvContent'", TextView.class);
    target.tvSubCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvSubCommentsNum'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_likes, "field 'ivLike'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvCommentLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvCommentLikeNum'", TextView.class);
    target.tvReplyDiscussNum = Utils.findRequiredViewAsType(source, R.id.tv_reply_discuss_num, "field 'tvReplyDiscussNum'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_divider_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussDetailActivity.HeaderViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields marks this binding as spent, even though
    // the holder object itself lives on.
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvDiscussTime = null;
    target.tvContent = null;
    target.tvSubCommentsNum = null;
    target.ivLike = null;
    target.ivPic = null;
    target.tvCommentLikeNum = null;
    target.tvReplyDiscussNum = null;
    target.viewLine = null;
  }
}
