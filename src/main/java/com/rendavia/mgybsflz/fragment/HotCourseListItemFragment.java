/*
 * Shows a vertical list of hot courses in a RecyclerView. The caller hands in the list with
 * setData, and initHolder later builds the adapter from whatever list the field holds at that
 * moment.
 */
package com.rendavia.mgybsflz.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RvHotCourseAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.bean.SubjectData;

import java.util.List;

public class HotCourseListItemFragment extends BaseFragment {
    @BindView(R.id.rv_hot_course)
    public RecyclerView rvHotCourse;

    private RvHotCourseAdapter adapter;

    /**
     * Holds nothing until setData is called; a null list is passed to the adapter unchanged.
     */
    private List<SubjectData.HotsBean> hots;

    @Override
    public void bindListener() {

    }

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup group) {
        return inflater.inflate(R.layout.fragment_hot_course_list_layout, group, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHolder(View view) {
        // The adapter gets the current hots reference, so setData must run before the view is set
        // up for the list to appear.
        adapter = new RvHotCourseAdapter(mContext, hots);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        rvHotCourse.setLayoutManager(layoutManager);
        rvHotCourse.setAdapter(adapter);

    }

    /**
     * Only updates the field; it does not refresh an adapter that has already been created.
     */
    public void setData(List<SubjectData.HotsBean> hots) {
        this.hots = hots;
    }

}
