/*
 * Fills a list of discussion replies, each shown with avatar, nickname, level, time and text, and
 * lets users who bought the course tap or like a reply. getView reuses row views through a
 * ViewHolder kept in each view's tag. It then resets every visual property that differs between
 * live and deleted replies, because a recycled row may still carry the other state. The isBuy flag
 * gates both the item-click callback and liking. A like posts to the API and, on success, updates
 * the reply bean and the row in place.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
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
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.DiscussReplyBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.utils.DateUtils;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.utils.ImageTextUtil;
import com.rendavia.mgybsflz.utils.StringUtils;
import com.rendavia.mgybsflz.view.IconTextView;

import java.util.List;

import retrofit2.Call;

public class DiscussDetailListAdapter extends BaseAdapter {
    private List<DiscussReplyBean.DataBean> dataList;
    private Context context;
    // 是否购买了此课程（购买了可以点赞，没购买不可以点赞）
    private boolean isBuy;

    private OnItemClickListener onItemClickListener;

    /**
     * Receives the tapped row's position. It is only called while isBuy is true.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Listeners read this field at tap time, so a change applies to the next tap without rebinding
     * the rows.
     */
    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    public DiscussDetailListAdapter(Context context, List<DiscussReplyBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list is treated as having no rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.discuss_detail_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is captured as final, so the click and network callbacks below update this same
        // reply object.
        final DiscussReplyBean.DataBean bean = dataList.get(position);
        // 显示发表讨论的用户头像
        ImageManager.getInstance().loadCircleImage(bean.getAvatar(), holder.ivAvatar);
        // 设置讨论的用户名称
        holder.tvUserName.setText(bean.getNick());
        // 讨论的时间
        holder.tvDiscussTime.setText(DateUtils.getCommentTime(Long.parseLong(bean.getCreate_time())));
        // 显示用户当前等级以及名称
        holder.tvLevel.setText(String.format("等级%s： %s", bean.getLevel().getId(), bean.getLevel().getName()));
        // 最后一项不显示分割线
        if (position == dataList.size() - 1) {
            // Both branches set visibility, because a recycled row may have been the last row
            // before.
            holder.viewDividerLine.setVisibility(View.GONE);
        } else {
            holder.viewDividerLine.setVisibility(View.VISIBLE);
        }
        // 0-正常，否则为已删除
        if (bean.getIsdel().equals("0")) {
            holder.llInfoContainer.setVisibility(View.VISIBLE);
            holder.llContainer.setEnabled(true);
            holder.tvContent.setEnabled(true);
            holder.tvContent.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            holder.tvContent.setBackgroundResource(0);
            holder.tvContent.setPadding(0, 0, 0, 0);
            // Clears only the strike-through bit and leaves the other paint flags as they were.
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            // 没有回复对象时直接显示内容，否则加上被回复人的昵称
            if (bean.getTo_info() == null) {
                ImageTextUtil.setImageText(holder.tvContent, StringUtils.parseTextFace(bean.getContent()), null, -1, -1);
            } else {
                // For nick "Amy" the prefix is "回复 Amy：", which is 7 characters. The blue span is
                // therefore given 2 and 7, which starts after "回复" and ends after the colon. Face
                // parsing runs over the prefix and the content together.
                String temp = "回复 " + bean.getTo_info().getNick() + "：";
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_blue));
                ImageTextUtil.setImageText(holder.tvContent, StringUtils.parseTextFace(temp + bean.getContent()),
                        span, 2, temp.length());
            }
            // A missing like count is shown as 0, and the success handler below uses the same
            // default.
            if (bean.getLike() == null) {
                holder.tvCommentLikeNum.setText("0");
            } else {
                holder.tvCommentLikeNum.setText(bean.getLike());
            }
            // is_like "1" marks a reply this user already liked. The like handler reads the icon's
            // selected state to refuse a second like.
            if (bean.getIs_like().equals("1")) {
                holder.itvLike.setSelected(true);
            } else {
                holder.itvLike.setSelected(false);
            }
            // Listeners are set again on every bind, so each one captures the current position and
            // bean.
            holder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null && isBuy) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null && isBuy) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            // Liking needs a bought course. There is no path to remove a like.
            holder.itvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isBuy) {
                        if (!holder.itvLike.isSelected()) {
                            // Disabling the icon during the request stops repeated taps from
                            // sending duplicate likes. Both callbacks enable it again.
                            holder.itvLike.setEnabled(false);
                            // The reply id must parse as an int, or an exception is thrown before
                            // any request is sent. Every like sends the value 1.
                            RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(bean.getId()), 1).enqueue(new HttpCallback<BaseResponse>() {
                                @Override
                                public void onError(int code, String message) {
                                    holder.itvLike.setEnabled(true);
                                }

                                @Override
                                public void onSuccess(Call<BaseResponse> call, BaseResponse baseResponse) {
                                    // The bean is updated along with the views, so later rebinds
                                    // show the liked state and the new count. For example, a like
                                    // count of "4" becomes "5", and a null count becomes "1".
                                    holder.itvLike.setEnabled(true);
                                    holder.itvLike.setSelected(true);
                                    bean.setIs_like("1");
                                    int likeCount = bean.getLike() == null ? 0 : Integer.parseInt(bean.getLike());
                                    bean.setLike(String.valueOf(likeCount + 1));
                                    holder.tvCommentLikeNum.setText(bean.getLike());
                                }
                            });
                        } else {
                            Toast.makeText(context, "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "您尚未购买此课程，不能进行点赞", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Deleted replies hide the info container and disable taps. They show the raw content
            // full-width on the deleted background with struck-through text, and no face parsing
            // is done.
            holder.llInfoContainer.setVisibility(View.GONE);
            holder.llContainer.setEnabled(false);
            holder.tvContent.setEnabled(false);
            holder.tvContent.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            holder.tvContent.setBackgroundResource(R.drawable.bg_delete_discuss);
            // Padding is 15dp on the left and 10dp on the top and bottom, converted to pixels for
            // the screen density.
            holder.tvContent.setPadding(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 10));
            holder.tvContent.setText(bean.getContent());
            // Sets only the strike-through bit on top of the current flags.
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() | (Paint.STRIKE_THRU_TEXT_FLAG));
        }
        return convertView;
    }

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
        @BindView(R.id.ll_info_container)
        public LinearLayout llInfoContainer;
        @BindView(R.id.itv_like)
        public IconTextView itvLike;
        @BindView(R.id.tv_comment_like_num)
        public TextView tvCommentLikeNum;
        @BindView(R.id.ll_container)
        public LinearLayout llContainer;
        @BindView(R.id.view_divider_line)
        public View viewDividerLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
