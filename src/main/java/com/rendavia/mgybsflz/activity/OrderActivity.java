/*
 * Shows the user's orders as five OrderFragment pages in a swipeable pager with tabs, titled from
 * the arrOrder string array. The starting page comes from the optional "type" extra. Order actions
 * reported by the fragments, and results from launched screens, each refresh a fixed set of pages
 * by calling notifyFragment. Every callback reads the fragments list built in initData and indexes
 * up to 4, so it relies on all five pages existing.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.VpMyOrderAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

//我的订单
public class OrderActivity extends BaseActivity implements OrderFragment.OnFragmentNotifyListener {


    @BindView(R.id.tab_my_order)
    public TabLayout tabMyOrder;
    @BindView(R.id.vp_my_order)
    public ViewPager vpMyOrder;
    private String[] tabTitles;
    private List<BaseFragment> fragments;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {//根据返回结果刷新对应的订单列表
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 5017) {
            if (fragments.get(3) != null) {
                ((OrderFragment) fragments.get(4)).notifyFragment();
            }
            if (fragments.get(4) != null) {
                ((OrderFragment) fragments.get(2)).notifyFragment();
            }
            if (fragments.get(0) != null) {
                ((OrderFragment) fragments.get(0)).notifyFragment();
            }
        } else if (resultCode == 5015)
        {

            if (requestCode == 5006) {

                if (fragments.get(3) != null) {
                    ((OrderFragment) fragments.get(2)).notifyFragment();
                }
                if (fragments.get(0) != null) {
                    ((OrderFragment) fragments.get(0)).notifyFragment();
                }
            } else if (requestCode == 5005) {
                if (fragments.get(1) != null) {
                    ((OrderFragment) fragments.get(2)).notifyFragment();
                }
                if (fragments.get(0) != null) {
                    ((OrderFragment) fragments.get(0)).notifyFragment();
                }
            }
        }

    }

    @Override
    public void onFragmentNewlyNotify() {//提交订单
        if (fragments.get(3) != null) {
            ((OrderFragment) fragments.get(3)).notifyFragment();
        }
        if (fragments.get(0) != null) {
            ((OrderFragment) fragments.get(0)).notifyFragment();
        }
        if (fragments.get(1) != null) {
            ((OrderFragment) fragments.get(1)).notifyFragment();
        }
    }

    @Override
    public void onFragmentCancelNotify() {//取消订单
        if (fragments.get(3) != null) {
            ((OrderFragment) fragments.get(3)).notifyFragment();
        }
        if (fragments.get(1) != null) {
            ((OrderFragment) fragments.get(1)).notifyFragment();
        }
        if (fragments.get(0) != null) {
            ((OrderFragment) fragments.get(0)).notifyFragment();
        }
    }

    @Override
    public void onFragmentDeleteNotify() {//删除订单
        if (fragments.get(3) != null) {
            ((OrderFragment) fragments.get(3)).notifyFragment();
        }
        if (fragments.get(4) != null) {
            ((OrderFragment) fragments.get(4)).notifyFragment();
        }
        if (fragments.get(0) != null) {
            ((OrderFragment) fragments.get(0)).notifyFragment();
        }
    }

    @Override
    public void onFragmentCancelRefundNotify() {//取消退款
        if (fragments.get(4) != null) {
            ((OrderFragment) fragments.get(4)).notifyFragment();
        }
        if (fragments.get(2) != null) {
            ((OrderFragment) fragments.get(2)).notifyFragment();
        }
        if (fragments.get(0) != null) {
            ((OrderFragment) fragments.get(0)).notifyFragment();
        }
    }


    @Override
    public void initData() {
        tabTitles = getResources().getStringArray(R.array.arrOrder);
        fragments = new ArrayList<>();
        // The list position is the page index and the argument is the type; each page index is
        // its type, as the refresh callbacks below expect.
        fragments.add(OrderFragment.newInstance(0));

        fragments.add(OrderFragment.newInstance(1));
        fragments.add(OrderFragment.newInstance(2));
        fragments.add(OrderFragment.newInstance(3));
        fragments.add(OrderFragment.newInstance(4));
        // The adapter receives both the pages and the titles, so the titles array needs an entry
        // for each of the five pages.
        VpMyOrderAdapter vpMyOrderAdapter = new VpMyOrderAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vpMyOrder.setAdapter(vpMyOrderAdapter);
        // TabLayout builds its tabs from the pager's adapter, so the adapter has to be set before
        // this call.
        tabMyOrder.setupWithViewPager(vpMyOrder);
        Bundle extras = getIntent().getExtras();
        int type = 0;
        if (extras != null) {
            // For example, type 2 opens the third page. With no extras the first page shows, and
            // ViewPager clamps values outside 0 to 4.
            type = extras.getInt("type", 0);
        }
        vpMyOrder.setCurrentItem(type);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_my_order;
    }

    @Override
    public void bindListener() {

    }
}
