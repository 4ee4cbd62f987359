/*
 * Shows comments as RecyclerView rows, each with an avatar, name, time, optional text and picture,
 * reply count and like count. onBindViewHolder fills a row from one DataBean in mList and installs
 * three click listeners. The like icon posts a like through RetrofitClient and updates the bean on
 * success, the picture opens DiscussBigPicActivity, and the row opens DiscussDetailActivity. The
 * isBuy flag set by setIsBuy decides whether liking is allowed and is forwarded to the detail
 * screen.
 */
package com.rendavia.mgybsflz.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.DiscussBigPicActivity;
import com.rendavia.mgybsflz.activity.DiscussDetailActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.VideoCommentBeanNew;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.utils.DateUtils;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.utils.StringUtils;
import com.rendavia.mgybsflz.utils.ImageTextUtil;

import java.util.List;

import retrofit2.Call;

public class RvDiscussWithPicAdapter extends BaseRvAdapter<VideoCommentBeanNew.DataBean, RvDiscussWithPicAdapter.ViewHolder> {


    /**
     * The click listeners read this field when they run, not at bind time, so setIsBuy also takes
     * effect for rows already on screen.
     */
    private boolean isBuy;


    public RvDiscussWithPicAdapter(Context context, List<VideoCommentBeanNew.DataBean> datas) {
        super(context, datas);
    }

    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final VideoCommentBeanNew.DataBean dataBean = mList.get(position);
        //评论的作者头像
        ImageManager.getInstance().loadCircleImage(dataBean.getAvatar(), holder.ivAvatar);
        // A null picture URL, or either of the two fixed upload addresses, means the comment has
        // no picture. Visibility is set in both branches because a recycled row may still carry
        // the previous comment's state.
        if (dataBean.getPicUrl() != null && !dataBean.getPicUrl().equals("http://static.media.example/uploads/0") && !dataBean.getPicUrl().equals("http://static.media.example/uploads/")) {
            holder.ivPic.setVisibility(View.VISIBLE);
            ImageManager.getInstance().loadUrlImageForDiscuss(dataBean.getPicUrl(), holder.ivPic, mContext);
        } else {
            holder.ivPic.setVisibility(View.GONE);
        }
        //评论的作者昵称
        holder.tvName.setText(dataBean.getNick());
        //评论时间
        holder.tvTime.setText(DateUtils.getCommentTime(Long.parseLong(dataBean.getCreate_time())));

        String content = dataBean.getContent();
        // Empty content hides the text view; any other text goes through parseTextFace before
        // ImageTextUtil renders it.
        if (content.equals("")){
            holder.tvDesc.setVisibility(View.GONE);
        } else {
            holder.tvDesc.setVisibility(View.VISIBLE);
            //评论内容
            ImageTextUtil.setImageText(holder.tvDesc, StringUtils.parseTextFace(content), null, -1, -1);
        }


        // A reply count of "0" is shown as blank text rather than the digit.
        if (dataBean.getReply().equals("0")) {
            holder.tvComment.setText("");
        } else {
            holder.tvComment.setText(dataBean.getReply());
        }
        // With zero likes the icon is forced unselected whatever is_like says; otherwise only an
        // is_like of "1" selects it.
        if (dataBean.getLike().equals("0")) {
            holder.tvLikes.setText("");
            holder.ivLikes.setSelected(false);
        } else {
            if (dataBean.getIs_like().equals("1")) {
                holder.ivLikes.setSelected(true);
            } else {
                holder.ivLikes.setSelected(false);
            }
            holder.tvLikes.setText(dataBean.getLike());
        }
        // Listeners are replaced on every bind, so a recycled holder acts on the bean of its
        // current position.
        holder.ivLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBuy) {
                    if (!holder.ivLikes.isSelected()) {
                        // The icon stays disabled until the request ends, so repeated taps cannot
                        // send more like requests; both callbacks enable it again.
                        holder.ivLikes.setEnabled(false);
                        RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(dataBean.getId()), 0).enqueue(new HttpCallback<BaseResponse>() {
                            @Override
                            public void onError(int code, String msg) {
                                holder.ivLikes.setEnabled(true);
                            }

                            @Override
                            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                                holder.ivLikes.setEnabled(true);
                                holder.ivLikes.setSelected(true);
                                dataBean.setIs_like("1");
                                // Counts are kept as strings, so the count is parsed, incremented
                                // and written back, e.g. "4" becomes "5". Storing the new values
                                // in the bean keeps the like after the row is rebound.
                                dataBean.setLike(String.valueOf(Integer.parseInt(dataBean.getLike()) + 1));
                                holder.tvLikes.setText(dataBean.getLike());
                            }
                        });
                    } else {
                        // A selected icon has no unlike path; tapping it again only shows a toast.
                        Toast.makeText(mContext, "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "您尚未购买此课程，不能进行点赞", Toast.LENGTH_SHORT).show();
                }

            }
        });
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 21 the picture opens with a shared-element transition. This casts
                // mContext to Activity, so the adapter must be built with an Activity context. The
                // URL travels in the options bundle, which is also copied into the intent extras.
                if (Build.VERSION.SDK_INT >= 21) {
                    Intent intent = new Intent(mContext, DiscussBigPicActivity.class);
                    Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext,
                            holder.ivPic,
                            mContext.getString(R.string.transitionName_big_pic)).toBundle();
                    options.putString("imgUrl", dataBean.getPicUrl());
                    intent.putExtras(options);
                    mContext.startActivity(intent, options);
                } else {
                    // Older versions pass the URL in a plain bundle under the same imgUrl key.
                    Intent intent = new Intent(mContext, DiscussBigPicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("imgUrl", dataBean.getPicUrl());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent, bundle);
                }

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DiscussDetailActivity.class);
                // The comment id string is parsed to an int here, so it must hold a decimal
                // number.
                intent.putExtra("commentId", Integer.parseInt(dataBean.getId()));
                intent.putExtra("isBuy", isBuy);
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_discuss_with_pic_layout, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        public ImageView ivAvatar;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_likes)
        public TextView tvLikes;
        @BindView(R.id.iv_likes)
        public ImageView ivLikes;
        @BindView(R.id.tv_comment)
        public TextView tvComment;
        @BindView(R.id.iv_comment)
        public ImageView ivComment;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.iv_pic)
        public ImageView ivPic;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields through
            // RvDiscussWithPicAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
