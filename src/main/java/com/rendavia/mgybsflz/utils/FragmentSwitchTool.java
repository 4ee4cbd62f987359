/*
 * Pairs tab views with fragment classes by position and switches one container between them.
 * setClickableViews makes this object each view's click listener, setFragments supplies the
 * classes and resets the instance cache, and setBundles can queue arguments. A click runs
 * changeTag, which selects the view, creates or recovers the fragment, hides every other visible
 * one and shows or adds the target in one transaction. Each fragment is tagged with its class
 * name, which is how instances are found again after the FragmentManager restores them.
 */
package com.rendavia.mgybsflz.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.rendavia.mgybsflz.fragment.MyCourseFragment;

/**
 * 底部标签切换：每个可点击的标签视图对应一个Fragment（按位置配对），
 * 点击时在容器中显示对应Fragment（首次add，之后show/hide），并把该标签设为选中
 */
public class FragmentSwitchTool implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private int containerId;
    private View[] clickableViews = new View[0];
    private Class<? extends Fragment>[] fragmentClasses;
    private Bundle[] bundles;
    /**
     * Instance cache with the same length and order as fragmentClasses; entries fill lazily.
     */
    private Fragment[] fragments = new Fragment[0];

    public FragmentSwitchTool(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setClickableViews(View... clickableViews) {
        this.clickableViews = clickableViews;
        for (View view : clickableViews) {
            view.setOnClickListener(this);
        }
    }

    @SafeVarargs
    public final void setFragments(Class<? extends Fragment>... fragmentClasses) {
        this.fragmentClasses = fragmentClasses;
        this.fragments = new Fragment[fragmentClasses.length];
    }

    /**
     * 各位置Fragment的参数，null表示不变；在changeTag前设置
     */
    public void setBundles(Bundle... bundles) {
        this.bundles = bundles;
    }

    @Override
    public void onClick(View v) {
        changeTag(v);
    }

    /**
     * 切换到该标签视图对应的Fragment
     */
    public void changeTag(View view) {
        int index = -1;
        // Every view's selected state is set here, so a view that is not in the list deselects all
        // of them; if one view appears twice, the later index wins.
        for (int i = 0; i < clickableViews.length; i++) {
            if (clickableViews[i] == view) {
                index = i;
            }
            clickableViews[i].setSelected(clickableViews[i] == view);
        }
        // An unknown view or a click before setFragments only changes the selection.
        if (index < 0 || fragmentClasses == null || index >= fragmentClasses.length) {
            return;
        }
        Fragment target = getFragment(index);
        applyBundle(index, target);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentClasses.length; i++) {
            Fragment other = i == index ? null : findFragment(i);
            if (other != null && other.isAdded() && !other.isHidden()) {
                transaction.hide(other);
            }
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(containerId, target, fragmentClasses[index].getName());
        }
        // commitAllowingStateLoss lets a switch run after the state has been saved without
        // throwing, though such a change may not be restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 已创建的课程Fragment，未创建时为null
     */
    public MyCourseFragment getMyCourseFragment() {
        // Scans only the cache, so a restored fragment that findFragment has not yet looked up is
        // not found.
        for (Fragment fragment : fragments) {
            if (fragment instanceof MyCourseFragment) {
                return (MyCourseFragment) fragment;
            }
        }
        return null;
    }

    /**
     * 已有的Fragment（页面重建后从 FragmentManager 找回），没有时为null
     */
    private Fragment findFragment(int index) {
        if (fragments[index] == null) {
            fragments[index] = fragmentManager.findFragmentByTag(fragmentClasses[index].getName());
        }
        return fragments[index];
    }

    private Fragment getFragment(int index) {
        if (findFragment(index) == null) {
            try {
                // newInstance needs a public no-argument constructor; any failure is rethrown
                // unchecked with the class name.
                fragments[index] = fragmentClasses[index].newInstance();
            } catch (Exception e) {
                throw new RuntimeException("cannot create " + fragmentClasses[index].getName(), e);
            }
        }
        return fragments[index];
    }

    private void applyBundle(int index, Fragment fragment) {
        if (bundles == null || index >= bundles.length || bundles[index] == null) {
            return;
        }
        // New arguments are merged into an existing bundle; they are set only on a fragment that
        // is not yet added, and an added fragment without arguments drops the bundle.
        if (fragment.getArguments() != null) {
            fragment.getArguments().putAll(bundles[index]);
        } else if (!fragment.isAdded()) {
            fragment.setArguments(bundles[index]);
        }
        // Consumed once, so later switches to the same tab do not apply it again.
        bundles[index] = null;
    }
}
