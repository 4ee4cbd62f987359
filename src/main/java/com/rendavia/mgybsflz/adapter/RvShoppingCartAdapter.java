/*
 * Lists shopping-cart chapter entries. Each row shows the name, course, video and question counts,
 * a price, a second price and an image. Per-row selection lives in isSelect, keyed by position:
 * addALL fills it with selectAll, and onBindViewHolder reads it to set the selection image's
 * selected state. A row tap goes to the base adapter's listener with that image and the position.
 * After addALL, this class never changes a flag itself.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.ShoppingCartBean;
import com.rendavia.mgybsflz.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class RvShoppingCartAdapter extends BaseRvAdapter<ShoppingCartBean.ContentsBean.ChaptersBean, RvShoppingCartAdapter.ViewHolder> {
    /**
     * Value that addALL writes for every row; true means rows start selected. Changing it only
     * affects later addALL calls.
     */
    public boolean selectAll = true;
    /**
     * Keyed by row index, not by item, so a flag belongs to whatever item sits at that index in
     * mList.
     */
    public Map<Integer,Boolean> isSelect = new ArrayMap<>();
    public RvShoppingCartAdapter(Context context) {
        super(context);
    }

    @Override
    public void addALL(List<ShoppingCartBean.ContentsBean.ChaptersBean> list) {
        // The base adds the items first. The loop then rewrites every index of the whole mList, so
        // earlier rows are reset to selectAll too: with 3 old and 2 new items, indices 0 to 4 are
        // all set.
        super.addALL(list);
        if(mList!=null){
            for (int i = 0; i < mList.size(); i++) {
                isSelect.put(i,selectAll);
            }
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ShoppingCartBean.ContentsBean.ChaptersBean chaptersBean = mList.get(position);

        // When getIs_package() is 0, the name gets one label and the course count is hidden.
        // Otherwise it gets another label and the count is shown. Both branches set visibility
        // because holders are recycled.
        if(chaptersBean.getIs_package() == 0){
            holder.tvNameItemShoppingcart.setText(chaptersBean.getName()+"(课程)");
            holder.tvCourseNum.setVisibility(View.GONE);
        }else {
            holder.tvNameItemShoppingcart.setText(chaptersBean.getName()+"(套餐)");
            holder.tvCourseNum.setVisibility(View.VISIBLE);
            holder.tvCourseNum.setText("课程:"+chaptersBean.getCount()+"套");
        }
        holder.tvVideoNum.setText("视频:"+chaptersBean.getVideos()+"集");
        holder.tvQuestionNum.setText("习题:"+chaptersBean.getQ_num()+"题");
        holder.tvPrice.setText(chaptersBean.getPrice()+"书法币");
        // Concatenating with an empty string turns the value into text.
        holder.tvYprice.setText(""+chaptersBean.getYprice());
        // setWidth takes pixels. The line view becomes the measured width of the tvYprice text
        // plus 2, so it covers that text.
        holder.tvYpriceLine.setWidth(StringUtils.getViewWidth(holder.tvYprice)+2);
        mImageManager.loadUrlImage(chaptersBean.getImg(),holder.ivItemShoppingcart);

        // The Boolean is unboxed. A position with no entry in isSelect, for example items added
        // without addALL, makes this throw.
        holder.ivShoppingcartSelect.setSelected(isSelect.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener comes from BaseRvAdapter. It receives the selection ImageView, so the
                // receiver can change its selected state directly, along with the bound position.
                listener.onItemClickListner(holder.ivShoppingcartSelect,position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = mInflater.inflate(R.layout.item_rv_shoppingcart, parent, false);
        return new ViewHolder(inflate);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_item_shoppingcart)
        public TextView tvNameItemShoppingcart;
        @BindView(R.id.tv_sname_item_shoppingcart)
        public TextView tvSnameItemShoppingcart;
        @BindView(R.id.iv_shoppingcart_select)
        public ImageView ivShoppingcartSelect;
        @BindView(R.id.iv_item_shoppingcart)
        public ImageView ivItemShoppingcart;
        @BindView(R.id.tv_course_num)
        public TextView tvCourseNum;
        @BindView(R.id.tv_video_num)
        public TextView tvVideoNum;
        @BindView(R.id.rl)
        public RelativeLayout rl;
        @BindView(R.id.tv_question_num)
        public TextView tvQuestionNum;
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_yprice)
        public TextView tvYprice;
        @BindView(R.id.tv_yprice_line)
        public TextView tvYpriceLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
