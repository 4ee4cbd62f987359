/*
 * Shows nine fixed amounts from AMOUNTS as rows and keeps the row at selectPos disabled. A tap
 * reports that row's amount and position to the TransmitMoney listener, then moves the disabled
 * row to it. setSelectPos moves it from outside. setTransmitMoney must be called before any row is
 * tapped, because the click handler calls the listener without a check.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;

public class RvRechargeMoneyAdapter extends BaseRvAdapter<Integer, RvRechargeMoneyAdapter.ViewHolder> {
    /**
     * Row count and labels come only from this array, so a row's position indexes it directly.
     */
    private static final int[] AMOUNTS = {100, 300, 500, 1000, 2000, 3000, 4000, 5000, 6000};
    private TransmitMoney moneyListener;
    /**
     * Starts at 0, so the row for 100 is disabled until a tap or setSelectPos changes it.
     */
    private int selectPos;

    public RvRechargeMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Overrides the base count, so there are always nine rows whatever the base list holds.
        return AMOUNTS.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Position 3 shows 1000 followed by the unit suffix.
        holder.tvRecharge.setText(AMOUNTS[position] + "元");
        if (selectPos == position) {
            holder.tvRecharge.setEnabled(false);
        } else {
            holder.tvRecharge.setEnabled(true);
        }
        // position is final so the listener can capture it. Each bind replaces the previous click
        // listener on the recycled view.
        holder.tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyListener.transmitMoney(AMOUNTS[position], position);
                // Rebinding happens on a later layout pass, so it already sees the selectPos set
                // on the next line. Meanwhile the tapped view is disabled at once.
                notifyDataSetChanged();
                selectPos = position;
                v.setEnabled(false);
            }
        });

    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // mInflater comes from BaseRvAdapter. The parent argument with false applies the XML
        // root's layout attributes without attaching the view.
        View inflate = mInflater.inflate(R.layout.item_recharge_money, parent, false);
        return new ViewHolder(inflate);
    }

    public void setTransmitMoney(TransmitMoney listener) {
        this.moneyListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_recharge)
        public TextView tvRecharge;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface TransmitMoney {
        void transmitMoney(int money, int position);
    }
}
