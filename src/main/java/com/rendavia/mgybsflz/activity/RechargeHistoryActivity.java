/*
 * Shows a paged recharge history in a pull-to-refresh list that can be filtered by time range from
 * a dropdown. Every load goes through requestHistory, which asks the API for 20 entries of one
 * page and range and appends them to logList, the same list the adapter displays. Pull-to-refresh
 * and picking a filter first reset page to 1 and clear the list, while load-more advances page and
 * reuses currentWay. Each response ends both the refresh and load-more spinners and hides the
 * loading window, whether it succeeds or fails.
 */
package com.rendavia.mgybsflz.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.ChargeAdapter;
import com.rendavia.mgybsflz.adapter.ListViewSingleCenterAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.RecharHistoryBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class RechargeHistoryActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.can_refresh_header)
    public CjktRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    public ListView lvRechare;
    @BindView(R.id.can_refresh_footer)
    public RotateRefreshView canRefreshFooter;
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crlRefresh;
    @BindView(R.id.tv_blank)
    public TextView tvBlank;
    @BindView(R.id.layout_blank)
    public FrameLayout layoutBlank;

    /**
     * Built in initView over the logList instance itself, so any change to logList appears once
     * notifyDataSetChanged is called.
     */
    private ChargeAdapter chargeAdapter;
    private PopupWindow datePopup;
    /**
     * Holds the entries of every page loaded since the last reset; it is cleared before each
     * page-1 request except the one from initData, which runs on the empty list.
     */
    private List<RecharHistoryBean.LogsBean> logList;
    private String[] timeFilters;
    /**
     * Number of the last page requested; it starts at 1 to match the first request made by
     * initData.
     */
    private int page = 1;
    /**
     * Range code of the last request; requestHistory sets it, and onLoadMore reuses it so later
     * pages come from the same range as the first.
     */
    private String currentWay = "all";

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_history;
    }

    @Override
    public void initData() {
        // The first load shows the blocking loading window; pull-to-refresh does not, since its
        // header already shows progress.
        showLoadWindow("正在加载中...");
        requestHistory(1, "all");
    }

    @Override
    public void initView() {
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        logList = new ArrayList<>();
        chargeAdapter = new ChargeAdapter(this, logList);
        lvRechare.setAdapter(chargeAdapter);
        initDatePopup();
    }

    @Override
    public void bindListener() {
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // datePopup is built in initView by initDatePopup; the dropdown opens anchored
                // under the top bar's right-hand text.
                datePopup.showAsDropDown(topbar.getTv_right());
            }
        });
    }
    /**
     * The page parameter shadows the field, so the callbacks see the page number of this request
     * even if the field has moved on since.
     */
    private void requestHistory(final int page, String way) {
        currentWay = way;
        // Asks for 20 entries per page; results are appended when the callback runs, so the list
        // grows in the order responses arrive.
        mAPIService.getRecharHistoryInfo(page, 20, way).enqueue(new HttpCallback<BaseResponse<RecharHistoryBean>>() {
            @Override
            public void onError(int code, String msg) {
                // Both completions are called because this one callback serves pull-to-refresh and
                // load-more alike.
                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();
                // A failed later page is asked for again by the next load-more.
                if (page > 1) {
                    // The write names the field explicitly because page here is the parameter; for
                    // example, if page 3 fails the field goes back to 2, and the next onLoadMore
                    // asks for 3 again.
                    RechargeHistoryActivity.this.page = page - 1;
                }
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                hideLoadWindow();
            }

            @Override
            public void onSuccess(Call<BaseResponse<RecharHistoryBean>> call, BaseResponse<RecharHistoryBean> response) {
                List<RecharHistoryBean.LogsBean> logs = response.getData().getLogs();
                // A non-empty page hides the blank view and is appended; an empty first page shows
                // the blank placeholder; an empty later page only shows a no-more-data toast and
                // leaves the list unchanged.
                if (logs != null && logs.size() != 0) {
                    layoutBlank.setVisibility(View.GONE);
                    logList.addAll(logs);
                    chargeAdapter.notifyDataSetChanged();
                } else if (page == 1) {
                    layoutBlank.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();
                hideLoadWindow();
            }
        });
    }
    private void initDatePopup() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_charge_datepick, null);
        ListView lvDate = inflate.findViewById(R.id.listview_date);
        // These labels fill the popup rows and the top-bar text, so their order has to match
        // switch positions 0 to 4.
        timeFilters = getResources().getStringArray(R.array.timeFilter);
        final ListViewSingleCenterAdapter dateAdapter = new ListViewSingleCenterAdapter(this, timeFilters);
        lvDate.setAdapter(dateAdapter);
        lvDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dateAdapter.changeselected(position);
                topbar.setRightText(timeFilters[position]);
                datePopup.dismiss();
                // Each case resets to page 1, clears the list and refreshes the adapter, shows the
                // loading window and requests one range: 0 all, 1 today, 2 week, 3 month, 4
                // halfyear. Any other position only marks the row as selected, sets the label and
                // dismisses the popup.
                switch (position) {
                    case 0:
                        page = 1;
                        logList.clear();
                        chargeAdapter.notifyDataSetChanged();
                        showLoadWindow("正在加载中...");
                        requestHistory(page, "all");
                        break;
                    case 1:
                        page = 1;
                        logList.clear();
                        chargeAdapter.notifyDataSetChanged();
                        showLoadWindow("正在加载中...");
                        requestHistory(page, "today");
                        break;
                    case 2:
                        page = 1;
                        logList.clear();
                        chargeAdapter.notifyDataSetChanged();
                        showLoadWindow("正在加载中...");
                        requestHistory(page, "week");
                        break;
                    case 3:
                        page = 1;
                        logList.clear();
                        chargeAdapter.notifyDataSetChanged();
                        showLoadWindow("正在加载中...");
                        requestHistory(page, "month");
                        break;
                    case 4:
                        page = 1;
                        logList.clear();
                        chargeAdapter.notifyDataSetChanged();
                        showLoadWindow("正在加载中...");
                        requestHistory(page, "halfyear");
                        break;

                }
            }
        });
        // The true argument makes the popup focusable, and WRAP_CONTENT sizes it to the date list.
        datePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent background drawable, so nothing is drawn behind the list's own
        // layout.
        datePopup.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 with the "all" range, clearing first so the response replaces the
        // list rather than extending it.
        page = 1;
        logList.clear();
        chargeAdapter.notifyDataSetChanged();
        requestHistory(page, "all");
    }

    @Override
    public void onLoadMore() {
        // Advances before the request. The next page is fetched from the range last requested.
        page = page + 1;
        requestHistory(page, currentWay);
    }

    @Override
    public void onPause() {
        // The page name has to match the one passed in onResume so the analytics start and end
        // calls pair up.
        MobclickAgent.onPageEnd("充值历史页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("充值历史页面");
        super.onResume();
    }
}
