/*
 * Feeds a FragmentPagerAdapter from a fixed fragment list and an optional title array matched by
 * index. The page count follows the fragment list alone.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a list of fragments, titled by the array at the same index; titles may be null when
 * no tabs are shown.
 */
public class BaseFmPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public BaseFmPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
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
        // A title array shorter than the list leaves the later pages untitled. With 3 fragments
        // and 2 titles, page 2 gets null.
        return titles == null || position >= titles.length ? null : titles[position];
    }
}
