/*
 * Shows a list of ready-made bitmaps, each sized by the width and height stored in its
 * LongImageInfoBean. getView reuses recycled rows through a ViewHolder kept in the view's tag.
 * recycleBitmap frees every bitmap and drops the list, and after that the adapter reports no rows
 * until upData supplies a new one.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.LongImageInfoBean;

import java.util.List;

public class PackageImgListAdapter extends BaseAdapter {
    private Context context;
    private List<LongImageInfoBean> images;

    public PackageImgListAdapter(Context context, List<LongImageInfoBean> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        if (images == null) {
            return 0;
        } else {
            return images.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.package_img_adapter_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LongImageInfoBean imageInfoBean = images.get(position);
        // The ImageView's size is written straight into its layout params, as pixel values taken
        // from the bean.
        viewHolder.ivDisplay.getLayoutParams().width = imageInfoBean.getImageWidth();
        viewHolder.ivDisplay.getLayoutParams().height = imageInfoBean.getImageHeight();
        viewHolder.ivDisplay.setImageBitmap(imageInfoBean.getBitmap());

        return convertView;
    }

    /**
     * 回收内存
     */
    public void recycleBitmap() {
        // Every bean must hold a bitmap here, since recycle is called on each one. Afterwards
        // images is set to null, so getCount returns 0 and no recycled bitmap is drawn again.
        if (images != null) {
            for (LongImageInfoBean imageInfoBean : images) {
                imageInfoBean.getBitmap().recycle();
            }
            images = null;
        }
        // This only asks the runtime to collect garbage, which may not happen at once.
        System.gc();
    }

    public static class ViewHolder {

        @BindView(R.id.iv_display)
        public ImageView ivDisplay;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The list reference is replaced, not copied, and a null list shows no rows.
     */
    public void upData(List<LongImageInfoBean> images) {
        this.images = images;
        notifyDataSetChanged();
    }
}
