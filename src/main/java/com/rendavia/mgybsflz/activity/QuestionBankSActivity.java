/*
 * Shows a question bank screen in which two fragments, one for viewing questions and one for doing
 * them, share a container and are switched by a radio group. initData builds the fragment list in
 * a fixed order, viewing first, and reuses any fragment the manager already holds under its
 * class-name tag, so nothing is duplicated after recreation. A checked-change listener maps the
 * tapped button's child index to that list index. switchFragment hides the current fragment and
 * adds or shows the next, and currentIndex tracks which one is visible.
 */
package com.rendavia.mgybsflz.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.fragment.DoExerciseFragment;
import com.rendavia.mgybsflz.fragment.LookExerciseFragment;
import com.rendavia.mgybsflz.view.IconTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题目的activity
 *
 */
public class QuestionBankSActivity extends BaseActivity {

    @BindView(R.id.frameLayout_questionbank_container)
    public FrameLayout frameLayoutQuestionbankContainer;
    @BindView(R.id.radioButton_questionbank_lookQuestion)
    public RadioButton radioButtonQuestionbankLookQuestion;
    @BindView(R.id.radioButton_questionbank_DoQuestion)
    public RadioButton radioButtonQuestionbankDoQuestion;
    @BindView(R.id.radioGroup_questionbank_choose)
    public RadioGroup radioGroupQuestionbankChoose;
    @BindView(R.id.textView_questionbank_backIcon)
    public IconTextView textViewQuestionbankBackIcon;
    @BindView(R.id.relativeLayout_questionbank_back)
    public RelativeLayout relativeLayoutQuestionbankBack;
    @BindView(R.id.relativelayout_questionbank_topBar)
    public RelativeLayout relativelayoutQuestionbankTopBar;

    /**
     * Index into fragments of the fragment on screen; switchFragment hides the one at this index.
     */
    private int currentIndex = 0;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled in initView, and the checked-change listener reads it, so initView must run before
     * the first check change.
     */
    private RadioButton[] radioButtons;
    private int subject;

    @Override
    public int getLayoutId() {
        return R.layout.activity_questionbanks;
    }

    @Override
    public void bindListener() {
        //返回按钮
        relativeLayoutQuestionbankBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        // 查看 和 做题的切换
        radioGroupQuestionbankChoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                // Child index i must equal the fragment index, so the order of the buttons in the
                // layout has to match the order in which fragments were added.
                for (int i = 0; i < radioGroupQuestionbankChoose.getChildCount(); i++) {
                    if (radioButtons[i].getId() == arg1) {
                        switchFragment(i);
                    }
                }
            }

        });
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is absent, and subject also stays 0 when there are no
            // extras.
            subject = extras.getInt("subject");
        }

        FragmentManager fm = getSupportFragmentManager();
        //查看题库
        Fragment fragment1 = fm.findFragmentByTag(LookExerciseFragment.class.getName());
        // One argument bundle is shared by both new fragments; fragments restored by tag keep
        // their own arguments.
        Bundle arg11 = new Bundle();
        arg11.putInt("subject", subject);
        if (fragment1 == null) {
            fragment1 = new LookExerciseFragment();
            fragment1.setArguments(arg11);
        }
        fragments.add(fragment1);
        //做题
        Fragment fragment2 = fm.findFragmentByTag(DoExerciseFragment.class.getName());
        if (fragment2 == null) {
            fragment2 = new DoExerciseFragment();
            fragment2.setArguments(arg11);
        }
        fragments.add(fragment2);
        // Only the viewing fragment is added up front, and the other is added by switchFragment on
        // first use. If both were restored and the doing fragment is visible, currentIndex becomes
        // 1 so that the next switch hides the right one.
        if (!fragment1.isAdded()) {
            fm.beginTransaction().add(R.id.frameLayout_questionbank_container, fragment1, LookExerciseFragment.class.getName()).commit();
        } else if (fragment2.isAdded() && !fragment2.isHidden()) {
            currentIndex = 1;
        }
    }

    @Override
    public void initView() {
        String[] stringArr = getResources().getStringArray(R.array.arrTikuTitles);
        // The array needs at least as many entries as the radio group has children, or the loop
        // below runs past the end of the array.
        radioButtons = new RadioButton[stringArr.length];

        for (int i = 0; i < radioGroupQuestionbankChoose.getChildCount(); i++) {
            radioButtons[i] = (RadioButton) radioGroupQuestionbankChoose.getChildAt(i);
            radioButtons[i].setText(stringArr[i]);
        }
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("题库页面（题目展示）");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("题库页面（题目展示）");
        super.onResume();
    }

    public void switchFragment(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();

        // 获取当前的和要切换的
        Fragment fromFragment = fragments.get(currentIndex);
        Fragment toFragment = fragments.get(index);

        // Example: the first tap on the second button calls switchFragment(1); the doing fragment
        // is not added yet, so the viewing fragment is hidden and the other is added. A later tap
        // on the first button finds it already added and only hides one and shows the other.
        if (!toFragment.isAdded()) {
            // 如果没有added的，就先将fromFragment隐藏掉，并且把toFragment添加为Added状态
            fragmentTransaction.hide(fromFragment);
            // initData looks fragments up by this class-name tag, which is how they are found
            // again after recreation.
            fragmentTransaction.add(R.id.frameLayout_questionbank_container, toFragment, toFragment.getClass().getName());
        } else {
            fragmentTransaction.hide(fromFragment);
            fragmentTransaction.show(toFragment);
        }

        fragmentTransaction.commit();
        currentIndex = index;

    }
}
