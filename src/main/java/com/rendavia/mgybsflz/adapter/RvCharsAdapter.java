/*
 * Lists character images with a similarity score, marks one row as selected and flags high or low
 * scores. Each item is a JSONObject from the inherited list. onBindViewHolder loads the item's
 * merge image with Glide, shows its similarity text and sets the marker visibility. A row click
 * stores the clicked position as the selection, rebinds every row and passes the item to the
 * listener.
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

import com.bumptech.glide.Glide;
import com.rendavia.mgybsflz.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RvCharsAdapter extends BaseRvAdapter<JSONObject, RvCharsAdapter.ViewHolder> {

    /**
     * Optional; when it is null, a click still updates the selection.
     */
    private OnCharClickListener charClickListener;
    /**
     * Starts at 0, so the first row shows as selected before any click.
     */
    private int selectedPosition = 0;

    public RvCharsAdapter(Context context, List<JSONObject> list) {
        super(context, list);
    }

    public void setOnCharClickListener(OnCharClickListener charClickListener) {
        this.charClickListener = charClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_rv_chars, null, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every bind sets the selection view both ways, because a recycled holder keeps the
        // visibility from its previous row.
        if (position == selectedPosition)
            holder.viewSelected.setVisibility(View.VISIBLE);
        else
            holder.viewSelected.setVisibility(View.GONE);
        try {
            final JSONObject item = mList.get(position);
            Glide.with(mContext).load(item.get("merge")).into(holder.imgChar);
            // The cast requires the value to be a String. An empty string hides the markers, and
            // any other value must parse as an integer.
            String similarity = (String) item.get("similarity");
            holder.tvSimilarity.setText(similarity);
            if (!similarity.equals("")) {
                int similarityNum = Integer.parseInt(similarity);
                // 80 and above shows the good marker, below 50 the bad marker, and 50 to 79
                // neither; for example "85" is good, "65" shows nothing and "30" is bad.
                if (similarityNum >= 80) {
                    holder.viewGood.setVisibility(View.VISIBLE);
                    holder.viewBad.setVisibility(View.GONE);
                } else if (similarityNum < 50) {
                    holder.viewBad.setVisibility(View.VISIBLE);
                    holder.viewGood.setVisibility(View.GONE);
                } else {
                    holder.viewGood.setVisibility(View.GONE);
                    holder.viewBad.setVisibility(View.GONE);
                }
            } else {
                holder.viewGood.setVisibility(View.GONE);
                holder.viewBad.setVisibility(View.GONE);
            }

            // The listener keeps the position and item from this bind; the click's
            // notifyDataSetChanged rebinds every row, which replaces these listeners and moves the
            // selection mark off the old row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (charClickListener != null)
                        charClickListener.onCharClick(item);
                }
            });
        } catch (JSONException e) {
            // A missing merge or similarity key lands here, and the rest of this row's binding,
            // including its click listener, is skipped.
            e.printStackTrace();
        }
    }

    public interface OnCharClickListener {
        /** 字体点击事件 */
        void onCharClick(JSONObject item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_char)
        public ImageView imgChar;
        @BindView(R.id.view_good)
        public View viewGood;
        @BindView(R.id.view_bad)
        public View viewBad;
        @BindView(R.id.view_selected)
        public View viewSelected;
        @BindView(R.id.tv_similarity)
        public TextView tvSimilarity;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds RvCharsAdapter$ViewHolder_ViewBinding for this class, which
            // fills the annotated fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
