/*
 * Lets the user set their grade and then their class, as two steps sharing one list. First it
 * shows grade names, and tapping one posts a grade code to the profile API. Once the server
 * accepts the grade, the list swaps to class names and its click listener is replaced. Tapping a
 * class posts that class, shows a success toast and closes the screen. A failure at either step
 * shows the server's message and keeps the current list.
 */
package com.rendavia.mgybsflz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.SingleChoiceAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class GradeSettingActivity extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topBar;

    @BindView(R.id.listview)
    public ListView listview;

    private SingleChoiceAdapter gradeAdapter;
    private SingleChoiceAdapter classAdapter;
    /**
     * Default grade labels, replaced when the caller supplies a "gradeArray" extra; a list
     * position maps to a grade code in bindListener.
     */
    private String [] gradeNames = new String[]{"小一", "小二", "小三", "小四", "小五", "小六", "初一", "初二", "初三", "高一", "高二", "高三","大一"};
    private String [] classNames = new String[]{"1班", "2班", "3班", "4班", "5班", "6班","7班","8班","9班","10班", "11班", "12班","13班","14班","15班","16班", "17班", "18班","19班","20班","21班","22班", "23班", "24班","25班","26班","27班","28班", "29班", "30班"};

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        String[] gradeName1 = bundle.getStringArray("gradeArray");
        // Bundle.getInt returns 0 when the key is missing. Each id is passed to
        // SingleChoiceAdapter along with its list of names.
        int classId = bundle.getInt("classid");
        int gradeId = bundle.getInt("gradeid");
        if (gradeName1 != null) {
            gradeNames = gradeName1;
        }
        gradeAdapter = new SingleChoiceAdapter(this,gradeNames,gradeId);
        classAdapter = new SingleChoiceAdapter(this,classNames,classId);
        listview.setAdapter(gradeAdapter);

    }

    @Override
    public void bindListener() {

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gradeAdapter.changeselected(position);
                String grade;
                // Builds a four-digit code from the 1-based position: position 0 gives "1001",
                // position 8 gives "1009", and position 9 gives "10"+"10" = "1010".
                if (position < 9) {
                    grade = "100" + (position +1 );
                } else {
                    grade = "10" + (position +1);
                }
                updateGrade(grade);
            }
        });
    }

    private void updateGrade(final String grade) {

            final Call<BaseResponse> updateProfile = mAPIService.postUpdateProfile(grade, "grade");
            updateProfile.enqueue(new HttpCallback<BaseResponse>() {
                @Override
                public void onError(int code, String msg) {
                    Toast.makeText(GradeSettingActivity.this,msg,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                    // Switching the adapter and replacing the listener only after success means a
                    // failed grade update leaves the grade list active.
                    listview.setAdapter(classAdapter);
                    topBar.setTitle("选择班级");
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            classAdapter.changeselected(position);
                            String clas;
                            // Class code is the 1-based position as text, e.g. position 4 gives
                            // "5".
                            clas = position + 1 + "";
                            updateClasses(clas);
                        }
                    });
                }
            });
    }

    private void updateClasses(String clas) {
            final Call<BaseResponse> updateProfile = mAPIService.postUpdateProfile(clas, "classes");
            updateProfile.enqueue(new HttpCallback<BaseResponse>() {
                @Override
                public void onError(int code, String msg) {
                    Toast.makeText(GradeSettingActivity.this,msg,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                    Toast.makeText(GradeSettingActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                    // Closes the screen only after the class update succeeds; on failure the user
                    // stays on the class list.
                    finish();
                }
            });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gradesetting;
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("GradeSettingScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GradeSettingScreen");
        super.onResume();
    }
}
