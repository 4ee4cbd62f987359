package com.rendavia.mgybsflz.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期、时长的计算与显示
 */
public class DateUtils {

    private static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * 秒数转为 mm:ss，满1小时为 hh:mm:ss
     */
    public static String generateTime(int seconds) {
        return PolyvTimeUtils.generateTime(seconds * 1000L);
    }

    /**
     * 评论时间：秒级时间戳转为"x分钟前"、"昨天"等
     */
    public static String getCommentTime(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return PolyvTimeUtils.friendlyTime(format.format(new Date(timestamp * 1000)));
    }

    /**
     * 当前是从1970-01-01起的第几天（本地时间）
     */
    public static int getCurrentDays() {
        long now = System.currentTimeMillis();
        return (int) ((now + TimeZone.getDefault().getOffset(now)) / (24 * 60 * 60 * 1000L));
    }

    /**
     * 时间戳（毫秒）是星期几：1为周一，7为周日
     */
    public static int getDayOfWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    /**
     * 以当天为最后一天的近7天的星期标签，如当天周三：周四…周二、周三
     */
    public static List<String> getWeekData(int dayOfWeek) {
        List<String> week = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            week.add(WEEK_NAMES[(dayOfWeek + i - 1) % 7]);
        }
        return week;
    }

    /**
     * 某年某月（1-12）的天数
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * "yyyy-MM-dd" 日期当天零点的时间戳（毫秒），无法解析时为0
     */
    public static long getTimeStampDay(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 分钟数拆成 {小时, 分钟}
     */
    public static String[] minToHour(int minutes) {
        return new String[]{String.valueOf(minutes / 60), String.valueOf(minutes % 60)};
    }

    /**
     * 秒数转为"x分y秒"，不足1分钟为"y秒"
     */
    public static String transformTime(int seconds) {
        if (seconds < 60) {
            return seconds + "秒";
        }
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }

    /**
     * 秒数转为"x天y小时z分"，不显示秒
     */
    public static String transformTimeNoSec(int seconds) {
        int days = seconds / (24 * 3600);
        int hours = seconds % (24 * 3600) / 3600;
        int minutes = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(minutes).append("分");
        return sb.toString();
    }
}
