/*
 * Shows order messages with their text, time and an unread dot. setEditMode switches every row
 * between normal and selection mode by redrawing. In selection mode, a tap on a row flips the
 * checked flag kept on the message bean and reports the new value to the listener. The flag lives
 * on the bean, so it survives scrolling and leaving and re-entering edit mode.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.MessageBean;
import com.rendavia.mgybsflz.utils.DateUtils;

import java.util.List;

/**
 * Order messages; unread ones (status "0") carry a dot. In edit mode each row shows a check box,
 * and a tap flips the message's checked flag and reports the new state to the listener.
 */
public class RvOrderMessageAdapter extends BaseRvAdapter<MessageBean.OrderMessageBean, RvOrderMessageAdapter.ViewHolder> {
    /**
     * Read on every bind and every tap, so a change needs the redraw setEditMode sends.
     */
    private boolean editMode;
    private OnMessageClickListener onMessageClickListener;

    public interface OnMessageClickListener {
        /**
         * @param isAllChecked true when the tapped message is now checked
         */
        void onMessageClick(boolean isAllChecked);
    }

    public RvOrderMessageAdapter(Context context, List<MessageBean.OrderMessageBean> list) {
        super(context, list);
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        this.onMessageClickListener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // A full redraw, because each row's box visibility is decided only at bind time.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MessageBean.OrderMessageBean message = mList.get(position);
        holder.tvMessage.setText(message.getMessage());
        // The dateline string is parsed as a long and passed to DateUtils for display; a
        // non-numeric value throws while binding.
        holder.tvTime.setText(DateUtils.getCommentTime(Long.parseLong(message.getDateline())));
        // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up.
        holder.viewUnread.setVisibility("0".equals(message.getStatus()) ? View.VISIBLE : View.INVISIBLE);
        holder.cbMessage.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Restored from the bean on every bind because recycled holders carry another message's
        // state.
        holder.cbMessage.setChecked(message.isChecked());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside edit mode a tap does nothing and the listener is not called.
                if (!editMode) return;
                message.setChecked(!message.isChecked());
                // The box is updated directly, so the tapped row changes without a redraw.
                holder.cbMessage.setChecked(message.isChecked());
                if (onMessageClickListener != null) {
                    // Only the tapped message's new state is passed; a listener that needs all
                    // messages checked must scan the list itself.
                    onMessageClickListener.onMessageClick(message.isChecked());
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_rv_order_message, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox cbMessage;
        public TextView tvMessage;
        public TextView tvTime;
        public View viewUnread;

        public ViewHolder(View itemView) {
            super(itemView);
            cbMessage = (CheckBox) itemView.findViewById(R.id.cb_message);
            tvMessage = (TextView) itemView.findViewById(R.id.tv_message);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            viewUnread = itemView.findViewById(R.id.view_unread);
            // The row takes the taps; the box only shows the state.
            cbMessage.setClickable(false);
        }
    }
}
