/*
 * Feeds a list of video comments to an Android list view, turning each comment into a row with an
 * avatar, a shortened nickname, level, time, content and like count, plus up to two inline
 * replies. getView reuses rows through the ViewHolder, so every bind first resets what a previous
 * comment may have changed: reply stubs are hidden and deleted-comment styling is undone.
 * bindFirstReply and bindSecondReply reveal a ViewStub per reply, choosing either a normal or a
 * deleted layout, and store the child views they find back into the holder for getView to read.
 * Like buttons post to the API and, on success, update both the bean and the counter. Tapping
 * content opens DiscussDetailActivity with the comment id and the purchase flag stored by
 * setIsBuy.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.utils.ImageTextUtil;
import com.rendavia.mgybsflz.utils.StringUtils;
import com.rendavia.mgybsflz.view.IconTextView;

import java.util.List;

import retrofit2.Call;

public class VideoDetailNormalDiscussAdapter extends BaseAdapter {

    /**
     * The list is held by reference: getView reads it on every call, and successful likes change
     * its beans in place.
     */
    private List<com.rendavia.mgybsflz.bean.VideoCommentBeanNew.DataBean> comments;
    private Context context;
    /**
     * Set only through setIsBuy and false until then. It gates the top-level like button and is
     * passed to the detail screen as "isBuy".
     */
    private boolean isBought;

    public VideoDetailNormalDiscussAdapter(Context context, List<com.rendavia.mgybsflz.bean.VideoCommentBeanNew.DataBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the list, not a particular
        // comment.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound once. Recycled rows carry their holder in the tag, which
        // saves repeating the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.videodetail_normal_discuss_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final com.rendavia.mgybsflz.bean.VideoCommentBeanNew.DataBean comment = comments.get(position);
        ImageManager.getInstance().loadCircleImage(comment.getAvatar(), holder.ivAvatar);
        // Nicknames longer than five characters are cut, e.g. "abcdefgh" shows as "abcde...". A
        // null nickname skips the length check and goes straight to setText.
        if (comment.getNick() != null &&comment.getNick().length() > 5) {
            holder.tvUserName.setText(comment.getNick().substring(0, 5) + "...");
        } else {
            holder.tvUserName.setText(comment.getNick());
        }
        // create_time must hold a numeric string, which is parsed as a long before DateUtils
        // formats it. A non-numeric value throws NumberFormatException.
        holder.tvDiscussTime.setText(DateUtils.getCommentTime(Long.parseLong(comment.getCreate_time())));
        // Shows the level id and name in the given pattern, e.g. id 3 and name "x" give "等级3： x".
        holder.tvLevel.setText(String.format("等级%s： %s", comment.getLevel().getId(), comment.getLevel().getName()));
        final List<com.rendavia.mgybsflz.bean.VideoCommentBeanNew.DataBean.ReplysBean> replys = comment.getReplys();
        // All four stubs are hidden first because a recycled row may still show replies from the
        // comment it held before. Once a stub has inflated, setVisibility on the stub is forwarded
        // to its inflated layout, so this also hides earlier replies.
        holder.firstReplyItemStub.setVisibility(View.GONE);
        holder.firstDeleteReplyItemStub.setVisibility(View.GONE);
        holder.secondReplyItemStub.setVisibility(View.GONE);
        holder.secondDeleteReplyItemStub.setVisibility(View.GONE);
        // Replies are shown only for a live comment. A deleted comment or a null reply list falls
        // to the outer else, which handles the divider only.
        if (replys != null && comment.getIsdel().equals("0")) {
            if (replys.size() == 1) {
                holder.viewDividerLine.setVisibility(View.VISIBLE);
                com.rendavia.mgybsflz.bean.VideoCommentBeanNew.DataBean.ReplysBean firstReply = replys.get(0);
                // bindFirstReply assigns holder.firstDivider, so it must run before the divider is
                // touched below.
                bindFirstReply(Integer.parseInt(comment.getId()), holder, convertView, firstReply);
                // The last row hides the divider under its reply. For example, with 10 comments
                // only position 9 does.
                if (position == comments.size() - 1) {
                    holder.firstDivider.setVisibility(View.GONE);
                } else {
                    holder.firstDivider.setVisibility(View.VISIBLE);
                }
            } else if (replys.size() >= 2) {
                holder.viewDividerLine.setVisibility(View.VISIBLE);
                com.rendavia.mgybsflz.bean.VideoCommentBeanNew.DataBean.ReplysBean firstReply = replys.get(0);
                bindFirstReply(Integer.parseInt(comment.getId()), holder, convertView, firstReply);
                com.rendavia.mgybsflz.bean.VideoCommentBeanNew.DataBean.ReplysBean secondReply = replys.get(1);
                // bindSecondReply assigns secondDivider and moreReply, which the following lines
                // read. The "more" link appears only when the reply count string exceeds 2, e.g.
                // "5" shows it and "2" hides it. Only the first two replies are drawn inline.
                bindSecondReply(Integer.parseInt(comment.getId()), holder, convertView, secondReply);
                if (position == comments.size() - 1) {
                    holder.secondDivider.setVisibility(View.GONE);
                } else {
                    holder.secondDivider.setVisibility(View.VISIBLE);
                }
                // 是否显示“查看更多回复”
                if (Integer.parseInt(comment.getReply()) > 2) {
                    holder.moreReply.setVisibility(View.VISIBLE);
                } else {
                    holder.moreReply.setVisibility(View.GONE);
                }
            } else {
                // With an empty reply list, only the row's own divider remains, and it is hidden
                // on the last row.
                if (position == comments.size() - 1) {
                    holder.viewDividerLine.setVisibility(View.GONE);
                } else {
                    holder.viewDividerLine.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (position == comments.size() - 1) {
                holder.viewDividerLine.setVisibility(View.GONE);
            } else {
                holder.viewDividerLine.setVisibility(View.VISIBLE);
            }
        }
        // Only isdel equal to "0" counts as a live comment. Any other value is drawn with the
        // deleted styling below.
        if (comment.getIsdel().equals("0")) {
            holder.llInfoContainer.setVisibility(View.VISIBLE);
            holder.llContainer.setEnabled(true);
            holder.tvContent.setEnabled(true);
            // Each style the deleted branch sets is reversed here: width, strike-through,
            // background, padding and disabled state. This matters because the recycled row may
            // have shown a deleted comment before.
            holder.tvContent.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvContent.setBackgroundColor(0);
            holder.tvContent.setPadding(0, 0, 0, 0);
            // Live content goes through parseTextFace and ImageTextUtil, while the deleted branch
            // uses plain setText.
            ImageTextUtil.setImageText(holder.tvContent, StringUtils.parseTextFace(comment.getContent()), null, -1, -1);
            // Reply and like counts arrive as strings and are shown as they are.
            holder.tvSubCommentsNum.setText(comment.getReply());
            holder.tvCommentLikeNum.setText(comment.getLike());
            if (comment.getIs_like().equals("1")) {
                holder.itvLike.setSelected(true);
            } else {
                holder.itvLike.setSelected(false);
            }
            // A new listener is attached on every bind. It therefore closes over this comment and
            // holder rather than those a recycled row held earlier.
            holder.itvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Liking requires the purchase flag. An icon that is already selected means
                    // the comment was liked, so only a toast appears.
                    if (isBought) {
                        if (!holder.itvLike.isSelected()) {
                            // The icon stays disabled until the call returns either way, which
                            // keeps repeated taps from sending more requests.
                            holder.itvLike.setEnabled(false);
                            // The comment id is parsed as an int. The second argument is 0 here
                            // for a top-level comment and 1 in the two reply binders.
                            RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(comment.getId()), 0).enqueue(new HttpCallback<BaseResponse>() {
                                @Override
                                public void onError(int errorCode, String msg) {
                                    holder.itvLike.setEnabled(true);
                                }

                                @Override
                                public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                                    // Success updates both the view and the bean, so the like
                                    // survives a later rebind of this row. For example, a like
                                    // count of "12" becomes "13".
                                    holder.itvLike.setEnabled(true);
                                    holder.itvLike.setSelected(true);
                                    comment.setIs_like("1");
                                    comment.setLike(String.valueOf(Integer.parseInt(comment.getLike()) + 1));
                                    holder.tvCommentLikeNum.setText(comment.getLike());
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

            // Row and content taps both open the detail screen. isBought is read at tap time, so a
            // later setIsBuy takes effect without rebinding.
            holder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DiscussDetailActivity.class);
                    intent.putExtra("commentId", Integer.parseInt(comment.getId()));
                    intent.putExtra("isBuy", isBought);
                    context.startActivity(intent);
                }
            });
            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DiscussDetailActivity.class);
                    intent.putExtra("commentId", Integer.parseInt(comment.getId()));
                    intent.putExtra("isBuy", isBought);
                    context.startActivity(intent);
                }
            });
        } else {
            // A deleted comment hides the info bar and fills the row width with struck-through
            // text on the delete background. The padding is 15dp on the left and 10dp top and
            // bottom. Both views are disabled, so their earlier click listeners do not react.
            holder.llInfoContainer.setVisibility(View.GONE);
            holder.tvContent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.tvContent.setBackgroundResource(R.drawable.bg_delete_discuss);
            holder.tvContent.setPadding(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 10));
            holder.tvContent.setText(comment.getContent());
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvContent.setEnabled(false);
            holder.llContainer.setEnabled(false);
        }
        return convertView;
    }

    /**
     * Rows already on screen need no rebind, because their listeners read isBought when tapped.
     */
    public void setIsBuy(boolean isBuy) {
        isBought = isBuy;
    }

    /**
     * 绑定第一条回复评论数据
     */
    private void bindFirstReply(final int commentId, final ViewHolder holder, View convertView, final com.rendavia.mgybsflz.bean.VideoCommentBeanNew.DataBean.ReplysBean reply) {
        // A live reply reveals the normal stub. The first VISIBLE call inflates it, and the
        // inflated root is then found in the row by its own id.
        if (reply.getIsdel().equals("0")) {
            holder.firstReplyItemStub.setVisibility(View.VISIBLE);
            holder.firstReplyItem = convertView.findViewById(R.id.first_reply_item);
            // The child views are looked up again on every bind, since the stub may just have been
            // inflated. The holder fields are overwritten with views from whichever layout is
            // chosen this time.
            holder.firstContent = (TextView) holder.firstReplyItem.findViewById(R.id.tv_content);
            holder.firstContent.setPaintFlags(holder.firstContent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            ImageTextUtil.setImageText(holder.firstContent, StringUtils.parseTextFace(reply.getContent()), null, -1, -1);
            holder.firstLikeNum = (TextView) holder.firstReplyItem.findViewById(R.id.tv_comment_like_num);
            holder.firstLikeNum.setText(reply.getLike());
            holder.firstLike = (IconTextView) holder.firstReplyItem.findViewById(R.id.itv_like);
            if (reply.getIs_like().equals("1")) {
                holder.firstLike.setSelected(true);
            } else {
                holder.firstLike.setSelected(false);
            }
            holder.firstLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reply likes check only the selected state, unlike the top-level button,
                    // which also checks the purchase flag.
                    if (!holder.firstLike.isSelected()) {
                        holder.firstLike.setEnabled(false);
                        // The reply's own id is sent here with 1 as the second argument.
                        RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(reply.getId()), 1).enqueue(new HttpCallback<BaseResponse>() {
                            @Override
                            public void onError(int errorCode, String msg) {
                                holder.firstLike.setEnabled(true);
                            }

                            @Override
                            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                                holder.firstLike.setEnabled(true);
                                holder.firstLike.setSelected(true);
                                reply.setIs_like("1");
                                // The count is incremented as for the top-level comment, e.g. "4"
                                // becomes "5".
                                reply.setLike(String.valueOf(Integer.parseInt(reply.getLike()) + 1));
                                holder.firstLikeNum.setText(reply.getLike());
                            }
                        });
                    } else {
                        Toast.makeText(context, "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // A deleted reply uses the separate delete stub and only gets struck-through content.
            // Its like views are not looked up or changed.
            holder.firstDeleteReplyItemStub.setVisibility(View.VISIBLE);
            holder.firstReplyItem = convertView.findViewById(R.id.first_delete_reply_item);
            holder.firstContent = (TextView) holder.firstReplyItem.findViewById(R.id.tv_content);
            holder.firstContent.setText(reply.getContent());
            holder.firstContent.setPaintFlags(holder.firstContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Name, level, time and the content tap are set for both layouts, so both layouts are
        // looked up for the same child ids.
        holder.firstUserName = (TextView) holder.firstReplyItem.findViewById(R.id.tv_user_name);
        if (reply.getNick() != null && reply.getNick().length() > 5) {
            holder.firstUserName.setText(reply.getNick().substring(0, 5) + "...");
        } else {
            holder.firstUserName.setText(reply.getNick());
        }
        holder.firstLevel = (TextView) holder.firstReplyItem.findViewById(R.id.tv_level);
        holder.firstLevel.setText(String.format("等级%s： %s", reply.getLevel().getId(), reply.getLevel().getName()));
        holder.firstDiscussTime = (TextView) holder.firstReplyItem.findViewById(R.id.tv_discuss_time);
        holder.firstDiscussTime.setText(DateUtils.getCommentTime(Long.parseLong(reply.getCreate_time())));
        // getView reads firstDivider right after this method returns.
        holder.firstDivider = holder.firstReplyItem.findViewById(R.id.view_sub_item_divider);
        holder.firstContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussDetailActivity.class);
                // The content tap opens the parent comment's detail, because commentId is the
                // outer comment's id, not the reply's.
                intent.putExtra("commentId", commentId);
                intent.putExtra("isBuy", isBought);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 绑定第二条回复评论数据
     */
    private void bindSecondReply(final int commentId, final ViewHolder holder, View convertView, final com.rendavia.mgybsflz.bean.VideoCommentBeanNew.DataBean.ReplysBean reply) {
        // Mirrors bindFirstReply, but for the second pair of stubs and the second set of holder
        // fields.
        if (reply.getIsdel().equals("0")) {
            holder.secondReplyItemStub.setVisibility(View.VISIBLE);
            holder.secondReplyItem = convertView.findViewById(R.id.second_reply_item);
            holder.secondContent = (TextView) holder.secondReplyItem.findViewById(R.id.tv_content);
            holder.secondContent.setPaintFlags(holder.secondContent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            ImageTextUtil.setImageText(holder.secondContent, StringUtils.parseTextFace(reply.getContent()), null, -1, -1);

            holder.secondLikeNum = (TextView) holder.secondReplyItem.findViewById(R.id.tv_comment_like_num);
            holder.secondLikeNum.setText(reply.getLike());
            holder.secondLike = (IconTextView) holder.secondReplyItem.findViewById(R.id.itv_like);
            if (reply.getIs_like().equals("1")) {
                holder.secondLike.setSelected(true);
            } else {
                holder.secondLike.setSelected(false);
            }
            holder.secondLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!holder.secondLike.isSelected()) {
                        holder.secondLike.setEnabled(false);
                        RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(reply.getId()), 1).enqueue(new HttpCallback<BaseResponse>() {
                            @Override
                            public void onError(int errorCode, String msg) {
                                holder.secondLike.setEnabled(true);
                            }

                            @Override
                            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                                holder.secondLike.setEnabled(true);
                                holder.secondLike.setSelected(true);
                                reply.setIs_like("1");
                                reply.setLike(String.valueOf(Integer.parseInt(reply.getLike()) + 1));
                                holder.secondLikeNum.setText(reply.getLike());
                            }
                        });
                    } else {
                        Toast.makeText(context, "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            holder.secondDeleteReplyItemStub.setVisibility(View.VISIBLE);
            holder.secondReplyItem = convertView.findViewById(R.id.second_delete_reply_item);
            holder.secondContent = (TextView) holder.secondReplyItem.findViewById(R.id.tv_content);
            holder.secondContent.setText(reply.getContent());
            holder.secondContent.setPaintFlags(holder.secondContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.secondUserName = (TextView) holder.secondReplyItem.findViewById(R.id.tv_user_name);
        if (reply.getNick() != null && reply.getNick().length() > 5) {
            holder.secondUserName.setText(reply.getNick().substring(0, 5) + "...");
        } else {
            holder.secondUserName.setText(reply.getNick());
        }
        holder.secondLevel = (TextView) holder.secondReplyItem.findViewById(R.id.tv_level);
        holder.secondLevel.setText(String.format("等级%s： %s", reply.getLevel().getId(), reply.getLevel().getName()));
        holder.secondDiscussTime = (TextView) holder.secondReplyItem.findViewById(R.id.tv_discuss_time);
        holder.secondDiscussTime.setText(DateUtils.getCommentTime(Long.parseLong(reply.getCreate_time())));
        holder.secondContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussDetailActivity.class);
                intent.putExtra("commentId", commentId);
                intent.putExtra("isBuy", isBought);
                context.startActivity(intent);
            }
        });
        // moreReply and secondDivider are looked up in whichever second layout was chosen, and
        // getView calls setVisibility on both right after.
        holder.moreReply = (TextView) holder.secondReplyItem.findViewById(R.id.tv_more_reply);
        holder.secondDivider = holder.secondReplyItem.findViewById(R.id.view_sub_item_divider);
    }

    /**
     * Holds a row's views. The annotated fields are bound once in the constructor. The remaining
     * fields are reassigned by the reply binders on each bind and stay null until a reply is first
     * shown.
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
        @BindView(R.id.ll_info_container)
        public LinearLayout llInfoContainer;
        @BindView(R.id.tv_sub_comments_num)
        public TextView tvSubCommentsNum;
        @BindView(R.id.itv_like)
        public IconTextView itvLike;
        @BindView(R.id.tv_comment_like_num)
        public TextView tvCommentLikeNum;
        @BindView(R.id.ll_container)
        public LinearLayout llContainer;
        @BindView(R.id.view_divider_line)
        public View viewDividerLine;
        @BindView(R.id.first_reply_item_stub)
        public ViewStub firstReplyItemStub;
        @BindView(R.id.first_delete_reply_item_stub)
        public ViewStub firstDeleteReplyItemStub;
        @BindView(R.id.second_reply_item_stub)
        public ViewStub secondReplyItemStub;
        @BindView(R.id.second_delete_reply_item_stub)
        public ViewStub secondDeleteReplyItemStub;
        /**
         * The unannotated fields point into whichever reply layout was bound most recently for
         * this row.
         */
        public View firstReplyItem;
        public TextView firstUserName;
        public TextView firstLevel;
        public TextView firstDiscussTime;
        public TextView firstContent;
        public IconTextView firstLike;
        public TextView firstUnused;
        public TextView firstLikeNum;
        public View secondReplyItem;
        public TextView secondUserName;
        public TextView secondLevel;
        public TextView secondDiscussTime;
        public TextView secondContent;
        public IconTextView secondLike;
        public TextView secondLikeNum;
        public TextView moreReply;
        public View firstDivider;
        public View secondDivider;

        /**
         * ButterKnife.bind fills the annotated fields from the inflated row, using the generated
         * binding for this holder.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
