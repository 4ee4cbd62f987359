/*
 * Implements a search screen that restores stored search history and loads hot keywords on start.
 * It also runs keyword searches and shows matching chapters and videos, or suggestions and hot
 * keywords when nothing matches. Every search entry point, whether the keyboard action, a history
 * row or a hot keyword from the grid or the recycler, calls search(). On success, search() records
 * the keyword in the comma-joined history string held in sb and saved under HISTORY_SEARCH, then
 * rebuilds the lists the result adapters wrap. Tapping a result opens VideoDetailActivity with a
 * cid extra, plus vid for videos, both passed as decimal strings.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RvHotSearchAdapter;
import com.rendavia.mgybsflz.adapter.RvSearchSuggestAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.HotSearchBean;
import com.rendavia.mgybsflz.bean.KeywordSearchBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.listener.OnRecylerViewItemClickListener;
import com.rendavia.mgybsflz.utils.RecyclerViewDivider;
import com.rendavia.mgybsflz.utils.ValueStore;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.MyGridView;
import com.rendavia.mgybsflz.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The adapters and backing lists built in initView must exist before any click listener or network
 * callback runs, because each of them uses those fields without null checks.
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.itv_back)
    public IconTextView itvBack;
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.layout_title)
    public RelativeLayout layoutTitle;
    @BindView(R.id.icon_course)
    public IconTextView iconCourse;
    @BindView(R.id.edit_course)
    public EditText editCourse;
    @BindView(R.id.image_clear)
    public ImageView imageClear;
    @BindView(R.id.RelativeLayout1)
    public RelativeLayout RelativeLayout1;
    @BindView(R.id.view_search)
    public View viewSearch;
    @BindView(R.id.icon_delete)
    public IconTextView iconDelete;
    @BindView(R.id.layout_unsearch)
    public LinearLayout layoutUnsearch;
    @BindView(R.id.layout_blank)
    public RelativeLayout layoutBlank;
    @BindView(R.id.layout_chapter)
    public RelativeLayout layoutChapter;
    @BindView(R.id.listview_chapter)
    public MyListView listviewChapter;
    @BindView(R.id.layout_video)
    public RelativeLayout layoutVideo;
    @BindView(R.id.listview_video)
    public MyListView listviewVideo;
    @BindView(R.id.layout_history)
    public LinearLayout layoutHistory;
    @BindView(R.id.grid_search_history)
    public MyListView gridSearchHistory;
    @BindView(R.id.grid_search_hot)
    public MyGridView gridSearchHot;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.rv_hot_search)
    public RecyclerView rvHotSearch;
    @BindView(R.id.rv_suggest)
    public RecyclerView rvSuggest;

    /**
     * Backing list for the chapter result rows. It is handed directly to an ArrayAdapter, so it is
     * changed in place and never reassigned after initView.
     */
    private List<BindData> chapterList;
    /**
     * Backing list for the video result rows, shared with its adapter in the same way as
     * chapterList.
     */
    private List<BindData> videoList;
    /**
     * History entries parsed from the stored string. Only the success path of loadHotSearch fills
     * this list.
     */
    private List<BindData> historyList;
    private Adapterkeywords adapterkeywords;
    /**
     * Shared by the Adapterkeywords grid and by RvHotSearchAdapter. Click handlers index into it
     * by position, so its order must match what both views show.
     */
    private List<String> hotWordList;
    private RvHotSearchAdapter hotSearchAdapter;
    /**
     * Suggestions shown when a search finds neither chapters nor videos. It is cleared and
     * refilled on each such search.
     */
    private List<BindData> suggestList;
    private RvSearchSuggestAdapter suggestAdapter;

    /**
     * Working copy of the comma-joined history string. Whichever of loadHotSearch or search
     * succeeds first creates it from ValueStore, and each successful search writes it back.
     */
    private StringBuilder sb;


    /**
     * Renders each BindData as its title in an adapter_list_title row. It is used for chapter
     * results, video results and history entries.
     */
    public class Adapter_title extends ArrayAdapter<BindData> {
        public Adapter_title(Context context, List<BindData> bindList) {
            super(context, 0, bindList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            View view;
            // A row is inflated only when no recycled row is offered. A recycled row already
            // carries its ViewHolder in its tag, so findViewById is skipped on reuse.
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_list_title, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            BindData d = getItem(position);
            viewHolder.tv_title.setText(d.title);
            return view;
        }
        public class ViewHolder {
            public TextView tv_title;

            private ViewHolder() {}
        }
    }

    /**
     * 热门搜索的adapter
     */
    public class Adapterkeywords extends ArrayAdapter<String> {

        /**
         * Uses the same holder reuse as Adapter_title, but binds a plain keyword string instead of
         * a BindData.
         */
        public Adapterkeywords(Context context, List<String> datas) {
            super(context, 0, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            View view;
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_search_hotkeyword, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_keyword = (TextView) view.findViewById(R.id.tv_keyword);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            String data = getItem(position);
            viewHolder.tv_keyword.setText(data);
            return view;
        }
        public class ViewHolder {
            public TextView tv_keyword;

            private ViewHolder() {}
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    private Adapter_title adapter_title, adapter_title1, adapterHistory;

    /**
     * Each adapter is given the very list that later callbacks mutate. Replacing any of these
     * lists with a new instance would leave its adapter showing stale rows.
     */
    @Override
    public void initView() {
        chapterList = new ArrayList<>();
        videoList = new ArrayList<>();
        adapter_title = new Adapter_title(this, chapterList);
        listviewChapter.setAdapter(adapter_title);
        adapter_title1 = new Adapter_title(this, videoList);
        listviewVideo.setAdapter(adapter_title1);
        // 初始化历史搜索界面
        historyList = new ArrayList<>();
        adapterHistory = new Adapter_title(this, historyList);
        gridSearchHistory.setAdapter(adapterHistory);

        // 热门搜索
        hotWordList = new ArrayList<>();
        // The grid and the recycler below both render hotWordList.
        adapterkeywords = new Adapterkeywords(this, hotWordList);
        gridSearchHot.setAdapter(adapterkeywords);


        //热门搜索
        hotSearchAdapter = new RvHotSearchAdapter(this, hotWordList);
        rvHotSearch.setAdapter(hotSearchAdapter);
        // Lays out four hot keywords per row.
        rvHotSearch.setLayoutManager(new GridLayoutManager(this, 4));

        //推荐搜索
        suggestList = new ArrayList<>();
        suggestAdapter = new RvSearchSuggestAdapter(this, (ArrayList) suggestList);
        rvSuggest.setAdapter(suggestAdapter);
        rvSuggest.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        rvSuggest.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
    }

    /**
     * Only the hot keyword request starts here. History is also restored inside its success
     * callback, so the history section is never filled if that request fails.
     */
    @Override
    public void initData() {
        loadHotSearch();
    }

    @Override
    public void bindListener() {
        iconDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // 清除搜索框的字符
        imageClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires searchTextWatcher, which hides this clear icon again.
                editCourse.setText("");
            }
        });
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Keeps the clear icon's visibility in step with the box's text.
        editCourse.addTextChangedListener(searchTextWatcher);
        editCourse.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME search action and a hardware Enter key. The event can be
                // null for IME actions, which is why it is checked before use.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Blank input shows a prompt instead of searching. True is returned either
                    // way, so the editor does not handle the action further.
                    if (editCourse.getText().toString() != null
                            && !editCourse.getText().toString().equals("")) {
                        if (chapterList != null || videoList != null) {
                            chapterList.removeAll(chapterList);
                            videoList.removeAll(videoList);
                        }
                        search(editCourse.getText().toString());
                        hideKeyboard();
                    } else {
                        Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        listviewChapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // A chapter row sends its own id as the cid extra.
                int cid = chapterList.get(position).id;
                Intent intent = new Intent(SearchActivity.this, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid", "" + cid);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        listviewVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // A video row sends its chapter as cid and its own id as vid.
                int cid = videoList.get(position).cid;
                int vid = videoList.get(position).id;

                Intent intent = new Intent(SearchActivity.this, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid", "" + cid);
                bundle.putString("vid", "" + vid);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        gridSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Searches the chosen history entry and copies it into the box. setText also fires
                // searchTextWatcher, so the clear icon appears.
                BindData bindData = historyList.get(position);
                search(bindData.title);
                editCourse.setText(bindData.title);
                hideKeyboard();
            }
        });

        // 热门搜索
        gridSearchHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Positions index hotWordList directly, so they must match the grid order of
                // Adapterkeywords.
                String hotkeyword = hotWordList.get(position);
                search(hotkeyword);
                editCourse.setText(hotkeyword);
                hideKeyboard();
            }
        });

        //热门搜索点击事件
        rvHotSearch.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvHotSearch) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                // getLayoutPosition indexes hotWordList, the same list RvHotSearchAdapter was
                // built with.
                String hotkeyword = hotWordList.get(vh.getLayoutPosition());
                search(hotkeyword);
                editCourse.setText(hotkeyword);
                hideKeyboard();
            }
        });

        //推荐搜索
        rvSuggest.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvSuggest) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                // A suggestion opens VideoDetailActivity with only a cid, taken from the
                // suggestion id, just like a chapter row.
                BindData bindData = suggestList.get(vh.getLayoutPosition());
                Intent intent = new Intent(SearchActivity.this, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid", "" + bindData.id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * get current time in seconds
     */
    private long currentTimeSeconds() {
        long currentTimeMillis = System.currentTimeMillis();
        // Integer division truncates toward zero, e.g. 12999 ms gives 12 s.
        long currentTimeSeconds = currentTimeMillis / 1000;
        return currentTimeSeconds;
    }

    /**
     * 搜索热词
     */
    private void loadHotSearch() {
        // On success this first restores history from HISTORY_SEARCH into sb and historyList, then
        // appends the server's hot keywords. Failure only shows the message, leaving both sections
        // unfilled.
        mAPIService.getHotSearchData(2).enqueue(new HttpCallback<BaseResponse<HotSearchBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<HotSearchBean>> call, BaseResponse<HotSearchBean> response) {
                sb = new StringBuilder((String) ValueStore.get(mContext, "HISTORY_SEARCH", ""));
                String jsonstr = sb.toString();

                if (TextUtils.isEmpty(jsonstr)) {
                    layoutHistory.setVisibility(View.GONE);
                } else {
                    // With no comma, the whole string is one entry. Otherwise split gives one
                    // entry per keyword, e.g. "java,kotlin" becomes two rows. Either branch makes
                    // the history section visible.
                    if (!jsonstr.contains(",")) {
                        layoutHistory.setVisibility(View.VISIBLE);
                        BindData data = new BindData();
                        data.title = jsonstr;
                        historyList.add(data);
                        adapterHistory.notifyDataSetChanged();
                    } else {
                        layoutHistory.setVisibility(View.VISIBLE);
                        String[] history = jsonstr.split(",");
                        for (String aHistory : history) {
                            BindData data = new BindData();
                            data.title = aHistory;
                            historyList.add(data);
                        }
                        adapterHistory.notifyDataSetChanged();
                    }
                }

                // Keywords are appended, not replaced. Only the grid adapter is notified here;
                // RvHotSearchAdapter gets the list through upData in search's empty-result branch.
                hotWordList.addAll(response.getData().getHot_keywords());
                adapterkeywords.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 执行搜索
     */
    private void search(final String keyword) {
        // The keyword is captured final so the asynchronous callback can add it to history. It is
        // recorded only when the request succeeds.
        mAPIService.getKeywordSearchData(20, keyword).enqueue(new HttpCallback<BaseResponse<KeywordSearchBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<KeywordSearchBean>> call, BaseResponse<KeywordSearchBean> response) {
                // sb is still null when loadHotSearch has not yet succeeded, so the stored string
                // is read here instead.
                if (sb == null) {
                    sb = new StringBuilder((String) ValueStore.get(mContext, "HISTORY_SEARCH", ""));
                }
                // A keyword is appended only if the string does not already contain it as text.
                // Because contains matches substrings, searching "jav" after "java" leaves the
                // string unchanged.
                if (TextUtils.isEmpty(sb)) {
                    sb.append(keyword);
                } else if (!sb.toString().contains(keyword)) {
                    sb.append(",");
                    sb.append(keyword);
                }
                // History is saved before the response is examined, so a search with no matches is
                // still recorded. historyList on screen is not refreshed here.
                ValueStore.put(mContext, "HISTORY_SEARCH", sb.toString());
                KeywordSearchBean keywordsearch = response.getData();
                if (keywordsearch != null) {
                    final List<KeywordSearchBean.ChaptersBean> chapterslist = keywordsearch.getChapters();
                    final List<KeywordSearchBean.VideosBean> videoslist = keywordsearch.getVideos();
                    // Any response carrying data hides the pre-search section of history and hot
                    // keywords.
                    layoutUnsearch.setVisibility(View.GONE);

                    // When both lists are empty, the blank section shows suggestions together with
                    // the hot keyword recycler.
                    if (chapterslist.size() == 0 && videoslist.size() == 0) {
                        layoutBlank.setVisibility(View.VISIBLE);

                        List<KeywordSearchBean.SuggestBean> suggest = keywordsearch.getSuggest();

                        suggestList.clear();
                        for (KeywordSearchBean.SuggestBean suggestBean : suggest) {
                            BindData bindData = new BindData();
                            bindData.title = suggestBean.getTitle();
                            // Ids arrive as strings and are parsed. A non-numeric id throws
                            // NumberFormatException inside this callback.
                            bindData.id = Integer.parseInt(suggestBean.getId());
                            suggestList.add(bindData);
                        }
                        suggestAdapter.upData(suggestList);

                        hotSearchAdapter.upData(hotWordList);

                    } else {
                        layoutBlank.setVisibility(View.GONE);
                    }

                    // Each result section is visible only while it has entries, e.g. chapters only
                    // shows layoutChapter and hides layoutVideo.
                    if (chapterslist.size() != 0) {
                        layoutChapter.setVisibility(View.VISIBLE);
                    } else {
                        layoutChapter.setVisibility(View.GONE);
                    }

                    if (videoslist.size() != 0) {
                        layoutVideo.setVisibility(View.VISIBLE);
                    } else {
                        layoutVideo.setVisibility(View.GONE);
                    }

                    // Results replace the contents of chapterList and videoList. The list views render
                    // these same lists, so the adapters only need notifyDataSetChanged. The
                    // keyboard search path empties both lists before calling search().
                    chapterList.clear();
                    videoList.clear();
                    for (KeywordSearchBean.ChaptersBean chaptersBean : chapterslist) {
                        BindData data = new BindData();
                        data.title = chaptersBean.getTitle();
                        data.id = Integer.parseInt(chaptersBean.getId());
                        chapterList.add(data);
                    }

                    for (KeywordSearchBean.VideosBean videosBean : videoslist) {
                        BindData data = new BindData();
                        data.title = videosBean.getTitle();
                        data.id = Integer.parseInt(videosBean.getId());
                        // Videos keep both their own id and their chapter cid, which the click
                        // handler sends as vid and cid.
                        data.cid = Integer.parseInt(videosBean.getCid());
                        videoList.add(data);
                    }

                    adapter_title.notifyDataSetChanged();
                    adapter_title1.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String message) {
                // Failures only show the message; the current results and history stay as they
                // were.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onPause() {
        // onPageEnd here pairs with onPageStart in onResume under the same page name. Together
        // they bracket each visible period of the page, so both strings must match.
        MobclickAgent.onPageEnd("搜索页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("搜索页面");
        super.onResume();
    }

    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon shows only when there is text. INVISIBLE keeps its space in the
            // layout, so the box does not shift.
            if (editCourse.getText().toString() != null
                    && !editCourse.getText().toString().equals("")) {
                imageClear.setVisibility(View.VISIBLE);
            } else {
                imageClear.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Row model shared by every list. For chapter and suggestion rows, id holds their own id; for
     * video rows, id is the video and cid the chapter; history rows use only title. title is
     * private, yet the enclosing activity reads and writes it directly, which Java allows.
     */
    public class BindData {
        private String title;
        public int id;
        public int cid;

        public String getTitle() {
            return title;
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus. With no focused view or no window
     * token it does nothing. HIDE_NOT_ALWAYS leaves a keyboard that was shown forced.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }

    }

}
