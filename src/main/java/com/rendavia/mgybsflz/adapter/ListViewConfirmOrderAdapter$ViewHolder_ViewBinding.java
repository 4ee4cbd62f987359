/*
 * Binds the twenty view fields of the confirm-order row holder to views inside an inflated row,
 * and releases them again. The constructor runs once per holder: it looks up each field by
 * resource id inside the given source view and casts it to the declared widget type. unbind clears
 * the same fields and then the reference to the holder, so only the first call succeeds.
 * ButterKnife.bind, called from the holder's own constructor, creates this binding.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.IconTextView;

public class ListViewConfirmOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holder being filled. It becomes null after unbind, which is how a second unbind call is
	 * detected.
	 */
	private ListViewConfirmOrderAdapter.ViewHolder target;

	/**
	 * Each lookup throws if the id is absent from source or the found view is not of the requested
	 * class, and the quoted string names the field in that message. The row layout must therefore
	 * contain all twenty ids with matching widget types.
	 */
	@UiThread
	public ListViewConfirmOrderAdapter$ViewHolder_ViewBinding(ListViewConfirmOrderAdapter.ViewHolder target, View source) {
		this.target = target;

		target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.ttvVideo = Utils.findRequiredViewAsType(source, R.id.ttv_video, "field 'ttvVideo'", TextView.class);
		target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_videoNum, "field 'tvVideoNum'", TextView.class);
		target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
		target.tvTestNum = Utils.findRequiredViewAsType(source, R.id.tv_testNum, "field 'tvTestNum'", TextView.class);
		target.llInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_info_container, "field 'llInfoContainer'", LinearLayout.class);
		target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
		target.llSubInfo = Utils.findRequiredViewAsType(source, R.id.ll_sub_info, "field 'llSubInfo'", LinearLayout.class);
		target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.tvYprice = Utils.findRequiredViewAsType(source, R.id.tv_yprice, "field 'tvYprice'", TextView.class);
		target.tvYpriceLine = Utils.findRequiredViewAsType(source, R.id.tv_yprice_line, "field 'tvYpriceLine'", TextView.class);
		target.rlYprice = Utils.findRequiredViewAsType(source, R.id.rl_yprice, "field 'rlYprice'", RelativeLayout.class);
		target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
		target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
		target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_courseNum, "field 'tvCourseNum'", TextView.class);
		// This id must resolve to an IconTextView, not a plain TextView, or the typed lookup
		// fails.
		target.tvCourseIcon = Utils.findRequiredViewAsType(source, R.id.tv_courseIcon, "field 'tvCourseIcon'", IconTextView.class);
		target.rlCourse = Utils.findRequiredViewAsType(source, R.id.rl_course, "field 'rlCourse'", RelativeLayout.class);
		target.lvCourse = Utils.findRequiredViewAsType(source, R.id.lv_course, "field 'lvCourse'", ListView.class);
	}

	/**
	 * Marked CallSuper so that a subclass overriding it still clears these fields. Nulling every
	 * field drops the holder's references to the row's views, and clearing target afterwards makes
	 * a repeated call throw.
	 */
	@Override
	@CallSuper
	public void unbind() {
		ListViewConfirmOrderAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivPic = null;
		target.tvName = null;
		target.ttvVideo = null;
		target.tvVideoNum = null;
		target.tvTest = null;
		target.tvTestNum = null;
		target.llInfoContainer = null;
		target.tvSub = null;
		target.llSubInfo = null;
		target.tvValidity = null;
		target.tvPrice = null;
		target.tvYprice = null;
		target.tvYpriceLine = null;
		target.rlYprice = null;
		target.rlContent = null;
		target.tvCourse = null;
		target.tvCourseNum = null;
		target.tvCourseIcon = null;
		target.rlCourse = null;
		target.lvCourse = null;

		this.target = null;
	}
}
