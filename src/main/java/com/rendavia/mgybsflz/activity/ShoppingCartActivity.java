/*
 * Shows the user's cart of chapters and packages and lets them tick items, see a running total in
 * 书法币, delete the ticked items, or submit them as an order. initData loads the cart from the
 * server, ticks every row and sums all prices. Item clicks and the select-all row then adjust the
 * shared totalPrice, along with the adapter's isSelect map and selectAll flag, which must stay in
 * step with the visible rows. Delete and checkout both read isSelect through collectSelectedIds to
 * build comma-joined id strings before calling the server. When the confirm-order screen returns,
 * the cart is reloaded, and back navigation hands the row count and resultCode to the caller.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.BaseRvAdapter;
import com.rendavia.mgybsflz.adapter.RvShoppingCartAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.ShoppingCartBean;
import com.rendavia.mgybsflz.bean.SubmitOrderBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.view.TopBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ShoppingCartActivity extends BaseActivity implements BaseRvAdapter.ItemClickListener {

    private RvShoppingCartAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Passed to setResult on back: 0 until a delete or checkout is attempted, then 1.
     */
    private int resultCode = 0;
    /**
     * Sum of the prices of the ticked rows, kept in step by initData, the select-all row, item
     * clicks and delete.
     */
    private int totalPrice = 0;
    /**
     * The %d takes totalPrice, so a total of 120 shows as "120书法币".
     */
    private String priceFormat = "%d书法币";

    @BindView(R.id.topbar)
    public TopBar topbar;

    @BindView(R.id.textView_shoppingcart_line2)
    public View textViewShoppingcartLine2;

    @BindView(R.id.iv_selectall)
    public ImageView ivSelectall;

    @BindView(R.id.tv_selectall)
    public TextView tvSelectall;

    @BindView(R.id.relativelayout_shoppingcart_selectAll)
    public RelativeLayout relativelayoutShoppingcartSelectAll;

    @BindView(R.id.tv_accounts)
    public TextView tvAccounts;

    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.tv_delete)
    public TextView tvDelete;

    @BindView(R.id.relativelayout_shoppingcart_bottomBar)
    public RelativeLayout relativelayoutShoppingcartBottomBar;

    @BindView(R.id.rv_activity_shoppingcart)
    public RecyclerView rvActivityShoppingcart;

    @BindView(R.id.tv_blank)
    public TextView tvBlank;

    @BindView(R.id.frameLayout_shoppingcart_noCourse)
    public FrameLayout frameLayoutShoppingcartNoCourse;

    @BindView(R.id.activity_mshoping_cart)
    public RelativeLayout activityMshopingCart;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mshopping_cart;
    }

    @Override
    public void initView() {

        // -1 when the caller sends no count, which takes the non-empty branch; only an explicit 0
        // shows the empty-cart layout before the network load decides for real.
        int shoppingNum = getIntent().getIntExtra("shopping_num", -1);
        //先从上个页面读取购物车课程数量，进行设置课程数量布局
        if (shoppingNum == 0) {
            // The right-hand top bar text is the edit-mode toggle (see bindListener), so it is
            // hidden while there is nothing to edit.
            topbar.getTv_right().setVisibility(View.GONE);
            frameLayoutShoppingcartNoCourse.setVisibility(View.VISIBLE);
        } else {
            topbar.getTv_right().setVisibility(View.VISIBLE);
            frameLayoutShoppingcartNoCourse.setVisibility(View.GONE);
        }
        adapter = new RvShoppingCartAdapter(mContext);
        layoutManager = new LinearLayoutManager(mContext);

        rvActivityShoppingcart.setLayoutManager(layoutManager);
        rvActivityShoppingcart.setAdapter(adapter);
        rvActivityShoppingcart.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adapter.setClickListener(this);
        // Starts ticked to match initData, which ticks every loaded row.
        ivSelectall.setSelected(true);
    }

    @Override
    public void initData() {
        showLoadWindow("正在加载中...");
        mAPIService.getShoppingCart().enqueue(new HttpCallback<BaseResponse<ShoppingCartBean>>() {

            @Override
            public void onSuccess(Call<BaseResponse<ShoppingCartBean>> call, BaseResponse<ShoppingCartBean> response) {
                // Removes old rows so a reload from onActivityResult does not append duplicates.
                adapter.clearAll();
                // Both lists must be non-null here, since size() is called on them directly.
                int chapterSize = response.getData().getContents().getChapters().size();
                int packageSize = response.getData().getContents().getPackages().size();
                //先从获取购物车课程数量，再进行设置课程数量布局
                if (chapterSize == 0 && packageSize == 0) {
                    topbar.getTv_right().setVisibility(View.GONE);
                    frameLayoutShoppingcartNoCourse.setVisibility(View.VISIBLE);
                } else {
                    topbar.getTv_right().setVisibility(View.VISIBLE);
                    frameLayoutShoppingcartNoCourse.setVisibility(View.GONE);
                }
                // Chapters go in first and packages after them, so isSelect keys are adapter
                // positions covering both kinds.
                adapter.addALL(response.getData().getContents().getChapters());
                adapter.addALL(response.getData().getContents().getPackages());
                adapter.notifyDataSetChanged();
                totalPrice = 0;
                // Ticks each row and sums its price, which is parsed from a string as an int;
                // prices "30" and "50" give totalPrice 80, shown as "80书法币".
                for (int i = 0; i < adapter.getData().size(); i++) {
                    totalPrice += Integer.parseInt(adapter.getData().get(i).getPrice());
                    adapter.isSelect.put(i, true);
                }
                // Makes the adapter flag, the map and the icon all agree that every row is ticked.
                adapter.selectAll = true;
                ivSelectall.setSelected(true);
                tvPrice.setText(String.format(priceFormat, totalPrice));
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(ShoppingCartActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void bindListener() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });//返回按钮点击事件

        relativelayoutShoppingcartSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //selectAll为false表示没有全选，反之则全选
                if (adapter.selectAll) {//已经全选后，点击变为未全选，此处selectAll 原值为true，则已经点击变为false
                    // Everything was ticked, so this click unticks all rows and the total drops to
                    // 0.
                    totalPrice = 0;

                    tvPrice.setText(String.format(priceFormat, totalPrice));
                } else {
                    // Not everything was ticked, so this click ticks all rows and the total is
                    // recomputed from every row rather than added to the old total.
                    totalPrice = 0;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        totalPrice += Integer.parseInt(adapter.getData().get(i).getPrice());
                    }
                    tvPrice.setText(String.format(priceFormat, totalPrice));
                }

                adapter.selectAll = !adapter.selectAll;//取反赋值

                // Writes every key 0..size-1 so collectSelectedIds sees each row with the new
                // state.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.isSelect.put(i, adapter.selectAll);
                }

                ivSelectall.setSelected(adapter.selectAll);
                adapter.notifyDataSetChanged();
            }
        });

        topbar.getTv_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current label decides the mode, so the two label strings here must match
                // those set below exactly; edit mode swaps the price for the delete button.
                if (topbar.getTv_right().getText().toString().equals("编辑")) {
                    tvPrice.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.VISIBLE);
                    topbar.getTv_right().setText("取消编辑");

                } else {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    topbar.getTv_right().setText("编辑");

                }

            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null means the cart is empty and a toast was already shown; otherwise index 0
                // holds the chapter ids and index 1 the package ids, and either may be null.
                List<String> list = collectSelectedIds();

                tvPrice.setText(String.format(priceFormat, totalPrice));

                // Only the null list is caught here; requestDelete handles the case where nothing
                // is ticked.
                if (list != null) requestDelete(list.get(0), list.get(1));

            }
        });

        tvAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = collectSelectedIds();

                tvPrice.setText(String.format(priceFormat, totalPrice));

                if (list != null) requestSubmitOrder(list.get(0), list.get(1));
            }
        });
    }

    /*发起删除网络请求*/
    private void requestDelete(String chapterIds, String packageIds) {
        // Set before the empty-selection check, so any attempt, even one with nothing ticked,
        // makes back navigation return 1.
        resultCode = 1;
        // Both null means no row is ticked.
        if (chapterIds == null && packageIds == null) {
            Toast.makeText(this, "请选择要删除的课程或套餐", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadWindow("正在加载中...");
        mAPIService.postCartDel(chapterIds, packageIds).enqueue(new HttpCallback<BaseResponse<ShoppingCartBean>>() {
            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(ShoppingCartActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<ShoppingCartBean>> call, BaseResponse<ShoppingCartBean> response) {

                // The response carries the remaining cart, which replaces the rows; isSelect is
                // emptied, so afterwards no row counts as ticked and the total reads 0.
                totalPrice = 0;
                adapter.clearAll();
                adapter.isSelect.clear();
                adapter.addALL(response.getData().getContents().getChapters());
                adapter.addALL(response.getData().getContents().getPackages());
                // Decided from the reloaded rows, mirroring the empty check in initData.
                if (adapter.getData().size() == 0) {
                    topbar.getTv_right().setVisibility(View.GONE);
                    frameLayoutShoppingcartNoCourse.setVisibility(View.VISIBLE);
                } else {
                    topbar.getTv_right().setVisibility(View.VISIBLE);
                    frameLayoutShoppingcartNoCourse.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                tvPrice.setText(String.format(priceFormat, totalPrice));
                hideLoadWindow();
            }
        });

    }

    /*发起结算(提交订单)请求，成功后进入确认订单页面*/
    private void requestSubmitOrder(String chapterIds, String packageIds) {
        resultCode = 1;
        if (chapterIds == null && packageIds == null) {
            Toast.makeText(this, "请选择要购买的课程或套餐", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadWindow("正在加载中...");
        mAPIService.postSubmitOrder(chapterIds, packageIds, "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(ShoppingCartActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                // The selection is dropped because the cart is reloaded when the confirm screen
                // returns.
                adapter.isSelect.clear();
                Intent intent = new Intent(ShoppingCartActivity.this, ConfirmOrderActivity.class);
                Bundle extras = new Bundle();
                // The server's order id is passed on as a string extra named "id".
                extras.putString("id", String.valueOf(response.getData().getId()));
                intent.putExtras(extras);
                // onActivityResult matches 1210 to reload the cart.
                startActivityForResult(intent, 1210);

                hideLoadWindow();
            }
        });
    }

    /*收集已选中的课程id与套餐id，以逗号分隔；购物车为空时返回null*/
    private List<String> collectSelectedIds() {

        // Guards against checkout or delete with no rows; the toast is shown here, so callers only
        // need to skip on null.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            Toast.makeText(this, "您的购物车空无一物", Toast.LENGTH_SHORT).show();
            return null;
        }

        String chapterIds = null;
        String packageIds = null;
        // Only entries set to true contribute, and ids are joined in the map's iteration order;
        // ticked chapters "3" and "7" plus package "12" give ["3,7", "12"].
        for (Map.Entry<Integer, Boolean> entry : adapter.isSelect.entrySet()) {
            if (!entry.getValue()) continue;
            int position = entry.getKey();
            // 0 puts the id in the chapter list and 1 in the package list; any other value is
            // skipped.
            int isPackage = adapter.getData().get(position).getIs_package();
            switch (isPackage) {
                case 0:
                    if (chapterIds == null)
                        chapterIds = adapter.getData().get(position).getId();
                    else
                        chapterIds = chapterIds + "," + adapter.getData().get(position).getId();
                    break;
                case 1:
                    if (packageIds == null)
                        packageIds = adapter.getData().get(position).getId();
                    else
                        packageIds = packageIds + "," + adapter.getData().get(position).getId();
                    break;
            }
        }
        // Always two entries in fixed order, and nulls are kept so the index positions hold.
        List<String> stringList = new ArrayList<>();
        stringList.add(chapterIds);
        stringList.add(packageIds);
        return stringList;
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent();
        // Sends the current row count back under "shopCarNum".
        intent.putExtra("shopCarNum", adapter.getData().size());
        String resultTag = "result_code" + resultCode;
        // resultCode itself becomes the activity result code, so the caller sees 0 or 1.
        setResult(resultCode, intent);

        finish();
    }

    @Override
    public void onItemClickListner(View view, int position) {

        // The row view's selected state decides whether this click ticks or unticks the row.
        if (!view.isSelected()) {
            adapter.isSelect.put(position, true);
            view.setSelected(true);
            // Adds only this row's price: a total of 80 plus a row priced "20" gives 100.
            totalPrice += Integer.parseInt(adapter.getData().get(position).getPrice());

            // Select-all is set only if every entry from 0 to size-1 is true. A missing key
            // counts as unselected.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (!Boolean.TRUE.equals(adapter.isSelect.get(i))) {
                    adapter.selectAll = false;
                    break;
                } else {
                    adapter.selectAll = true;
                }
            }

            ivSelectall.setSelected(adapter.selectAll);

        } else {
            view.setSelected(false);
            adapter.isSelect.put(position, false);
            // Unticking any single row always clears select-all, so no scan of the map is needed.
            totalPrice -= Integer.parseInt(adapter.getData().get(position).getPrice());

            ivSelectall.setSelected(false);
            adapter.selectAll = false;
        }
        tvPrice.setText(String.format(priceFormat, totalPrice));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The confirm-order screen's result is not checked; any return from it reloads the cart.
        switch (requestCode) {
            case 1210:
                // initData clears the rows itself as well.
                adapter.clearAll();
                initData();
                break;
        }
    }
}
