/*
 * Lists recommended apps, showing an icon, title, description and a count line for each. Clicking
 * a row logs an analytics event with the app's title and opens the app's link through a VIEW
 * intent. Each holder stores its current entity on every bind, and its single click listener, set
 * once when the holder is made, reads that entity at click time.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.FindMoreAppBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class RvFindMoreAdapter extends BaseRvAdapter<FindMoreAppBean.ListEntity, RvFindMoreAdapter.ViewHolder> {
    public RvFindMoreAdapter(Context context, List<FindMoreAppBean.ListEntity> list) {
        super(context);
        // The list given to the constructor is added to the base adapter's data at creation.
        this.addALL(list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        FindMoreAppBean.ListEntity data = mList.get(position);
        mImageManager.loadUrlImage(data.getImg(), holder.ivIcon);
        holder.tvContent.setText(data.getDesc());
        // Appends the suffix to the count; for example, an on-line value of 120 shows as "120次学习".
        holder.tvDownloadNum.setText(data.getOn_line() + "次学习");
        holder.tvTitle.setText(data.getTitle());
        // Must run on every bind, since the click listener set at creation reads entity and would
        // otherwise act on a row's previous item.
        holder.setEntity(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.item_rv_find_more, parent, false);
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_find_more_icon_iv)
        public ImageView ivIcon;

        @BindView(R.id.item_find_more_title_tv)
        public TextView tvTitle;

        @BindView(R.id.item_find_more_content_tv)
        public TextView tvContent;

        @BindView(R.id.item_find_more_download_num_tv)
        public TextView tvDownloadNum;


        //bean 信息
       public FindMoreAppBean.ListEntity entity;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs once per holder, not once per bind, so the listener is not recreated on
            // recycling.
            initClick();
        }

        private void setEntity(FindMoreAppBean.ListEntity entity) {
             this.entity = entity;
        }

        private void initClick() {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The event carries the app title under "appName"; the title is read from
                    // whichever entity is bound when the row is tapped.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("appName",entity.getTitle());
                    MobclickAgent.onEvent(mContext, "find_app_detail",map);

                        Intent intent = new Intent();
                        // A VIEW action with the parsed link lets the system choose which app
                        // opens it.
                        intent.setAction("android.intent.action.VIEW");
                        Uri   content_url = Uri.parse(entity.getLinkurl());
                        intent.setData(content_url);
                        mContext.startActivity(intent);

                }
            });
        }
    }
}
