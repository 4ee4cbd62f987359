/*
 * Shows the detail of one redeemed gift: onCreate reads an "id" extra, requests the redemption
 * record through mAPIService with the stored token, and fills the product, time and state views
 * from the reply. For states 2 and 4 it also shows the courier name, tracking number and a
 * timeline of tracking steps, which ExpressAdapter draws from the shared orders list. For any
 * other state those views are hidden and an admin remark may be shown instead. A full-screen
 * loading layout covers the page until the request succeeds or fails.
 */
package com.rendavia.mgybsflz.activity;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.ExchangeDetailBean;
import com.rendavia.mgybsflz.bean.Order;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.LoadingView;
import com.rendavia.mgybsflz.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 兑换详情
 */

public class ExchangeDetailActivity extends BaseActivity {
    private TextView backView, titleView, productTitleView, priceView, timeView, stateView, stateDetailView, expressNameView, expressCodeView;
    private Typeface typeface;
    private IconTextView creditsIcon;
    private ImageView giftImage;
    private MyListView expressListView;
    private RecyclerView recyclerView;
    private ExpressAdapter expressAdapter;
    /**
     * Backing list for ExpressAdapter; each Order reuses its amount field for a tracking step's
     * text and create_time for its time, and items are only ever appended.
     */
    private List<Order> orders;
    private FrameLayout loadingLayout;
    private String cookies;
    private String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    public void initData() {
        // Both values come from the "Login" preferences and are null when nothing was saved there.
        SharedPreferences loginPref = getSharedPreferences("Login", MODE_PRIVATE);
        cookies = loginPref.getString("Cookies", null);
        token = loginPref.getString("token", null);
    }

