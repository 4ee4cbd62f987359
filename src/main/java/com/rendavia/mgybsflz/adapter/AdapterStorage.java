/*
 * Binds each storage volume to a row showing its name, its free and total space, and a check icon.
 * The icon is on for the volume whose path equals currentPath. changePath moves the mark, stores
 * the new path through ValueStore and redraws, so every row is bound again against the new path.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.StorageBean;
import com.rendavia.mgybsflz.utils.ValueStore;

import java.util.List;

/**
 * Storage volumes to download into, with their free and total space; the volume whose path is the
 * current download path is marked.
 */
public class AdapterStorage extends BaseAdapter {
    private Context context;
    private List<StorageBean> storages;
    /**
     * Compared as an exact string with each volume's path, so the mark shows only on a
     * character-for-character match.
     */
    private String currentPath;

    public AdapterStorage(Context context, List<StorageBean> storages, String currentPath) {
        this.context = context;
        this.storages = storages;
        this.currentPath = currentPath;
    }

    /**
     * Marks the volume at path as current and keeps it as "DOWNLOAD_PATH", which this screen reads
     * when it opens.
     */
    public void changePath(String path) {
        this.currentPath = path;
        ValueStore.put(context, "DOWNLOAD_PATH", path);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView are only reached when the count is above
        // zero.
        return storages == null ? 0 : storages.size();
    }

    @Override
    public Object getItem(int position) {
        return storages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new row is inflated and its holder tagged on once, and later binds
        // reuse the tagged views.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_storage, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_storage_name);
            holder.size = (TextView) convertView.findViewById(R.id.tv_storage_size);
            holder.checked = (TextView) convertView.findViewById(R.id.itv_storage_checked);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StorageBean storage = storages.get(position);
        holder.name.setText(storage.getStorageName());
        // Shows "可用<free>/共<total>", each byte count turned into a readable size by the platform
        // Formatter for this context.
        holder.size.setText("可用" + Formatter.formatFileSize(context, storage.getAvaSize())
                + "/共" + Formatter.formatFileSize(context, storage.getTotalSize()));
        // A volume with a null path is never marked, even when currentPath is also null.
        boolean current = storage.getStoragePath() != null && storage.getStoragePath().equals(currentPath);
        holder.checked.setText(current ? R.string.icon_checked_round : R.string.icon_uncheck_round);
        // The selected state lets the icon's colour follow the same flag as its glyph.
        holder.checked.setSelected(current);
        return convertView;
    }

    public class ViewHolder {
        public TextView name;
        public TextView size;
        public TextView checked;

        private ViewHolder() {}
    }
}
