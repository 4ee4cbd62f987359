/*
 * Shows cash-back records, one row per CashBackListBean.ListBean. The row's icon and text colors
 * come from the record's type string and its state label from an integer status. The description,
 * creation time and money amount are shown as given. Colors are reset to a base value on every
 * bind before type-specific ones are applied, because holders are reused.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.CashBackListBean;

import java.util.List;

public class RvCashBackListAdapter extends BaseRvAdapter<CashBackListBean.ListBean, RvCashBackListAdapter.ViewHolder> {

    public RvCashBackListAdapter(Context context, List<CashBackListBean.ListBean> list) {
        super(context, list);
    }
  /*
        0是邀请返利，1是返利入账，2是冻结返利,3是退款扣除
    * */

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CashBackListBean.ListBean listBean = mList.get(position);
        String type = listBean.getType();
        // Resetting both colors first means a holder reused from a type "1" or "2" row does not
        // keep the highlight color.
        holder.tvCashType.setTextColor(Color.parseColor("#222222"));
        holder.tvCashBalance.setTextColor(Color.parseColor("#222222"));
        // A null type throws. A type outside "0" to "2" falls through to the order icon with the
        // base colors.
        if (type.equals("0")) {
            holder.ivCashType.setImageResource(R.drawable.list_icon_invite);
        } else if (type.equals("1")) {
            holder.ivCashType.setImageResource(R.drawable.list_icon_success);
            holder.tvCashType.setTextColor(Color.parseColor("#FF4E4E"));
            holder.tvCashBalance.setTextColor(Color.parseColor("#FF4E4E"));
        }  else if (type.equals("2")) {
            holder.ivCashType.setImageResource(R.drawable.list_icon_success);
            holder.tvCashBalance.setTextColor(Color.parseColor("#FF4E4E"));
        } else {
            holder.ivCashType.setImageResource(R.drawable.list_icon_order);
        }

        holder.tvCashType.setText(listBean.getDesc());
        holder.tvTime.setText(listBean.getCreate_time());
        holder.tvCashBalance.setText(listBean.getMoney());

            // Status 0 empties the label but keeps its previous color. Values other than 0 to 3
            // match no case and leave the label's text and color from whatever row this holder
            // showed last.
            int status = listBean.getStatus();
            switch (status) {
                case 0:
                    holder.tvCashState.setText("");
                    break;
                case 1:
                    holder.tvCashState.setText("已入账");
                    holder.tvCashState.setTextColor(ContextCompat.getColor(mContext,R.color.font_999999));
                    break;
                case 2:
                    holder.tvCashState.setText("冻结中");
                    holder.tvCashState.setTextColor(ContextCompat.getColor(mContext,R.color.font_ff4e4e));
                    break;
                case 3:
                    holder.tvCashState.setText("已退款");
                    holder.tvCashState.setTextColor(ContextCompat.getColor(mContext,R.color.font_999999));
                    break;
            }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context instead of mContext. The parent is passed with
        // attachToRoot false so the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_back_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cash_type)
        public ImageView ivCashType;
        @BindView(R.id.tv_cash_type)
        public TextView tvCashType;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_cash_balance)
        public TextView tvCashBalance;
        @BindView(R.id.tv_cash_state)
        public TextView tvCashState;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
