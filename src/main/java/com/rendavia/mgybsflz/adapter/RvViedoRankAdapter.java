/*
 * Fills rows of a ranking list from RankBean items held in the base adapter's mList: each row
 * shows a bold credits figure, a nickname, a rank number and a circular avatar. After set supplies
 * the current user's id, the row whose user_id matches gets a bordered background and two lines
 * giving the credit gap to its neighbouring rows. Every other row has its background cleared and
 * both lines hidden. onCreateViewHolder inflates the row layout, and MyViewHolder binds its views
 * through ButterKnife.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.VideoRankBean;

public class RvViedoRankAdapter extends BaseRvAdapter<VideoRankBean.RankBean, RvViedoRankAdapter.MyViewHolder> {

    /**
     * Id of the user whose row is highlighted; while it is null no row matches.
     */
    private String userId;

    public RvViedoRankAdapter(Context mContext) {
        super(mContext);
    }

    public void set(String userId) {
        this.userId = userId;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Credits are set, not appended, so text from an earlier bind of this view is replaced.
        final VideoRankBean.RankBean info = mList.get(position);
        String credits = info.getCredits();
        SpannableString spannableString = new SpannableString(credits);
        // The size 15 is in dip because the second argument is true; both spans cover the whole
        // credits string.
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, credits.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, credits.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvItemViewrankCredits.setText(spannableString);
        holder.tvItemViewrankNick.setText(info.getNick());
        // The rank shown is position plus 4, so the first item in this list reads 4; position 6
        // reads 10.
        holder.tvRank.setText(String.valueOf(position + 4));
        mImageManager.loadCircleImage(info.getAvatar(),holder.imItemViewrankAvatar);
        // userId stays null until set is called, so before that every row takes the plain branch.
        if (userId != null && userId.equals(info.getUser_id())) {
            // The background is applied in a runnable posted to the row view, so it takes effect
            // after this bind returns rather than during it.
            holder.rlItemVideorank.post(new Runnable() {
                @Override
                public void run() {
                    holder.rlItemVideorank.setBackground(mContext.getResources().getDrawable(R.drawable.shape_boder_videorank));
                }
            });
            A:
            {
                VideoRankBean.RankBean infolast = position > 0 ? mList.get(position - 1) : null;
                // Credits are parsed as integers, and a value that is not a plain number makes
                // parseInt throw NumberFormatException. Example: previous row 120 and this row 100
                // give gaplast 20; at position 0 there is no previous row and gaplast stays 0.
                int gaplast = infolast == null ? 0 : Integer.parseInt(infolast.getCredits()) - Integer.parseInt(info.getCredits());
                VideoRankBean.RankBean infonest = position + 1 < mList.size() ? mList.get(position + 1) : null;
                // Likewise, this row at 100 and the next at 85 give gapnest 15; on the last item
                // there is no next row and gapnest stays 0.
                int gapnest = infonest == null ? 0 : Integer.parseInt(info.getCredits()) - Integer.parseInt(infonest.getCredits());
                holder.tvItemViewrankGaplast.setText(String.format("距离上一名还差 %d分", gaplast));
                holder.tvItemViewrankGapnest.setText(String.format("拉开下一名 %d分", gapnest));
                // A gap line is shown only when the neighbouring row exists in the list.
                holder.tvItemViewrankGaplast.setVisibility(infolast != null ? View.VISIBLE : View.GONE);
                holder.tvItemViewrankGapnest.setVisibility(infonest != null ? View.VISIBLE : View.GONE);
            }
        } else {
            // A recycled holder may have shown the marked row before, so non-matching rows reset
            // the background and hide both gap lines.
            holder.rlItemVideorank.setBackground(null);
            holder.tvItemViewrankGaplast.setVisibility(View.GONE);
            holder.tvItemViewrankGapnest.setVisibility(View.GONE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_rv_vidiorank, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(v);
        return myViewHolder;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_rank)
        public TextView tvRank;
        @BindView(R.id.im_item_viewrank_avatar)
        public ImageView imItemViewrankAvatar;
        @BindView(R.id.tv_item_viewrank_nick)
        public TextView tvItemViewrankNick;
        @BindView(R.id.tv_item_viewrank_gaplast)
        public TextView tvItemViewrankGaplast;
        @BindView(R.id.tv_item_viewrank_credits)
        public TextView tvItemViewrankCredits;
        @BindView(R.id.tv_item_viewrank_gapnest)
        public TextView tvItemViewrankGapnest;
        @BindView(R.id.rl_item_videorank)
        public RelativeLayout rlItemVideorank;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
