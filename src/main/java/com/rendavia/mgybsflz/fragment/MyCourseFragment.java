/*
 * Lists the user's courses in a pull-to-refresh RecyclerView and shows a blank placeholder when
 * there are none. initData fetches the list behind a loading dialog. It runs again on a
 * CourseNotifyEvent, on result code 5018, and when the fragment is shown after a login has set
 * needReload. onRefresh fetches without the dialog and ends the pull animation on both success and
 * error. Both fetches feed the single adapter created in initHolder, which also registers the
 * event subscription that onDetach removes.
 */
package com.rendavia.mgybsflz.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.DownloadListActivity;
import com.rendavia.mgybsflz.activity.VideoHistoryActivity;
import com.rendavia.mgybsflz.adapter.RvMyCourseAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.MyChapterBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.observable.LoginStateObserver;
import com.rendavia.mgybsflz.utils.eventBus.Event;
import com.rendavia.mgybsflz.utils.eventBus.EventBus;
import com.rendavia.mgybsflz.utils.eventBus.EventObserver;
import com.rendavia.mgybsflz.utils.eventBus.Events.CourseNotifyEvent;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyCourseFragment
        extends BaseFragment
        implements CanRefreshLayout.OnRefreshListener, EventObserver<CourseNotifyEvent>
        , LoginStateObserver {

    @BindView(R.id.iv_history)
    public ImageView ivHistory;
    @BindView(R.id.iv_download)
    public ImageView ivDownload;
    @BindView(R.id.can_refresh_header)
    public CjktRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    public RecyclerView rvCourse;
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crlRefresh;
    @BindView(R.id.iv_blank)
    public ImageView ivBlank;
    @BindView(R.id.layout_blank)
    public RelativeLayout layoutBlank;
    private RvMyCourseAdapter adapter;

    private int lastCourseId = -1;
    /**
     * Set by the login observer and cleared once initData gets any response. Only onHiddenChanged
     * reads it, so a login while this fragment is visible reloads nothing until it is hidden and
     * shown again.
     */
    private boolean needReload = false;

    /**
     * Starts empty and is handed to the adapter in initHolder; each successful fetch replaces it
     * with the server list before passing it to adapter.upData.
     */
    private List<MyChapterBean.CourseBean> courses = new ArrayList<>();

    public MyCourseFragment() {
    }

    @Override
    public void bindListener() {
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, DownloadListActivity.class));
            }
        });

        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        StatusBarCompat.setStatusBarColor(getActivity(),
                ContextCompat.getColor(mContext, R.color.theme_color));
        return inflater.inflate(R.layout.fragment_my_course, container, false);
    }

    @Override
    public void initData() {
        // The dialog is hidden in both callbacks. A failure shows the blank layout and the server
        // message as a toast.
        showLoadWindow("正在加载中....");
        mAPIService.getMyChapter(20, -1, "android")
                .enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
                    @Override
                    public void onError(int code, String message) {
                        layoutBlank.setVisibility(View.VISIBLE);
                        needReload = false;
                        hideLoadWindow();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<MyChapterBean>> call
                            , BaseResponse<MyChapterBean> response) {
                        hideLoadWindow();
                        needReload = false;
                        MyChapterBean myChapterBean = response.getData();
                        courses = myChapterBean.getCourse();
                        // A null or empty list only shows the placeholder; just a non-empty list
                        // reaches the adapter.
                        if (courses != null && courses.size() != 0) {
                            layoutBlank.setVisibility(View.GONE);
                            adapter.upData(courses);
                        } else {
                            layoutBlank.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Subscribes to CourseNotifyEvent, wires pull-to-refresh to onRefresh and attaches the
     * adapter; the fetch callbacks use adapter, so it must exist before they deliver.
     */
    @Override
    public void initHolder(View view) {
        // 注册EventBus
        EventBus.getBus().register(MyCourseFragment.this, CourseNotifyEvent.class);

        crlRefresh.setOnRefreshListener(this);

        // 初始化列表
        adapter = new RvMyCourseAdapter(mContext, courses);
        // Vertical list, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        rvCourse.setLayoutManager(layoutManager);
        rvCourse.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result with code 5018 starts a reload, whatever the request code or intent, and the
        // reload starts before the superclass handler runs.
        if (resultCode == 5018) {
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the registration in initHolder; after detach, update receives no more events.
        EventBus.getBus().unRegister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarCompat.setStatusBarColor(getActivity(),
                    ContextCompat.getColor(mContext, R.color.theme_color));
            // A login reported while the fragment was hidden is acted on here, at the next show.
            if (needReload) {
                initData();
            }
        }
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // needReload follows the latest login state, so a logout before the next show cancels a
        // pending reload.
        needReload = isLogin;
    }

    /**
     * No loading dialog here. refreshComplete is called on both paths, so the header always stops.
     * The success path toggles the placeholder like initData does, but leaves needReload alone.
     */
    @Override
    public void onRefresh() {
        // 刷新课程列表
        mAPIService.getMyChapter(20, lastCourseId, "android")
                .enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
                    @Override
                    public void onError(int code, String message) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        crlRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<MyChapterBean>> call
                            , BaseResponse<MyChapterBean> response) {
                        MyChapterBean myChapterBean = response.getData();
                        courses = myChapterBean.getCourse();
                        if (courses != null && courses.size() != 0) {
                            layoutBlank.setVisibility(View.GONE);
                            adapter.upData(courses);
                        } else {
                            layoutBlank.setVisibility(View.VISIBLE);
                        }
                        crlRefresh.refreshComplete();
                    }
                });
    }

    /**
     * Any CourseNotifyEvent starts a full reload with the loading dialog; the event's content is
     * not read.
     */
    @Override
    public void update(Event<CourseNotifyEvent> event) {
        initData();
    }
}
