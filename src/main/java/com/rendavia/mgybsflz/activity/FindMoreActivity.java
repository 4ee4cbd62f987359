/*
 * Lists other apps fetched from the server in a vertical RecyclerView, below a back button that
 * closes the screen. initView creates the adapter over an empty list. initData then loads up to
 * twenty entries through loadFindMoreApps, and a loading window stays up until the request ends,
 * whether it succeeds or fails.
 */
package com.rendavia.mgybsflz.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RvFindMoreAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.FindMoreAppBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FindMoreActivity extends BaseActivity {

    @BindView(R.id.find_more_back_iv)
    public ImageView ivTopbarBack;
    @BindView(R.id.find_more_rv)
    public RecyclerView rvOtherApp;
    private RvFindMoreAdapter adapter;
    private List<FindMoreAppBean.ListEntity> apps;

    @Override
    public void bindListener() {
        ivTopbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The status bar is set to white here, as a side effect, each time the layout id is
        // requested.
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        return R.layout.activity_findmore;
    }

    @Override
    public void initData() {
        loadFindMoreApps();
    }

    private void loadFindMoreApps() {
        showLoadWindow("正在加载中....");
        // The limit of 20 is passed to the request as a string.
        mAPIService.getFindMoreAppData(String.valueOf(20)).enqueue(new HttpCallback<BaseResponse<FindMoreAppBean>>(){
            @Override
            public void onError(int errorCode, String message) {
                // The loading window is hidden on failure as well, so it never stays up behind the
                // error toast.
                hideLoadWindow();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<FindMoreAppBean>> call, BaseResponse<FindMoreAppBean> response) {
                List<FindMoreAppBean.ListEntity> datalist = response.getData().getList();
                // A null or empty list leaves the adapter with its current rows; only a non-empty
                // list replaces them through upData.
                if (datalist == null || datalist.size() == 0) {
                } else {
                    adapter.upData(datalist);
                }
                hideLoadWindow();
            }
        });
    }


    @Override
    public void initView() {
        // apps starts empty and is used only to build the adapter; fetched data reaches the
        // adapter through upData, not through this field.
        apps = new ArrayList<>();
        adapter = new RvFindMoreAdapter(mContext, apps);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        rvOtherApp.setLayoutManager(manager);
        rvOtherApp.setAdapter(adapter);
    }
}
