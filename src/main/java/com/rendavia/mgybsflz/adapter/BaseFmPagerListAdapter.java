/*
 * Feeds a FragmentStatePagerAdapter from fragment and title lists it holds by reference. Changes
 * the caller makes to those lists show once notifyDataSetChanged runs.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager over fragment and title lists that the caller may clear and refill; after
 * notifyDataSetChanged every page is rebuilt from the lists' current contents.
 */
public class BaseFmPagerListAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public BaseFmPagerListAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may run short of the fragments; pages past the end of the title list get null.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every page makes the pager drop and recreate all pages on each
        // notifyDataSetChanged, unchanged ones included.
        return POSITION_NONE;
    }
}
