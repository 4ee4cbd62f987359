/*
 * Shows a list of class name labels, with at most one row highlighted as chosen. choosedPos starts
 * at -1, which matches no position, so nothing is highlighted at first. setChoosedPos stores a
 * position and redraws the list. getView reuses a tagged holder or inflates a new row, then gives
 * the matching row the chosen background and white text and every other row the normal background
 * and font colour.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;

import java.util.List;

public class CustomizedConditionAdapter extends BaseAdapter {

    private List<String> classNames;
    private Context context;
    /**
     * -1 marks no choice, since positions start at 0.
     */
    private int choosedPos = -1;

    public CustomizedConditionAdapter(Context context, List<String> classNames) {
        this.classNames = classNames;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so no rows are requested.
        return classNames == null ? 0 : classNames.size();
    }

    @Override
    public Object getItem(int position) {
        return classNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.customized_condition_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the colour, so a recycled row never keeps the
        // highlight of the row it showed before.
        if (choosedPos == position) {
            viewHolder.ivBg.setImageResource(R.drawable.customized_condition_item_choosed_bg);
            viewHolder.tvClass.setTextColor(Color.WHITE);
        } else {
            viewHolder.ivBg.setImageResource(R.drawable.customized_condition_item_bg);
            viewHolder.tvClass.setTextColor(ContextCompat.getColor(context, R.color.font_a2));
        }
        String className = classNames.get(position);
        viewHolder.tvClass.setText(className);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_class)
        public TextView tvClass;
        @BindView(R.id.iv_bg)
        public ImageView ivBg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * For example, setChoosedPos(2) highlights the third row and restores the others on redraw;
     * passing -1 clears the highlight.
     */
    public void setChoosedPos(int pos) {
        this.choosedPos = pos;
        notifyDataSetChanged();
    }
}
