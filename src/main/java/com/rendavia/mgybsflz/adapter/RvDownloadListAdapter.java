/*
 * Lists downloading and downloaded videos in one RecyclerView and drives the download library's
 * downloader from each row. An item's flag is its view type: 0 and 2 inflate headers, 1 a
 * downloading row, and any other value a finished row. Binding a downloading row attaches progress
 * and start listeners; progress is saved to the info object and the database, then redrawn through
 * a partial change with payload 4. On success the record moves to the finished table and to the
 * end of the list. Click listeners start, pause, delete or play an item, editing the shared list
 * and then refreshing the adapter.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.VideoFullActivity;
import com.rendavia.mgybsflz.bean.VideoDownloadInfo;
import com.rendavia.mgybsflz.sqlite.DBManager;
import com.rendavia.mgybsflz.utils.DateUtils;
import com.rendavia.mgybsflz.view.IconTextView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Items come from the inherited mList, which the nested listeners change directly; each such
 * change is followed by a notify call so positions stay consistent.
 */
public class RvDownloadListAdapter extends BaseRvAdapter<VideoDownloadInfo, RecyclerView.ViewHolder> {


    /**
     * Kept so each download listener can hold it weakly and stop touching views once it is gone.
     */
    private RecyclerView recyclerView;
    /**
     * Static so the nested listeners reach it through getDBManager; every constructor call
     * replaces it with the instance for its own context.
     */
    private static DBManager dbManager;

    public RvDownloadListAdapter(Context context, List<VideoDownloadInfo> list, RecyclerView recyclerView) {
        super(context, list);
        this.recyclerView = recyclerView;
        dbManager = DBManager.getInstance(context);
    }

    public static DBManager getDBManager() {
        return dbManager;
    }

