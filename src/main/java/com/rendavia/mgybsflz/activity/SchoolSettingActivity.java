/*
 * Lets a user pick a school from a list for one area and saves the choice to their profile.
 * initView creates the list and an adapter that shows that same list. initData reads the area id
 * and an int from the intent extras and requests the schools, and the response is appended to the
 * shared list before the adapter is told to refresh. Tapping a row marks that school as selected
 * in the adapter and posts its id as the "school" profile field. A successful save closes the
 * activity.
 */
package com.rendavia.mgybsflz.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.ListViewSchoolAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.SchoolBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SchoolSettingActivity extends BaseActivity {
    @BindView(R.id.listview)
    public ListView listview;
    private List<SchoolBean> schoolList;
    private ListViewSchoolAdapter schoolAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_schoolsetting;
    }


    @Override
    public void bindListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes schoolList directly, which relies on the adapter
                // showing that list in the same order. The cast is needed because getSchoolList
                // returns a raw List.
                SchoolBean bean = (SchoolBean) getSchoolList(SchoolSettingActivity.this).get(position);
                // The selection mark changes before the save is sent, so it stays even if the save
                // later fails.
                getSchoolAdapter(SchoolSettingActivity.this).changeselected(bean.getId());
                // 更新数据
                updateSchool(SchoolSettingActivity.this,bean.getId());

            }
        });
    }

    @Override
    public void initData() {
        // getExtras() must not be null here, or this line throws. A missing "gradeid" reads as 0.
        String areaid = getIntent().getExtras().getString("areaid");
        int positionArea = getIntent().getExtras().getInt("gradeid");
        loadSchools(areaid, positionArea);
    }

    @Override
    public void initView() {
        schoolList = new ArrayList<>();
        listview = (ListView) findViewById(R.id.listview);
        // The adapter is given this same list instance, so later addAll calls become visible once
        // notifyDataSetChanged runs.
        schoolAdapter = new ListViewSchoolAdapter(mContext, schoolList,0);
        listview.setAdapter(schoolAdapter);
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("学校设置页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("学校设置页面");
        super.onResume();
    }

    private void loadSchools(String areaId, int postion) {
        mAPIService.getSchoolInfo(areaId, postion)
                   .enqueue(new HttpCallback<BaseResponse<List<SchoolBean>>>() {
                               @Override
                               public void onError(int errorType, String msg) {
                                   Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                               }

                               @Override
                               public void onSuccess(Call<BaseResponse<List<SchoolBean>>> call, BaseResponse<List<SchoolBean>> response) {
                                   List<SchoolBean> data = response.getData();
                                   // A null or empty result leaves the list as it is. The refresh
                                   // below still runs.
                                   if (null != data && data.size() != 0) {
                                       // 设置学校列表数据
                                       getSchoolList(SchoolSettingActivity.this).addAll(data);
                                   }

                                   // 通知刷新列表
                                   getSchoolAdapter(SchoolSettingActivity.this).notifyDataSetChanged();
                               }
                           });
    }

    // 更新学校信息
    private void saveSchool(int schoolId){
        // The id is sent as a string, for example 42 becomes "42".
        RetrofitClient.getAPIService().postUpdateProfile(schoolId+"","school").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errorType, String msg) {
                Toast.makeText(SchoolSettingActivity.this,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(SchoolSettingActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                // The activity closes only on success. On error it stays open so another school
                // can be tapped.
                finish();
            }
        });
    }
    public static List getSchoolList (SchoolSettingActivity activity){
        return activity.schoolList;
    }

    public static ListViewSchoolAdapter getSchoolAdapter (SchoolSettingActivity activity){
        return activity.schoolAdapter;
    }

    public static void updateSchool (SchoolSettingActivity activity, int schoolId) {
        activity.saveSchool(schoolId);
    }
}
