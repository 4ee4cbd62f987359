/*
 * Shows a paged list of order messages from the API, with pull-to-refresh, load-more and an edit
 * mode in which checked rows can be marked read or deleted. initView wires the adapter and the
 * refresh layout, initData loads page 1, and requestOrderMessages either replaces the list (page
 * 1) or appends to it. The messages list is the shared state: the adapter draws it, each row's
 * checked flag drives the select-all box, getChecked turns the flags into an id string and a
 * position list, and the delete and mark-read callbacks edit it in place. On back, the result code
 * tells the caller whether any message still has status "0".
 */
package com.rendavia.mgybsflz.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RvOrderMessageAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.MessageBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.view.SwipeMenuRecyclerView;
import com.rendavia.mgybsflz.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OrderMessageActivity extends BaseActivity implements RvOrderMessageAdapter.OnMessageClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.can_content_view)
    public SwipeMenuRecyclerView menuRecyclerViewMessage;
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crlRefresh;
    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    @BindView(R.id.center)
    public View center;
    @BindView(R.id.rl_no_data)
    public RelativeLayout rlNoData;
    @BindView(R.id.cb_all)
    public CheckBox cbAll;
    @BindView(R.id.btn_readed)
    public Button btnReaded;
    @BindView(R.id.btn_delete)
    public Button btnDelete;
    @BindView(R.id.layout_btn)
    public RelativeLayout layoutBtn;

    private RvOrderMessageAdapter adapter;
    private List<MessageBean.OrderMessageBean> messages = new ArrayList<>();
    /**
     * Number of the last page requested; onRefresh resets it to 1.
     */
    private int page = 1;
    private boolean editMode;
    /**
     * Indices into messages of the rows getChecked last found checked; markOrderReaded updates
     * those rows once its request succeeds.
     */
    private ArrayList<Integer> checkedPositions = new ArrayList<>();
    /**
     * Mirrors the select-all box so its listener can tell a user toggle from one made by
     * onMessageClick, and skip re-checking or unchecking every row.
     */
    private boolean allChecked = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_message;
    }

    @Override
    public void initData() {
        // The loading window is hidden in every branch of both request callbacks.
        showLoadWindow("正在加载...");
        requestOrderMessages(page);
    }


    /**
     * Inside the callbacks, page is this method's argument, so the branch taken depends on the
     * page that was requested, while OrderMessageActivity.this.page is the field that gets rolled
     * back.
     */
    private void requestOrderMessages(int page) {
        mAPIService.getOrderMessagesData(page).enqueue(new HttpCallback<BaseResponse<List<MessageBean.OrderMessageBean>>>() {

            @Override
            public void onError(int code, String message) {

                // Example: a failed load of page 4 sets the field back to 3, so the next load-more
                // asks for page 4 again.
                if (page == 1) {
                    rlNoData.setVisibility(View.VISIBLE);
                    crlRefresh.refreshComplete();
                } else {
                    OrderMessageActivity.this.page--;
                    crlRefresh.loadMoreComplete();
                }
                hideLoadWindow();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<MessageBean.OrderMessageBean>>> call, BaseResponse<List<MessageBean.OrderMessageBean>> response) {
                List<MessageBean.OrderMessageBean> data = response.getData();
                // Page 1 replaces the rows shown, so a pull-to-refresh starts the list again.
                if (page == 1) {

                    if (data == null || data.size() == 0) {
                        hideLoadWindow();
                        // The right top-bar text is the edit-mode toggle, so with no rows edit
                        // mode cannot be entered.
                        topbar.getTv_right().setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                    } else {
                        messages.clear();
                        messages.addAll(data);
                        adapter.upData(messages);
                        topbar.getTv_right().setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                    }

                    crlRefresh.refreshComplete();
                    hideLoadWindow();

                } else {

                    // A null list undoes the page increment, while an empty list keeps it and only
                    // tells the user there is no more data.
                    if (data != null) {
                        if (data.size() != 0) {
                            messages.addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        OrderMessageActivity.this.page--;
                    }
                    crlRefresh.loadMoreComplete();
                    hideLoadWindow();

                }

            }
        });
    }

    @Override
    public void bindListener() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Acts only when the box state differs from allChecked; onMessageClick updates
                // allChecked before calling setChecked, so its own changes pass through here
                // without touching any row.
                if (allChecked != isChecked) {
                    checkAllItems(isChecked);
                    allChecked = isChecked;
                }

            }
        });
    }

    @Override
    public void initView() {
        topbar.getTv_right().setVisibility(View.GONE);
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        // The adapter is built over the same messages list and reports row clicks back to
        // onMessageClick.
        adapter = new RvOrderMessageAdapter(this, messages);
        adapter.setOnMessageClickListener(this);

        menuRecyclerViewMessage.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        menuRecyclerViewMessage.setItemAnimator(new DefaultItemAnimator());

        menuRecyclerViewMessage.setAdapter(adapter);

    }


    @OnClick({R.id.btn_delete, R.id.btn_readed})
    public void onClick(View view) {
        // Both buttons leave edit mode right after enqueuing the request, without waiting for the
        // response.
        switch (view.getId()) {
            case R.id.btn_delete:
                deleteOrderReaded(getChecked());
                toggleEditMode();
                break;
            case R.id.btn_readed:
                // Java evaluates arguments left to right, so getChecked rebuilds checkedPositions
                // before the field is read as the second argument.
                markOrderReaded(getChecked(), checkedPositions);
                toggleEditMode();
                break;
        }
    }


    /**
     * item点击回调
     */
    @Override
    public void onMessageClick(boolean isAllChecked) {
        // The scan stops at the first unchecked row with allChecked false; only if every row is
        // checked does it end true and tick the box. Example: three rows with the third unchecked
        // end false and leave the box as it is. With an empty list the loop does nothing and
        // allChecked keeps its old value.
        if (isAllChecked) {
            for (MessageBean.OrderMessageBean messageBean : messages) {
                if (!messageBean.isChecked()) {
                    allChecked = false;
                    break;
                } else {
                    allChecked = true;
                }
            }
            if (allChecked) {
                cbAll.setChecked(true);
            }

        } else {
            // allChecked is cleared before setChecked(false), so the box listener sees no change
            // and does not uncheck every row.
            if (allChecked) {
                allChecked = false;
                cbAll.setChecked(false);
            }
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        page = 1;
        requestOrderMessages(page);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The page number is incremented before the request. On a null response or an error it is
        // decremented again.
        requestOrderMessages(++page);
    }

    /**
     * 切换编辑模式
     */
    private void toggleEditMode() {


        // Called from the top-bar toggle, both action buttons and back; the button row and the
        // top-bar text follow the new state.
        editMode = !editMode;
        adapter.setEditMode(editMode);
        if (editMode) {
            layoutBtn.setVisibility(View.VISIBLE);
            topbar.getTv_right().setText("取消编辑");
        } else {
            layoutBtn.setVisibility(View.GONE);
            topbar.getTv_right().setText("编辑");
        }
    }

    /**
     * 全选
     */
    private void checkAllItems(boolean isChecked) {

        // Sets every row's flag, then redraws the whole list.
        for (MessageBean.OrderMessageBean messageBean : messages) {
            messageBean.setChecked(isChecked);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 标记消息已读
     */

    public void markOrderReaded(String ids, final List<Integer> positions) {
        // An empty id string means no row was checked, so no request is sent.
        if (ids.equals("")) {
            Toast.makeText(this, "没有选择任何订单", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadWindow("请稍后...");
        mAPIService.postMarkMessageReaded(ids).enqueue(new HttpCallback<BaseResponse>() {

            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, "标记已读失败", Toast.LENGTH_SHORT).show();
                hideLoadWindow();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {

                // Positions are the indices getChecked recorded when the button was pressed. Each
                // row gets status "1", which onBackPressed does not count as unread, and only that
                // row is redrawn, with payload 0.
                for (Integer position : positions) {
                    messages.get(position).setStatus("1");
                    adapter.notifyItemChanged(position, 0);
                    String tag = "position" + position;
                }

                hideLoadWindow();
            }
        });


    }

    /**
     * 删除选中消息
     */

    public void deleteOrderReaded(final String ids) {
        if (ids.equals("")) {
            Toast.makeText(this, "没有选择任何订单", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadWindow("请稍后...");
        mAPIService.postDeleteMessage(ids).enqueue(new HttpCallback<BaseResponse>() {

            @Override
            public void onError(int code, String message) {

                hideLoadWindow();
                Toast.makeText(mContext, "删除消息失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Walks backwards so a removal does not shift the indices still to be visited. A
                // row is removed if its checked flag is set when the response arrives.
                for (int i = messages.size() - 1; i >= 0; i--) {
                    MessageBean.OrderMessageBean messageBean = messages.get(i);
                    if (messageBean.isChecked()) {
                        messages.remove(messageBean);
                    }
                }
                // With the list emptied, the edit toggle is hidden.
                if (messages.size() == 0) {
                    topbar.getTv_right().setVisibility(View.GONE);
                }
                adapter.upData(messages);
                hideLoadWindow();
            }
        });
    }

    /**
     * Rebuilds checkedPositions and returns the ids of the checked rows joined with commas, in
     * list order. Example: rows 0 and 2 checked with ids "5" and "9" give "5,9" and positions [0,
     * 2]. With none checked the result is an empty string.
     */
    public String getChecked() {
        checkedPositions = new ArrayList<>();
        String ids = "";
        for (int i = 0; i < messages.size(); i++) {
            MessageBean.OrderMessageBean messageBean = messages.get(i);
            if (messageBean.isChecked()) {
                checkedPositions.add(i);
                if (ids == "") {
                    ids = messageBean.getId();
                } else {
                    ids += "," + messageBean.getId();
                }
            }

        }
        return ids;
    }

    @Override
    public void onBackPressed() {
        // Outside edit mode, the result is 1 if no message has status "0", which includes an empty
        // list, else 0, and the screen closes. In edit mode, back only leaves edit mode.
        if (!editMode) {
            boolean readed = true;
            for (MessageBean.OrderMessageBean messageBean : messages) {
                if (messageBean.getStatus().equals("0")) {
                    readed = false;
                    break;
                }
            }

            setResult(readed ? 1 : 0);

            super.onBackPressed();

        } else {

            toggleEditMode();
        }
    }

}
