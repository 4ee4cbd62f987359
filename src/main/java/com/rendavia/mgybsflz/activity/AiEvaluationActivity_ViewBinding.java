/*
 * Finds AiEvaluationActivity's llGood and tvDownload in a root view, sets a debouncing listener on
 * img_camera that calls the activity's onclick, and reverses this in unbind. The camera view is
 * the only view kept here, because it is the only one whose listener must be removed later. unbind
 * throws if it is called a second time.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class AiEvaluationActivity_ViewBinding implements Unbinder {
    private AiEvaluationActivity target;

    private View imgCameraView;

    @UiThread
    public AiEvaluationActivity_ViewBinding(AiEvaluationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AiEvaluationActivity_ViewBinding(final AiEvaluationActivity target, View source) {
        this.target = target;

        View view;
        target.llGood = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'llGood'", LinearLayout.class);
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
        // The activity's onclick takes no argument, so the clicked view is not passed on.
        view = Utils.findRequiredView(source, R.id.img_camera, "method 'onclick'");
        imgCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AiEvaluationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llGood = null;
        target.tvDownload = null;

        // tvDownload's own listener, set by the activity, is left in place; only the listener
        // added here is removed.
        imgCameraView.setOnClickListener(null);
        imgCameraView = null;
    }
}
