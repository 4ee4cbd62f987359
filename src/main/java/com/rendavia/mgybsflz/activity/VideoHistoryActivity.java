/*
 * Shows the user's video watch history as a paged list with pull-down refresh and pull-up
 * load-more. initView attaches the refresh and load-more listeners and builds the adapter over
 * historyList, and initData fetches the first page. onRefresh and onLoadMore change pageIndex and
 * then call loadHistory, whose asynchronous callback reads that same field to decide between
 * replacing and appending rows. Tapping a row looks it up in historyList by adapter position and
 * opens VideoDetailActivity for that video.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RvVideoHistoryAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.VideoHistoryData;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.listener.OnRecylerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 视频历史记录
 */
public class VideoHistoryActivity extends BaseActivity implements
        CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crlRefresh;
    @BindView(R.id.can_content_view)
    public RecyclerView rvVideoHistory;
    @BindView(R.id.fl_blank)
    public FrameLayout flNoRecord;

    /**
     * Shared by the click handler for position lookup; a non-empty page 1 replaces it and each later
     * non-empty page appends to it, so it must stay in step with what the adapter shows.
     */
    private List<VideoHistoryData> historyList = new ArrayList<>();
    private RvVideoHistoryAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * 页码
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_history;
    }

    @Override
    public void initView() {
        //设置上拉下拉监听
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        //RecyclerView的相关处理
        adapter = new RvVideoHistoryAdapter(mContext, historyList);
        // Vertical and not reversed, so rows appear in the order the server returns them.
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvVideoHistory.setAdapter(adapter);
        rvVideoHistory.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        loadHistory();
    }

    private void loadHistory() {
        // pageIndex is read when the request is built; the callback reads the field again when the
        // response arrives.
        mAPIService.getVideoHistory(2, 20, pageIndex)
                .enqueue(new HttpCallback<BaseResponse<List<VideoHistoryData>>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<List<VideoHistoryData>>> call, BaseResponse<List<VideoHistoryData>> response) {
                        List<VideoHistoryData> tempList = response.getData();
                        // A null or empty page counts as no rows, and pageIndex is not stepped
                        // back here. If page 3 comes back empty, the next load-more asks for page
                        // 4.
                        if (tempList != null && tempList.size() > 0) {
                            // Page 1 replaces the adapter's rows through upData; later pages are
                            // appended through addALL and a full notifyDataSetChanged.
                            if (pageIndex == 1) {
                                historyList.clear();
                            }
                            historyList.addAll(tempList);
                            flNoRecord.setVisibility(View.GONE);
                            if (pageIndex == 1) {
                                adapter.upData(tempList);
                            } else {
                                adapter.addALL(tempList);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty later page only shows a toast and keeps the rows already
                            // shown, while an empty first page reveals the blank view.
                            if (pageIndex != 1) {
                                Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            } else {
                                flNoRecord.setVisibility(View.VISIBLE);
                            }
                        }
                        // Both completion calls run whichever gesture started the load, so any
                        // active indicator stops.
                        crlRefresh.loadMoreComplete();
                        crlRefresh.refreshComplete();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // This undoes the increment from onLoadMore so the next pull retries the
                        // same page. Going from 2 to 3 and failing restores 2, and the next
                        // load-more asks for 3 again. Page 1 is never decremented, so the index
                        // stays at 1 or above.
                        if (pageIndex != 1) {
                            pageIndex--;
                        }
                        crlRefresh.loadMoreComplete();
                        crlRefresh.refreshComplete();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void bindListener() {
        rvVideoHistory.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvVideoHistory) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position indexes historyList directly, which is only correct while
                // the two hold the same rows in the same order.
                VideoHistoryData videoHistoryData = historyList.get(vh.getAdapterPosition());
                //跳转播放
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                // VideoDetailActivity receives the row's cid under "cid" and its id under "vid".
                bundle.putString("cid", videoHistoryData.getCid());
                bundle.putString("vid", videoHistoryData.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        pageIndex = 1;
        // historyList is cleared only when page 1 returns rows, so it stays in step with the adapter.
        loadHistory();
    }

    //上拉加载
    @Override
    public void onLoadMore() {
        // Advanced before the request and stepped back if it fails.
        pageIndex++;
        loadHistory();
    }
}
