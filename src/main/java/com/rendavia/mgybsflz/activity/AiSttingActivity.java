/*
 * Screen that only gives the activity_ai_setting layout to the base class; its view, listener and
 * data hooks do nothing.
 */
package com.rendavia.mgybsflz.activity;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;

public class AiSttingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_setting;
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
