/*
 * Lets the user pick subjects and saves the choice to the profile. initView marks the subject
 * views whose labels match names in the "subject" extra, and onClick flips a tapped view's
 * selected state. The complete button turns the selected views into a comma-separated code list in
 * fixed order, locks itself and posts the list as the "subjects" field. On success the screen
 * closes; on error the button is restored and the server message is shown. Page start and end are
 * reported to MobclickAgent in onResume and onPause.
 */
package com.rendavia.mgybsflz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class SubjectSettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_chinese)
    public TextView tvChinese;
    @BindView(R.id.tv_math)
    public TextView tvMath;
    @BindView(R.id.tv_english)
    public TextView tvEnglish;
    @BindView(R.id.tv_chemistry)
    public TextView tvChemistry;
    @BindView(R.id.tv_physics)
    public TextView tvPhysics;
    @BindView(R.id.tv_high_math)
    public TextView tvHighMath;
    @BindView(R.id.tv_primary_math_olympiad)
    public TextView tvPrimaryMathOlympiad;
    @BindView(R.id.linearlayout_chose1)
    public LinearLayout linearlayoutChose1;
    @BindView(R.id.linearlayout_chose2)
    public LinearLayout linearlayoutChose2;
    @BindView(R.id.linearlayout_chose3)
    public LinearLayout linearlayoutChose3;
    @BindView(R.id.btn_complete)
    public Button btnComplete;
    /**
     * Rebuilt on every press of the complete button and read by postSubjects.
     */
    public String subString;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subjectsetting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        String subject = bundle.getString("subject");
        String[] subjects = subject.split(" ");
        for (String subjectName : subjects) {
            if (subjectName.equals(tvChinese.getText().toString())) {
                tvChinese.setSelected(true);
            } else if (subjectName.equals(tvMath.getText().toString())) {
                tvMath.setSelected(true);
            } else if (subjectName.equals(tvEnglish.getText().toString())) {
                tvEnglish.setSelected(true);
            } else if (subjectName.equals(tvPhysics.getText().toString())) {
                tvPhysics.setSelected(true);
            } else if (subjectName.equals(tvChemistry.getText().toString())) {
                tvChemistry.setSelected(true);
            } else if (subjectName.equals(tvHighMath.getText().toString())) {
                tvHighMath.setSelected(true);
            } else if (subjectName.equals(tvPrimaryMathOlympiad.getText().toString())) {
                tvPrimaryMathOlympiad.setSelected(true);
            }
        }
    }

    @Override
    public void bindListener() {
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The codes are fixed per subject in this order: 1, 2, 3, 4, 5, 7, 9. For example,
                // Chinese and physics selected give "1,4,", which is trimmed to "1,4". With
                // nothing selected an empty string is sent.
                subString = "";
                if (tvChinese.isSelected()) {
                    subString += "1,";
                }
                if (tvMath.isSelected()) {
                    subString += "2,";
                }
                if (tvEnglish.isSelected()) {
                    subString += "3,";
                }
                if (tvPhysics.isSelected()) {
                    subString += "4,";
                }
                if (tvChemistry.isSelected()) {
                    subString += "5,";
                }
                if (tvHighMath.isSelected()) {
                    subString += "7,";
                }
                if (tvPrimaryMathOlympiad.isSelected()) {
                    subString += "9,";
                }
                if (subString.endsWith(",")) {
                    subString = subString.substring(0, subString.length() - 1);
                }
                // The button stays unclickable until a callback restores it, so a second tap
                // cannot send a second request.
                btnComplete.setText("提交中…");
                btnComplete.setClickable(false);
                triggerSubmit(SubjectSettingActivity.this);
            }
        });
    }

    /**
     * Static bridge used by the anonymous click listener to reach the private postSubjects.
     */
    public static void triggerSubmit(SubjectSettingActivity subjectSettingActivity) {
        subjectSettingActivity.postSubjects();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chinese:
                if (tvChinese.isSelected()) {
                    tvChinese.setSelected(false);
                } else {
                    tvChinese.setSelected(true);
                }
                break;
            case R.id.tv_math:
                if (tvMath.isSelected()) {
                    tvMath.setSelected(false);
                } else {
                    tvMath.setSelected(true);
                }
                break;
            case R.id.tv_english:
                if (tvEnglish.isSelected()) {
                    tvEnglish.setSelected(false);
                } else {
                    tvEnglish.setSelected(true);
                }
                break;
            case R.id.tv_chemistry:
                if (tvChemistry.isSelected()) {
                    tvChemistry.setSelected(false);
                } else {
                    tvChemistry.setSelected(true);
                }
                break;
            case R.id.tv_physics:
                if (tvPhysics.isSelected()) {
                    tvPhysics.setSelected(false);
                } else {
                    tvPhysics.setSelected(true);
                }
                break;
            case R.id.tv_high_math:
                if (tvHighMath.isSelected()) {
                    tvHighMath.setSelected(false);
                } else {
                    tvHighMath.setSelected(true);
                }
                break;
            case R.id.tv_primary_math_olympiad:
                if (tvPrimaryMathOlympiad.isSelected()) {
                    tvPrimaryMathOlympiad.setSelected(false);
                } else {
                    tvPrimaryMathOlympiad.setSelected(true);
                }
                break;
        }
    }

    /**
     * Sends subString under the field name "subjects". Both callbacks restore the button; only
     * success closes the screen, while an error keeps the current selection for another try.
     */
    private void postSubjects() {
        mAPIService.postUpdateProfile(subString, "subjects").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(SubjectSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int code, String message) {
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(SubjectSettingActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPause() {
        // The page name must match the one passed to onPageStart in onResume so that start and end
        // pair up.
        MobclickAgent.onPageEnd("关注学科设置页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("关注学科设置页面");
        super.onResume();
    }
}
