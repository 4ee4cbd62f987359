package com.rendavia.mgybsflz.activity;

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
     * Each call adds a new MyCourseFragment to fl_container, so the fragment is tied to this
     * activity's view setup.
     */
    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new MyCourseFragment()).commit();
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {

    }
}
