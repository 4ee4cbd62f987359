/*
 * Shows goods bought with credits as a two-column grid, with pull-to-refresh, load-more paging and
 * three sort toggles. Every load goes through loadData, which sends the shared paramsMap (one sort
 * key plus page) to getCreditsStore and appends the returned products. A page-1 reply also fills
 * in the user's credit balance and address count. initData and the sort taps rebuild paramsMap and
 * start at page 1, while onRefresh and onLoadMore change only its page entry, so later pages keep
 * the chosen sort. initHolder has to run before initData, loadData or any listener, since it
 * creates the adapter and the map.
 */
package com.rendavia.mgybsflz.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.ExchangeHistoryActivity;
import com.rendavia.mgybsflz.activity.GoodsDetailActivity;
import com.rendavia.mgybsflz.activity.MyAddressActivity;
import com.rendavia.mgybsflz.adapter.RvCreditsStoreAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.CreditsGiftBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.listener.OnRecylerViewItemClickListener;
import com.rendavia.mgybsflz.observable.LoginStateObserver;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.RecyclerViewDivider;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarTools;
import com.rendavia.mgybsflz.view.IconTextView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CreditsStoreFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, LoginStateObserver {

    /**
     * These are tap states of each sort toggle, not values sent to the server. A toggle in
     * SORT_DESC has sent 1 and shows icon_rank_up, one in SORT_ASC has sent 2 and shows
     * icon_rank_down, and SORT_NONE means another toggle is active.
     */
    private static final int SORT_NONE = 0;
    private static final int SORT_DESC = 1;
    private static final int SORT_ASC = 2;

    @BindView(R.id.tv_header_right)
    public TextView              tvHeaderRight;
    @BindView(R.id.tv_can_exchange_credits)
    public TextView              tvCanExchangeCredits;
    @BindView(R.id.tv_addrs_num)
    public TextView              tvAddrsNum;
    @BindView(R.id.ll_edit)
    public LinearLayout          llEdit;
    @BindView(R.id.can_content_view)
    public RecyclerView          rv;
    @BindView(R.id.ll_shelf_time)
    public LinearLayout          llShelfTime;
    @BindView(R.id.ll_credit_need)
    public LinearLayout          llCreditNeed;
    @BindView(R.id.ll_exchange_num)
    public LinearLayout          llExchangeNum;
    @BindView(R.id.iv_order1)
    public ImageView             ivOrder1;
    @BindView(R.id.iv_order2)
    public ImageView             ivOrder2;
    @BindView(R.id.iv_order3)
    public ImageView             ivOrder3;
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout      crlRefresh;
    @BindView(R.id.can_refresh_footer)
    public RotateRefreshView     canRefreshFooter;
    @BindView(R.id.itv_back)
    public IconTextView          itvBack;
    @BindView(R.id.rl_topbar)
    public RelativeLayout        rlTopbar;

    /**
     * Request parameters shared by every load: at most one sort key (new, price_order or exchange)
     * and the page number. loadData's callback reads page back from this same map.
     */
    private HashMap<String, Integer> paramsMap;
    private RvCreditsStoreAdapter adapter;
    /**
     * The 1-based page of the latest request, also written into paramsMap before each load.
     */
    private int page = 1;

    private int shelfTimeSort    = SORT_NONE;
    private int priceSort        = SORT_NONE;
    private int exchangeSort     = SORT_NONE;
    private int shelfTimeDefault = 1;
    private int priceDefault     = 1;
    private int exchangeDefault  = 1;

    /**
     * Set once a page-1 reply has come back with data, and never cleared. While it is true,
     * pull-to-refresh only closes its indicator and does not reload.
     */
    private boolean loading      = false;
    //用户积分
    private int     credits;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.fragment_credits_store, container, false);
    }

    @Override
    public void initHolder(View rootView) {
        // The top bar's height is set to the status bar height plus 70dp converted to pixels, so
        // both terms are in pixels before they are added.
        int statusHeight = StatusBarTools.getStatusBarHeight(mContext);
        int layoutheight = DensityUtil.dip2px(mContext, 70);
        rlTopbar.getLayoutParams().height = statusHeight + layoutheight;

        paramsMap = new HashMap<>();
        adapter = new RvCreditsStoreAdapter(mContext);
        // Items are laid out in two columns that scroll vertically. The divider is given a 15dp
        // size and a color parsed from a hex string.
        rv.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 15), Color.parseColor("#f1f3f9")));
        rv.setAdapter(adapter);
        // Both gestures call back into this fragment, through onRefresh and onLoadMore.
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);

        crlRefresh.setRefreshBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_f0f1f6));
        crlRefresh.setLoadMoreBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_f0f1f6));
    }

    @Override
    public void initData() {
        // Puts the toggles back to their starting state: shelf time is active in SORT_DESC with
        // icon_rank_up, and the other two return to SORT_NONE, matching the new=1 request below.
        ivOrder1.setImageResource(R.mipmap.icon_rank_up);
        ivOrder2.setImageResource(R.mipmap.credits_order);
        ivOrder3.setImageResource(R.mipmap.credits_order);
        shelfTimeSort = SORT_DESC;
        priceSort = SORT_NONE;
        exchangeSort = SORT_NONE;

        adapter.clearAll();
        page = 1;
        // A fresh map drops any sort key left behind by an earlier toggle tap.
        paramsMap = new HashMap<>();
        paramsMap.put("new", 1);
        // Always starts over from page 1 with an empty list.
        paramsMap.put("page", page);
        loadData(paramsMap);

    }

    /**
     * Requests one page with the given parameters. On any reply it closes both the refresh and the
     * load-more indicators, because the callback cannot tell which gesture started it.
     */
    public void loadData(final Map<String, Integer> params) {

        mAPIService.getCreditsStore(params).enqueue(new HttpCallback<BaseResponse<CreditsGiftBean>>() {
            @Override
            public void onError(int code, String msg) {
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
                // A failed later page is asked for again by the next load-more.
                if (params.get("page") > 1) {
                    page--;
                }
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<CreditsGiftBean>> call, BaseResponse<CreditsGiftBean> response) {

                // A null body adds no items and updates no counters, but still falls through to
                // the end-of-list toast and the indicator reset.
                final CreditsGiftBean data = response.getData();
                if (data!=null) {

                    // Products are appended, never replaced; callers that start over clear the
                    // adapter first. The image path from the response is handed to the adapter
                    // before the items are added.
                    if (data.getProducts() != null && data.getProducts().size() != 0) {
                        adapter.setUrl(response.getData().getImage_path());
                        adapter.addALL(response.getData().getProducts());
                        adapter.notifyDataSetChanged();
                    }

                    // Balance and address count are read only from page-1 replies, so later pages
                    // leave the header as it is.
                    if (params.get("page") == 1) {
                        //赋值获取到积分
                        credits = data.getCredits();
                        tvCanExchangeCredits.setText(credits + "");
                        //获取地址个数
                        tvAddrsNum.setText(data.getAddress_counts() + "");

                        //判断是不是第一次加载
                        loading = true;
                    }

                }

                // One second after the reply, an empty or missing product list shows the
                // end-of-list toast. This also covers a page 1 that returns no items.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null || data.getProducts() == null || data.getProducts().size() == 0)
                            Toast.makeText(mContext, "已无更多", Toast.LENGTH_SHORT).show();
                    }
                }, 1000);

                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
            }
        });

    }

    /**
     * Starts a sorted listing: it clears the items, replaces paramsMap with only this sort key and
     * page 1, loads it and scrolls back to the top. For example, reloadWithOrder("price_order", 2)
     * sends {price_order=2, page=1}.
     */
    private void reloadWithOrder(String sort, int type) {
        adapter.clearAll();
        paramsMap.keySet();
        paramsMap = new HashMap<>();
        paramsMap.put(sort, type);
        page = 1;
        paramsMap.put("page", page);
        loadData(paramsMap);

        rv.scrollToPosition(0);
    }

    @Override
    public void bindListener() {

        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        rv.addOnItemTouchListener(new OnRecylerViewItemClickListener(rv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // getAdapterPosition picks the tapped product from the adapter's data. The detail
                // screen receives that product's pid and the balance read from the last page-1
                // reply.
                int position = vh.getAdapterPosition();
                CreditsGiftBean.ProductsBean itemData = adapter.getData().get(position);
                Toast.makeText(mContext, "click", Toast.LENGTH_SHORT);

                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("pid", itemData.getPid()); // 商品的pid
                intent.putExtra("cridits", credits);//该用户的总积分
                startActivityForResult(intent,1);

            }
        });

        tvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ExchangeHistoryActivity.class);
                startActivity(intent);
            }
        });

        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MyAddressActivity.class);
                startActivity(intent);
            }
        });

        // Each toggle cycles through three states. From SORT_NONE a tap makes it the active
        // toggle: its icon goes up, the other two icons and states reset, and value 1 is sent.
        // Later taps switch between value 2 (icon down) and value 1 (icon up). For example, after
        // initData the first shelf-time tap sends new=2 and the next sends new=1.
        llShelfTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //改变上架时间的图标

                switch (shelfTimeSort) {

                    case SORT_NONE:
                        ivOrder1.setImageResource(R.mipmap.icon_rank_up);
                        ivOrder2.setImageResource(R.mipmap.credits_order);
                        ivOrder3.setImageResource(R.mipmap.credits_order);

                        shelfTimeSort = SORT_DESC;

                        priceSort = SORT_NONE;
                        exchangeSort = SORT_NONE;

                        page = shelfTimeDefault;
                        reloadWithOrder("new", 1);
                        break;

                    case SORT_DESC:
                        ivOrder1.setImageResource(R.mipmap.icon_rank_down);
                        shelfTimeSort = SORT_ASC;
                        reloadWithOrder("new", 2);
                        break;

                    case SORT_ASC:
                        ivOrder1.setImageResource(R.mipmap.icon_rank_up);
                        shelfTimeSort = SORT_DESC;
                        reloadWithOrder("new", 1);
                        break;

                }

            }
        });
        // Same three-state cycle as shelf time, for the price_order key. The first tap from
        // SORT_NONE always sends price_order=1.
        llCreditNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //改变积分需求的图标
                switch (priceSort) {

                    case SORT_NONE:
                        ivOrder2.setImageResource(R.mipmap.icon_rank_up);
                        ivOrder1.setImageResource(R.mipmap.credits_order);
                        ivOrder3.setImageResource(R.mipmap.credits_order);

                        priceSort = SORT_DESC;

                        shelfTimeSort = SORT_NONE;
                        exchangeSort = SORT_NONE;

                        page = priceDefault;
                        reloadWithOrder("price_order", 1);
                        break;

                    case SORT_DESC:
                        ivOrder2.setImageResource(R.mipmap.icon_rank_down);
                        priceSort = SORT_ASC;
                        reloadWithOrder("price_order", 2);
                        break;

                    case SORT_ASC:
                        ivOrder2.setImageResource(R.mipmap.icon_rank_up);
                        priceSort = SORT_DESC;
                        reloadWithOrder("price_order", 1);
                        break;
                }

            }
        });
        // Same cycle again for the exchange key, which resets the shelf-time and price toggles
        // when it becomes active.
        llExchangeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //改变兑换排行图标
                switch (exchangeSort) {

                    case SORT_NONE:
                        ivOrder3.setImageResource(R.mipmap.icon_rank_up);
                        ivOrder1.setImageResource(R.mipmap.credits_order);
                        ivOrder2.setImageResource(R.mipmap.credits_order);

                        exchangeSort = SORT_DESC;

                        shelfTimeSort = SORT_NONE;
                        priceSort = SORT_NONE;

                        page = exchangeDefault;
                        reloadWithOrder("exchange", 1);
                        break;

                    case SORT_DESC:
                        ivOrder3.setImageResource(R.mipmap.icon_rank_down);
                        exchangeSort = SORT_ASC;
                        reloadWithOrder("exchange", 2);
                        break;

                    case SORT_ASC:
                        ivOrder3.setImageResource(R.mipmap.icon_rank_up);
                        exchangeSort = SORT_DESC;

                        reloadWithOrder("exchange", 1);
                        break;

                }

            }
        });


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Until a page-1 reply has carried data, a pull reloads page 1 with the current sort. After
     * that, a pull only closes the indicator and fetches nothing.
     */
    @Override
    public void onRefresh() {
        if (!loading) {
            page = 1;
            paramsMap.put("page", page);
            loadData(paramsMap);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);
            crlRefresh.refreshComplete();
        }

    }

    @Override
    public void onLoadMore() {
        // Advances before the request; a failed load steps it back, so the next load-more asks
        // for that page again.
        page++;
        // Reuses paramsMap, so the next page keeps the active sort key.
        paramsMap.put("page", page);
        loadData(paramsMap);

    }

    /**
     * Only a login triggers anything here; a logout leaves the list and balance as they are.
     */
    @Override
    public void onLoginStateChanged(boolean isAlreadyLogin) {

        // Logging in re-runs initData, which restores newest-first, clears the items and starts
        // again at page 1.
        if (isAlreadyLogin) {
            initData();
        }

    }
}
