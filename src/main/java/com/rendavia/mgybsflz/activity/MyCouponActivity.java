package com.rendavia.mgybsflz.activity;

import com.rendavia.mgybsflz.baseclass.BaseActivity;

/**
 * 我的优惠券界面
 *
 */
public class MyCouponActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {

    }
}
