/*
 * Lists video history entries. Each row loads the entry's picture from its URL, shows the title, a
 * position/length pair as clock text, and the end time as date and minute. All three times arrive
 * in seconds and are multiplied by 1000 before formatDuration or SimpleDateFormat reads them as
 * milliseconds. formatDuration divides back to whole seconds and splits them into hours, minutes
 * and seconds.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.VideoHistoryData;

import java.text.SimpleDateFormat;
import java.util.List;

public class RvVideoHistoryAdapter extends BaseRvAdapter<VideoHistoryData, RvVideoHistoryAdapter.ViewHolder> {

    public RvVideoHistoryAdapter(Context context, List<VideoHistoryData> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VideoHistoryData vlistitemBean = mList.get(position);
        // mImageManager comes from BaseRvAdapter and loads the picture URL into the row's
        // ImageView.
        mImageManager.loadUrlImage(vlistitemBean.getPic_url(),holder.iv);
        holder.tvTitle.setText(vlistitemBean.getTitle());
        // Position and timelen are seconds; the L multiplier keeps the milliseconds in long, so
        // large values don't overflow int. 75 s shows as "01:15", an hour or more as "h:mm:ss".
        holder.tvPosition.setText(formatDuration(vlistitemBean.getPosition()*1000L)+"/"+formatDuration(vlistitemBean.getTimelen()*1000L));
        // A new formatter is built on each bind. It uses the device's default locale and time
        // zone.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // end_time is in seconds; multiplying by 1000L gives epoch milliseconds as a long.
        holder.tvTime.setText(sdf1.format(vlistitemBean.getEnd_time()*1000L));
    }

    /**
     * Accepts any Number because callers pass boxed long products. 3725000 ms gives 3725 s, so
     * h=1, m=62%60=2, s=5, shown as "1:02:05". Hours never wrap: 90000 s shows as "25:00:00".
     */
    private static String formatDuration(Number millis) {
        // Integer division drops the sub-second remainder, so 1999 ms counts as 1 s.
        long total = millis.longValue() / 1000;
        long h = total / 3600, m = total / 60 % 60, s = total % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent argument with false applies the XML root's layout attributes; RecyclerView
        // attaches the row itself.
        View inflate = mInflater.inflate(R.layout.item_rv_video_history, parent, false);
        return new ViewHolder(inflate);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        public ImageView iv;
        @BindView(R.id.tv_position)
        public TextView tvPosition;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_time)
        public TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
