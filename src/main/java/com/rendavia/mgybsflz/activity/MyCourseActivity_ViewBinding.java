/*
 * Binds MyCourseActivity's back button. It finds the view with id itv_back in the window's decor
 * view and attaches a debouncing click listener that calls target.back(). unbind drops the target
 * and removes the listener; calling it a second time throws IllegalStateException.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class MyCourseActivity_ViewBinding implements Unbinder {
    private MyCourseActivity target;

    private View backView;

    @UiThread
    public MyCourseActivity_ViewBinding(MyCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no itv_back view, so binding fails early
        // instead of leaving the button unwired.
        view = Utils.findRequiredView(source, R.id.itv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
