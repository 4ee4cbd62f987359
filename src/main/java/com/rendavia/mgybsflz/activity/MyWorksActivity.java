/*
 * Loads the user's works page by page from mAPIService and shows them in a two-column grid.
 * initView creates the adapter with no data and wires its load-more callback to advance page and
 * call loadData; initData issues the first request for page 1. Each successful non-empty response
 * is appended to the adapter, so pages accumulate rather than replace one another.
 */
package com.rendavia.mgybsflz.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.MyWorksAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.WorksBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.MyWorksBean;

import java.util.List;

import retrofit2.Call;

/**
 * 我的作品
 */

public class MyWorksActivity extends BaseActivity {

    /**
     * 1-based page number sent with each request; advanced before a load-more request and stepped
     * back on failure, never below 1.
     */
    private int page = 1;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    private MyWorksAdapter adapter;


    @Override
    public void initData() {

        loadData();

    }

    private void loadData() {
        mAPIService.getMyWorks(page).enqueue(new HttpCallback<BaseResponse<MyWorksBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyWorksBean>> call, BaseResponse<MyWorksBean> response) {
                // A null or empty page adds nothing, and page stays where loadMore left it.
                List<WorksBean> list = response.getData().getData();
                if(list!=null&&list.size()>0){
                    adapter.addALL(list);
                    adapter.notifyDataSetChanged();
                }
            }

            // Failures are silent, and page is stepped back so the next load asks for the same page again.
            @Override
            public void onError(int code, String message) {
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initView() {

        rvList.setLayoutManager(new GridLayoutManager(mContext,2,GridLayoutManager.VERTICAL,false));
        // The adapter must exist before initData's response arrives, since onSuccess appends to
        // it.
        adapter = new MyWorksAdapter(mContext,null);
        adapter.setLoadMoreListener(new MyWorksAdapter.LoadMoreListener() {
            @Override
            public void loadMore() {
                page++;
                loadData();
            }
        });
        rvList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_works;
    }
}
