/*
 * Generic envelope that Gson fills from every reply; T is the payload type of the call, and the
 * fields are read only through the getters.
 */
package com.rendavia.mgybsflz.baseclass;

/**
 * 服务器返回的统一格式 {code, msg, data}；code 为 0 表示成功
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;
    private String csrf_token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getCsrf_token() {
        return csrf_token;
    }
}
