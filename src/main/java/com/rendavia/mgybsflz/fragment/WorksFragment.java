/*
 * Shows one tab page, holding a WorksRecognitionFragemt, under a sliding tab strip wired to a
 * ViewPager. The layout is inflated by getLayourView, and the tabs are built in initHolder after
 * the view fields are bound.
 */
package com.rendavia.mgybsflz.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseFragment;

import java.util.ArrayList;

/**
 * 我的作品
 *
 */
public class WorksFragment extends BaseFragment {
	@BindView(R.id.stl_tab)
	public SlidingTabLayout stlTab;//选项卡
	@BindView(R.id.vp_detail)
	public ViewPager vpDetail;

	@Override
	public View getLayourView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_my_works, container, false);
	}

	@Override
	public void initHolder(View view) {
		ArrayList<Fragment> fragments = new ArrayList<>();
		fragments.add(new WorksRecognitionFragemt());
		// The title array and the fragment list are matched by position, so both must grow
		// together when tabs are added.
		stlTab.setViewPager(vpDetail, new String[]{"优秀字集"}, getActivity(), fragments);
	}

	@Override
	public void bindListener() {

	}

	@Override
	public void initData() {

	}

}
