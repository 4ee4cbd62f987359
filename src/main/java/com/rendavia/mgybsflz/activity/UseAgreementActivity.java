/*
 * Shows the user agreement layout with no extra views, data or listeners, and reports the page's
 * start and end to Umeng analytics as the screen resumes and pauses.
 */
package com.rendavia.mgybsflz.activity;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class UseAgreementActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_useagreement;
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

    @Override
    public void onPause() {
        // The page end is logged on each pause, matching the start logged in onResume.
        MobclickAgent.onPageEnd("用户协议页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("用户协议页面");
        super.onResume();
    }
}
