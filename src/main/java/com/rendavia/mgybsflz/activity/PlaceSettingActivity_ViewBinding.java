/*
 * Binds PlaceSettingActivity's title bar and list view from its layout, then clears them on
 * unbind. Both lookups throw if the id is missing or the view has another type, and a second
 * unbind throws because target is set to null first.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.TopBar;

public class PlaceSettingActivity_ViewBinding implements Unbinder {
    private PlaceSettingActivity target;

    @UiThread
    public PlaceSettingActivity_ViewBinding(PlaceSettingActivity target) {
        // With no root given, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaceSettingActivity_ViewBinding(PlaceSettingActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaceSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.listview = null;
    }
}
