/*
 * Shows a tab strip over a pager with a single page, VideoOrbitFragment. It records login state
 * from LoginStateObserver callbacks. Each time it becomes visible again, it sets the status bar
 * back to the theme color and, if logged in, asks the video page to reload.
 */
package com.rendavia.mgybsflz.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.BaseFmPagerAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.observable.LoginStateObserver;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.rendavia.mgybsflz.view.TabLayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrbitFragment extends BaseFragment implements LoginStateObserver{


    @BindView(R.id.tl_statistics)
    public TabLayout tlStatistics;
    @BindView(R.id.vp_statistics)
    public ViewPager vpStatistics;
    /**
     * Page list passed to the adapter; its order matches the title array.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private VideoOrbitFragment mVideoFragment;
    /**
     * Set only through onLoginStateChanged and read in onHiddenChanged; it stays false until the
     * first callback.
     */
    private boolean mIsLogined = false;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        // Colors the status bar when the view is first built; onHiddenChanged repeats this when
        // the fragment is shown again.
        StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.theme_color));
        return inflater.inflate(R.layout.fragment_orbit, container, false);
    }

    @Override
    public void initHolder(View rootView) {

    }

    @Override
    public void initData() {
        mVideoFragment = new VideoOrbitFragment();
        mFragments.add(mVideoFragment);

        // Child fragment manager, because the pages are nested inside this fragment.
        BaseFmPagerAdapter adapter = new BaseFmPagerAdapter(getChildFragmentManager(), mFragments,
                getResources().getStringArray(R.array.arr_orbit_titles));
        vpStatistics.setAdapter(adapter);
        tlStatistics.setIndicatorAutoFitText(true);
        // Tabs are built from the adapter's page titles, so this runs after setAdapter.
        tlStatistics.setupWithViewPager(vpStatistics);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reacts only when becoming visible; hiding does nothing here.
        if (!hidden) {
            StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.theme_color));
            // Skips the reload while logged out, before the pages exist, or when the video page is
            // detached; the false argument is passed through unchanged.
            if (mIsLogined && mVideoFragment != null && !mVideoFragment.isDetached()) mVideoFragment.loadData(false);
        }
    }

    @Override
    public void onLoginStateChanged(boolean isLogined) {
        mIsLogined = isLogined;
    }

}
