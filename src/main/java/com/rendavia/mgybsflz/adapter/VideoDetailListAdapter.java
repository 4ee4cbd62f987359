/*
 * Binds a list of course videos into expandable rows, each showing a numbered title, a free tag, a
 * download state icon, exercise and credit counts, and a description rendered by a local HTML page
 * in a WebView. getView reads download state from DBManager and the Polyv downloader on every
 * bind, builds a JavaScriptInterface per row to push text and layout mode into that row's page,
 * and attaches click handlers. The handlers and getView share selectionId, selectedPosition,
 * screenCastPosition, selectedVideo and expandedHolder, which remember the highlighted row so that
 * choosing another row can restore the old title color and close the old menu. Callers register
 * listeners through the setters, and setSelectionId rebinds every row so the chosen row is
 * highlighted.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.AiEvaluationActivity;
import com.rendavia.mgybsflz.bean.VideoDetailBean;
import com.rendavia.mgybsflz.bean.VideoDownloadInfo;
import com.rendavia.mgybsflz.sqlite.DBManager;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.StringTransform;
import com.rendavia.mgybsflz.view.CustomExpandableLayout;
import com.rendavia.mgybsflz.view.IconTextView;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailListAdapter extends BaseAdapter {
    /**
     * Row chosen by a click or by setSelectionId; getView highlights the row at this position and
     * closes the previously opened one, while every other row is collapsed; -1 selects nothing.
     */
    private int         selectionId        = -1;
    /**
     * Last row picked by an item or cast click; an item click on this same row skips the listener
     * and the recoloring.
     */
    private int         selectedPosition   = -1;
    /**
     * Last row whose cast icon was tapped; a repeat tap on the same row does not call the cast
     * listener again.
     */
    private int         screenCastPosition = -1;
    private Context     context;
    private DBManager                     dbManager;
    /**
     * One shared spinner for every active download icon: a full turn around the view's center
     * every 500 ms, repeated without end.
     */
    private RotateAnimation               rotateAnimation;
    /**
     * When true, the free tag is hidden on every row, whatever the video's free flag.
     */
    private boolean                       isBuy = false;
    private List<Integer>                 positions;
    private List<VideoDetailBean.VideosBean> videos;
    /**
     * Video and holder of the highlighted row, always assigned together, so a non-null
     * expandedHolder means selectedVideo is set; its completion flag picks the color to restore
     * when another row is chosen.
     */
    private VideoDetailBean.VideosBean       selectedVideo;
    private JavaScriptInterface jsInterface;
    private ViewHolder          expandedHolder;
    private OnDownloadClickListener        downloadClickListener;
    private OnExerciseClickListener        exerciseClickListener;
    private OnItemClickListener            itemClickListener;
    private OnItemScreenCastClickListener  screenCastClickListener;
    public VideoDetailListAdapter(Context context, List<VideoDetailBean.VideosBean> videos) {
        this.context = context;
        this.videos = videos;
        positions = new ArrayList<>();
        dbManager = new DBManager(context);
        rotateAnimation = new RotateAnimation(0.0F, 359.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
                0.5F);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when there is no recycled view; the holder kept in the view's tag spares
        // later binds the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.videodetail_video_item_container_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder viewHolder = holder;
        final VideoDetailBean.VideosBean video = videos.get(position);

        final WebView webView = holder.descWebView;
        // JavaScript must be on for the bridge's javascript: URLs to reach functions in the loaded
        // page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        // A new bridge bound to this holder is made on every bind and registered as "android", so
        // the page can call its annotated methods and the adapter can drive this row's page
        // through it.
        final JavaScriptInterface jsBridge = new JavaScriptInterface(context, holder);
        holder.descWebView.addJavascriptInterface(jsBridge, "android");
        // Text autosizing is only requested from KitKat on; older versions get the normal layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        
        // The page is reloaded on every bind, so its content can only be pushed after loading,
        // which is why onPageFinished sets it.
        webView.loadUrl("file:///android_asset/videodesc.html");
        holder.descWebView.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                jsBridge.setSingleLine();
                // Newlines are dropped for the single-line view, expandState returns to 0, and
                // then the text is pushed into the page.
                String desc = video.getDesc().replace("\n", "");
                viewHolder.expandState = 0;
                jsBridge.setContent(desc);
            }
        });
        // The free flag is compared as the string "1"; any other value, or a bought course, hides
        // the tag.
        if (video.getIsfree().equals("1") && !isBuy) {
            holder.freeTag.setVisibility(View.VISIBLE);
        } else {
            holder.freeTag.setVisibility(View.GONE);
        }
        
        // is_complete is parsed as an int, so a non-numeric value throws NumberFormatException; 1
        // shows the title in the fixed completed color.
        if (Integer.parseInt(video.getIs_complete()) == 1) {
            holder.videoName.setTextColor(Color.parseColor("#b2b2b2"));
        } else {
            holder.videoName.setTextColor(ContextCompat.getColor(context, R.color.font_82));
        }
        // Numbers are padded to two digits: position 4 shows "05  Title", while position 9 shows
        // "10  Title".
        if (position < 9) {
            holder.videoName.setText("0" + (position + 1) + "  " + video.getTitle());
        } else {
            holder.videoName.setText((position + 1) + "  " + video.getTitle());
        }
        // A finished download record wins, then an in-progress record, otherwise the plain icon;
        // for an in-progress record the Polyv downloader for its stored vid and bitrate decides
        // between spinner with pause icon and the idle download icon.
        if (dbManager.isAddDownloadfinish(video.getPl_id())) {
            holder.downloadingIcon.clearAnimation();
            holder.downloadingIcon.setVisibility(View.GONE);
            holder.downloadIcon.setImageResource(R.drawable.download_finish_icon);
        } else if (dbManager.isAddDownloading(video.getPl_id())) {
            VideoDownloadInfo downloadingFile = dbManager.getDownloadingFile(video.getPl_id());
            PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(downloadingFile.getVid(),
                    downloadingFile.getBitrate());
            if (polyvDownloader.isDownloading()) { // 正在下载中
                holder.downloadingIcon.setVisibility(View.VISIBLE);
                holder.downloadingIcon.startAnimation(rotateAnimation);
                holder.downloadIcon.setImageResource(R.drawable.download_pause_icon);
            } else {
                holder.downloadingIcon.clearAnimation();
                holder.downloadingIcon.setVisibility(View.GONE);
                holder.downloadIcon.setImageResource(R.drawable.download_icon);
            }
        } else {
            holder.downloadingIcon.clearAnimation();
            holder.downloadingIcon.setVisibility(View.GONE);
            holder.downloadIcon.setImageResource(R.drawable.download_icon);
        }
        holder.exerciseRate.setText(video.getRate_rate() + " %");
        if (Integer.parseInt(video.getQuestion_num()) != 0) {
            video.getComplete_question();
        }
        // Text reads "done / total" with only the done count colored; for 3 of 10 the text is "3 /
        // 10" and the span covers index 0 to 1, the "3". The credits line below works the same
        // way.
        SpannableStringBuilder builder = new SpannableStringBuilder(video.getComplete_question() + " / " + video
                .getQuestion_num());
        ForegroundColorSpan exerciseSpan = new ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.theme_color));
        builder.setSpan(exerciseSpan, 0, String.valueOf(video.getComplete_question()).length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.exerciseNum.setText(builder);
        SpannableStringBuilder creditBuilder = new SpannableStringBuilder(video.getUser_credits() + " / " + video
                .getTotal_cridits());
        ForegroundColorSpan creditSpan = new ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.theme_color));
        creditBuilder.setSpan(creditSpan, 0, String.valueOf(video.getUser_credits()).length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.creditNum.setText(creditBuilder);
        // Tapping the download area always reports this position with isRetry false.
        holder.downloadContainer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (downloadClickListener != null) {
                    downloadClickListener.onDownloadClick(position, false);
                }
            }
        });

        // Every item tap records selectionId, but only a tap on a row other than selectedPosition
        // calls the listener, colors this title with the theme color and restores the old row's
        // title from selectedVideo's completion flag.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                selectionId = position;
                if (selectedPosition != position) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                    viewHolder.videoName.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                    if (expandedHolder != null) {
                        if (Integer.parseInt(selectedVideo.getIs_complete()) == 1) {
                            expandedHolder.videoName.setTextColor(Color.parseColor("#b2b2b2"));
                        } else {
                            expandedHolder.videoName.setTextColor(ContextCompat.getColor(context, R.color.font_82));
                        }
                    }
                }
                selectedVideo = video;
                expandedHolder = viewHolder;
                selectedPosition = position;
            }
        });
        // The toggle direction is read from the icon's current glyph: pulldown expands, anything
        // else collapses.
        holder.collapseIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (viewHolder.collapseIcon.getText().equals(context.getString(R.string.icon_pulldown))) {
                    // Expanding lets the menu and the WebView wrap their content, adds a 9 dp
                    // bottom margin to the info block, switches the page to expanded mode with
                    // newlines turned into <br/>, and sets expandState to 1.
                    viewHolder.expandableLayout.getMenuContainerLayout().getLayoutParams().height = ViewGroup.LayoutParams
                            .WRAP_CONTENT;
                    viewHolder.descWebView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.infoContainer
                            .getLayoutParams();
                    layoutParams.bottomMargin = DensityUtil.dip2px(context, 9);
                    jsBridge.setExpand();
                    String desc = video.getDesc().replace("\n", "<br/>");
                    jsBridge.setContent(desc);
                    viewHolder.expandState = 1;
                    viewHolder.collapseIcon.setText(R.string.icon_pullup);
                } else {
                    // Collapsing fixes the WebView at 18 dp, returns the page to one line without
                    // newlines, and sets expandState to 2 so a later selection knows this row was
                    // collapsed by hand.
                    viewHolder.descWebView.getLayoutParams().height = DensityUtil.dip2px(context, 18);
                    jsBridge.setSingleLine();
                    String desc = video.getDesc().replace("\n", "");
                    jsBridge.setContent(desc);
                    viewHolder.expandState = 2;
                    viewHolder.collapseIcon.setText(R.string.icon_pulldown);
                }
            }
        });
        holder.evaluationIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                context.startActivity(new Intent(context, AiEvaluationActivity.class));
            }
        });
        // Mirrors the item click but is keyed on screenCastPosition; it also records
        // selectedPosition, so a later item tap on this row will not call the item listener.
        holder.screenCastIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                selectionId = position;
                if (screenCastPosition != position) {
                    if (screenCastClickListener != null) {
                        screenCastClickListener.OnItemScreenCastClick(position);
                    }
                    if (expandedHolder != null) {
                        if (Integer.parseInt(selectedVideo.getIs_complete()) == 1) {
                            expandedHolder.videoName.setTextColor(Color.parseColor("#b2b2b2"));
                        } else {
                            expandedHolder.videoName.setTextColor(ContextCompat.getColor(context, R.color.font_82));
                        }
                    }
                    viewHolder.videoName.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                }
                selectedVideo = video;
                expandedHolder = viewHolder;
                selectedPosition = position;
                screenCastPosition = position;
            }
        });
        // Applied at bind time for the selected row: if its menu is not open, the previously
        // opened row is closed based on expandState, with 1 also returning its page to one line
        // and resetting its icon, 2 only closing, and 0 collapsing; then this row becomes the
        // recorded one.
        if (selectionId == position) {
            holder.videoName.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
            if (!holder.expandableLayout.isMenuOpen()) {
                if (expandedHolder != null) {
                    if (expandedHolder.expandState == 1) {
                        // A bridge bound to the previously opened row drives that row's own page.
                        JavaScriptInterface previousBridge = new JavaScriptInterface(context, expandedHolder);
                        previousBridge.setSingleLine();
                        String desc = this.selectedVideo.getDesc().replace("\n", "");
                        previousBridge.setContent(desc);
                        this.expandedHolder.expandState = 2;
                        this.expandedHolder.collapseIcon.setText(R.string.icon_pulldown);
                        this.expandedHolder.expandableLayout.closeWithExpandDesc();
                    } else if (expandedHolder.expandState == 2) {
                        expandedHolder.expandableLayout.closeWithExpandDesc();
                    } else {
                        expandedHolder.expandableLayout.collapse();
                    }
                }
                jsInterface = jsBridge;
                selectedVideo = video;
                expandedHolder = viewHolder;
                selectedPosition = position;
            }
        } else {
            // Every row other than the selected one is collapsed on bind, so recycled views never
            // stay open.
            holder.expandableLayout.collapseNow();
        }
        return convertView;
    }

    /**
     * Does not rebind; the new flag shows only when rows are next bound.
     */
    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    private void reset() {
    }


    public void setOnDownloadClickListener(OnDownloadClickListener downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
    }

    public void setOnExerciseClickListener(OnExerciseClickListener exerciseClickListener) {
        this.exerciseClickListener = exerciseClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemScreenCastClickListener(OnItemScreenCastClickListener itemClickListener) {
        this.screenCastClickListener = itemClickListener;
    }

    /**
     * Rebinds all rows so getView applies the new selection highlight and closes the previously
     * opened row.
     */
    public void setSelectionId(int id) {
        this.selectionId = id;
        notifyDataSetChanged();
    }

    /**
     * Caches the views of one row: title, icons and download area come from the expandable
     * layout's item view, description and statistics from its menu view; expandState is 0 after
     * the page loads, 1 when expanded and 2 when collapsed by hand.
     */
    public class ViewHolder {
        public View                    itemLayout;
        public CustomExpandableLayout  expandableLayout;
        public ImageView               downloadIcon;
        public ImageView               downloadingIcon;
        public ImageView               evaluationIcon;
        public ImageView               screenCastIcon;
        public TextView                freeTag;
        public TextView                videoName;
        public FrameLayout             downloadContainer;
        public View                    menuLayout;
        public WebView                 descWebView;
        public IconTextView            collapseIcon;
        public TextView                exerciseRate;
        public TextView                exerciseNum;
        public TextView                creditNum;
        public LinearLayout            infoContainer;
        public int                     expandState;

        public ViewHolder(View itemView) {
            expandableLayout = (CustomExpandableLayout) itemView.findViewById(R.id.customExpandableLayout);
            itemLayout = expandableLayout.getItemLayoutView();
            downloadIcon = (ImageView) itemLayout.findViewById(R.id.iv_download_icon);
            downloadingIcon = (ImageView) itemLayout.findViewById(R.id.iv_downloading_icon);
            evaluationIcon = (ImageView) itemLayout.findViewById(R.id.iv_evaluation);
            screenCastIcon = (ImageView) itemLayout.findViewById(R.id.iv_screen_cast);
            freeTag = (TextView) itemLayout.findViewById(R.id.tv_free);
            videoName = (TextView) itemLayout.findViewById(R.id.tv_video_name);
            downloadContainer = (FrameLayout) itemLayout.findViewById(R.id.fl_download);

            menuLayout = expandableLayout.getMenuLayoutView();
            descWebView = (WebView) menuLayout.findViewById(R.id.wv_desc);
            infoContainer = (LinearLayout) menuLayout.findViewById(R.id.ll_info_container);
            exerciseRate = (TextView) menuLayout.findViewById(R.id.tv_exercise_rate);
            exerciseNum = (TextView) menuLayout.findViewById(R.id.tv_exercise_num);
            creditNum = (TextView) menuLayout.findViewById(R.id.tv_credit_num);
            collapseIcon = (IconTextView) menuLayout.findViewById(R.id.itv_collapse);
        }
    }

    /**
     * Bridge between the adapter and one row's page; each call is posted to the WebView, because
     * page-invoked interface methods may run off the UI thread, and becomes a javascript: URL
     * calling the page function of the same name.
     */
    public class JavaScriptInterface {
        public Context context;
        public ViewHolder holder;
        public JavaScriptInterface(Context context, ViewHolder holder) {
            this.context = context;
            this.holder = holder;
        }
        
        @JavascriptInterface public void confirmClick(String dateId) {}
        
        @JavascriptInterface public void contentComplete() {}

        @JavascriptInterface public void setContent(final String content) {
            holder.descWebView.post(new Runnable() {
                @Override public void run() {
                    // The content goes through StringTransform.stringToJson before being wrapped
                    // in single quotes as the argument to the page's setContent.
                    holder.descWebView.loadUrl("javascript: setContent('" + StringTransform.stringToJson(content, true) + "')");
                }
            });
        }

        @JavascriptInterface public void setSingleLine() {
            holder.descWebView.post(new Runnable() {
                @Override public void run() {
                    holder.descWebView.loadUrl("javascript: setSingleLine()");
                }
            });
        }

        @JavascriptInterface public void setExpand() {
            holder.descWebView.post(new Runnable() {
                @Override public void run() {
                    holder.descWebView.loadUrl("javascript: setExpand()");
                }
            });
        }
    }

    public interface OnExerciseClickListener {
        void onExerciseClick(int position);
    }

    public interface OnDownloadClickListener {
        /**
         * The adapter itself always passes false for isRetry.
         */
        void onDownloadClick(int position, boolean isRetry);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemScreenCastClickListener {
        /**
         * Receives the position of the row whose cast icon was tapped.
         */
        void OnItemScreenCastClick(int position);
    }
}
