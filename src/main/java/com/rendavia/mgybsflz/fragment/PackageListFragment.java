/*
 * Shows the package list with a tappable header that opens CustomizedPackageActivity. getInstance
 * hands out one shared fragment, and initHolder builds the adapter and inserts the header into the
 * root view. bindListener attaches the header's click handler, and initData loads packages from
 * the server into the adapter.
 */
package com.rendavia.mgybsflz.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.CustomizedPackageActivity;
import com.rendavia.mgybsflz.adapter.RvPackagelistAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.ChapterData.PagckageBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PackageListFragment extends BaseFragment {

    @BindView(R.id.rv_package_list)
    public RecyclerView rvPackageList;

    private RvPackagelistAdapter adapter;
    private ImageView customizedFlagView;

    /**
     * Starts empty so the adapter has a list before the first response; onSuccess replaces this
     * reference with the server's list.
     */
    public List<PagckageBean> packages = new ArrayList<>();
    /**
     * Static, so every getInstance call in the process returns the same fragment together with its
     * packages.
     */
    private static PackageListFragment instance;


    public static PackageListFragment getInstance() {
        if (null == instance) {
            instance = new PackageListFragment();
        }
        return instance;
    }

    @Override
    public void bindListener() {
        // Uses customizedFlagView from initHolder, so that method must have run first or this
        // throws NullPointerException.
        customizedFlagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomizedPackageActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so the layout root's layout_ attributes are not applied here.
        View v = inflater.inflate(R.layout.fragment_package_list, null);
        return v;
    }

    @Override
    public void initData() {
        showLoadWindow("正在加载中...");
        mAPIService.getPackageListData().enqueue(new HttpCallback<BaseResponse<List<PagckageBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<PagckageBean>>> call, BaseResponse<List<PagckageBean>> response) {
                packages = response.getData();
                // The new list reaches the adapter through upData; packages is only reassigned,
                // not copied into the old list.
                adapter.upData(packages);
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String msg) {
                // The previous list stays on screen.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                hideLoadWindow();
            }
        });
    }

    @Override
    public void initHolder(View holderView) {
        adapter = new RvPackagelistAdapter(mContext, packages);

        // The header goes above the list; its click target is customizedFlagView.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.customized_package_flg_layout, null);
        customizedFlagView = (ImageView) headerView.findViewById(R.id.iv_customized_package);
        ((ViewGroup) holderView).addView(headerView, 0);

        rvPackageList.setAdapter(adapter);
        rvPackageList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvPackageList.addItemDecoration(new RecyclerViewDivider(mContext, 1, DensityUtil.dip2px(mContext, 0.5f), Color.parseColor("#E5E5E5"), true));
    }
}
