/*
 * Binds an order's products, one row each with cover image, title and price. The adapter starts
 * empty and is filled through BaseRvAdapter's upData or addALL.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.OrderBean;

/**
 * 订单中的商品行：封面、名称、价格
 */
public class RvOrderItmeProductAdapter extends BaseRvAdapter<OrderBean.ProductBean, RvOrderItmeProductAdapter.ViewHolder> {

    public RvOrderItmeProductAdapter(Context context) {
        // No list is given, so it starts with the base class's empty list.
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_rv_order_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderBean.ProductBean product = mList.get(position);
        mImageManager.loadUrlImage(product.getImg(), holder.ivProduct);
        holder.tvTitle.setText(product.getTitle());
        // The price string is shown as the bean gives it, without formatting.
        holder.tvPrice.setText(product.getPrice());
    }

    /**
     * Static, so it holds no link to an adapter instance.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivProduct;
        public TextView tvTitle;
        public TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ivProduct = (ImageView) itemView.findViewById(R.id.iv_product);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