    /**
     * The flag doubles as the view type, so changing a flag, as onDownloadSuccess does with 3,
     * changes which holder the row gets on its next bind.
     */
    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getFlag();
    }

    /**
     * With no payload this falls back to a full bind. Payload 4 redraws only the percentage text
     * and the progress bar, and it casts to DownloadingHolder, so it must be sent only for rows
     * whose flag is 1. Any other first payload leaves the row unchanged.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else{
            if ((int)payloads.get(0) == 4){
                DownloadingHolder downloadingHolder = (DownloadingHolder) holder;
                downloadingHolder.tvRate.setText(mList.get(position).getPercent() + "%");
                downloadingHolder.progressDownload.setProgress(mList.get(position).getPercent());
            }
        }
    }

    /**
     * Types 0 and 2 get the plain ViewHolder with a header layout and no bound fields; every type
     * other than 0, 1 and 2, not only 3, gets a finished-row holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View downloadingHead = mInflater.inflate(R.layout.adapter_downloading_head, parent, false);
            return new ViewHolder(downloadingHead);
        }
        if (viewType == 1) {
            View downloadingItem = mInflater.inflate(R.layout.item_list_downloading, parent, false);
            return new DownloadingHolder(downloadingItem);
        } else if (viewType == 2) {
            View downloadFinishHead = mInflater.inflate(R.layout.adapter_download_finish_head, parent, false);
            return new ViewHolder(downloadFinishHead);
        } else {
            View downloadFinishItem = mInflater.inflate(R.layout.item_list_download_finish, parent, false);
            return new DownloadFinishHolder(downloadFinishItem);
        }
    }

    /**
     * Only flags 1 and 3 are filled in, since header rows carry no data. Listeners are recreated
     * on every bind, and each captures this row's info object rather than its position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int flag = getItemViewType(position);
        final VideoDownloadInfo info = mList.get(position);
        final String vid = info.getVid();

        if (flag == 1) {
            DownloadingHolder downloadingHolder = (DownloadingHolder) holder;
            // Looked up by vid and bitrate, the same key the click and delete listeners use, so
            // all of them act on the downloader this row shows.
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, info.getBitrate());

            //视频名称
            downloadingHolder.tvTitle.setText(info.getTitle());
            //视频时长（毫秒转秒）
            float f = Float.parseFloat(info.getDuration()) / 1000;
            // getDuration holds milliseconds as text; for example "93500" becomes 93.5 and
            // truncates to 93 seconds before formatting. Float.parseFloat throws on null or
            // non-numeric text.
            int time = (int) f;
            downloadingHolder.tvTime.setText("时长：" + DateUtils.generateTime(time));
            //视频文件大小
            downloadingHolder.tvSize.setText("大小：" + Formatter.formatFileSize(mContext, info.getFilesize()));
            //下载进度显示
            downloadingHolder.tvRate.setText(info.getPercent() + "%");
            downloadingHolder.tvQNum.setText(info.getQ_num() + "题");
            // The stored percent draws the bar at once; live updates arrive later through
            // MyDownloadListener.
            downloadingHolder.progressDownload.setProgress(info.getPercent());
            //开始/暂停 按钮
            if (downloader.isDownloading()) {
                downloadingHolder.btnDownload.setText(mContext.getString(R.string.pause));
            } else {
                downloadingHolder.btnDownload.setText(mContext.getString(R.string.start));
            }
            //开始/暂停 点击事件
            downloadingHolder.btnDownload.setOnClickListener(new DownloadOnClickListener(info));
            //进度监听
            downloadingHolder.setDownloadListener(position, downloader, info);

            //点击 icon_delete 删除视频
            downloadingHolder.iconDelete.setOnClickListener(new DeleteDownloadingListener(info));

        } else if (flag == 3) {
            // Finished rows have no progress bar or start control; they offer only delete and
            // play.
            DownloadFinishHolder finishHolder = (DownloadFinishHolder) holder;
            //视频名称
            finishHolder.tvTitle.setText(info.getTitle());
            //视频时长（毫秒转秒）
            float f2 = Float.parseFloat(info.getDuration()) / 1000;
            int time2 = (int) f2;
            finishHolder.tvTime.setText("时长：" + DateUtils.generateTime(time2));
            //视频文件大小
            finishHolder.tvSize.setText("大小：" + Formatter.formatFileSize(mContext, info.getFilesize()));
            finishHolder.tvQNum.setText(info.getQ_num() + "题");
            //点击icon_delete 删除视频
            finishHolder.iconDelete.setOnClickListener(new DeleteDownloadFinishListener(info));
            //点击播放按钮 播放
            finishHolder.btnPlay.setOnClickListener(new PlayClickListener(info));
        }
    }

    /**
     * Holder for the two header layouts; it binds no views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View downloadHead) {
            super(downloadHead);
        }
    }

    public class DownloadingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_rate)
        public TextView tvRate;
        @BindView(R.id.progress_download)
        public ProgressBar progressDownload;
        @BindView(R.id.btn_download)
        public Button btnDownload;
        @BindView(R.id.icon_delete)
        public IconTextView iconDelete;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_q_num)
        public TextView tvQNum;
        @BindView(R.id.tv_size)
        public TextView tvSize;

        public DownloadingHolder(View downloadingItem) {
            super(downloadingItem);
            ButterKnife.bind(this, downloadingItem);
        }

        /**
         * Called on each bind with new listener objects for the holder now showing this video.
         */
        public void setDownloadListener(int position, PolyvDownloader downloader, VideoDownloadInfo videoInfo) {
            downloader.setPolyvDownloadProressListener(new MyDownloadListener(position,recyclerView,this, videoInfo));
            downloader.setPolyvDownloadStartListener(new MyDownloaderStartListener(recyclerView,this));
        }

    }

    public class DownloadFinishHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_q_num)
        public TextView tvQNum;
        @BindView(R.id.tv_size)
        public TextView tvSize;
        @BindView(R.id.layout_play)
        public RelativeLayout layoutPlay;
        @BindView(R.id.icon_delete)
        public IconTextView iconDelete;
        @BindView(R.id.btn_play)
        public Button btnPlay;

        public DownloadFinishHolder(View downloadFinishItem) {
            super(downloadFinishItem);
            ButterKnife.bind(this, downloadFinishItem);
        }
    }

    /**
     * Kept by the downloader while the download runs. It always updates the data model and the
     * database, and touches views only while both weakly held references survive.
     */
    public class MyDownloadListener implements IPolyvDownloaderProgressListener {

        private WeakReference<DownloadingHolder> holderRef;
        private WeakReference<RecyclerView> recyclerViewRef;
        private int position;
        private VideoDownloadInfo info;

        public MyDownloadListener(int position, RecyclerView recyclerView, DownloadingHolder holder, VideoDownloadInfo info) {
            recyclerViewRef = new WeakReference<RecyclerView>(recyclerView);
            holderRef = new WeakReference<DownloadingHolder>(holder);
            this.info = info;
            this.position = position;
        }

        @Override
        public void onDownload(long current, long total) {
            // The percentage is computed in long arithmetic before the cast: 250 of 1000 bytes
            // gives 250*100/1000 = 25. total must be non-zero.
            int percent = (int) (current*100/total);
            info.setPercent(percent);
            // Persisted on every call, whether or not the row is on screen.
            getDBManager().updatePercent(info.getVid(),info.getBitrate(),percent);

            if (isViewAlive()) {
                holderRef.get().progressDownload.setProgress(percent);
                // The row is looked up by its current index, since rows may have been removed or
                // moved since bind time.
                int currentPosition = mList.indexOf(info);
                if (currentPosition >= 0 && info.getFlag() == 1) {
                    notifyItemChanged(currentPosition,4);
                }
            }
        }

        /**
         * The downloading record is deleted and the flag set to 3 before addDownloadfinishFile
         * stores the info, so the finished record carries flag 3.
         */
        @Override
        public void onDownloadSuccess() {
            info.setPercent(100);
            getDBManager().updatePercent(info.getVid(),info.getBitrate(),100);
            // The record moves to the finished table even when the view is gone; only the list
            // update below needs a live view.
            info.setFlag(3);
            getDBManager().deleteDownloadingFile(info.getVid());
            getDBManager().addDownloadfinishFile(info);

            // Removing and re-adding moves the same object to the end of the list; a full refresh
            // follows because the row changes both type and position.
            if (isViewAlive()) {
                mList.remove(info);
                mList.add(info);
                notifyDataSetChanged();
            }
        }

        /**
         * On failure only the button text is reset; the stored percent stays as it was.
         */
        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {
            if (isViewAlive())
                holderRef.get().btnDownload.setText("开始");
        }

        /**
         * Both references must survive; if either has been collected, the list is gone or the
         * holder was discarded.
         */
        private boolean isViewAlive() {
            return this.recyclerViewRef.get() != null && this.holderRef.get() != null;
        }

    }

    /**
     * Switches the button to the pause label when the downloader reports that it has begun, under
     * the same weak-reference guard as the progress listener.
     */
    public class MyDownloaderStartListener implements IPolyvDownloaderStartListener {

        private WeakReference<DownloadingHolder> holderRef;
        private WeakReference<RecyclerView> recyclerViewRef;

        public MyDownloaderStartListener(RecyclerView recyclerView, DownloadingHolder holder) {
            recyclerViewRef = new WeakReference<RecyclerView>(recyclerView);
            holderRef = new WeakReference<DownloadingHolder>(holder);
        }

        @Override
        public void onStart() {
            if (isViewAlive())
                holderRef.get().btnDownload.setText("暂停");
        }

        private boolean isViewAlive() {
            return this.recyclerViewRef.get() != null && this.holderRef.get() != null;
        }
    }

    /**
     * The button's current label is its only state: a click compares it with the start and pause
     * strings to decide, so a label matching neither makes the click do nothing.
     */
    public class DownloadOnClickListener implements View.OnClickListener {

        private VideoDownloadInfo info;

        public DownloadOnClickListener(VideoDownloadInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            Button btn = (Button) v;
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());

            // The label changes before the downloader call, so the button shows the request before
            // onStart fires.
            if (btn.getText().equals(mContext.getString(R.string.start))) {
                btn.setText(mContext.getString(R.string.pause));
                downloader.start(mContext);
            } else if (btn.getText().equals(mContext.getString(R.string.pause))) {
                btn.setText(mContext.getString(R.string.start));
                downloader.stop();
            }
        }
    }

    /**
     * Deletes an unfinished download's files through the downloader, then its downloading record
     * and its row.
     */
    public class DeleteDownloadingListener implements View.OnClickListener {

        private VideoDownloadInfo info;

        public DeleteDownloadingListener(VideoDownloadInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
            downloader.deleteVideo();
            getDBManager().deleteDownloadingFile(info);
            // List.remove(Object) matches by equals rather than by position, so the right row goes
            // even if rows moved since bind.
            mList.remove(info);
            notifyDataSetChanged();
        }
    }

    /**
     * Opens the local video in VideoFullActivity, gated by the item's deadline.
     */
    public class PlayClickListener implements View.OnClickListener {
        private VideoDownloadInfo info;

        public PlayClickListener(VideoDownloadInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // There are three cases. A null deadline or an empty one plays at once; any other
            // deadline plays only while it lies in the future. The empty-deadline bundle also sets
            // canShowDanmu false, which the other two bundles omit.
            if (info.getDeadline()!=null){
                if (info.getDeadline().equals("")){
                    String vid = info.getVid();
                    String title = info.getTitle();
                    Bundle bundle = new Bundle();
                    bundle.putString("title",title);
                    bundle.putString("pl_id",vid);
                    bundle.putBoolean("isFromLocal",true);
                    bundle.putBoolean("canShare", false);
                    bundle.putBoolean("canSelectBitrate", false);
                    bundle.putBoolean("canShowDanmu", false);
                    Intent intent = new Intent(mContext, VideoFullActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else {
                    // The current time is formatted and then parsed back, which drops
                    // milliseconds, so both dates compare at second precision.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");//当前时间
                    String tempDate = format.format(new Date());
                    // Hyphens become slashes so that Date's string constructor parses the deadline
                    // in the same shape as the current time.
                    String date = info.getDeadline().replaceAll("-", "/");
                    Date dead = new Date(date);

                    Date expData = new Date(tempDate);
                    //相差毫秒数
                    long expLong = dead.getTime() - expData.getTime();//时间差

                    // A deadline equal to or earlier than now gives zero or less and shows the
                    // expiry toast instead.
                    if (expLong > 0){
                        String vid = info.getVid();
                        String title = info.getTitle();
                        Bundle bundle = new Bundle();
                        bundle.putString("title",title);
                        bundle.putString("pl_id",vid);
                        bundle.putBoolean("isFromLocal",true);
                        bundle.putBoolean("canShare", false);
                        bundle.putBoolean("canSelectBitrate", false);
                        Intent intent = new Intent(mContext, VideoFullActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }else {
                        Toast.makeText(mContext,"您此课程已过期，请购买后重新下载",Toast.LENGTH_SHORT).show();
                    }
                }
            }else {
                String vid = info.getVid();
                String title = info.getTitle();
                Bundle bundle = new Bundle();
                bundle.putString("title",title);
                bundle.putString("pl_id",vid);
                bundle.putBoolean("isFromLocal",true);
                bundle.putBoolean("canShare", false);
                bundle.putBoolean("canSelectBitrate", false);
                Intent intent = new Intent(mContext, VideoFullActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }

        }
    }

    /**
     * Takes the same steps as deleting a download in progress, but removes the record from the
     * finished table.
     */
    public class DeleteDownloadFinishListener implements View.OnClickListener{

        private VideoDownloadInfo info;

        public DeleteDownloadFinishListener(VideoDownloadInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
            downloader.deleteVideo();
            getDBManager().deleteDownloadfinishFile(info);
            mList.remove(info);
            // A full refresh is used because the positions of all rows after the removed one
            // shift.
            notifyDataSetChanged();
        }
    }
}
