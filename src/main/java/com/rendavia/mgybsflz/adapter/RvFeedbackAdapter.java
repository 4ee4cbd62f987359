/*
 * Shows users' feedback entries in a RecyclerView list, one row per SuggestBean. Each row shows
 * content, time, an optional reply, up to three image thumbnails, a coloured tag for the
 * submission type and, for question or video feedback, a link that opens the related screen. Image
 * clicks go to a listener set from outside, which receives the whole image list and the tapped
 * slot. Rows are recycled, so onBindViewHolder resets every view whose state depends on the item
 * before filling it.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.ExerciseSingleActivity;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;
import com.rendavia.mgybsflz.bean.FeedbackBean;

import java.util.List;

public class RvFeedbackAdapter extends BaseRvAdapter<FeedbackBean.SuggestBean,RvFeedbackAdapter.FeedbackViewHolder> {

    /**
     * Receiver for thumbnail taps; while it is null, taps are ignored.
     */
    private OnImageClickListener onImageClickListener;

    public RvFeedbackAdapter(Context context) {
        super(context);
    }

    /**
     * May be called at any time; the click handlers read the field when tapped, not when bound.
     */
    public void setOnImageCLickListener(OnImageClickListener onImageClickListener) {

         this.onImageClickListener = onImageClickListener;
    }

    @Override
    public void onBindViewHolder(FeedbackViewHolder holder, int position) {

        // Reads from the base adapter's list; position must be within its size.
        FeedbackBean.SuggestBean item = getData().get(position);
        holder.tvContent.setText(item.getContent());
        holder.tvTime.setText(item.getCreate_time());

        // A null or empty reply hides the reply view entirely instead of showing a blank line.
        if(item.getReply()==null||item.getReply().length()==0){
            holder.tvReply.setVisibility(View.GONE);
        }else {
            holder.tvReply.setVisibility(View.VISIBLE);
            holder.tvReply.setText(item.getReply());
        }

        final List<String> images = item.getImages();

        // Recycled holders keep the enabled state and image of their last item, so all three slots
        // start disabled with the translucent placeholder. A disabled view does not deliver
        // clicks, so empty slots never call onImageClick.
        holder.iv1.setEnabled(false);
        holder.iv2.setEnabled(false);
        holder.iv3.setEnabled(false);



        holder.iv1.setImageResource(R.drawable.translucent_bg);
        holder.iv2.setImageResource(R.drawable.translucent_bg);
        holder.iv3.setImageResource(R.drawable.translucent_bg);
        if(images!=null&&images.size()>0){
            holder.llIvs.setVisibility(View.VISIBLE);

            // Only indices 0 to 2 map to a slot, and later images are skipped. Null or empty
            // entries leave their slot disabled. For example, ["a", "", "c"] enables iv1 and iv3,
            // while iv2 keeps the placeholder.
            for (int i = 0; i < images.size(); i++) {

                if(images.get(i)!=null&&images.get(i).length()>0){

                    if (i == 0) {
                        holder.iv1.setEnabled(true);

                        mImageManager.loadUrlImage(images.get(i), holder.iv1);

                    } else if (i == 1) {

                        holder.iv2.setEnabled(true);
                        mImageManager.loadUrlImage(images.get(i), holder.iv2);
                    } else if (i == 2) {
                        holder.iv3.setEnabled(true);
                        mImageManager.loadUrlImage(images.get(i), holder.iv3);
                    }
                }
            }



        }else{
            // No images at all hides the whole thumbnail row.
            holder.llIvs.setVisibility(View.GONE);
        }

        // Hidden by default and shown again only for types 3 and 5 below, so a recycled row never
        // keeps a stale link.
        holder.tvGo.setVisibility(View.GONE);
        final String submit_type = item.getSubmit_type();//1：建议；2：投诉；3：题目反馈； 5：视频反馈
        if (submit_type.equals("1")) {

            holder.tvTag.setText("建议");
            holder.tvTag.setBackgroundColor(Color.parseColor("#8BB7D5"));

        } else if (submit_type.equals("2")) {
            holder.tvTag.setText("投诉");
            holder.tvTag.setBackgroundColor(Color.parseColor("#D68C8C"));
        } else if (submit_type.equals("3")) {
            holder.tvTag.setText("题目反馈");
            holder.tvTag.setBackgroundColor(Color.parseColor("#D6C28C"));
            holder.tvGo.setVisibility(View.VISIBLE);
            holder.tvGo.setText("查看题目");

        } else if (submit_type.equals("5")) {

            holder.tvTag.setText("视频反馈");
            holder.tvTag.setBackgroundColor(Color.parseColor("#7DA992"));
            holder.tvGo.setVisibility(View.VISIBLE);
            holder.tvGo.setText("查看视频");
        }


        // The index passed matches the loop index that filled this slot, so the listener can look
        // up the tapped URL in the same list.
        holder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onImageClickListener!=null){

                    onImageClickListener.onImageClick(images,0);
                }

            }
        });

        holder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onImageClickListener!=null){
                    onImageClickListener.onImageClick(images,1);
                }

            }
        });

        holder.iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onImageClickListener!=null){
                    onImageClickListener.onImageClick(images,2);
                }
            }
        });
        // One id field serves both types: a question id for type 3 and a video id for type 5.
        final String questionId = item.getQuestion_id();
        holder.tvGo.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // For type 3 the id must parse as an int, or Integer.parseInt throws
                // NumberFormatException. It is sent under the extra key "qid".
                if(submit_type.equals("3")){//3：题目反馈

                    Intent intent = new Intent(mContext, ExerciseSingleActivity.class);
                    intent.putExtra("qid", Integer.parseInt(questionId));
                    mContext.startActivity(intent);
                }
                if(submit_type.equals("5")){//5：视频反馈


                    // For type 5 the id is passed as a string under "vid", with no parsing.
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    intent.putExtra("vid",questionId);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attach false lets the layout params from the XML apply without
        // adding the view twice.
        View inflate = mInflater.inflate(R.layout.item_feedback_content, parent, false);
        return new FeedbackViewHolder(inflate);
    }


        public class FeedbackViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_content)
            public TextView tvContent;

            @BindView(R.id.iv_1)
            public ImageView iv1;

            @BindView(R.id.iv_2)
            public ImageView iv2;

            @BindView(R.id.iv_3)
            public ImageView iv3;

            @BindView(R.id.ll_ivs)
            public LinearLayout llIvs;

            @BindView(R.id.tv_time)
            public TextView tvTime;

            @BindView(R.id.tv_reply)
            public TextView tvReply;

            @BindView(R.id.tv_tag)
            public TextView tvTag;

            @BindView(R.id.tv_go)
            public TextView tvGo;

            public FeedbackViewHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields through the matching view binding.
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * position is the slot index 0, 1 or 2 within images.
         */
        public interface OnImageClickListener{
                void onImageClick(List<String>images, int position);
        }
}
