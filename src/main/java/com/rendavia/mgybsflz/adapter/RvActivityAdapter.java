/*
 * Shows a list of activity banners, one image per ActivityBean, loaded with Glide. A tap opens the
 * bean's url in one of two ways. Urls containing the app's custom-scheme prefix go to the system
 * as an ACTION_VIEW intent. Every other url is passed to WebDisActivity under the "jump_url"
 * extra.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.WebDisActivity;
import com.rendavia.mgybsflz.bean.ActivityBean;

import java.util.List;

public class RvActivityAdapter extends BaseRvAdapter<ActivityBean,RvActivityAdapter.ViewHolder> {
    public RvActivityAdapter(Context context) {
        super(context);
    }

    public RvActivityAdapter(Context context, List<ActivityBean> activityBeans) {
        super(context, activityBeans);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final ActivityBean activityBean = mList.get(position);
        // With adjustViewBounds the ImageView can resize to keep the loaded picture's aspect
        // ratio.
        holder.imgAvtivity.setAdjustViewBounds(true);
        // The no_activity drawable shows until the picture loads.
        Glide.with(mContext).load(activityBean.getPics()).placeholder(R.drawable.no_activity).into(holder.imgAvtivity);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null url makes the contains check throw.
                String url = activityBean.getUrl();
                // contains matches the prefix anywhere in the url, not only at the start. A
                // matching url is parsed into a Uri and resolved by whichever component handles
                // that intent.
                if (url.contains("mgkj://app")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                } else {

                    // Any url without the prefix, including an empty one, is passed through
                    // unchanged as the "jump_url" string extra.
                    Intent intent = new Intent(mContext, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_url", url);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_activity, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_avtivity)
        public ImageView imgAvtivity;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
