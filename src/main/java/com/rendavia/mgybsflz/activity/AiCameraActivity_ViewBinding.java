/*
 * Wires an AiCameraActivity's views and click handlers from a root view, and undoes that wiring on
 * unbind. The constructor looks up seven required views into the activity's fields and attaches
 * debouncing click listeners to five more views, each forwarding to one activity method. Those
 * five views are kept here so unbind can detach their listeners. unbind may run only once: it
 * clears the target first, so a second call throws.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class AiCameraActivity_ViewBinding implements Unbinder {
    private AiCameraActivity target;

    /**
     * These views are held only so unbind can remove the listeners set on them; the activity gets
     * no field for them.
     */
    private View imgTakePhotoView;
    private View llMyWorksView;
    private View tvSampleView;
    private View tvPaperView;
    private View tvSettingView;

    @UiThread
    public AiCameraActivity_ViewBinding(AiCameraActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AiCameraActivity_ViewBinding(final AiCameraActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error message.
        target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.camera_preview_layout, "field 'mPreviewLayout'", FrameLayout.class);
        target.imgScan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'imgScan'", ImageView.class);
        target.imgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'imgLoading'", ImageView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
        target.imgSimple = Utils.findRequiredViewAsType(source, R.id.img_simple, "field 'imgSimple'", ImageView.class);
        target.rlSimple = Utils.findRequiredViewAsType(source, R.id.rl_simple, "field 'rlSimple'", RelativeLayout.class);
        // Only the img_take_photo handler passes the clicked view on; the other four call their
        // activity methods with no argument.
        view = Utils.findRequiredView(source, R.id.img_take_photo, "method 'onclick'");
        imgTakePhotoView = view;
        // DebouncingOnClickListener ignores clicks that arrive again before it resets on the main
        // thread, so a fast double tap reaches onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_works, "method 'toMyWorks'");
        llMyWorksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toMyWorks();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sample, "method 'sample'");
        tvSampleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sample();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_paper, "method 'getPaper'");
        tvPaperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getPaper();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'setting'");
        tvSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setting();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AiCameraActivity target = this.target;
        // A second unbind finds the target already null and throws here, so it never reaches the
        // listener removal below on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPreviewLayout = null;
        target.imgScan = null;
        target.imgLoading = null;
        target.llBottom = null;
        target.rlLoading = null;
        target.imgSimple = null;
        target.rlSimple = null;

        // Removing each listener drops the view's reference to the anonymous handler, which holds
        // the activity.
        imgTakePhotoView.setOnClickListener(null);
        imgTakePhotoView = null;
        llMyWorksView.setOnClickListener(null);
        llMyWorksView = null;
        tvSampleView.setOnClickListener(null);
        tvSampleView = null;
        tvPaperView.setOnClickListener(null);
        tvPaperView = null;
        tvSettingView.setOnClickListener(null);
        tvSettingView = null;
    }
}
