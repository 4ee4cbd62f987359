/*
 * Lazily created singleton holding the APIService proxy; init must be called with a configured
 * Retrofit before getAPIService, which otherwise returns null.
 */
package com.rendavia.mgybsflz.net;

import retrofit2.Retrofit;

public class RetrofitClient {

    public static class SingleRetrofit {
        //静态内部类实现单例
        public static final RetrofitClient INSTANCE = new RetrofitClient();

        private SingleRetrofit() {
        }
    }

    private APIService APISTORES;

    private RetrofitClient() {
    }

    public static APIService getAPIService() {
        return SingleRetrofit.INSTANCE.APISTORES;
    }

    public static RetrofitClient getRetrofit() {
        return SingleRetrofit.INSTANCE;
    }

    public void init(Retrofit retrofit) {
        // Calling init again replaces the proxy for every later getAPIService caller.
        APISTORES = retrofit.create(APIService.class);
    }
}
