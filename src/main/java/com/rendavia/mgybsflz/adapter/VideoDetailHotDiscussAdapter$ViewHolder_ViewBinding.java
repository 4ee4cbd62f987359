/*
 * Binds each view field of the hot-discussion list's ViewHolder to its child view in an inflated
 * row, and later clears those fields. The constructor looks up every id under the given source
 * view, casts it to the field's type, and keeps the holder. unbind uses that stored holder to null
 * the same nine fields. Only the first call to unbind succeeds; a second call throws because the
 * stored holder is already null.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.IconTextView;

public class VideoDetailHotDiscussAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null here means the bindings were already
   * released.
   */
  private VideoDetailHotDiscussAdapter.ViewHolder holder;

  @UiThread
  public VideoDetailHotDiscussAdapter$ViewHolder_ViewBinding(VideoDetailHotDiscussAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup is required: if the id is missing under source or the view has another type,
    // Utils throws with a message naming the field given in the string, so the row layout must
    // contain all nine ids.
    holder.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    holder.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    holder.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    holder.tvDiscussTime = Utils.findRequiredViewAsType(source, R.id.tv_discuss_time, "field 'tvDiscussTime'", TextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    holder.tvSubCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_sub_comments_num, "field 'tvSubCommentsNum'", TextView.class);
    holder.itvLike = Utils.findRequiredViewAsType(source, R.id.itv_like, "field 'itvLike'", IconTextView.class);
    holder.tvCommentLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_like_num, "field 'tvCommentLikeNum'", TextView.class);
    holder.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailHotDiscussAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated unbind fails at the
    // null check above instead of clearing again.
    this.holder = null;

    holder.ivAvatar = null;
    holder.tvUserName = null;
    holder.tvLevel = null;
    holder.tvDiscussTime = null;
    holder.tvContent = null;
    holder.tvSubCommentsNum = null;
    holder.itvLike = null;
    holder.tvCommentLikeNum = null;
    holder.llContainer = null;
  }
}
