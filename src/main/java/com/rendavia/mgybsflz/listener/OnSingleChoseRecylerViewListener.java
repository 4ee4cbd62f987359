/*
 * Keeps at most one RecyclerView item selected: each click clears the previous holder's selected
 * state, selects the clicked item and records its layout position in a static field shared by
 * every instance.
 */
package com.rendavia.mgybsflz.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Description:RecylerView中子条目点击事件的监听器 可以让子条目以单选的形式可以被点击
 */
public class OnSingleChoseRecylerViewListener extends OnRecylerViewItemClickListener{
    /**记录上一次选中的RecylerView子条目ViewHolder*/
    private RecyclerView.ViewHolder lastSelectedHolder;
    /**
     * -1 means nothing selected yet; being static, the latest click from any instance overwrites
     * it.
     */
    public static int selectPosition=-1;

    public OnSingleChoseRecylerViewListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        if(lastSelectedHolder !=null){
            lastSelectedHolder.itemView.setSelected(false);//上一次的ItemView设置为false
        }
        holder.itemView.setSelected(true);//当前的ItemView为选中状态
        selectPosition=holder.getLayoutPosition();
        lastSelectedHolder = holder;

    }
}
