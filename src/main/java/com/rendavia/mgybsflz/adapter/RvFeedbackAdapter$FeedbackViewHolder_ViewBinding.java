/*
 * Binds the nine view fields of a feedback row holder to views looked up by id in the row's
 * layout, and clears them again. The constructor fills the holder's fields from the source view.
 * unbind then nulls the same fields and drops the holder reference, so each binding can be cleared
 * only once.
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

public class RvFeedbackAdapter$FeedbackViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; null means unbind has already run.
     */
    private RvFeedbackAdapter.FeedbackViewHolder holder;

    @UiThread
    public RvFeedbackAdapter$FeedbackViewHolder_ViewBinding(RvFeedbackAdapter.FeedbackViewHolder target, View source) {
        this.holder = target;

        // Throws if the id is missing from the layout or the view is not of the given class; the
        // quoted field name is used only in that error message.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
        target.llIvs = Utils.findRequiredViewAsType(source, R.id.ll_ivs, "field 'llIvs'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RvFeedbackAdapter.FeedbackViewHolder holder = this.holder;
        // A second unbind call lands here and throws instead of silently doing nothing.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so the binding counts as cleared from this
        // point on.
        this.holder = null;

        holder.tvContent = null;
        holder.iv1 = null;
        holder.iv2 = null;
        holder.iv3 = null;
        holder.llIvs = null;
        holder.tvTime = null;
        holder.tvReply = null;
        holder.tvTag = null;
        holder.tvGo = null;
    }
}
