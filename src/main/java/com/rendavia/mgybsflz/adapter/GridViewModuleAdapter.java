/*
 * Shows subjects in a grid. Each cell has an image from a drawable resource id and a label, both
 * taken from the SubjectIndexData at that position. Cells are reused through a ViewHolder stored
 * in the view's tag.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.SubjectIndexData;

import java.util.List;

public class GridViewModuleAdapter extends BaseAdapter {
    private List<SubjectIndexData> subjects;
    private Context context;

    public GridViewModuleAdapter(Context context, List<SubjectIndexData> subjects) {
        this.subjects = subjects;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against the parent without attaching it keeps the layout params from the
            // cell's XML.
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_subject_item,parent, false);
            holder.subjectImage = (ImageView) convertView.findViewById(R.id.iv_subject);
            holder.subjectName = (TextView) convertView.findViewById(R.id.tv_subject);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SubjectIndexData subject = subjects.get(position);
        // The value is used as a resource id, so it must name an existing drawable.
        holder.subjectImage.setImageResource(subject.getModuleBgResId());
        holder.subjectName.setText(subject.getModuleStr());
        return convertView;
    }

    /**
     * Its constructor is private, so only this adapter creates holders.
     */
    public class ViewHolder {
        public ImageView subjectImage;
        public TextView subjectName;

        private ViewHolder() {}
    }
}
