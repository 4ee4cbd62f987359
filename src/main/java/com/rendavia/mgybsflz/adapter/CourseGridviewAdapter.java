/*
 * Fills a grid with the courses of a package, one cell per course with its picture and title.
 * Cells are recycled through a tagged holder, and the image is requested through the shared
 * ImageManager on every bind.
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
import com.rendavia.mgybsflz.bean.PackageDetailBean;
import com.rendavia.mgybsflz.utils.ImageManager;

import java.util.List;

/**
 * Grid of the courses in a package, one cell with the course picture and title each.
 */
public class CourseGridviewAdapter extends BaseAdapter {
    private Context context;
    private List<PackageDetailBean.CoursesBean> courses;

    public CourseGridviewAdapter(Context context, List<PackageDetailBean.CoursesBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_subject_item, parent, false);
            holder.courseImage = (ImageView) convertView.findViewById(R.id.iv_subject);
            holder.courseName = (TextView) convertView.findViewById(R.id.tv_subject);
            // The holder rides on the cell's tag so a recycled cell skips the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PackageDetailBean.CoursesBean course = courses.get(position);
        // Requested on every bind, so a recycled cell is pointed at this course's picture.
        ImageManager.getInstance().loadUrlImage(course.getPic_url(), holder.courseImage);
        holder.courseName.setText(course.getTitle());
        return convertView;
    }

    public class ViewHolder {
        public ImageView courseImage;
        public TextView courseName;

        private ViewHolder() {}
    }
}
