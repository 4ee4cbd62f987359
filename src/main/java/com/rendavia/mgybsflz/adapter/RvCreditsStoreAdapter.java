/*
 * Binds credits store products into RecyclerView grid cells. onCreateViewHolder inflates the gift
 * item layout, and the holder's constructor wires its views through ButterKnife. onBindViewHolder
 * then fills the image, title, price and exchange count for one product. The image address is the
 * base set by setUrl followed by the product's small image path, so setUrl has to be called before
 * rows are bound.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.CreditsGiftBean;
import com.rendavia.mgybsflz.utils.DensityUtil;

public class RvCreditsStoreAdapter extends BaseRvAdapter<CreditsGiftBean.ProductsBean, RvCreditsStoreAdapter.CreditsGiftViewHolder> {

    /**
     * Starts empty, so before setUrl each image loads from the bare image_small path; setUrl
     * itself does not refresh rows already on screen.
     */
    private String url = "";

    public RvCreditsStoreAdapter(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onBindViewHolder(CreditsGiftViewHolder holder, int position) {
        CreditsGiftBean.ProductsBean productsBean = getData().get(position);
        mImageManager.loadUrlImage(url + productsBean.getImage_small(), holder.ivGiftImg);
        holder.tvGiftName.setText(productsBean.getTitle());
        holder.tvGiftCredits.setText(productsBean.getPrice());
        holder.tvExchangeRecord.setText(productsBean.getSell_number() + "次兑换");
        //只有前两个item有上边距
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        // Recycled holders keep their earlier layout params, so every other position resets the
        // margin to 0. Without that reset, a cell first bound at position 0 would keep its 15 dp
        // gap when reused at, say, position 6.
        if (position == 0 || position == 1) {
            layoutParams.topMargin = DensityUtil.dip2px(mContext, 15);
        } else {
            layoutParams.topMargin = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public CreditsGiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_rv_credits_gift, parent, false);
        return new CreditsGiftViewHolder(view);
    }

    public static class CreditsGiftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gift_img)
        public ImageView ivGiftImg;
        @BindView(R.id.tv_gift_name)
        public TextView tvGiftName;
        @BindView(R.id.tv_gift_credits)
        public TextView tvGiftCredits;
        @BindView(R.id.tv_exchange_record)
        public TextView tvExchangeRecord;

        public CreditsGiftViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds RvCreditsStoreAdapter$CreditsGiftViewHolder_ViewBinding,
            // which fills the four annotated fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
