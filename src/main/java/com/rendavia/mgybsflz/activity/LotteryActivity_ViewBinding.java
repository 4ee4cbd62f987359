/*
 * Binds the eight view fields of LotteryActivity by id, looking them up in the window's decor view
 * unless another root view is given. Each lookup requires the view to exist and to have the stated
 * type. unbind nulls the same fields and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.MyListView;

public class LotteryActivity_ViewBinding implements Unbinder {
	private LotteryActivity target;

	@UiThread
	public LotteryActivity_ViewBinding(LotteryActivity target) {
		// The decor view is used as the root so that every view in the content layout can be
		// found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LotteryActivity_ViewBinding(LotteryActivity target, View source) {
		this.target = target;

		target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
		target.iconClose = Utils.findRequiredViewAsType(source, R.id.icon_close, "field 'iconClose'", IconTextView.class);
		target.imagePan = Utils.findRequiredViewAsType(source, R.id.image_pan, "field 'imagePan'", ImageView.class);
		target.imageStart = Utils.findRequiredViewAsType(source, R.id.image_start, "field 'imageStart'", ImageView.class);
		target.layoutPan = Utils.findRequiredViewAsType(source, R.id.layout_pan, "field 'layoutPan'", RelativeLayout.class);
		target.ListViewLotteryname = Utils.findRequiredViewAsType(source, R.id.ListView_lotteryname, "field 'ListViewLotteryname'", MyListView.class);
		target.layoutNamelist = Utils.findRequiredViewAsType(source, R.id.layout_namelist, "field 'layoutNamelist'", LinearLayout.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LotteryActivity target = this.target;
		// A null target means the bindings were already released, so a repeated unbind fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to its views once the bindings are
		// released.
		target.imageBg = null;
		target.iconClose = null;
		target.imagePan = null;
		target.imageStart = null;
		target.layoutPan = null;
		target.ListViewLotteryname = null;
		target.layoutNamelist = null;
		target.scrollView = null;
	}
}
