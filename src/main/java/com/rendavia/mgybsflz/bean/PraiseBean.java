package com.rendavia.mgybsflz.bean;

/**
 * 点赞结果。Only named as the reply type of APIService.praise, which nothing calls, so no field is
 * read.
 */
public class PraiseBean {
}
