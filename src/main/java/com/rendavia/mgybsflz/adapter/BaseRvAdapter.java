/*
 * Carries the list handling shared by the RecyclerView adapters. Subclasses only create and bind
 * holders from mList, while the methods here change the list and send the matching notify call.
 * The list is held by reference, so getData and upData share it with the caller. After
 * upData(null), mList is null, and getItemCount, add and addALL handle that case.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.rendavia.mgybsflz.utils.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the RecyclerView adapters: holds the item list, the context, an inflater and the image
 * loader, and the item click listener some subclasses report to.
 */
public abstract class BaseRvAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater mInflater;
    protected ImageManager mImageManager;
    /**
     * May stay null; a subclass that reports clicks has to check it first.
     */
    protected ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClickListner(View view, int position);
    }

    public BaseRvAdapter(Context context) {
        // Starts with an empty list, so add and addALL work without a prior upData.
        this(context, new ArrayList<T>());
    }

    public BaseRvAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
        this.mImageManager = ImageManager.getInstance();
    }

    public void setClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public List<T> getData() {
        return mList;
    }

    /**
     * Shows the given list itself (not a copy) from now on.
     */
    public void upData(List<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void add(T item) {
        if (mList == null) mList = new ArrayList<>();
        mList.add(item);
        // The new item sits at the last index: a list of 3 becomes 4 and index 3 is announced as
        // inserted.
        notifyItemInserted(mList.size() - 1);
    }

    public void addALL(List<T> list) {
        if (mList == null) mList = new ArrayList<>();
        // A null page adds nothing but still redraws.
        if (list != null) mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a page and redraws. Given the adapter's own list, which the caller has already
     * filled, it only redraws.
     */
    public void addAllAndUpdata(List<T> list) {
        // Checked by identity. Passing mList to addALL would append the list to itself and double
        // every entry.
        if (list != mList) {
            addALL(list);
        } else {
            notifyDataSetChanged();
        }
    }

    public void clearAll() {
        // Empties the shared list in place, so a caller holding it through getData sees it cleared
        // too.
        if (mList != null) mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
