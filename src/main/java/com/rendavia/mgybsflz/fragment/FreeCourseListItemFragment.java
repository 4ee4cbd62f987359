/*
 * Shows a vertical list of free courses in a RecyclerView. The list has to be passed in with
 * setData before initHolder runs, because initHolder builds RvFreeCourseAdapter from whatever
 * freeList holds at that moment.
 */
package com.rendavia.mgybsflz.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RvFreeCourseAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.bean.SubjectData;

import java.util.List;

public class FreeCourseListItemFragment extends BaseFragment {

    @BindView(R.id.rv_free_course)
    public RecyclerView rvFreeCourse;
    private List<SubjectData.FreeBean> freeList;
    private RvFreeCourseAdapter adapter;

    /**
     * Stores the reference only. Replacing it after initHolder does not change the list object the
     * adapter was given.
     */
    public void setData(List<SubjectData.FreeBean> freeList) {
        this.freeList = freeList;
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public View getLayourView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates against the container without attaching it, so the root's layout params are
        // resolved against that container.
        View view = layoutInflater.inflate(R.layout.fragment_free_course_list_layout, viewGroup, false);
        return view;
    }

    @Override
    public void initHolder(View view) {
        adapter = new RvFreeCourseAdapter(mContext, freeList);
        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvFreeCourse.setLayoutManager(linearLayout);
        rvFreeCourse.setAdapter(adapter);
    }
}
