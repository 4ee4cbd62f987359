/*
 * Shows selectable time options, each labelled from the "timechoose" key of a string map, with at
 * most one row highlighted by position. The caller's list is held by reference, and every edit
 * method changes it in place and then sends the matching RecyclerView notice, so the two stay in
 * step. Clicks and long presses are turned into positions through the RecyclerView given to the
 * constructor and forwarded to an optional listener.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class MyRecyclerViewQueTimeAdapter extends RecyclerView.Adapter {

    private Context context;
    private RecyclerView recyclerView = null;
    /**
     * -1 marks no selection, because bound positions start at 0.
     */
    private int selectedPosition =  -1;
    private List<Map<String, String>> items;

    public MyRecyclerViewQueTimeAdapter(Context context, List<Map<String, String>> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textview, null);
        // No parent was given to the inflater, so the row gets wrap-content params here.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((CourseViewHolder) holder).textView.setText(items.get(position).get("timechoose"));
        // Each bind sets both background and color, since a reused holder may still hold the
        // highlight from another position.
        if(selectedPosition==position) {
            ((CourseViewHolder) holder).textView.setBackgroundResource(R.drawable.chose_shape_a);
            ((CourseViewHolder) holder).textView.setTextColor(ContextCompat.getColor(context,R.color.theme_coor_color));
        }else{
            ((CourseViewHolder) holder).textView.setBackgroundResource(R.color.white);
            ((CourseViewHolder) holder).textView.setTextColor(Color.rgb(93,93,93));
        }
    }
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void changeSelected(int position){
        // Re-selecting the same position is a no-op; otherwise all rows rebind so the previous
        // highlight is cleared.
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }
    public void addItem(int position, Map<String, String> item) {
        // The position may run from 0 to the current size inclusive; anything else makes the list
        // throw IndexOutOfBoundsException.
        items.add(position, item);
        notifyItemInserted(position);
    }
    public void updateItem(int position, Map<String, String> item){
        // Removing then inserting at the same index keeps other items in place, and only that one
        // row is rebound.
        items.remove(position);
        items.add(position,item);
        notifyItemChanged(position);
    }

    public void reloadAll(List<Map<String, String>> d) {
        // The list is refilled rather than replaced, so the caller's reference still sees the new
        // contents. d must not be null.
        items.clear();
        items.addAll(d);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends Map<String, String>> collection) {
        // The old size is where the new items start: with 3 items and 2 added, positions 3 and 4
        // are announced as inserted.
        int start = items.size();
        items.addAll(collection);
        notifyItemRangeInserted(start, collection.size());
    }
    public void removeItem(int position) {
        // The int overload removes by index, and later rows shift up by one.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView textView;

        public CourseViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView_myCourse_version);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is read from the RecyclerView at click time, so it follows inserts
                // and removals made since binding.
                int position = recyclerView.getChildPosition(v);
                listener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns the listener's decision on consuming the long press; with no listener false
            // is returned.
            if (listener != null) {
                int position = recyclerView.getChildPosition(v);
                return listener.onItemLongClick(v, position);
            }
            return false;
        }
    }
    @Override
    public long getItemId(int position) {
        // Needs a numeric "_id" entry in each map, or parsing throws.
        return Long.parseLong(items.get(position).get("_id").toString());
    }
    private OnRecyclerViewQueTimeListener listener;
    public void setOnRecyclerViewListener(OnRecyclerViewQueTimeListener listener) {
        this.listener = listener;
    }

    public static interface OnRecyclerViewQueTimeListener {
        public void onItemClick(View view, int position);

        public boolean onItemLongClick(View view, int position);
    }
}
