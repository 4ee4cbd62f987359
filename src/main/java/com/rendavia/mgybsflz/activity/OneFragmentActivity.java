/*
 * Hosts a single fragment chosen by the "type" launch extra: the task list or the credits store.
 * initView reads the type and showFragment adds the fragment to the container under its type name
 * as the tag. When the activity is recreated, the tag lookup finds the fragment the system
 * restored, so it is not added twice. The credits store also removes the status bar styling from
 * the window.
 */
package com.rendavia.mgybsflz.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.fragment.CreditsStoreFragment;
import com.rendavia.mgybsflz.fragment.NewTaskFragment;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarTools;

public class OneFragmentActivity extends BaseActivity {
    @BindView(R.id.fl_container)
    public FrameLayout rlContainer;

    public Fragment fragment;
    public String fragmentType;

    @Override
    public void initView() {
        // The launch intent must carry extras, because getExtras() is dereferenced directly.
        fragmentType = getIntent().getExtras().getString("type");
        showFragment(fragmentType);
    }

    @Override
    public void initData() {

    }

    private void showFragment(String fragmentType) {
        // A null type does nothing. An unknown type still commits a transaction, but it is empty
        // and the container stays blank.
        if (fragmentType != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            switch (fragmentType) {
                case "NewTaskFragment": {
                    // A recreated activity keeps the fragment it restored.
                    fragment = fragmentManager.findFragmentByTag("NewTaskFragment");
                    if (fragment == null) {
                        fragment = NewTaskFragment.getInstance(1);
                        transaction.add(R.id.fl_container, fragment, "NewTaskFragment");
                    }
                    break;
                }
                case "CreditsStoreFragment": {
                    // Runs on every creation, including restores, because each new window needs
                    // the change again.
                    StatusBarTools.removeStatus(getWindow());
                    fragment = fragmentManager.findFragmentByTag("CreditsStoreFragment");
                    if (fragment == null) {
                        fragment = new CreditsStoreFragment();
                        transaction.add(R.id.fl_container, fragment, "CreditsStoreFragment");
                    }
                    break;
                }
            }
            transaction.commit();
        }
    }

    @Override
    public void bindListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_fragment;
    }
}
