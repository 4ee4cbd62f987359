/*
 * Plain data with public fields and no methods; callers read and write the fields directly.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class CJKTVideo {

    public String id;
    public String pl_id;
    public int is_buy;
    public int isfree;
    public String title;
    public String desc;
    public String img;
    public String deadline;
    public int likenum;
    public String beatnum;
    public String cid;
    public String sid;
    public String video_num;
    public String get_ceidits;
    public int remark;
    public String total_video_num;
    public int isComplete;
    public int is_like;
    public String all_cridits;
    public String right_rate;
    public int last_position;
    public int complete_q_num;
    public int q_num;
    public List<user> ranklist;
    /**
     * Boxed Boolean, so it is null until assigned, and unboxing it in a condition before then
     * throws NullPointerException.
     */
    public Boolean isexpand;
}
