/*
 * Shows a toast unless it repeats the previous message within two seconds. The message and time
 * are kept in static fields, so the check applies across all callers.
 */
package com.rendavia.mgybsflz.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 描述：避免短时间内重复显示相同内容的Toast
 */
public class ToastUtils {
    /** 上一个Toast的内容**/
    private static String lastMessage;

    /** 上一个Toast的展示时间**/
    private static long lastShowTime=0;

    public static void showToast(Context context, String msg, int duration) {

        //如果toast内容不同，则直接再次展示
        if(!msg.equals(lastMessage)){
            Toast.makeText(context, msg, duration).show();
            lastShowTime=System.currentTimeMillis();
        }  //如果toast内容相同，但是当前时间是上次展示时间的2s后，则再次展示
        else{
            // A repeat dropped at 1500 ms leaves lastShowTime unchanged, so a repeat at 2500 ms
            // shows again.
            if (System.currentTimeMillis()-lastShowTime>2000){
                Toast.makeText(context, msg, duration).show();
                lastShowTime=System.currentTimeMillis();
            }
        }

        //保存上一次显示的Toast的内容
        lastMessage=msg;
    }
}
