/*
 * Shows the signed-in user's credit log as a paged list, with load-more paging and a popup that
 * filters by type and date range. initView binds the list adapter to dataList, and initData then
 * asks for page 1 with no filter. requestCreditsDetail's callback turns each log into a
 * CriditsDetail row and rebuilds typeNames from the types the server sent. The popup is built anew
 * on each tap of the sort bar and uses typeNames for its type wheel. A search stores typeIndex,
 * startTime and endTime and reloads page 1, and onLoadMore then asks for later pages with those
 * stored values.
 */
package com.rendavia.mgybsflz.activity;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.ListViewCriditsDetailAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.CreditsDetailBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.LoadingView;
import com.rendavia.mgybsflz.view.datepick.ArrayWheelAdapter;
import com.rendavia.mgybsflz.view.datepick.NumericWheelAdapter;
import com.rendavia.mgybsflz.view.datepick.OnWheelScrollListener;
import com.rendavia.mgybsflz.view.datepick.WheelView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

public class CriditsDetailActivity extends BaseActivity implements CanRefreshLayout.OnLoadMoreListener {
    private IconTextView backIcon;
    private TextView blankText;
    private ListView listView;
    private FrameLayout blankLayout;
    private FrameLayout loadingLayout;
    private CanRefreshLayout refreshLayout;
    private Typeface typeface;
    private RelativeLayout rootLayout;
    private RelativeLayout sortLayout;

