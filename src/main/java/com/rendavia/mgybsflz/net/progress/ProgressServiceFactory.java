/*
 * Builds Retrofit service proxies that report network progress to a listener. Each create call
 * starts from a fresh builder with logging, the token interceptor and Gson set up. It then adds a
 * single progress interceptor, for either the request or the response, and builds and creates the
 * service. Because every call builds anew, one service's progress listener is not carried into the
 * next builder.
 */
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
        mRetrofitBuilder = newRetrofitBuilder();
    }

    private static RetrofitBuilder newRetrofitBuilder() {
        RetrofitBuilder builder = new RetrofitBuilder()
                .addLogInterceptor()
                .addInterceptor(InterceptorHelper.getTokenInterceptor())
                .addConverterFactory(GsonConverterFactory.create());
        //调试与正式环境使用同一地址
        APPUtils.isDebug();
        builder = builder.baseUrl("https://api.lessons.example/");
        // 回调交给主线程
        builder.mBuilder.callbackExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                new Handler(Looper.getMainLooper()).post(command);
            }
        });
        return builder;
    }

    /**
     * 创建一个上传service
     */
    public static <T> T createReqeustService(Class<T> clazz, ProgressRequestListener listener) {
        return newRetrofitBuilder().addInterceptor(InterceptorHelper.getRequestProgressInterceptor(listener)).build().create(clazz);
    }


    /**
     * 创建一个下载service
     */
    public static <T> T createResponseService(Class<T> clazz, ProgressResponseListener listener) {
        return newRetrofitBuilder().addInterceptor(InterceptorHelper.getResponseProgressInterceptor(listener)).build().create(clazz);
    }
}
