package com.rendavia.mgybsflz.bean;

/**
 * 超级币提醒。Only named as the element type of APIService.getSuperRemindListData and of
 * MessageMainData, which nothing reads, so no field is read.
 */
public class SuperRemindBean {
}
