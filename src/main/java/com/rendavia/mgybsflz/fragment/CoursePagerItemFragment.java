/*
 * Shows one module's list of the user's courses in a pull-to-refresh list, loading it the first
 * time the page becomes visible. setUserVisibleHint calls initData only while dataLoaded is false,
 * and initData also needs rootView, so a page marked visible before its view exists loads nothing
 * at that point. initData and onRefresh send the same request, replace courses, update the adapter
 * and toggle the blank placeholder; only a successful response sets dataLoaded. notifyInModule and
 * a 5018 activity result clear the flag and mark the page visible again to force a reload.
 */
package com.rendavia.mgybsflz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RvMyCourseAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.MyChapterBean;
import com.rendavia.mgybsflz.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CoursePagerItemFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.can_content_view)
    public RecyclerView rvCourse;
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crlRefresh;
    @BindView(R.id.layout_blank)
    public FrameLayout layoutBlank;

    /**
     * Set in onCreate from the "module" argument; it stays -1 only when there are no arguments,
     * and Bundle.getInt gives 0 when arguments exist without the key.
     */
    private int module = -1;

    /**
     * Starts empty so the adapter built in initHolder has a list before any response arrives; each
     * successful load replaces it with the server's list.
     */
    private List<MyChapterBean.CourseBean> courses = new ArrayList<>();
    private RvMyCourseAdapter adapter;

    /**
     * Stops reloading on every visibility change; it becomes false again through notifyInModule, a
     * 5018 result or setDataIsLoaded(false).
     */
    private boolean dataLoaded = false;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);
        return view;
    }

    public static CoursePagerItemFragment newInstance(int module) {
        CoursePagerItemFragment itemFragment = new CoursePagerItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("module", module);

        itemFragment.setArguments(bundle);

        return itemFragment;
    }

    /**
     * 返回数据是否已经加载
     */
    public boolean getDataIsLoaded() {
        return dataLoaded;
    }


    @Override
    public void initData() {
        if (rootView != null && getUserVisibleHint()) {
            // Cleared first so that a failed request leaves the page ready to retry the next time
            // it becomes visible.
            dataLoaded = false;
            showLoadWindow("努力加载中...");
            mAPIService.getMyChapter(20, module, "android").enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
                @Override
                public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                    courses = response.getData().getCourse();
                    adapter.upData(courses);

                    // The placeholder is shown only when the adapter reports zero items after the
                    // update.
                    layoutBlank.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                    dataLoaded = true;
                    hideLoadWindow();
                }

                @Override
                public void onError(int code, String message) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    hideLoadWindow();
                }
            });
        }
    }

    @Override
    public void initHolder(View inflateView) {
        crlRefresh.setOnRefreshListener(this);

        adapter = new RvMyCourseAdapter(mContext, courses);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvCourse.setLayoutManager(manager);
        rvCourse.setAdapter(adapter);
    }

    @Override
    public void bindListener() {

    }

    /**
     * 切换到当前module  刷新界面
     */
    public void notifyInModule() {
        dataLoaded = false;
        setUserVisibleHint(true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This result code triggers a reload whatever the request code; the super call runs
        // afterwards in every case.
        if (resultCode == 5018) {
            dataLoaded = false;
            setUserVisibleHint(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        if (arguments != null) {
            module = arguments.getInt("module");
        }
    }

    @Override
    public void onRefresh() {
        // Sends the same request as initData but skips the visibility and rootView checks, and
        // ends with refreshComplete instead of the load window after both success and error.
        mAPIService.getMyChapter(20, module, "android").enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                courses = response.getData().getCourse();
                adapter.upData(courses);

                layoutBlank.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                dataLoaded = true;
                crlRefresh.refreshComplete();
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                crlRefresh.refreshComplete();
            }
        });
    }

    public void setDataIsLoaded(boolean dataIsLoaded) {
        this.dataLoaded = dataIsLoaded;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!dataLoaded && isVisibleToUser) {//可见且未加载时加载数据
            initData();
        } else {
            // Hides the load window when the page is hidden or already has data; a request already
            // sent keeps running, and its callback still updates the list.
            hideLoadWindow();
        }
    }
}
