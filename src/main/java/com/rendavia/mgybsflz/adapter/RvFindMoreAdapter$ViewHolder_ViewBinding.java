/*
 * Binds the four view fields of a find-more row holder to views looked up by id in the row layout,
 * and clears them on unbind. unbind nulls the fields and drops the holder reference, and throws if
 * it is called again.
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

public class RvFindMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RvFindMoreAdapter.ViewHolder holder;

    @UiThread
    public RvFindMoreAdapter$ViewHolder_ViewBinding(RvFindMoreAdapter.ViewHolder target, View source) {
        this.holder = target;

        // Throws if the id is absent from the layout or has another view class.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_find_more_icon_iv, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_find_more_title_tv, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_find_more_content_tv, "field 'tvContent'", TextView.class);
        target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.item_find_more_download_num_tv, "field 'tvDownloadNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RvFindMoreAdapter.ViewHolder holder = this.holder;
        // Guards against a second unbind after the holder reference was dropped.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.ivIcon = null;
        holder.tvTitle = null;
        holder.tvContent = null;
        holder.tvDownloadNum = null;
    }
}
