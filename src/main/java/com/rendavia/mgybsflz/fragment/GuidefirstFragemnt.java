/*
 * Supplies the first guide page as a support-library Fragment that only inflates the
 * viewpager_page1 layout and returns it, holding no state and setting no listeners.
 */
package com.rendavia.mgybsflz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendavia.mgybsflz.R;

/**
 * 描述:引导页面fragment
 */

public class GuidefirstFragemnt extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.viewpager_page1,container,false);
        return view;
    }
}
