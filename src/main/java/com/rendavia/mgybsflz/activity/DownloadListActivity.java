/*
 * Lists video downloads from the local database in one RecyclerView, or shows a blank placeholder
 * when both the in-progress and finished lists are empty. When there is anything to show, the rows
 * are a header, the in-progress downloads, a second header, then the finished ones. initData
 * relies on initView having created items and adapter, or it fails on a null reference.
 */
package com.rendavia.mgybsflz.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RvDownloadListAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.bean.VideoDownloadInfo;
import com.rendavia.mgybsflz.sqlite.DBManager;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.RecyclerViewDivider;

import java.util.LinkedList;

public class DownloadListActivity extends BaseActivity {

    @BindView(R.id.rv_download)
    public RecyclerView rvDownload;
    @BindView(R.id.fl_blank)
    public FrameLayout flBlank;
    /**
     * The same list is handed to the adapter in initView and later filled with header markers and
     * download rows.
     */
    private LinkedList<VideoDownloadInfo> items;
    public RvDownloadListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_list;
    }

    @Override
    public void initData() {
        DBManager dbManager = new DBManager(this);
        LinkedList<VideoDownloadInfo> loadingVideos = dbManager.getDownloadingFiles();
        LinkedList<VideoDownloadInfo> loadedVideos = dbManager.getDownloadFiles();

        if (loadingVideos.size() == 0 && loadedVideos.size() == 0) {
            flBlank.setVisibility(View.VISIBLE);
        } else {
            // Header rows are blank entries told apart by flag: 0 before the in-progress items and
            // 2 before the finished ones. For 2 in-progress and 3 finished videos the list holds 7
            // rows: a header at 0, downloads at 1–2, a header at 3 and finished videos at 4–6.
            // Both headers are added even when one group is empty.
            VideoDownloadInfo itemTitle0 = new VideoDownloadInfo();
            itemTitle0.setFlag(0);
            items.add(itemTitle0);
            items.addAll(loadingVideos);
            VideoDownloadInfo itemTitle1 = new VideoDownloadInfo();
            itemTitle1.setFlag(2);
            items.add(itemTitle1);
            items.addAll(loadedVideos);
            adapter.upData(items);
        }
    }

    @Override
    public void initView() {
        items = new LinkedList<>();
        adapter = new RvDownloadListAdapter(mContext, items, rvDownload);
        rvDownload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Gaps are 10 dp in the divider colour, converted to pixels for this screen's density.
        rvDownload.addItemDecoration(new RecyclerViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, R.color.divider_ededed)));
        rvDownload.setAdapter(adapter);
    }

    @Override
    public void bindListener() {

    }
}
