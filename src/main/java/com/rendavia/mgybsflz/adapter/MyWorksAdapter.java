/*
 * Lists the user's works on top of BaseRvAdapter, which supplies mList, mInflater and mContext,
 * showing each WorksBean as its picture, score and creation time. The delete icon sends a remove
 * request and, when it succeeds, drops the entry with the same id from mList and redraws. Tapping
 * a row opens WorksDetailActivity with the work id passed as "cp_id". Binding the last row asks
 * the load-more listener for more data.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.WorksDetailActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.WorksBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.RetrofitClient;

import java.util.List;

import retrofit2.Call;

public class MyWorksAdapter extends BaseRvAdapter<WorksBean, MyWorksAdapter.ViewHolder> {
    private LoadMoreListener loadMoreListener;

    public MyWorksAdapter(Context context, List<WorksBean> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's root layout params from the XML are not applied.
        View view = mInflater.inflate(R.layout.item_my_works, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The handlers below capture bean and position from this bind and are replaced each time
        // the holder is rebound.
        final WorksBean bean = mList.get(position);
        Glide.with(mContext)
                .load(bean.getPic_url())
                .into(holder.imgPic);
        holder.tvScore.setText(bean.getAi_points());
        holder.tvTime.setText(bean.getCreate_time());
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up by id when the delete request returns.
                removeWork(bean.getId(), position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, WorksDetailActivity.class);
                // The id travels as an int extra, so getId must be decimal integer text or
                // Integer.parseInt throws.
                i.putExtra("cp_id", Integer.parseInt(bean.getId()));
                mContext.startActivity(i);
            }
        });
        // Fires every time the last row is bound, including rebinds after notifyDataSetChanged, so
        // the listener may get repeated calls while one load is still running.
        if (position == getItemCount() - 1) {
            if (loadMoreListener != null) {
                loadMoreListener.loadMore();
            }
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener){
        this.loadMoreListener = loadMoreListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_pic)
        public ImageView imgPic;
        @BindView(R.id.img_del)
        public ImageView imgDel;
        @BindView(R.id.tv_score)
        public TextView tvScore;
        @BindView(R.id.tv_time)
        public TextView tvTime;

        /**
         * ButterKnife.bind fills the four annotated fields from view through the matching binding
         * class.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 删除作品
     */
    private void removeWork(final String id, final int position) {
        RetrofitClient.getAPIService().RemoveWorks(id)
                .enqueue(new HttpCallback<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<Object>> call, BaseResponse<Object> response) {
                        // Matches by id because rows may have moved while the request ran; only
                        // the first match is removed before the loop stops.
                        for (int i = 0; i < mList.size(); i++) {
                            if (id.equals(mList.get(i).getId())) {
                                mList.remove(i);
                                notifyDataSetChanged();
                                break;
                            }
                        }
                    }

                    // A failed delete leaves the list unchanged.
                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * Set through setLoadMoreListener; without one, reaching the end does nothing.
     */
    public interface LoadMoreListener {
        void loadMore();
    }
}
