/*
 * Shows three task-list pages in a swipeable pager with tabs, plus a tip dialog on a resume while
 * a stored flag is unset. initView builds the pager adapter over the empty fragments list and
 * links the tab bar to the pager. initData then fills that same list and notifies the adapter, so
 * initView must run first. The dialog is gated by a boolean stored through CacheUtils under the
 * key "mytask".
 */
package com.rendavia.mgybsflz.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.BaseFmPagerAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.fragment.TaskFragment;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.view.TopBar;

import java.util.ArrayList;
import java.util.List;

public class MyTaskActivity extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tl_task_type)
    public TabLayout tlTaskType;
    @BindView(R.id.vp_task)
    public ViewPager vpTask;

    private List<Fragment> fragments = new ArrayList<>();
    private BaseFmPagerAdapter pagerAdapter;

    @Override
    public void initData() {
        // Adds TaskFragment.getInstance(1), (2) and (3), one page per task type, in that order.
        for (int i = 1; i < 4; i++) {
            fragments.add(TaskFragment.getInstance(i));
        }
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initView() {
        pagerAdapter = new BaseFmPagerAdapter(getSupportFragmentManager(), fragments, getResources().getStringArray(R.array.arrMyTaskType));
        vpTask.setAdapter(pagerAdapter);
        tlTaskType.setupWithViewPager(vpTask);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mytask;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is written right after show(), so the dialog appears only on a resume where the
        // stored flag still reads false.
        if (!CacheUtils.getBoolean(this,"mytask")) {
            new MyDailogBuilder(this)
                    .setTitle("温馨提示")
                    .addOtherIcon(R.string.icon_bulb, getResources().getColor(R.color.theme_blue))
                    .setContent("  做任务就会获得丰厚的积分奖励，积分可用于在商场兑换礼物哦~")
                    .addConfirmBtn("我知道了").create().show();
            CacheUtils.putBoolean(this,"mytask",true);
        }
    }
}
