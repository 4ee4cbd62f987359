/*
 * Lists the user's on-demand videos and opens a tapped one in VideoFullActivity after a network
 * check. initData sets up an empty list and the adapter. loadVideoList runs on every onResume, so
 * the list is fetched again each time the screen returns to the foreground. onResume and onPause
 * also start and end the Umeng page-tracking record for this screen.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.OndemandVideoListAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.OndemadVideoBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.NetworkUtil;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 点播视频列表
 *
 */
public class MyOndemandListActivity extends BaseActivity {

    @BindView(R.id.lv_ondemand)
    public ListView lvOndemand;
    @BindView(R.id.tv_blank)
    public TextView tvBlank;
    @BindView(R.id.ll_blank)
    public LinearLayout llBlank;
    /**
     * Replaced by the server's list on each successful load and read by position in the item
     * listener.
     */
    private List<OndemadVideoBean> videoList;
    private OndemandVideoListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ondemnad_list;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        videoList = new ArrayList<>();
        adapter = new OndemandVideoListAdapter(mContext, videoList);
        lvOndemand.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        lvOndemand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OndemadVideoBean ondemadVideoBean = videoList.get(position);
                Intent intent = new Intent(MyOndemandListActivity.this, VideoFullActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("vid", ondemadVideoBean.getVid());
                bundle.putString("title", ondemadVideoBean.getTitle());
                bundle.putString("picUrl", ondemadVideoBean.getImg());
                bundle.putBoolean("canShare",false);
                intent.putExtras(bundle);
                // In these branches, -1 means no connection and 1 means WiFi; any other value is
                // handled as mobile data.
                int type = NetworkUtil.GetNetype(mContext);
                // User setting that allows playback over mobile data.
                boolean openFlow = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
                if (type != -1) {
                    if (type != 1) {// 非WiFi
                        if (openFlow) {// 如果开启了流量观看开关则提示可以使用流量观看
                            startActivity(intent);
                            Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                        }else {// 如果没有开启流量观看则弹框提示去开启该功能
                            // Without the switch the video is not started. The dialog only offers
                            // to open SettingActivity, and the user must tap the item again after
                            // enabling it.
                            new MyDailogBuilder(mContext)
                                    .setTitle("提示")
                                    .setContent("当前无wifi，是否允许用流量播放")
                                    .addCancelBtn()
                                    .addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                                        @Override
                                        public void confirmBtnOnClick(AlertDialog dialog) {// 这里前往个人设置页面
                                            Intent intent = new Intent(mContext, SettingActivity.class);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    } else {// WiFi
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 请求网络获取点播列表
    private void loadVideoList() {
        mAPIService.getOndemandVideoListData().enqueue(new HttpCallback<BaseResponse<List<OndemadVideoBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<OndemadVideoBean>>> call, BaseResponse<List<OndemadVideoBean>> response) {
                // The field itself is replaced by the response list, which is then passed to
                // upData, so the listener reads the same list the adapter was given.
                videoList = response.getData();
                // Null and empty results both show the blank layout.
                if (videoList != null) {
                    if (videoList.size() > 0) {
                        llBlank.setVisibility(View.GONE);
                    } else {
                        llBlank.setVisibility(View.VISIBLE);
                    }
                } else {
                    llBlank.setVisibility(View.VISIBLE);
                }
                adapter.upData(videoList);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the blank layout is shown and the adapter is not updated.
                llBlank.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("我的点播列表页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        // Loading here rather than in initData refreshes the list after returning from the player
        // or the settings screen.
        loadVideoList();
        MobclickAgent.onPageStart("我的点播列表页面");
        super.onResume();
    }
}
