/*
 * Supplies the second guide page as a support-library Fragment that only inflates viewpager_page2
 * and returns that view, keeping no state of its own.
 */
package com.rendavia.mgybsflz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendavia.mgybsflz.R;

/**
 * 描述:第二页面
 */

public class GuidesecondFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_page2,container,false);
        return view;
    }
}
