package com.rendavia.mgybsflz.net.progress;

import android.os.Handler;
import android.os.Looper;

import com.rendavia.mgybsflz.net.InterceptorHelper;
import com.rendavia.mgybsflz.net.RetrofitBuilder;
import com.rendavia.mgybsflz.utils.APPUtils;

import java.util.concurrent.Executor;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit 文件 的factory
 */

public class ProgressServiceFactory {


    private static RetrofitBuilder mRetrofitBuilder;

    static {
        mRetrofitBuilder = new RetrofitBuilder()
                .addLogInterceptor()
                .addInterceptor(InterceptorHelper.getTokenInterceptor())
                .addConverterFactory(GsonConverterFactory.create());
        //调试与正式环境使用同一地址
        APPUtils.isDebug();
        mRetrofitBuilder = mRetrofitBuilder.baseUrl("https://api.lessons.example/");
        // 回调交给主线程
        mRetrofitBuilder.mBuilder.callbackExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                new Handler(Looper.getMainLooper()).post(command);
            }
        });
    }

    /**
     * 创建一个上传service
     */
    public static <T> T createReqeustService(Class<T> clazz, ProgressRequestListener listener) {
        return mRetrofitBuilder.addInterceptor(InterceptorHelper.getRequestProgressInterceptor(listener)).build().create(clazz);
    }


    /**
     * 创建一个下载service
     */
    public static <T> T createResponseService(Class<T> clazz, ProgressResponseListener listener) {
        return mRetrofitBuilder.addInterceptor(InterceptorHelper.getResponseProgressInterceptor(listener)).build().create(clazz);
    }
}
