/*
 * Pager adapter over a fixed list of already built views, read again on every call.
 * instantiateItem adds the view at the position to the container and returns it as the page key,
 * isViewFromObject matches that key by identity, and destroyItem removes it again.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class VpBaseAdapter<T extends View> extends PagerAdapter {
    private List<T> items;
    public VpBaseAdapter(List<T> items) {
        this.items = items;
    }


    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // The page key is the view itself, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return (arg0 == arg1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = items.get(position);
        container.addView(v);
        return v;
    }

    // Pages are recreated on every notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
