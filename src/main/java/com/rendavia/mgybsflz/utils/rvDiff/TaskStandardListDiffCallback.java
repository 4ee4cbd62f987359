/*
 * Compares two snapshots of the task list for DiffUtil, so a RecyclerView adapter only rebinds or
 * animates rows that changed. Rows are paired by object identity. A paired row counts as unchanged
 * only when its completion state, expand flag and title all match.
 */
package com.rendavia.mgybsflz.utils.rvDiff;

import android.support.v7.util.DiffUtil;

import com.rendavia.mgybsflz.bean.StandardTaskBean;

import java.util.List;

/**
 * 任务列表展开/收起前后两份列表的差异，同一行即同一个任务对象
 */
public class TaskStandardListDiffCallback extends DiffUtil.Callback {

    private List<StandardTaskBean> oldList;
    private List<StandardTaskBean> newList;

    public TaskStandardListDiffCallback(List<StandardTaskBean> oldList, List<StandardTaskBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list reports size 0, so DiffUtil never asks for a position in it and the get
        // calls below never run for it.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Reference comparison: an equal but newly built bean counts as one row removed and
        // another inserted.
        return oldList.get(oldItemPosition) == newList.get(newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        StandardTaskBean oldBean = oldList.get(oldItemPosition);
        StandardTaskBean newBean = newList.get(newItemPosition);
        return oldBean.getComplete() == newBean.getComplete()
                && oldBean.getExpandFlag() == newBean.getExpandFlag()
                && equals(oldBean.getTitle(), newBean.getTitle());
    }

    /**
     * Two null titles count as equal; a null title and a non-null title differ.
     */
    private static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