    @Override
    public void initView() {
        backView = (TextView) findViewById(R.id.icon_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        creditsIcon = (IconTextView) findViewById(R.id.icon_cridits);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("兑换详情");
        priceView = (TextView) findViewById(R.id.tv_price);
        timeView = (TextView) findViewById(R.id.tv_time);
        stateView = (TextView) findViewById(R.id.tv_state);
        stateDetailView = (TextView) findViewById(R.id.tv_state_detail);
        expressNameView = (TextView) findViewById(R.id.tv_express_name);
        expressCodeView = (TextView) findViewById(R.id.tv_express_code);
        productTitleView = (TextView) findViewById(R.id.tv_product_title);
        giftImage = (ImageView) findViewById(R.id.img_gift);
        expressListView = (MyListView) findViewById(R.id.mylistview_express);
        orders = new ArrayList<Order>();
        loadingLayout = (FrameLayout) findViewById(R.id.layout_loading);
        LoadingView loadingView = (LoadingView) findViewById(R.id.loadingview);
        // The loading animation's distances are given in dp and converted to pixels, so it keeps
        // the same look across screen densities.
        loadingView.setDuration(2000);
        loadingView.setmTwoBallColor(0xFF1997EB);
        loadingView.setOneBallColor(0xFFFFFFFF);
        loadingView.setDistance(DensityUtil.dip2px(this, 15));
        loadingView.setMaxRadius(DensityUtil.dip2px(this, 7));
        loadingView.setMinRadius(DensityUtil.dip2px(this, 3));
        expressAdapter = new ExpressAdapter();
        // The adapter is attached while orders is still empty; the list fills in later when the
        // request callback appends steps and notifies it.
        expressListView.setAdapter(expressAdapter);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before loadExpressData, because the callback writes to the views and
        // to the adapter that initView creates.
        setContentView(getLayoutId());
        initData();
        initView();
        Bundle bundle = getIntent().getExtras();
        // The "id" extra names the redemption record and is passed unchanged to the request.
        String id = bundle.getString("id");
        loadExpressData(id);
    }

    /**
     * Reads the token again rather than using the field, so the request uses whatever is stored at
     * call time.
     */
    private void loadExpressData(String id) {
        SharedPreferences loginPref = getSharedPreferences("Login", MODE_PRIVATE);
        final String token = loginPref.getString("token", null);
        Call<BaseResponse<ExchangeDetailBean>> call = mAPIService.getExpressData(id, token);
        call.enqueue(new HttpCallback<BaseResponse<ExchangeDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExchangeDetailBean>> call, BaseResponse<ExchangeDetailBean> response) {
                ExchangeDetailBean bean = response.getData();
                productTitleView.setText(bean.getRedeem_product().getTitle());
                priceView.setText(bean.getRedeem_product().getPrice());
                timeView.setText("兑换时间" + bean.getRedeem().getCreate_time());
                mImageManager.loadUrlImage(bean.getRedeem_product().getImage_small(), giftImage);
                ExchangeDetailBean.RedeemEntity.StateEntity state = bean.getRedeem().getState();
                // The state id arrives as a string; a value that is not a plain integer makes
                // parseInt throw NumberFormatException inside the callback.
                int stateId = Integer.parseInt(state.getId());
                String stateName = state.getName();
                String remark = bean.getRedeem().getAdminremark();
                stateView.setText("兑换状态：" + stateName);
                // States 2 and 4 are the only ones that show courier data; every other state,
                // including unknown ids, takes the else branch and hides the tracking views.
                if (stateId == 2 || stateId == 4) {
                    ExchangeDetailBean.RedeemEntity.ExpressEntity express = bean.getRedeem().getExpress();
                    String expressName = express.getName();
                    String expressState = express.getState();
                    String expressCode = bean.getRedeem().getExpress_no();
                    List<ExchangeDetailBean.RedeemEntity.ExpressEntity.DetailEntity> detailEntities = express.getDetail();
                    stateDetailView.setText("物流信息：" + expressState);
                    expressNameView.setText("快递:" + expressName);
                    expressCodeView.setText("快递单号：" + expressCode);
                    // Steps are appended in the order the server sends them, so row 0 is the first
                    // detail entry; if this callback ran twice, the rows would appear twice
                    // because orders is never cleared.
                    for (int i = 0; i < detailEntities.size(); i++) {
                        ExchangeDetailBean.RedeemEntity.ExpressEntity.DetailEntity detailEntity = detailEntities.get(i);
                        Order order = new Order();
                        order.amount = detailEntity.getContext();
                        order.create_time = detailEntity.getTime();
                        orders.add(order);

                    }
                    expressAdapter.notifyDataSetChanged();

                } else {
                    expressListView.setVisibility(View.GONE);
                    // The remark is treated as empty when it is null, the literal text "null", or
                    // blank, and in those cases the detail line is hidden rather than showing an
                    // empty reason.
                    if (remark == null || remark.equals("null") || remark.equals("")) {
                        stateDetailView.setVisibility(View.GONE);
                    } else {
                        stateDetailView.setText("原因：" + remark);
                    }
                    expressNameView.setVisibility(View.GONE);
                    expressCodeView.setVisibility(View.GONE);

                }


                // Making the title focusable and requesting focus puts the focus at the top of the
                // page, not on the list.
                productTitleView.setFocusable(true);
                productTitleView.setFocusableInTouchMode(true);
                productTitleView.requestFocus();
                // Hiding the loading layout is the last step, so the content is only revealed
                // after all views have been filled.
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On failure only the loading layout is hidden, so the page shows whatever default
                // text the layout holds.
                loadingLayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onPause() {
        // The page name must match the one in onResume so that each start is paired with an end
        // for the same page.
        MobclickAgent.onPageEnd("CheckExpressScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("CheckExpressScreen");
        super.onResume();
    }

    public class ExpressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids of their own, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Order order = orders.get(position);
            ViewHolder viewHolder = null;
            // The first time a row view is built, its child views are looked up once and kept in
            // the tag; recycled views reuse that holder and skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(ExchangeDetailActivity.this).inflate(R.layout.item_recyclerview_express, null);
                viewHolder.infoView = (TextView) convertView.findViewById(R.id.tv_info);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.nodeView = convertView.findViewById(R.id.view_node);
                viewHolder.lineView = convertView.findViewById(R.id.view_line_horizontal);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.infoView.setText(order.amount);
            viewHolder.timeView.setText(order.create_time);
            // INVISIBLE rather than GONE keeps the line's space, so the first row lines up with
            // the others while drawing no connector above its node.
            viewHolder.lineView.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            // Row 0 gets a larger 18dp node with the thumb_1 image at an 11dp left margin, and the
            // other rows a smaller 11dp grey dot at 14dp. The node centres land at 11 + 18/2 =
            // 20dp and 14 + 11/2 = 19.5dp, so the dots stay in one column.
            if (position == 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(ExchangeDetailActivity.this, 18), DensityUtil.dip2px(ExchangeDetailActivity.this, 18));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.setMargins(DensityUtil.dip2px(ExchangeDetailActivity.this, 11), 0, 0, 0);
                viewHolder.nodeView.setBackgroundResource(R.mipmap.thumb_1);
                // New layout params are set on every bind, because a recycled view may carry the
                // other row type's size and margin.
                viewHolder.nodeView.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(ExchangeDetailActivity.this, 11), DensityUtil.dip2px(ExchangeDetailActivity.this, 11));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.setMargins(DensityUtil.dip2px(ExchangeDetailActivity.this, 14), 0, 0, 0);
                viewHolder.nodeView.setBackgroundResource(R.drawable.bg_dot_grey_express);
                viewHolder.nodeView.setLayoutParams(layoutParams);
            }
            return convertView;
        }

        /**
         * Holds the four child views of one row; it is stored as the row view's tag so each row is
         * bound again without new lookups.
         */
        public class ViewHolder {
            public TextView infoView, timeView;
            public View nodeView, lineView;

            private ViewHolder() {}
        }
    }
}
