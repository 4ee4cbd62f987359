/*
 * Serves a list of fragments as pager pages, with tab titles taken from a parallel array at the
 * same index, so the array needs at least as many entries as the list. FragmentPagerAdapter only
 * asks getItem for a position whose fragment is not already in the manager.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rendavia.mgybsflz.baseclass.BaseFragment;

import java.util.List;

public class VpMyOrderAdapter extends FragmentPagerAdapter {
   private List<BaseFragment> fragments;
    private String[] titles;
    public VpMyOrderAdapter(FragmentManager fm,List<BaseFragment> fragments,String[] titles) {
        super(fm);
        this.fragments=fragments;
        this.titles=titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int arg0) {
        // Returns the list's instance, not a new fragment.
        return fragments.get(arg0);
    }
    @Override
    public CharSequence getPageTitle(int position) {

        return titles[position];
    }
}
