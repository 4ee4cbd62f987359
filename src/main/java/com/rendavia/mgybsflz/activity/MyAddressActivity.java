/*
 * Lists the user's saved delivery addresses and, when opened with type "order", returns the tapped
 * address to the caller. initView reads the type extra, builds the views and hands addressList to
 * the adapter. initData and every onRestart call loadAddresses, which refills that same list in
 * place, so an address added in AddressEditorActivity shows up on return. The item listener in
 * bindListener reads addressList by position, so it depends on the list matching the displayed
 * rows.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RecyclerViewAddressAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.AddressForGiftBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyAddressActivity extends BaseActivity {

    /**
     * Assigned once in initView and handed to the adapter. loadAddresses only clears and refills
     * it, and the item listener reads it by position.
     */
    private List<AddressForGiftBean> addressList;
    private RecyclerViewAddressAdapter adapter;
    private String type = "";// 页面来源
    private RecyclerView recyclerView;
    private FrameLayout loadingLayout, blankLayout;
    private TextView backIcon;
    private TextView titleView;
    private Button addButton;
    private Typeface typeface;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myaddress;
    }

    @Override
    public void initView() {
        // Without extras, type stays empty, and item taps then do nothing because only "order" is
        // handled.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("type");
        }
        addressList = new ArrayList<>();
        backIcon = (TextView) findViewById(R.id.icon_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("收货地址管理");
        addButton = (Button) findViewById(R.id.btn_add);
        addButton.setOnClickListener(new View.OnClickListener() {// 添加收货地址
            @Override
            public void onClick(View v) {
                // The editor opens in "add" mode. The new address appears through the reload in
                // onRestart when this screen comes back.
                Intent intent = new Intent(MyAddressActivity.this, AddressEditorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        blankLayout = (FrameLayout) findViewById(R.id.layout_blank);
        loadingLayout = (FrameLayout) findViewById(R.id.layout_loading);
        LoadingView loadingView = (LoadingView) findViewById(R.id.loadingview);
        loadingView.setDuration(2000);/** 设置动画时间*/
        loadingView.setmTwoBallColor(0xff1997EB);/**设置第二小球的颜色*/
        loadingView.setOneBallColor(0xffffffff);/**设置第一小球的颜色*/
        loadingView.setDistance(DensityUtil.dip2px(this, 15));/**设置距离*/
        loadingView.setMaxRadius(DensityUtil.dip2px(this, 7));/**设置最大半径*/
        loadingView.setMinRadius(DensityUtil.dip2px(this, 3));/**设置最小半径*/
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_address);
        adapter = new RecyclerViewAddressAdapter(this, addressList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        loadAddresses();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads on return from another screen, for example after AddressEditorActivity finishes,
        // so new or edited addresses appear without recreating this activity.
        loadAddresses();
    }

    @Override
    public void bindListener() {
        adapter.setOnItemClickListener(new RecyclerViewAddressAdapter.OnItemClickListener() {// 监听地址的点击

            @Override
            public void onItemClick(View view, int position) {
                // Only the order flow picks an address; in any other mode a tap has no effect
                // here.
                if (type.equals("order")) {
                    AddressForGiftBean addressForGiftBean = addressList.get(position);
                    String fullName = "";
                    // getDefaultX() == 1 marks the default address, which gets a red [默认] prefix
                    // as an HTML font tag, so the returned text is markup. Example: province A,
                    // city B, area C and address 5号 give the tag followed by "A B C 5号"; a
                    // non-default address gives just "A B C 5号".
                    if (addressForGiftBean.getDefaultX() == 1) {

                        fullName = "<font color=\"#ff1717\">[默认]</font>" + addressForGiftBean.getProvince().getName()
                                + " " + addressForGiftBean.getCity().getName() + " " + addressForGiftBean.getArea().getName()
                                + " " + addressForGiftBean.getAddress();
                    } else {

                        fullName = addressForGiftBean.getProvince().getName() + " "
                                + addressForGiftBean.getCity().getName() + " " + addressForGiftBean.getArea().getName()
                                + " " + addressForGiftBean.getAddress();
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("addressId", addressForGiftBean.getId());
                    bundle.putString("name", addressForGiftBean.getRealname());
                    bundle.putString("phone", addressForGiftBean.getMobile());
                    bundle.putString("address", fullName);
                    intent.putExtras(bundle);
                    // Result code 20 carries addressId, name, phone and the composed address back;
                    // the caller must check for 20 to read them.
                    setResult(20, intent);
                    finish();
                }
            }
        });
    }

    /**
     * On success, hides the loader, replaces the list contents and shows the blank layout when the
     * server returns null or no entries. On error only the loader is hidden, so any earlier
     * entries stay on screen.
     */
    private void loadAddresses() {
        mAPIService.getGiftAddressForCredits()
                .enqueue(new HttpCallback<BaseResponse<List<AddressForGiftBean>>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<List<AddressForGiftBean>>> call, BaseResponse<List<AddressForGiftBean>> response) {
                        loadingLayout.setVisibility(View.GONE);
                        List<AddressForGiftBean> data = response.getData();
                        addressList.clear();
                        if (data == null || data.size() == 0) {
                            blankLayout.setVisibility(View.VISIBLE);
                        } else {
                            blankLayout.setVisibility(View.GONE);
                            addressList.addAll(data);
                        }
                        // Called in both branches, so an emptied list also clears rows left from
                        // an earlier load.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setVisibility(View.GONE);
                    }
                });
    }
}
