/*
 * Pager adapter over prebuilt views with an editable array of tab titles at the same indexes.
 * Pages are added when created and removed by looking the view up by position. setPageTitle
 * replaces one title and calls notifyDataSetChanged so a tab strip reading getPageTitle can
 * refresh.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.rendavia.mgybsflz.view.TabLayout.TabLayout;

import java.util.List;

public class VpVideoDetailAdapter extends PagerAdapter {
    private String[] titles;
    private List<View> views;
    public VpVideoDetailAdapter(List<View> views, String[] titles) {
        this.views = views;
        this.titles = titles;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view found at the position rather than the passed key, so the list must hold
        // the same view there as when the page was created.
        container.removeView(views.get(position));
    }
    @Override
    public int getCount() {
        return views.size();
    }
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return (arg0 == arg1);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }


    public void setPageTitle(Context context, TabLayout tabLayout, int position, String title) {
        // Out-of-range positions and null titles are ignored; with three titles, position 3
        // returns without change. The write goes into the array given to the constructor, so its
        // owner sees the new title too.
        if (position < 0 || position >= titles.length || title == null) return;
        titles[position] = title;
        notifyDataSetChanged();
    }
}
