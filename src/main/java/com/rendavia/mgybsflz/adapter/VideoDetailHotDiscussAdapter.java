/*
 * Fills a list of comment rows from a list of comment beans, one row per bean. getView reuses a
 * recycled row and its holder when one is offered. It writes the bean's avatar, shortened
 * nickname, time, level, content, reply count and like count into the holder's views, then
 * attaches click listeners. Taps on the row or the content open the comment detail screen. Taps on
 * the like icon post a like and, on success, update both the bean and the row. The purchase flag
 * is shared by all rows and is read only when a click happens.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.DiscussDetailActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.VideoCommentBeanNew;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.utils.DateUtils;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.utils.ImageTextUtil;
import com.rendavia.mgybsflz.utils.StringUtils;
import com.rendavia.mgybsflz.view.IconTextView;

import java.util.List;

import retrofit2.Call;

public class VideoDetailHotDiscussAdapter extends BaseAdapter {

    private Context context;

    private List<VideoCommentBeanNew.DataBean> dataList;
    /**
     * Defaults to false, so likes are refused with a toast until setIsBuy(true) is called.
     */
    private boolean isBuy;

    public VideoDetailHotDiscussAdapter(Context context, List<VideoCommentBeanNew.DataBean> list) {
        this.context = context;
        this.dataList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated and its holder stored as the view tag only when no recycled row is
        // offered; otherwise the tag already holds the holder made earlier.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.videodetail_hot_discuss_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listeners below capture this bean and holder and are replaced on every call, so a
        // recycled row acts on the bean at its current position.
        final VideoCommentBeanNew.DataBean bean = dataList.get(position);
        ImageManager.getInstance().loadCircleImage(bean.getAvatar(), holder.ivAvatar);
        // Names longer than five characters keep the first five plus "...", e.g. a seven-character
        // name shows five characters and the dots; a null name is passed to setText as is.
        if (bean.getNick() != null && bean.getNick().length() > 5) {
            holder.tvUserName.setText(bean.getNick().substring(0,5)+"...");
        } else {
            holder.tvUserName.setText(bean.getNick());
        }
        // create_time must be a decimal string that fits in a long.
        holder.tvDiscussTime.setText(DateUtils.getCommentTime(Long.parseLong(bean.getCreate_time())));
        holder.tvLevel.setText(String.format("等级%s： %s", bean.getLevel().getId(), bean.getLevel().getName()));

        ImageTextUtil.setImageText(holder.tvContent, StringUtils.parseTextFace(bean.getContent()), null, -1, -1);

        holder.tvSubCommentsNum.setText(bean.getReply());
        holder.tvCommentLikeNum.setText(bean.getLike());
        // Both branches set the state so a recycled row does not keep the previous comment's like
        // mark.
        if(bean.getIs_like().equals("1")){
            holder.itvLike.setSelected(true);
        }else{
            holder.itvLike.setSelected(false);
        }

        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussDetailActivity.class);
                // The comment id must parse as an int; isBuy is the value at click time, not at
                // bind time.
                intent.putExtra("commentId", Integer.parseInt(bean.getId()));
                intent.putExtra("isBuy",isBuy);
                context.startActivity(intent);
            }
        });

        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussDetailActivity.class);
                intent.putExtra("commentId", Integer.parseInt(bean.getId()));
                intent.putExtra("isBuy",isBuy);
                context.startActivity(intent);
            }
        });

        holder.itvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isBuy){
                    if(!holder.itvLike.isSelected()){
                        // Disabling the icon while the request runs blocks a second like from
                        // quick taps; both callbacks enable it again.
                        holder.itvLike.setEnabled(false);
                        RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(bean.getId()),0).enqueue(new HttpCallback<BaseResponse>() {
                            @Override
                            public void onError(int errorCode, String msg) {
                                // On failure the selected state, the bean and the count all stay
                                // unchanged.
                                holder.itvLike.setEnabled(true);
                            }

                            @Override
                            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                                holder.itvLike.setEnabled(true);
                                holder.itvLike.setSelected(true);
                                bean.setIs_like("1");
                                // The count is raised locally, e.g. "12" becomes "13", and stored
                                // in the bean so a rebuilt row shows the new value.
                                bean.setLike(String.valueOf(Integer.parseInt(bean.getLike())+1));
                                holder.tvCommentLikeNum.setText(bean.getLike());
                            }
                        });
                    }else{
                        // An already selected icon means this comment was liked, so no request is
                        // sent.
                        Toast.makeText(context,"您已经点赞此评论，去其他评论看看吧~",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(context,"您尚未购买此课程，不能进行点赞",Toast.LENGTH_SHORT).show();
                }
            }
        });



        return convertView;
    }


    public void setIsBuy(boolean isBuy){
        this.isBuy = isBuy;
    }

    /**
     * Holds one row's child views; the constructor has ButterKnife fill each annotated field from
     * the view by its listed id.
     */
    public static class ViewHolder {
        @BindView(R.id.iv_avatar)
        public ImageView ivAvatar;
        @BindView(R.id.tv_user_name)
        public TextView tvUserName;
        @BindView(R.id.tv_level)
        public TextView tvLevel;
        @BindView(R.id.tv_discuss_time)
        public TextView tvDiscussTime;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_sub_comments_num)
        public TextView tvSubCommentsNum;
        @BindView(R.id.itv_like)
        public IconTextView itvLike;
        @BindView(R.id.tv_comment_like_num)
        public TextView tvCommentLikeNum;
        @BindView(R.id.ll_container)
        public LinearLayout llContainer;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
