/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks. Touch events are
 * fed to one gesture detector, whose single-tap-up and long-press callbacks find the child view
 * under the finger and pass its ViewHolder to onItemClick or onItemLongClick. Both are empty here,
 * so subclasses override them to react. No event is ever consumed, so the list keeps scrolling and
 * handling its own touches.
 */
package com.rendavia.mgybsflz.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Description:RecylerView子条目点击事件的监听器
 */
public class OnRecylerViewItemClickListener implements RecyclerView.OnItemTouchListener {

    public RecyclerView recyclerView;//RecylerView的实例
    private GestureDetectorCompat gestureDetector;//手势探测器

    public OnRecylerViewItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The detector uses the list's context, and the inner listener reads the outer
        // recyclerView field to locate items.
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener());
    }

    /**
     * 当recylerView的item被点击时调用该方法
     */
    public void onItemClick(RecyclerView.ViewHolder holder) {

    }


    /**
     * 当recylerView的item被长按时调用该方法
     */
    public void onItemLongClick(RecyclerView.ViewHolder holder) {

    }


    /**
     * 拦截事件 返回true则拦截，不再传递，recylerView将不会再处理该事件
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // RecyclerView offers each event to onInterceptTouchEvent first, so the detector sees the
        // whole gesture from here.
        gestureDetector.onTouchEvent(e);
        // Returning false leaves every event with the RecyclerView, so the detector only observes
        // and never blocks scrolling.
        return false;
    }


    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);//这里调用时为了区分是手指点击，还是手指长按
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }


    /**
     * 手势监听器 实现区分单击和长按并调用
     */
    public class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {

        private ItemTouchHelperGestureListener() {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Coordinates are relative to the RecyclerView; a tap on empty space or padding finds
            // no child and triggers no callback.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemClick(vh);
            }
            // The detector's result is not read by either touch method, so this return value has
            // no effect on dispatch.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemLongClick(vh);
            }
        }

    }
}
