/*
 * Shows a vertical list of packages fetched from the server. initView builds the adapter over the
 * empty packages list. initData then requests up to twenty packages and hands a non-empty result
 * to the adapter, while a failure only shows a toast.
 */
package com.rendavia.mgybsflz.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RvFindMorePackageAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.PackageBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FindMorePackageActivity extends BaseActivity {
    @BindView(R.id.tb)
    public TopBar tb;
    @BindView(R.id.rv_find_more_package)
    public RecyclerView rvFindMorePackage;
    /**
     * Replaced as a whole by the server's list when a response arrives with at least one package.
     */
    public List<PackageBean> packages = new ArrayList<>();
    private RvFindMorePackageAdapter adapter;

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_more_package;
    }

    @Override
    public void initData() {
        mAPIService.getFindMorePackageData(20).enqueue(new HttpCallback<BaseResponse<List<PackageBean>>>() {
            @Override
            public void onError(int errorCode, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<PackageBean>>> call, BaseResponse<List<PackageBean>> response) {
                // A null or empty result leaves both packages and the adapter unchanged.
                if (response.getData() != null && response.getData().size() != 0) {
                    packages = response.getData();
                    // The adapter was built with the earlier list, so the new list is pushed to it
                    // explicitly with upData.
                    adapter.upData(packages);
                }
            }
        });
    }

    @Override
    public void initView() {
        adapter = new RvFindMorePackageAdapter(mContext, packages);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvFindMorePackage.setLayoutManager(manager);
        rvFindMorePackage.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs ButterKnife binding for tb and rvFindMorePackage after the base onCreate has
        // finished.
        ButterKnife.bind(this);
    }
}
