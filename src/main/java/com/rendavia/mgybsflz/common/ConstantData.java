package com.rendavia.mgybsflz.common;

import com.rendavia.mgybsflz.net.APIService;

/**
 * 全局常量与运行时设置
 */
public class ConstantData {

    /**
     * 请求的服务器地址（登录页的服务器切换会改写它）
     */
    public static String MAIN_ADDRESS = APIService.MAIN_ADDRESS;

    /**
     * 客服微信号，MainActivity 从服务器取得
     */
    public static String Wechat_Service_ID = "";
}
