/*
 * Shows a vertical list of course chapters that comes entirely from the fragment arguments, with
 * no network request. newInstance stores the chapter list in the arguments under "beanList".
 * initHolder reads it back and passes it to RvModuleCourseAdapter on the bound RecyclerView.
 */
package com.rendavia.mgybsflz.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RvModuleCourseAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.bean.SubjectData;

import java.util.ArrayList;
import java.util.List;

public class CourseListItemFragment extends BaseFragment {
    @BindView(R.id.rv_module_course)
    public RecyclerView rvModuleCourse;
    /**
     * Stays null when the fragment has no arguments, and is then passed to the adapter as null.
     */
    private List<SubjectData.ModulesBean.ChaptersBean> chapters;

    private RvModuleCourseAdapter adapter;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_course_list_layout, container, false);
        return view;
    }

    /**
     * Because the list travels in the arguments Bundle, it is restored when the system re-creates
     * the fragment.
     */
    public static CourseListItemFragment newInstance(ArrayList<SubjectData.ModulesBean.ChaptersBean> chapter) {
        CourseListItemFragment courseListItemFragment = new CourseListItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("beanList", chapter);
        courseListItemFragment.setArguments(bundle);
        return courseListItemFragment;
    }

    /**
     * Empty because all the data arrives in the arguments that initHolder reads.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initHolder(View inflateView) {

        Bundle arguments = getArguments();
        if (arguments != null) {
            chapters = arguments.getParcelableArrayList("beanList");
        }
        adapter = new RvModuleCourseAdapter(mContext, chapters);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvModuleCourse.setLayoutManager(manager);
        rvModuleCourse.setAdapter(adapter);

    }

    @Override
    public void bindListener() {

    }
}
