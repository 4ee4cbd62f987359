package com.rendavia.mgybsflz.bean;

/**
 * 一键登录校验结果。Only named as the reply type of APIService.postOneClickVerify, which nothing
 * calls, so no field is read.
 */
public class LoginResponseData {
}
