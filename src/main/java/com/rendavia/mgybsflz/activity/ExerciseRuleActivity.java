/*
 * Shows the exercise rules screen from a fixed layout and reports its start and end to Umeng
 * analytics under one screen name; it loads no data and binds no listeners.
 */
package com.rendavia.mgybsflz.activity;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 做题规则的activity
 */
public class ExerciseRuleActivity extends BaseActivity {



    @Override
    public void onPause() {
        // The onPageEnd here pairs with the onPageStart in onResume, and both must use the same
        // screen name.
        MobclickAgent.onPageEnd("ExerciseRuleScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("ExerciseRuleScreen");
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_rule;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void bindListener() {

    }
}
