/*
 * Shows the exchange records for the stored login token in a pull-to-refresh list, and lets the
 * user filter them by a date range and one of two sort choices. initData reads the token. initView
 * builds the list over the shared orders list and starts an unfiltered load. loadOrders sends the
 * token and filters to the API and refills orders from the reply. A right-side dialog built in
 * showSortDialog sets the starttime, endtime and sortType fields, and both its confirm button and
 * a pull-to-refresh reuse them. Tapping a row opens the detail screen with that row's id.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.ListViewCriditsOrderAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.DateUtils;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.LoadingView;
import com.rendavia.mgybsflz.view.datepick.NumericWheelAdapter;
import com.rendavia.mgybsflz.view.datepick.OnWheelScrollListener;
import com.rendavia.mgybsflz.view.datepick.WheelView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

/**
 * Implements the refresh listener so a pull on crlRefresh calls onRefresh.
 */
public class ExchangeHistoryActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_history;
    }

    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crlRefresh;
    @BindView(R.id.tv_right)
    public IconTextView tv_right;
    private ListView orderListView;
    /**
     * Backing list shared with orderAdapter. Each reply's rows replace its contents, and the
     * adapter is then notified.
     */
    private List<CriditsOrder> orders;
    private ListViewCriditsOrderAdapter orderAdapter;
    private AlertDialog sortDialog;
    /**
     * One exchange record as it appears in the reply's data list; the row click handler reads its
     * id to open the detail screen.
     */
    public class CriditsOrder
    {
        public String  id;
        public int    state;
        public String total;
        public String quantity;
        public String create_time;
        public String  express_id;
        public String   express_no;
        public String   title;
        public String   image_small;
        public String  pid;
    }
    private CjktRefreshView refreshHeader;
    private FrameLayout loadingLayout;
    private FrameLayout blankLayout;
    private TextView tvTitle;
    private String cookies;
    private String token;

    @Override
    public void initData() {
        // Mode 0 keeps the preferences private to the app. token stays null when none was saved,
        // and that value is passed unchanged into every request.
        SharedPreferences preferences = getSharedPreferences("Login", 0);
        cookies = preferences.getString("Cookies", null);
        token = preferences.getString("token", null);
    }

    @Override
    public void initView() {

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("兑换记录");
        tv_right = (IconTextView) findViewById(R.id.tv_right);
        tv_right.setText(R.string.icon_sort);

        tv_right.setTextSize(18);
        blankLayout =(FrameLayout) findViewById(R.id.layout_blank);
        loadingLayout = (FrameLayout) findViewById(R.id.layout_loading);
        LoadingView loadingView = (LoadingView) findViewById(R.id.loadingview);
        // Sets up the loading animation shown until the first reply arrives; distances and radii
        // are given in dp and converted to pixels for this screen's density.
        loadingView.setDuration(2000);
        loadingView.setmTwoBallColor(0xff1997eb);
        loadingView.setOneBallColor(0xffffffff);
        loadingView.setDistance(DensityUtil.dip2px(this,15));
        loadingView.setMaxRadius(DensityUtil.dip2px(this,7));
        loadingView.setMinRadius(DensityUtil.dip2px(this,3));
        refreshHeader = (CjktRefreshView) findViewById(R.id.can_refresh_header);
        orderListView = (ListView) findViewById(R.id.lsitview_order);
        // orders is created before the adapter so that both share this one list, which loadOrders
        // later refills in place.
        orders = new ArrayList<>();
        orderAdapter = new ListViewCriditsOrderAdapter(this,orders);
        orderListView.setAdapter(orderAdapter);
        crlRefresh.setOnRefreshListener(this);
        // First load uses no date range and no sort; starttime, endtime and sortType also start as
        // empty strings, so a refresh before any filter sends the same request.
        loadOrders(false,"","","");
    }

    @Override
    public void bindListener() {
        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes orders directly, because the adapter is built over the same
                // list and no header views are added here.
                String orderid = orders.get(i).id;
                Intent intent = new Intent(ExchangeHistoryActivity.this,ExchangeDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id",orderid);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }


    /**
     * Runs when any of the three wheels stops and rebuilds the day wheel for the chosen year and
     * month. For example, year item 12 and month item 1 give 2020 and 2, so the day wheel gets 29
     * entries.
     */
    public OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int yearnum = ExchangeHistoryActivity.this.yearWheel.getCurrentItem() + 2008;
            int monthnum = ExchangeHistoryActivity.this.monthWheel.getCurrentItem() + 1;
            onYearMonthChanged(yearnum, monthnum);
        }

    };

    /**
     * Stays 0 until a date field is tapped, then becomes 1 for the start field or 2 for the end
     * field. The date confirm button writes text only for 1 or 2.
     */
    private int pickType = 0;
    /**
     * Set by the two result buttons; on confirm, true becomes sortType "1" and false becomes "2".
     */
    private boolean ascending = true;
    /**
     * Last confirmed dates as text in year-month-day form, or empty when none was picked;
     * onRefresh reuses them.
     */
    private String starttime = "",endtime = "";
    private WheelView yearWheel, monthWheel, dayWheel;
    @OnClick(R.id.icon_back)
    public void back(){
        Toast.makeText(mContext, "click", Toast.LENGTH_SHORT);
        onBackPressed();
    }
    @OnClick(R.id.tv_right)
    public void showPop(){
        showSortDialog();
    }
    @Override
    public void onResume() {
        // Umeng page start and end calls bracket resume and pause, so analytics counts time only
        // while this screen is in front.
        MobclickAgent.onPageStart("ExchangeHistoryScreen"); //统计页面
        super.onResume();
    }
    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("ExchangeHistoryScreen");
        super.onPause();
    }
    /**
     * The dialog object is kept and reused, but each call sets its content again, rebinds every
     * listener and resets the wheels to today. Picks made in an earlier opening therefore do not
     * show, while the confirmed fields keep them.
     */
    private void showSortDialog() {
        if (sortDialog == null) {
            sortDialog = new AlertDialog.Builder(ExchangeHistoryActivity.this).create();
        }
        sortDialog.show();
        Window window = sortDialog.getWindow();
        window.setWindowAnimations(R.style.dialog_style);
        // The layout goes on the dialog's window after show(); the sizing below then makes it a
        // 250dp-wide, full-height panel on the right edge.
        window.setContentView(R.layout.alertdailog_criditsstore_recordsort);
        this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = DensityUtil.dip2px(this, 250);
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
        window.setGravity(Gravity.RIGHT);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence the +1 to get a 1-based month.
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        final LinearLayout layoutDate = (LinearLayout) window.findViewById(R.id.layout_datepick);
        final TextView start_time = (TextView) window.findViewById(R.id.tv_starttime);
        final TextView end_time = (TextView) window.findViewById(R.id.tv_endtime);
        yearWheel = (WheelView) window.findViewById(R.id.wheel_year);
        monthWheel = (WheelView) window.findViewById(R.id.wheel_month);
        dayWheel = (WheelView) window.findViewById(R.id.wheel_day);
        // Years run 2008 to this year. Index = year - 2008, so the current year selects index year -
        // 2008.
        yearWheel.setViewAdapter(new NumericWheelAdapter(this, 2008, year));
        // Cyclic wheels wrap around, so scrolling past the current year lands back on 2008.
        yearWheel.setCurrentItem(year - 2008);
        yearWheel.setCyclic(true);
        yearWheel.addScrollingListener(scrollListener);
        monthWheel.setViewAdapter(new NumericWheelAdapter(this, 1, 12));
        // The month wheel's index is month minus one; March selects item 2.
        monthWheel.setCurrentItem(month - 1);
        monthWheel.setCyclic(true);
        monthWheel.addScrollingListener(scrollListener);

        // The day wheel is sized to the current month and zero-padded; February 2024 gives 29
        // entries shown as 01 to 29.
        dayWheel.setViewAdapter(new NumericWheelAdapter(this, 1, daysInMonth(year, month), "%02d"));
        dayWheel.setCurrentItem(day - 1);
        dayWheel.setCyclic(true);
        dayWheel.addScrollingListener(scrollListener);

        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutDate.setVisibility(View.VISIBLE);
                pickType = 1;
            }
        });
        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutDate.setVisibility(View.VISIBLE);
                pickType = 2;
            }
        });

        final RelativeLayout btnSuccess = (RelativeLayout) window.findViewById(R.id.btn_success);
        final RelativeLayout btnUnsuccess = (RelativeLayout) window.findViewById(R.id.btn_unsuccess);
        final View btnTagSuccess = (View) window.findViewById(R.id.tag_success);
        final View btnTagUnsuccess = (View) window.findViewById(R.id.tag_unsuccess);

        btnSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnSuccess.setBackgroundResource(R.drawable.bg_exchange_result_yes);
                btnTagSuccess.setVisibility(View.VISIBLE);
                btnUnsuccess.setBackgroundResource(R.drawable.bg_exchange_result_no);
                btnTagUnsuccess.setVisibility(View.GONE);
                ascending = true;
            }
        });
        btnUnsuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnSuccess.setBackgroundResource(R.drawable.bg_exchange_result_no);
                btnTagSuccess.setVisibility(View.GONE);
                btnUnsuccess.setBackgroundResource(R.drawable.bg_exchange_result_yes);
                btnTagUnsuccess.setVisibility(View.VISIBLE);
                ascending = false;
            }
        });
        Button dateSure = (Button) window.findViewById(R.id.btn_datesure);
        dateSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wheel items count from zero. Items below 9 (months or days 1 to 9) get a leading
                // zero, so item 2 gives "03" and item 11 gives "12".
                String month = monthWheel.getCurrentItem() < 9 ? "0"+(monthWheel.getCurrentItem()+1)+"" : (monthWheel.getCurrentItem()+1) +"";
                String day = dayWheel.getCurrentItem() < 9 ? "0"+(dayWheel.getCurrentItem()+1)+"" : (dayWheel.getCurrentItem()+1) +"";
                // The int year is summed before string joining begins, so item 10 yields 2018 and
                // the text becomes, for example, 2018-03-07.
                String text = yearWheel.getCurrentItem() + 2008 + "-" + month + "-" + day;
                // With pickType still 0, nothing is written and the picker stays open.
                switch (pickType) {
                    case 1:
                        start_time.setText(text);
                        start_time.setTextColor(0xff333333);
                        layoutDate.setVisibility(View.GONE);
                        break;
                    case 2:
                        end_time.setText(text);
                        end_time.setTextColor(0xff333333);
                        layoutDate.setVisibility(View.GONE);
                        break;
                }
            }
        });
        Button dateCancel = (Button) window.findViewById(R.id.btn_datecancel);
        dateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only hides the picker; pickType keeps its last value.
                layoutDate.setVisibility(View.GONE);
            }
        });
        Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A field that still shows its placeholder means no date was chosen for it, so the
                // stored value stays as it was.
                if (!start_time.getText().toString().equals("起始时间"))
                    starttime = start_time.getText().toString();
                if (!end_time.getText().toString().equals("结束时间"))
                    endtime = end_time.getText().toString();

                // The order check runs only when both dates are picked. A start later than the end
                // shows a message and returns, which leaves the dialog open and loads nothing.
                if (!start_time.getText().toString().equals("起始时间") && !end_time.getText().toString().equals("结束时间")) {
                    if (DateUtils.getTimeStampDay(starttime)>DateUtils.getTimeStampDay(endtime)) {
                        Toast.makeText(ExchangeHistoryActivity.this,"结束时间不能比开始时间早",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // sortType is stored so that onRefresh repeats the same sort.
                sortType = ascending ? "1" : "2";
                loadOrders(false,starttime,endtime,sortType);
                // The dialog closes right away; the reply is handled later in loadOrders'
                // callback.
                sortDialog.dismiss();
            }
        });
    }
    private void onYearMonthChanged(int year, int month) {
        int days = daysInMonth(year, month);
        // Only the day wheel's range is replaced; the year and month wheels keep their positions.
        dayWheel.setViewAdapter(new NumericWheelAdapter(ExchangeHistoryActivity.this, 1, days, "%02d"));
    }
    /**
     * Gives the days in a 1-based month. Any year divisible by 4 counts as leap, so month 2 gives
     * 29 for 2020 and 28 for 2021. Months outside 1 to 12 fall through to 30.
     */
    private int daysInMonth(int year, int month) {
        boolean isLeapYear = (year % 4 == 0);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12: {
                return 31;
            }
            case 4:
            case 6:
            case 9:
            case 11: {
                return 30;
            }
            case 2: {
                return isLeapYear ? 29 : 28;
            }
        }
        return 30;
    }

    /**
     * Empty until a filter is confirmed, then "1" or "2".
     */
    private String sortType = "";
    //加载兑换记录
    private void loadOrders(boolean more,String start_time,String end_time,String sort_type) {
        // Both callbacks hide the loading layer and call refreshComplete, so the pull indicator is
        // reset after a failure as well as after a success.
        mAPIService.getCreditsOrder(token,start_time,end_time,sort_type).enqueue(new HttpCallback<BaseResponse<List<CriditsOrder>>>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(ExchangeHistoryActivity.this,"连接服务器失败，请重试",Toast.LENGTH_SHORT).show();
                loadingLayout.setVisibility(View.GONE);
                crlRefresh.refreshComplete();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<CriditsOrder>>> call, BaseResponse<List<CriditsOrder>> response) {
                List<CriditsOrder> list = response.getData();
                // A null data list shows the blank layer and turns pull-to-refresh off. Any
                // non-null list, even an empty one, clears orders, hides the blank layer and turns
                // refresh back on.
                if (list!=null) {
                    orders.clear();
                    crlRefresh.setRefreshEnabled(true);
                    blankLayout.setVisibility(View.GONE);
                    for (CriditsOrder corder : list) {
                        // Each reply row is copied field by field into a new CriditsOrder that is
                        // appended to the shared list. notifyDataSetChanged runs once after the
                        // loop, so the list redraws a single time.
                        CriditsOrder order = new CriditsOrder();
                        order.id = corder.id;
                        order.state = corder.state;
                        order.total = corder.total;
                        order.quantity = corder.quantity;
                        order.create_time = corder.create_time;
                        order.express_id = corder.express_id;
                        order.express_no = corder.express_no;
                        order.title = corder.title;
                        order.image_small = corder.image_small;
                        order.pid = corder.pid;
                        orders.add(order);
                    }
                    orderAdapter.notifyDataSetChanged();
                }
                else{
                    // With refresh off, this screen can only load again through the sort dialog's
                    // confirm button.
                    crlRefresh.setRefreshEnabled(false);
                    blankLayout.setVisibility(View.VISIBLE);
                }
                loadingLayout.setVisibility(View.GONE);
                crlRefresh.refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reloads with the last confirmed date range and sort.
        loadOrders(true,starttime,endtime,sortType);
    }
}
