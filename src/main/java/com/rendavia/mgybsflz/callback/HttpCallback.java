/*
 * Turns Retrofit's two callbacks into two outcomes for any request whose body is a BaseResponse: a
 * parsed body with code 0 goes to onSuccess, and everything else goes to onError with a code and a
 * message. A 401 inside the body also calls forceLogout before onError runs, so a subclass handles
 * the error after the logout call.
 */
package com.rendavia.mgybsflz.callback;

import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.net.TokenStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求回调：code 为 0 走 onSuccess，其他 code 或请求失败走 onError
 */
public abstract class HttpCallback<T extends BaseResponse> implements Callback<T> {

    /**
     * 登录已过期（token 无效）
     */
    public static final int CODE_TOKEN_INVALID = 401;

    /**
     * 请求失败（无网络、超时、数据解析出错）
     */
    public static final int CODE_REQUEST_FAILED = -1;

    public abstract void onSuccess(Call<T> call, T response);

    public abstract void onError(int code, String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // Retrofit gives a null body for non-2xx replies, so the HTTP status becomes the code; an
        // HTTP 401 therefore reaches onError as 401 without the logout, which runs only for a 401
        // inside a parsed body.
        if (body == null) {
            onError(response.code(), response.message());
        } else if (body.getCode() == 0) {
            onSuccess(call, body);
        } else {
            if (body.getCode() == CODE_TOKEN_INVALID) {
                TokenStore.getTokenStore().forceLogout(true);
            }
            onError(body.getCode(), body.getMsg());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The throwable is dropped, so timeouts, lost connections and parse errors all reach
        // onError as -1 with the same message.
        onError(CODE_REQUEST_FAILED, "网络连接失败，请检查网络");
    }
}