    private IconTextView sortIcon;
    /**
     * The list object the adapter was given in initView; rows are added to or cleared from this
     * same instance, then notifyDataSetChanged redraws the list.
     */
    private List<CriditsDetail> dataList;
    /**
     * One display row; type holds the readable type text, not the server's type code.
     */
    public class CriditsDetail {
        public String id;
        public String type;
        public String credits;
        public String desc;
        public String create_time;
    }
    private String cookies;
    private String token;
    /**
     * Last page asked for; it is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;

    /**
     * Which date field the date panel's confirm button fills: 1 for start, 2 for end, 0 before
     * either row has been tapped.
     */
    private int pickTarget = 0;
    private PopupWindow popupWindow;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView typeWheel;
    /**
     * Stays null until the first successful response, then is replaced on every success.
     */
    private String[] typeNames;
    /**
     * Position chosen on the type wheel; load more and search send it as its decimal text in the
     * type parameter.
     */
    private int typeIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cridits_detail;
    }

    @Override
    public void initData() {
        SharedPreferences sp = getSharedPreferences("Login",
                MODE_PRIVATE);
        // Both values are null when the "Login" preferences lack the key.
        cookies = sp.getString("Cookies", null);
        token = sp.getString("token",null);

        // First load: empty type and dates, page 1, with both flags false, so rows are appended
        // and the empty state uses the "no credits yet" message.
        requestCreditsDetail("", page,"","",false,false);

    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat
                .getColor(mContext, R.color.bg_1996EA));
        backIcon = (IconTextView)findViewById(R.id.icon_back);
        sortIcon = (IconTextView)findViewById(R.id.tv_sort);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        blankText = (TextView) findViewById(R.id.tv_blank);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        blankLayout = (FrameLayout) findViewById(R.id.layout_blank);
        loadingLayout = (FrameLayout) findViewById(R.id.layout_loading);
        LoadingView loadingView = (LoadingView) findViewById(R.id.loadingview);
        // Sets up the loading animation; dip2px turns dp sizes into pixels for this screen.
        loadingView.setDuration(2000);
        loadingView.setmTwoBallColor(0xff1997eb);
        loadingView.setOneBallColor(0xffffffff);
        loadingView.setDistance(DensityUtil.dip2px(this,15));
        loadingView.setMaxRadius(DensityUtil.dip2px(this,7));
        loadingView.setMinRadius(DensityUtil.dip2px(this,3));
        sortLayout = (RelativeLayout) findViewById(R.id.layout_sort);
        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is rebuilt on each tap, so its wheels start at today again and its
                // date and type texts go back to what the layout holds.
                initDatePickPopup();
                // Shown 69 dp below the top of the root layout.
                popupWindow.showAtLocation(rootLayout,Gravity.TOP,
                        0, DensityUtil.dip2px(CriditsDetailActivity.this,69.0f));
            }
        });

        listView = (ListView) findViewById(R.id.can_content_view);
        dataList = new ArrayList<>();
        // The adapter keeps a reference to dataList, so dataList must be created before this line.
        creditsAdapter = new ListViewCriditsDetailAdapter(this, dataList);
        listView.setAdapter(creditsAdapter);
        refreshLayout = (CanRefreshLayout)findViewById(R.id.crl_refresh);
        // Pulling past the end of the list calls onLoadMore on this activity.
        refreshLayout.setOnLoadMoreListener(this);

    }
    private void placeholderAction() {
        return;
    }
    private ListViewCriditsDetailAdapter creditsAdapter;
    /**
     * Stay "" until a search finds a chosen date; a later search keeps the old value when its
     * field still shows the placeholder.
     */
    private String startTime = "" ;
    private String endTime = "";
    @Override
    public void bindListener() {

    }
    @Override
    public void onLoadMore() {
        // A search starts the count again at 1. The next load more asks for the following page,
        // with the type and date range saved at the last search.
        page++;
        requestCreditsDetail(typeIndex+"", page, startTime, endTime, false, true);

    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("CriditsDetailScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("CriditsDetailScreen");
        super.onResume();
    }

    /**
     * 个人积分明细数据请求
     * @param page
     */
    private void requestCreditsDetail(String type,int page,String start,String end ,
                                      final boolean isRefresh,final boolean isLoadMore) {
        // Sends type, page as a decimal string, and the start and end dates; the callback runs
        // once the request finishes or fails.
        mAPIService.getCreditsDetailData(type,Integer.toString(page),start,end)
                .enqueue(new HttpCallback<BaseResponse<CreditsDetailBean>>() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        // On failure the loading cover and the load-more spinner are closed, so
                        // the screen does not stay busy.
                        loadingLayout.setVisibility(View.GONE);
                        refreshLayout.loadMoreComplete();
                        if (isLoadMore) {
                            // Undoes the increment in onLoadMore, so the next pull asks for the
                            // same page again.
                            CriditsDetailActivity.this.page--;
                        }
                        Toast.makeText(CriditsDetailActivity.this,"连接服务器失败，请重试",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<CreditsDetailBean>> call,
                                          BaseResponse<CreditsDetailBean> response) {
                        CreditsDetailBean creditsDetailBean = response.getData();
                        // A response with no data changes neither the list nor the blank state;
                        // only the loading cover and the spinner are closed.
                        if (creditsDetailBean != null) {
                            List<CreditsDetailBean.Types> typeList = creditsDetailBean.getTypes();
                            List<CreditsDetailBean.Logs> logList = creditsDetailBean.getLogs();
                            if(isRefresh){
                                // Removing the list's own contents empties it, so search results
                                // replace the old rows instead of following them.
                                dataList.removeAll(dataList);
                                // Only a search sends isRefresh, and the search button lives in
                                // the popup, so popupWindow has been built by the time this runs.
                                popupWindow.dismiss();
                                blankText.setText("暂无此类型数据");
                            }else {
                                blankText.setText("你还没有获得积分，赶快去完成任务吧");
                            }

                            if(logList!=null&&logList.size()>0) {
                                int i;
                                for (i = 0; i < logList.size(); i++) {
                                    CreditsDetailBean.Logs logs = logList.get(i);
                                    CriditsDetail cd = new CriditsDetail();
                                    cd.id = logs.getId();
                                    cd.credits = logs.getCredits();
                                    cd.desc = logs.getDesc();
                                    cd.create_time = logs.getCreate_time();
                                    // The log's type is a decimal index into the types list of the
                                    // same response, so a log of type "2" shows typeList.get(2)'s
                                    // text; a non-numeric type throws NumberFormatException, and
                                    // an index outside the list throws IndexOutOfBoundsException.
                                    cd.type = typeList.get(Integer.parseInt(logs.getType()))
                                            .getText();
                                    dataList.add(cd);
                                }
                                blankLayout.setVisibility(View.GONE);
                            }else if(isLoadMore){
                                Toast.makeText(CriditsDetailActivity.this,"没有更多记录了",Toast.LENGTH_SHORT).show();

                            }else{
                                // An empty first page or search result shows the blank layout with
                                // the message chosen above.
                                blankLayout.setVisibility(View.VISIBLE);
                            }

                            // Built in the same order as typeList, so a wheel position equals the
                            // type index used for logs, and the typeIndex a search sends matches
                            // those indexes.
                            typeNames = new String[typeList.size()];
                            for(int i = 0 ; i < typeList.size() ; i++){
                                String name = typeList.get(i).getText();
                                typeNames[i] = name;
                            }

                            creditsAdapter.notifyDataSetChanged();
                        }
                        // Runs after every successful reply, whether or not it carried data.
                        loadingLayout.setVisibility(View.GONE);
                        refreshLayout.loadMoreComplete();
                    }
                });
    }

    /** 日期选择 */
    private void initDatePickPopup(){
        Calendar cal = Calendar.getInstance();
        final int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to get 1 to 12.
        final int month = cal.get(Calendar.MONTH) + 1;
        final int day = cal.get(Calendar.DAY_OF_MONTH);

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.popwindow_datepick_bottom,null);
        final LinearLayout datePickLayout = (LinearLayout) view.findViewById(R.id.layout_datepick);
        final LinearLayout typePickLayout = (LinearLayout) view.findViewById(R.id.layout_typepick);
        RelativeLayout starTimeLayout = (RelativeLayout) view.findViewById(R.id.layout_starttime);
        RelativeLayout endTimeLayout = (RelativeLayout) view.findViewById(R.id.layout_endtime);
        RelativeLayout typeLayout = (RelativeLayout) view.findViewById(R.id.layout_type);
        final TextView startTimeText = (TextView) view.findViewById(R.id.tv_starttime);
        final TextView endTimeText = (TextView) view.findViewById(R.id.tv_endtime);
        final TextView typeText = (TextView) view.findViewById(R.id.tv_type);
        yearWheel = (WheelView) view.findViewById(R.id.wheel_year);
        monthWheel = (WheelView) view.findViewById(R.id.wheel_month);
        dayWheel = (WheelView) view.findViewById(R.id.wheel_day);
        typeWheel = (WheelView) view.findViewById(R.id.wheel_type);

        //年 adapter
        yearWheel.setViewAdapter(new NumericWheelAdapter(this,2008,year));
        yearWheel.setCurrentItem(year - 2008);
        yearWheel.setCyclic(true);
        yearWheel.addScrollingListener(scrollListener);
        //月 adapter
        monthWheel.setViewAdapter(new NumericWheelAdapter(this,1,12));
        // Item 0 is January, so the month number minus one is the item.
        monthWheel.setCurrentItem(month - 1);
        monthWheel.setCyclic(true);
        monthWheel.addScrollingListener(scrollListener);
        //日 adapter
        dayWheel.setViewAdapter(new NumericWheelAdapter(this,1,getDaysInMonth(year,month),"%02d"));
        dayWheel.setCurrentItem(day - 1);
        dayWheel.setCyclic(true);
        dayWheel.addScrollingListener(scrollListener);
        //类型 adapter
        typeWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,typeNames));
        typeWheel.setCyclic(true);
        typeWheel.addScrollingListener(scrollListener);

        //选择开始时间
        starTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both date rows open the same wheels; pickTarget records which text the confirm
                // button will set.
                datePickLayout.setVisibility(View.VISIBLE);
                pickTarget = 1;
            }
        });
        //选择结束时间
        endTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickLayout.setVisibility(View.VISIBLE);
                pickTarget = 2;
            }
        });
        //选择类型
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePickLayout.setVisibility(View.VISIBLE);
            }
        });
        // 确定
        Button sureButton = (Button) view.findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns wheel positions back into a yyyy-MM-dd string: month item 2 and day item 4
                // become "03" and "05", and year item 16 becomes 2024, giving "2024-03-05".
                String monthString = "" + (monthWheel.getCurrentItem() + 1);
                if ((monthWheel.getCurrentItem() + 1) < 10) {
                    monthString = "0" + (monthWheel.getCurrentItem() + 1);
                }
                String dayString = "" + (dayWheel.getCurrentItem() + 1);
                if ((dayWheel.getCurrentItem() + 1) < 10) {
                    dayString = "0" + (dayWheel.getCurrentItem() + 1);
                }
                String dateString = (yearWheel.getCurrentItem() + 2008) + "-" + monthString + "-" + dayString;

                // With pickTarget 0 nothing is written and the date panel stays open.
                switch (pickTarget){
                    case 1:
                        startTimeText.setText(dateString);
                        datePickLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        endTimeText.setText(dateString);
                        datePickLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        //日期取消
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickLayout.setVisibility(View.GONE);
            }
        });

        //类型确定
        Button typeSureButton = (Button) view.findViewById(R.id.btn_typesure);
        typeSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Saved at once, before any search, so a type chosen here is kept even if the popup
               // is closed without searching.
               typeIndex = typeWheel.getCurrentItem();
                // When no response has arrived yet typeNames is null and only the panel is closed.
                if(typeNames != null){
                    typeText.setText(typeNames[typeIndex]);
                }
                typePickLayout.setVisibility(View.GONE);
            }
        });
        // 类型取消
        Button typeCancelButton = (Button) view.findViewById(R.id.btn_typecancel);
        typeCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePickLayout.setVisibility(View.GONE);
            }
        });
        //搜索按钮
        Button searchButton = (Button) view.findViewById(R.id.btn_search);
        Button searchCancelButton = (Button) view.findViewById(R.id.btn_search_cancel);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field still showing its placeholder is left out, so the stored date from an
                // earlier search, or "", is sent.
                if(!startTimeText.getText().toString().equals("请选择起始日期")){
                    startTime = startTimeText.getText().toString();
                }
                if(!endTimeText.getText().toString().equals("请选择结束日期")){
                    endTime = endTimeText.getText().toString();
                }
                int typeindex = typeIndex ;
                popupWindow.dismiss();
                // A search always asks for page 1 with the refresh flag, so the list is replaced
                // instead of extended, and the paging starts again.
                page = 1;
                requestCreditsDetail(typeindex+"",1,startTime, endTime,true,false);
            }
        });
        searchCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Fills the screen and takes focus, so key and touch input go to the popup while it is
        // shown.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch reported as outside the popup closes it and is consumed.
                if (motionEvent.getAction() == motionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

    }

    /**
     * Day count for month 1 to 12, used to size the day wheel; a year counts as leap when it
     * divides by 4, and any other month number gets 30.
     */
    private int getDaysInMonth(int year , int month){
        boolean leap ;
        leap = (year % 4 == 0 );
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                // February has 29 days when leap is true, as in 2024, and 28 otherwise.
                return  (leap ? 29 : 28 );
            default:
                return 30;
        }
    }

    /**
     * Added to all four wheels in initDatePickPopup; whenever any wheel stops, the day wheel is
     * resized for the year and month now shown.
     */
    public OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Positions are turned back into a real year and month with the same offsets used when
            // the wheels were built.
            int curYear = yearWheel.getCurrentItem() + 2008;
            int curMonth = monthWheel.getCurrentItem() + 1;
            updateDayWheel(curYear,curMonth);
        }
    };

    private void updateDayWheel(int year , int month)
    {
        // Swaps in a new adapter of 1 to N days for the given month, so February shows 28 or 29
        // items and April shows 30.
        dayWheel.setViewAdapter(new NumericWheelAdapter(this,1,getDaysInMonth(year,month),"%02d"));
    }

}
