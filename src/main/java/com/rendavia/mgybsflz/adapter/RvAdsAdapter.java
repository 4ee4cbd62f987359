/*
 * Lists advertisement entries from a list of AdsData.DataBean. Each row shows a title, an optional
 * description, an end date cut to its first sixteen characters, and an image loaded with Picasso.
 * The ViewHolder is bound to its views with ButterKnife when it is created.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.AdsData;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RvAdsAdapter extends RecyclerView.Adapter<RvAdsAdapter.ViewHolder> {
    private Context context;
    private List<AdsData.DataBean> dataList;


    public RvAdsAdapter(Context context, List<AdsData.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list throws here. The list is held by reference, so it is read fresh each time.
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AdsData.DataBean dataBean = dataList.get(position);
        holder.tvTitle.setText(dataBean.getTitle());
        // An empty content hides the description, and other content makes it visible again.
        // A null content throws.
        if (!dataBean.getContent().equals("")){
            holder.tvDesc.setText(dataBean.getContent());
            holder.tvDesc.setVisibility(View.VISIBLE);
        }else {
            holder.tvDesc.setVisibility(View.GONE);
        }
        // end_time must have at least 16 characters or substring throws
        // StringIndexOutOfBoundsException. For example, a 19-character value keeps characters 0
        // through 15 and drops the last 3.
        holder.tvDate.setText(dataBean.getEnd_time().substring(0,16));
        // Picasso loads the image into iv asynchronously, replacing whatever a recycled holder
        // showed before.
        Picasso.with(context)
                .load(dataBean.getImg())
                .into(holder.iv);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_ads, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.iv)
        public ImageView iv;
        @BindView(R.id.tv_date)
        public TextView tvDate;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
