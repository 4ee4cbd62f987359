/*
 * Shows the task list, one row per TaskListBean, with the reward given as coins or as points.
 * Finished tasks that carry a nonzero claim id also get a claim button. Tapping the button hides
 * it and calls getAward, which sends the claim request. On success the claim id goes into
 * awardedIds, and a full rebind keeps that button hidden before a toast shows the reward. The add,
 * update, remove, reload and append methods edit the same items list the caller passed in and
 * notify the matching rows, while row taps and long presses reach the registered listener with the
 * row's position taken from recyclerView.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.TaskAwardBean;
import com.rendavia.mgybsflz.bean.TaskListBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.view.IconTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;

public class MyRecyclerViewTaskAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list itself, not a copy, so the mutators below change the caller's list
     * too.
     */
    private List<TaskListBean> items;

    private OnRecyclerViewTaskListener listener;
    private Context context;
    private Typeface typeface;
    private int selectedIndex;
    private String defaultTitle;
    private String defaultContent;
    // 视图控件
    private RecyclerView recyclerView = null;
    private int selectedPosition = -1;// 选中的位置
    /**
     * Claim ids (get_ids), stored as decimal strings, whose reward was claimed in this session;
     * binding hides the claim button for them even if the bean still reports an unclaimed reward.
     */
    public List<String> awardedIds = new ArrayList<>();

    /**
     * items may be null, in which case getItemCount reports 0, but the mutators below need a real
     * list.
     */
    public MyRecyclerViewTaskAdapter(Context context, List<TaskListBean> items, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * 在ViewHolder创建的时候与其绑定的View之间建立起联系
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the layout's own root params are dropped, so the next line sets
        // wrap-content params explicitly.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_task, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CourseViewHolder(view);
    }

    /**
     * 用于复用VIewHolder时重新给View赋值
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CourseViewHolder viewHolder = (CourseViewHolder) holder;
        // Holders are reused, so the claim button starts hidden and only the
        // completed-with-claim-id branch below shows it again.
        viewHolder.actionView.setVisibility(View.GONE);
        final TaskListBean bean = items.get(position);
        viewHolder.titleView.setText(bean.getTitle());
        // A credits value of "0" marks a coin reward: credits "0" with coins "5" gives "+5书法币" and
        // the coin icon, while credits "20" gives "+20积分" and the gift icon.
        if ("0".equals(bean.getCredits())) {
            viewHolder.contentView.setText("+" + bean.getCoins() + "书法币");
            viewHolder.iconView.setText(context.getResources().getString(R.string.icon_task_coin));
        } else {
            viewHolder.contentView.setText("+" + bean.getCredits() + "积分");
            viewHolder.iconView.setText(context.getResources().getString(R.string.icon_task_gift));
        }
        // A finished task greys its icon and reward text; whether the title stays enabled depends
        // on the claim id.
        if (bean.getComplete().equals("1")) {
            viewHolder.iconView.setEnabled(false);
            viewHolder.contentView.setEnabled(false);
            // A claim id of "0" means nothing is left to claim, so the whole row is greyed and no
            // button appears.
            if (bean.getGet_ids().equals("0")) {
                viewHolder.actionView.setVisibility(View.GONE);
                viewHolder.titleView.setEnabled(false);
            } else {
                viewHolder.titleView.setEnabled(true);
                if ("0".equals(bean.getCredits())) {
                    viewHolder.actionView.setText("领取+" + bean.getCoins() + "书法币");
                } else {
                    viewHolder.actionView.setText("领取+" + bean.getCredits() + "积分");
                }
                viewHolder.actionView.setVisibility(View.VISIBLE);
                // The click hides the button and greys the row at once, before the request
                // returns; get_ids must be decimal integer text, since Integer.parseInt throws
                // otherwise.
                viewHolder.actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.actionView.setVisibility(View.GONE);
                        viewHolder.iconView.setEnabled(false);
                        viewHolder.contentView.setEnabled(false);
                        getAward(Integer.parseInt(bean.getGet_ids()), position);
                    }
                });
                // Runs after the button was made visible, so a claim id already claimed in this
                // session ends up hidden.
                for (String s : awardedIds) {
                    if (s.equals(bean.getGet_ids())) {
                        viewHolder.actionView.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // An unfinished task is fully enabled and never shows a claim button.
            viewHolder.iconView.setEnabled(true);
            viewHolder.titleView.setEnabled(true);
            viewHolder.contentView.setEnabled(true);
            viewHolder.actionView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取奖励
     */
    public void getAward(int id, final int position) {
        // The request runs asynchronously, so onSuccess or onError runs later through
        // HttpCallback, after binding has already returned.
        RetrofitClient.getAPIService().getTaskAward(id)
                .enqueue(new HttpCallback<BaseResponse<TaskAwardBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<TaskAwardBean>> call, BaseResponse<TaskAwardBean> response) {
                        // Only a claim id not yet recorded is added, so repeated success for the
                        // same claim adds no duplicate.
                        if (!awardedIds.contains(id + "")) {
                            selectedPosition = position;
                            awardedIds.add(id + "");
                            // The full rebind runs onBindViewHolder again, and its awardedIds loop
                            // now hides this claim button.
                            notifyDataSetChanged();
                        }
                        // The toast uses the reward in the response, with the same rule as
                        // binding: credits "0" means coins, so coins "5" toasts "书法币+5".
                        TaskAwardBean data = response.getData();
                        String credits = data.getCredits();
                        String coins = data.getCoins();
                        if ("0".equals(credits)) {
                            Toast.makeText(context, "书法币+" + coins, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "积分+" + credits, Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Nothing is recorded on failure, so the row shows its claim button again the
                    // next time it is bound.
                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Forwards taps and long presses on a whole row to listener; the claim button has its own
     * handler, set during binding.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView titleView;
        public IconTextView iconView;
        public RelativeLayout contentLayout;
        public TextView contentView;
        public TextView actionView;

        public CourseViewHolder(View view) {
            super(view);
            contentLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_task_content);
            iconView = (IconTextView) view.findViewById(R.id.imageView_taskIcon);
            titleView = (TextView) view.findViewById(R.id.textView_task_title);
            contentView = (TextView) view.findViewById(R.id.textView_task_content);
            actionView = (TextView) view.findViewById(R.id.textView_task_get);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        /**
         * 子项点击事件，转发给监听器
         */
        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The position is read from recyclerView at tap time rather than captured when the
                // row was bound.
                int position = recyclerView.getChildPosition(view);
                listener.onItemClick(view, position);
            }
        }

        /**
         * 子项长按事件，转发给监听器
         */
        @Override
        public boolean onLongClick(View view) {
            if (listener != null) {
                int position = recyclerView.getChildPosition(view);
                return listener.onItemLongClick(view, position);
            }
            // Without a listener the long press is not consumed.
            return false;
        }
    }

    /**
     * 添加数据
     */
    public void addItem(int position, TaskListBean item) {
        // position must lie in 0..size, since List.add throws outside that range.
        items.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * 更新某个数据
     */
    public void updateItem(int position, TaskListBean newItem) {
        // Removing and then inserting at the same index replaces the entry, so position must
        // already exist.
        items.remove(position);
        items.add(position, newItem);
        notifyItemChanged(position);
    }

    /**
     * 删除对应数据
     */
    public void removeItem(int position) {
        // Rows after position move up one index.
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 重新加载数据
     */
    public void reloadAll(List<TaskListBean> mData) {
        // Clears and refills the adapter's own list; mData must be a different list object,
        // because clearing items would also empty it if they were the same.
        items.clear();
        items.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addAll(Collection<? extends TaskListBean> inputData) {
        // The inserted range runs from the old size to the new one: 3 rows plus 2 new ones
        // notifies positions 3 and 4.
        int position = items.size();
        items.addAll(inputData);
        notifyItemRangeInserted(position, items.size() - position);
    }

    /**
     * 切换选中项
     */
    public void changeSelected(int selected) {
        // Redraws only when the value changes; selectedIndex starts at 0, so changeSelected(0)
        // before any other call does nothing.
        if (selected != selectedIndex) {
            // 刷新数据
            selectedIndex = selected;
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows a row's place rather than its data when rows
        // move.
        return position;
    }

    /**
     * 对外公开方法，监听事件接口
     */
    public interface OnRecyclerViewTaskListener {
        void onItemClick(View view, int postion);

        boolean onItemLongClick(View view, int position);
    }

    /**
     * 对外公开方法，设置监听方法
     */
    public void setOnRecyclerViewListener(OnRecyclerViewTaskListener listener) {
        // Passing null turns forwarding off.
        this.listener = listener;
    }
}
