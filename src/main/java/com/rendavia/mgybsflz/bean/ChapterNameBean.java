package com.rendavia.mgybsflz.bean;

/**
 * 套餐课程名字。Only named as the reply type of APIService.getChapterName, which nothing calls,
 * so no field is read.
 */
public class ChapterNameBean {
}
