/*
 * Shows a four-page swipe guide and sends the user to LoginActivity when they tap login, tap
 * register or swipe past the last page. Each of those three exits stores IS_NOT_FIRST_RUN as true
 * in CacheUtils, then starts LoginActivity and finishes, so the guide is not left on the back
 * stack. initView also records today's day of year and an interval of 3 in the cache, then builds
 * the pages. It must run before bindListener, which uses the bound views. onResume and onPause
 * bracket the page for MobclickAgent under one tag.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.BaseFmPagerAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.fragment.GuidefirstFragemnt;
import com.rendavia.mgybsflz.fragment.GuideforthFragment;
import com.rendavia.mgybsflz.fragment.GuidesecondFragment;
import com.rendavia.mgybsflz.fragment.GuidethirdFragment;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.view.AutoHeightViewpager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;

public class GuideActivity extends BaseActivity {


    @BindView(R.id.ll_button)
    public RelativeLayout llButton;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_register)
    public TextView tvRegister;
    @BindView(R.id.viewPager_guide)
    public AutoHeightViewpager viewPagerGuide;


    private BaseFmPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * Records whether the last gesture reached settling or idle. It stays false after a drag that
     * had no settle, and that is how a swipe past the end is detected.
     */
    private boolean lastPageSeen;

    @Override
    public void bindListener() {
        viewPagerGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case 0: // SCROLL_STATE_IDLE 启动后空闲状态, 这里仅表示滑动后的状态
                        // The jump to login happens only when an idle state on page index 3, the
                        // last of the four fragments, follows a drag with no settling phase. That
                        // is a swipe past the end. An ordinary settle onto page 3 sets
                        // lastPageSeen to true first, so it does not leave the guide.
                        if (!lastPageSeen && viewPagerGuide.getCurrentItem()== 3) {
                            CacheUtils.putBoolean(mContext, "IS_NOT_FIRST_RUN", true);
                            Intent intent = new Intent();
                            intent.setClass(mContext, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        // Set after every idle, so the exit fires only for an idle that directly
                        // follows a drag-only gesture.
                        lastPageSeen = true;
                        break;
                    case 1: // SCROLL_STATE_DRAGGING 滑动过程
                        // A new drag clears the flag. If the pager then cannot move, as on the
                        // last page, no settling state follows to set it back.
                        lastPageSeen = false;
                        break;
                    case 2: // SCROLL_STATE_SETTLING 松手后的自然沉降状态
                        // Settling means the pager is moving to a page, so the idle that follows
                        // is an ordinary page change and not an exit.
                        lastPageSeen = true;
                        break;
                    default:
                        break;
                }
            }
        });

       tvLogin.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               CacheUtils.putBoolean(mContext, "IS_NOT_FIRST_RUN", true);
               Intent intent = new Intent();
               intent.setClass(mContext, LoginActivity.class);
               startActivity(intent);
               finish();
           }
       });

        // Register also leads to LoginActivity, with the same first-run flag and the same finish
        // as the login text.
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CacheUtils.putBoolean(mContext, "IS_NOT_FIRST_RUN", true);
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                finish();

            }
        });


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {

        //记录最后一天和间隔时间
        final Calendar ca = Calendar.getInstance();
        String time = "" + ca;
        // DAY_OF_YEAR runs from 1 to 366 and restarts each year, so lastTime holds only a day
        // number within the current year, rewritten each time the guide opens.
        int date = ca.get(Calendar.DAY_OF_YEAR);
        CacheUtils.putInt(this, "lastTime", date);
        CacheUtils.putInt(this, "intervalTime", 3);


        GuidefirstFragemnt fm1 = new GuidefirstFragemnt();
        GuidesecondFragment fm2 = new GuidesecondFragment();
        GuidethirdFragment fm3 = new GuidethirdFragment();
        GuideforthFragment fm4 = new GuideforthFragment();


        fragments = new ArrayList<>();
        fragments.add(fm1);
        fragments.add(fm2);
        // The order of this list sets the page order. The swipe check in bindListener assumes the
        // last page is at index 3.
        fragments.add(fm3);
        fragments.add(fm4);


        // The adapter gets this same list, so the pages follow the order built above.
        pagerAdapter = new BaseFmPagerAdapter(getSupportFragmentManager(), fragments,null);
        viewPagerGuide.setAdapter(pagerAdapter);

        forbidScreenShotListener(true);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onPause() {
        // The tag must match the one in onResume so the page timing pairs up.
        MobclickAgent.onPageEnd("GuideScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GuideScreen");
        super.onResume();
    }
}
