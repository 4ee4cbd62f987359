package com.rendavia.mgybsflz.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.rendavia.mgybsflz.adapter.MyRecyclerViewTaskAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.TaskListBean;
import com.rendavia.mgybsflz.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * One page of "my tasks": the user's tasks of one type (task/my), each with its reward and, once
 * completed, a button to claim it.
 */
public class TaskFragment extends BaseFragment {
    private RecyclerView rvTask;
    private MyRecyclerViewTaskAdapter adapter;
    private List<TaskListBean> tasks = new ArrayList<>();
    private int taskType = 1;

    public static TaskFragment getInstance(int taskType) {
        TaskFragment fragment = new TaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", taskType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        rvTask = new RecyclerView(inflater.getContext());
        rvTask.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rvTask;
    }

    @Override
    public void initHolder(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            taskType = arguments.getInt("type");
        }
        adapter = new MyRecyclerViewTaskAdapter(mContext, tasks, rvTask);
        rvTask.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvTask.setAdapter(adapter);
    }

    @Override
    public void initData() {
        showLoadWindow("正在加载中...");
        mAPIService.getTaskListData(taskType).enqueue(new HttpCallback<BaseResponse<List<TaskListBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<TaskListBean>>> call, BaseResponse<List<TaskListBean>> response) {
                List<TaskListBean> data = response.getData();
                adapter.reloadAll(data != null ? data : new ArrayList<TaskListBean>());
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                hideLoadWindow();
            }
        });
    }

    @Override
    public void bindListener() {
    }
}
