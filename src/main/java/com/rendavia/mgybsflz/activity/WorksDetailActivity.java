package com.rendavia.mgybsflz.activity;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;

/**
 * 作品详情，由 "cp_id" 指定
 */
public class WorksDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_works_detail;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListener() {
    }
}
