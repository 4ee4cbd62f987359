/*
 * Lists Lelink screencast devices found by discovery. updateDatas copies each new result into the
 * adapter's own list. The selected device is kept apart from the list and matched on every bind,
 * and the row's name view shows it as selected. Taps on a name go through one shared handler,
 * which reads the position and device from the view's tags and passes them to the listener.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.rendavia.mgybsflz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists Lelink screencast devices and remembers one selected device, which is shown with the
 * selected state on its name view.
 */
public class PolyvScreencastDeviceListAdapter extends AbsRecyclerViewAdapter {

    private List<LelinkServiceInfo> serviceInfos;
    private OnItemClickListener onItemClickListener;
    /**
     * Set only through setSelectInfo; it is not required to be an element of the current list.
     */
    private LelinkServiceInfo selectedInfo;
    /**
     * The layout must contain tv_device_name, which the item holder looks up.
     */
    private int itemLayoutId;

    public PolyvScreencastDeviceListAdapter(RecyclerView mRecyclerView, int itemLayoutId) {
        super(mRecyclerView);
        this.itemLayoutId = itemLayoutId;
        serviceInfos = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // The list is created in the constructor, so this null check only matters if a subclass
        // replaces it.
        return serviceInfos == null ? 0 : serviceInfos.size();
    }

    public LelinkServiceInfo getSelectInfo() {
        return selectedInfo;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectInfo(LelinkServiceInfo serviceInfo) {
        // Does not redraw; rows show the old selection until they are bound again, for instance
        // after updateDatas.
        this.selectedInfo = serviceInfo;
    }

    /**
     * A null list is ignored and the current items stay; an empty list clears the adapter.
     */
    public void updateDatas(List<LelinkServiceInfo> serviceInfos) {
        if (serviceInfos != null) {
            // The adapter copies into its own list, so later changes to the caller's list do not
            // show until the next update.
            this.serviceInfos.clear();
            this.serviceInfos.addAll(serviceInfos);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        // Lets AbsRecyclerViewAdapter do its own binding before the row is filled here.
        super.onBindViewHolder(holder, position);
        // Holders of any other type are left as the superclass bound them.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            LelinkServiceInfo item = serviceInfos.get(position);
            // A null entry returns early, so a recycled row keeps the name, selection and tags
            // from its last bind.
            if (item == null) {
                return;
            }
            String itemText = item.getName();
            itemViewHolder.deviceNameView.setText(itemText);
            // Matching by identity first, then by uid, keeps the selection after a refresh hands
            // in new objects for the same device; an item with a null uid only matches the same
            // object.
            if (item == selectedInfo || (selectedInfo != null && item.getUid() != null && item.getUid().equals(selectedInfo.getUid()))) { // 直接比对对象，否则比对uid
                itemViewHolder.deviceNameView.setSelected(true);
            } else {
                itemViewHolder.deviceNameView.setSelected(false);
            }
            // Position and item travel on the view's tags, so one shared click handler serves
            // every row.
            itemViewHolder.deviceNameView.setTag(R.id.id_position, position);
            itemViewHolder.deviceNameView.setTag(R.id.id_info, item);
            itemViewHolder.deviceNameView.setOnClickListener(itemClickHandler);
        }
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is bound first because getContext on the next line depends on it.
        bindContext(parent.getContext());
        View view = LayoutInflater.from(getContext()).inflate(itemLayoutId, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * One listener instance serves all rows; it holds no per-row state.
     */
    private View.OnClickListener itemClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position is the one stored at bind time; if the list changed without a rebind it
            // can be stale.
            int index = (int) v.getTag(R.id.id_position);
            LelinkServiceInfo info = (LelinkServiceInfo) v.getTag(R.id.id_info);
            // With no listener set, taps are dropped.
            if (onItemClickListener != null) {
                onItemClickListener.onClick(index, info);
            }
        }
    };

    public interface OnItemClickListener {
        void onClick(int index, LelinkServiceInfo info);
    }

    public class ItemViewHolder extends ClickableViewHolder {

        /**
         * The only view filled per row; it carries the selection state and the click tags.
         */
        public TextView deviceNameView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            deviceNameView = (TextView) itemView.findViewById(R.id.tv_device_name);
        }
    }
}
