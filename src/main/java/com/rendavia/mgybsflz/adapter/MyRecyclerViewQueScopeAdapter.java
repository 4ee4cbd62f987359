/*
 * Shows question-history counts as selectable labels of the form title(count), using the context
 * and list supplied by BaseRvAdapter. At most one row is highlighted by position, and
 * changeSelected moves the highlight and redraws every row. Clicks and long presses are mapped to
 * positions by the RecyclerView passed to the constructor and handed to an optional listener.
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
import com.rendavia.mgybsflz.bean.QuestionHistoryCountBean;

import java.util.List;

public class MyRecyclerViewQueScopeAdapter extends BaseRvAdapter<QuestionHistoryCountBean, MyRecyclerViewQueScopeAdapter.CourseViewHolder> {

    private RecyclerView recyclerView = null;
    /**
     * -1 leaves every row unhighlighted until changeSelected picks a real position.
     */
    private int selectedPosition = -1;

    public MyRecyclerViewQueScopeAdapter(Context context, List<QuestionHistoryCountBean> items, RecyclerView recyclerView) {
        super(context, items);
        this.recyclerView = recyclerView;
    }

    @Override
    public MyRecyclerViewQueScopeAdapter.CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_textview, null);
        // Inflated without a parent, so the wrap-content params must be set by hand before the
        // holder is built.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewQueScopeAdapter.CourseViewHolder holder, final int position) {
        QuestionHistoryCountBean bean = mList.get(position);
        // For example, title "Algebra" and count 12 give the label "Algebra(12)".
        holder.textView.setText(bean.getTitle() + "(" + bean.getCount() + ")");
        // Both states are set on every bind because holders are recycled between positions and may
        // still carry the highlight.
        if (selectedPosition == position) {
            holder.textView.setBackgroundResource(R.drawable.chose_shape_a);
            holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.theme_coor_color));
        } else {
            holder.textView.setBackgroundResource(R.color.white);
            holder.textView.setTextColor(Color.rgb(93, 93, 93));
        }
    }

    public void changeSelected(int position) {
        // Selecting the current position again skips the full redraw; any other value rebinds all
        // rows so the old highlight clears.
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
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
                // The adapter position is resolved when the click happens, not when the row was
                // bound, so it stays correct after list changes.
                int position = recyclerView.getChildPosition(v);
                listener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The listener's return value decides whether the long press is consumed; without a
            // listener false is returned.
            if (listener != null) {
                int position = recyclerView.getChildPosition(v);
                return listener.onItemLongClick(v, position);
            }
            return false;
        }
    }

    private OnRecyclerViewQueScopeListener listener;

    public void setOnRecyclerViewListener(OnRecyclerViewQueScopeListener listener) {
        this.listener = listener;
    }

    public static interface OnRecyclerViewQueScopeListener {
        public void onItemClick(View view, int position);

        public boolean onItemLongClick(View view, int position);
    }
}
