/*
 * Lets the user pick the storage volume that video downloads go to. initView builds the choice
 * list: an SD card entry when the mount info reports a non-empty external path, then internal
 * storage, and gives the adapter the path saved under "DOWNLOAD_PATH". A tap on a row creates the
 * download folder on that volume, points the Polyv SDK client at it and passes the path to the
 * adapter. The click handler reads storageBeans and adapter, so it relies on initView having run
 * first.
 */
package com.rendavia.mgybsflz.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.AdapterStorage;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.bean.StorageBean;
import com.rendavia.mgybsflz.utils.ValueStore;
import com.rendavia.mgybsflz.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SetDownloadPathActivity extends BaseActivity {
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.listView_storage)
    public ListView listViewStorage;

    /**
     * Row order matches list order: the SD card comes first when present and internal storage is
     * always last, so the list has one or two entries.
     */
    private List<StorageBean> storageBeans;
    private AdapterStorage adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_changepath;
    }


    @Override
    public void bindListener() {
        listViewStorage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes storageBeans directly because the adapter was built on
                // this same list.
                String storagePath = storageBeans.get(position).getStoragePath();
                //设置系统下载路径
                PolyvSDKClient client = PolyvSDKClient.getInstance();
                // For a volume path such as "/storage/sdcard1", the folder becomes
                // "/storage/sdcard1/mgybsflz/VideoDownload".
                File videoFolder=new File(storagePath+"/mgybsflz/VideoDownload");
                if(!videoFolder.exists()){
                    // mkdirs also creates any missing parent folders, such as "mgybsflz", in one
                    // call.
                    videoFolder.mkdirs();
                }
                client.setDownloadDir(videoFolder);
                adapter.changePath(storagePath);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        storageBeans = new ArrayList<>();
        PolyvDevMountInfo info = PolyvDevMountInfo.getInstance();
        //外部存储路径
        if(!TextUtils.isEmpty(info.getExternalSDCardPath())) {
            StorageBean externalStorage = new StorageBean();
            externalStorage.setStorageName("SD卡");
            externalStorage.setStoragePath(info.getExternalSDCardPath());
            externalStorage.setTotalSize(info.getSDCardTotalSpace());
            externalStorage.setAvaSize(info.getSDCardAvailSpace());
            storageBeans.add(externalStorage);
        }
        //内部存储路径
        StorageBean internalStorage = new StorageBean();
        internalStorage.setStorageName("内部存储");
        internalStorage.setStoragePath(info.getInternalSDCardPath());
        internalStorage.setTotalSize(PolyvDevMountInfo.getTotalInternalMemorySize());
        internalStorage.setAvaSize(PolyvDevMountInfo.getAvailableInternalMemorySize());
        storageBeans.add(internalStorage);
        // "none" is the value passed when nothing has been saved under the key.
        adapter = new AdapterStorage(SetDownloadPathActivity.this, storageBeans, (String) ValueStore.get(mContext, "DOWNLOAD_PATH", "none"));
        listViewStorage.setAdapter(adapter);
    }


    @Override
    public void onPause() {
        // The page name must match the one passed to onPageStart so the analytics library can pair
        // the start and end of the visit.
        MobclickAgent.onPageEnd("设置下载路径页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("设置下载路径页面");
        super.onResume();
    }

}
