/*
 * Shows a two-tab pager for binding an account, one tab for users who already have an account and
 * one for users who do not. initData reads openid, type and access_token from the launching
 * intent. initViewPager then passes those values to both fragments as arguments and links the
 * pager to the tab layout.
 */
package com.rendavia.mgybsflz.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.BaseFmPagerAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.fragment.HaveAccountBindFragment;
import com.rendavia.mgybsflz.fragment.NoAccountBindFragment;
import com.rendavia.mgybsflz.view.TabLayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BindAccountActivity extends BaseActivity {
    private List<Fragment> fragments;

    @BindView(R.id.tl_bind_account)
    public TabLayout tlBindAccount;
    @BindView(R.id.vp_bind_account)
    public ViewPager vpBindAccount;

    private HaveAccountBindFragment haveAccountFragment;
    private NoAccountBindFragment noAccountFragment;
    private String loginType;
    private String openId;
    private String accessToken;

    /**
     * Tab titles are matched to fragments by position: index 0 labels the have-account fragment
     * and index 1 the no-account fragment.
     */
    private static final String[] titles=new String[]{"已有少儿硬笔书法练字账号","没有少儿硬笔书法练字账号"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindaccount;
    }

    private void initViewPager() {
        // Both fragments are given this same Bundle, so they see the same openid, access_token and
        // type values.
        Bundle bundle=new Bundle();
        bundle.putString("openid", openId);
        bundle.putString("access_token",accessToken);
        bundle.putString("type", loginType);
        haveAccountFragment=new HaveAccountBindFragment();
        haveAccountFragment.setArguments(bundle);
        noAccountFragment=new NoAccountBindFragment();
        noAccountFragment.setArguments(bundle);
        fragments=new ArrayList<>();
        fragments.add(haveAccountFragment);
        fragments.add(noAccountFragment);
        BaseFmPagerAdapter fmAdapter=new BaseFmPagerAdapter(getSupportFragmentManager(),fragments,titles);
        vpBindAccount.setAdapter(fmAdapter);
        tlBindAccount.setIndicatorAutoFitText(true);
        tlBindAccount.setupWithViewPager(vpBindAccount);
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindListener() {
        
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras the three fields stay null, and the fragments get null under each key.
        if (extras!=null){
            openId=extras.getString("openid");
            loginType=extras.getString("type");
            accessToken=extras.getString("access_token");
        }
        // This must run after the extras are read, because the bundle is filled from these fields
        // at that point.
        initViewPager();
    }
}
