package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import butterknife.OnClick;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.fragment.MyCourseFragment;

/**
 * 我的课程
 */
public class MyCourseActivity extends BaseActivity {

    @OnClick(R.id.itv_back)
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_course;
    }

    /**
     * Adds a MyCourseFragment to fl_container unless a recreated activity already restored one.
     */
    @Override
    public void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new MyCourseFragment()).commit();
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * The course list opens the detail screen through this activity; its result 5018 is handed on
     * to the course fragment, as MainActivity does.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment myCourseFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (myCourseFragment != null && resultCode == 5018) {
            myCourseFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
