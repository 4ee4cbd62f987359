/*
 * Binds the fifteen view fields of a package row holder to views looked up by id in the package
 * item layout, and clears them on unbind. The constructor assigns each field from the source view,
 * so all fifteen ids must exist in that layout with matching view classes. unbind nulls the same
 * fields and drops the holder reference, so each binding is cleared exactly once.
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

public class RvFindMorePackageAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; set to null once unbind runs, which marks the
     * binding as cleared.
     */
    private RvFindMorePackageAdapter.MyViewHolder holder;

    @UiThread
    public RvFindMorePackageAdapter$MyViewHolder_ViewBinding(RvFindMorePackageAdapter.MyViewHolder target, View source) {
        this.holder = target;

        // Each lookup throws if the id is missing or the view is not an instance of the given
        // class. The quoted field name appears only in that exception's message.
        target.ivPackagePic = Utils.findRequiredViewAsType(source, R.id.iv_package_pic, "field 'ivPackagePic'", ImageView.class);
        target.tvPackageBuyerNum = Utils.findRequiredViewAsType(source, R.id.tv_package_buyer_num, "field 'tvPackageBuyerNum'", TextView.class);
        target.llPackageBuyerNum = Utils.findRequiredViewAsType(source, R.id.ll_package_buyer_num, "field 'llPackageBuyerNum'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
        target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
        target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
        target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
        target.tvExercise = Utils.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'", TextView.class);
        target.tvExerciseNum = Utils.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
        target.tvFavorableSuperCoinPrice = Utils.findRequiredViewAsType(source, R.id.tv_favorable_super_coin_price, "field 'tvFavorableSuperCoinPrice'", TextView.class);
        target.tvSuperCoinPrice = Utils.findRequiredViewAsType(source, R.id.tv_super_coin_price, "field 'tvSuperCoinPrice'", TextView.class);
        // The strike-through line is a TextView of its own, separate from the price it crosses, so
        // its width is set by the adapter.
        target.tvSuperCoinPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_super_coin_price_line, "field 'tvSuperCoinPriceLine'", TextView.class);
        target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
        target.llPackage = Utils.findRequiredViewAsType(source, R.id.ll_package, "field 'llPackage'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RvFindMorePackageAdapter.MyViewHolder holder = this.holder;
        // Calling unbind a second time reaches this check and throws IllegalStateException.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The holder reference is dropped before any field is nulled.
        this.holder = null;

        // Nulling every field releases the holder's references to the row's views; the order here
        // does not matter.
        holder.ivPackagePic = null;
        holder.tvPackageBuyerNum = null;
        holder.llPackageBuyerNum = null;
        holder.tvTitle = null;
        holder.tvCourse = null;
        holder.tvCourseNum = null;
        holder.tvVideo = null;
        holder.tvVideoNum = null;
        holder.tvExercise = null;
        holder.tvExerciseNum = null;
        holder.tvFavorableSuperCoinPrice = null;
        holder.tvSuperCoinPrice = null;
        holder.tvSuperCoinPriceLine = null;
        holder.tvExpireTime = null;
        holder.llPackage = null;
    }
}
