/*
 * Shows a vertical list of activities fetched from the server. getLayourView colours the status
 * bar and inflates the layout. initHolder attaches a vertical LinearLayoutManager and an empty
 * RvActivityAdapter to the bound RecyclerView. initData requests the list and passes the result to
 * that adapter, so initHolder must have created the adapter before the response arrives.
 */
package com.rendavia.mgybsflz.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RvActivityAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.ActivityBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;

import java.util.List;

import retrofit2.Call;

public class ActivityFragment extends BaseFragment {
    @BindView(R.id.rv_activity)
    public RecyclerView rvActivity;

    /**
     * Created in initHolder and filled by the network callback in initData; it is null until
     * initHolder runs.
     */
    private RvActivityAdapter adapter;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        // Building the view also sets the hosting activity's status bar to white.
        StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.white));
        View layourView = inflater.inflate(R.layout.fragment_activity, container, false);
        return layourView;
    }

    @Override
    public void initData() {

        mAPIService.getActivityList().enqueue(new HttpCallback<BaseResponse<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<ActivityBean>>> call, BaseResponse<List<ActivityBean>> response) {
                List<ActivityBean> data = response.getData();
                adapter.upData(data);
            }

            // Failures are ignored, so the list keeps whatever the adapter last held.
            @Override
            public void onError(int code, String message) {

            }
        });

    }

    @Override
    public void initHolder(View inflateView) {

        rvActivity.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new RvActivityAdapter(mContext);
        rvActivity.setAdapter(adapter);

    }

    @Override
    public void bindListener() {

    }


}
