/*
 * Fluent wrapper that collects Retrofit and OkHttp settings: each add method forwards to one of
 * two public builders and returns this for chaining. build() first builds the OkHttp client and
 * sets it on the Retrofit builder, then builds Retrofit.
 */
package com.rendavia.mgybsflz.net;

import com.rendavia.mgybsflz.utils.APPUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class RetrofitBuilder {

    /**
     * 15 * 1000 milliseconds, 15 seconds, used only as the connect timeout; read and write
     * timeouts keep OkHttp's defaults.
     */
    private static final long DEFAULT_TIMEOUT = 15 * 1000;

    public Retrofit.Builder mBuilder;
    public OkHttpClient.Builder mOkHttpClient;

    public RetrofitBuilder() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        mBuilder = new Retrofit.Builder();
    }

    public RetrofitBuilder addCallAdapterFactory(CallAdapter.Factory factory) {
        mBuilder.addCallAdapterFactory(factory);
        return this;
    }

    public RetrofitBuilder addConverterFactory(Converter.Factory factory) {
        mBuilder.addConverterFactory(factory);
        return this;
    }

    public RetrofitBuilder addInterceptor(Interceptor interceptor) {
        mOkHttpClient.addInterceptor(interceptor);
        return this;
    }

    public RetrofitBuilder addLogInterceptor() {
        // Outside debug builds no logging interceptor is added.
        if (APPUtils.isDebug()) {
            Interceptor interceptor = InterceptorHelper.getLogInterceptor();
            mOkHttpClient.addInterceptor(interceptor);
        }
        return this;
    }

    public RetrofitBuilder baseUrl(String baseUrl) {
        mBuilder.baseUrl(baseUrl);
        return this;
    }

    public Retrofit build() {
        // Interceptors added to mOkHttpClient after this call do not reach the client built here.
        mBuilder.client(mOkHttpClient.build());
        return mBuilder.build();
    }

}
