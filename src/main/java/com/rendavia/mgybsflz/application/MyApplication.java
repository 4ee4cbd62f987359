/*
 * Sets up process-wide state when the app starts. It keeps the one instance for static access,
 * initialises the token store, and builds the Retrofit client that requests go through, with the
 * token interceptor, logging, the RxJava2 adapter and the Gson converter, and with every callback
 * posted to the main thread. It also tracks live activities through lifecycle callbacks, so exit()
 * can finish them all in one sweep. isLogin reads the token store, so it gives a real answer only
 * after onCreate has initialised that store. initSDK sets the video SDK's download folder when it
 * is asked to.
 */
package com.rendavia.mgybsflz.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.rendavia.mgybsflz.common.ConstantData;
import com.rendavia.mgybsflz.net.InterceptorHelper;
import com.rendavia.mgybsflz.net.RetrofitBuilder;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.utils.APPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyApplication extends Application {

    /**
     * Set at the start of onCreate, so getInstance returns null to anything that runs before the
     * Application is created.
     */
    private static MyApplication instance;

    /**
     * Holds the activities that have been created and not yet destroyed, in creation order. The
     * lifecycle callbacks below fill and empty it, and Android delivers those callbacks on the
     * main thread.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Any non-empty token counts as logged in; TextUtils.isEmpty treats both null and "" as logged
     * out.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(TokenStore.getTokenStore().getToken());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        APPUtils.syncIsDebug(this);
        // Runs here, before any activity exists, so isLogin called from the first screen already
        // reads an initialised store.
        TokenStore.getTokenStore().init(this);
        // The base address is read at this moment. Assigning ConstantData.MAIN_ADDRESS later does
        // not change the client built here.
        RetrofitBuilder builder = new RetrofitBuilder()
                .baseUrl(ConstantData.MAIN_ADDRESS)
                .addInterceptor(InterceptorHelper.getTokenInterceptor())
                .addLogInterceptor()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        // 回调交给主线程
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each Retrofit callback is posted to the main looper, so response handlers can touch
        // views directly.
        builder.mBuilder.callbackExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                mainHandler.post(command);
            }
        });
        // Installed in Application.onCreate so the client is ready before the first screen makes a
        // request.
        RetrofitClient.getRetrofit().init(builder.build());
        // Registered before any activity is created, so the first screen is already tracked in
        // activities.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * 初始化视频 SDK：设置默认下载目录
     */
    public void initSDK() {
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        // The folder is set only when the SDK has none yet, so a folder chosen earlier is kept and
        // later calls do nothing.
        if (client.getDownloadDir() == null) {
            // The path resolves to <external storage>/mgybsflz/VideoDownload; mkdirs also creates
            // the missing mgybsflz parent.
            File videoFolder = new File(Environment.getExternalStorageDirectory(), "mgybsflz/VideoDownload");
            if (!videoFolder.exists()) {
                videoFolder.mkdirs();
            }
            client.setDownloadDir(videoFolder);
        }
    }

    /**
     * 退出程序：关闭所有页面
     */
    public void exit() {
        // The loop iterates over a copy, because finishing can lead to onActivityDestroyed
        // removing entries from activities while the loop is still running.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
