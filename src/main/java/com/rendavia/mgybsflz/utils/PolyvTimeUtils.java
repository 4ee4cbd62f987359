/*
 * Formats times for display. friendlyTime parses a "yyyy-MM-dd HH:mm:ss" string in the device's
 * default time zone and turns its distance from now into minutes, hours, yesterday, the day
 * before, days or a plain date. generateTime turns a length in milliseconds into a clock-style
 * string. Both date formats are static and shared by every call.
 */
package com.rendavia.mgybsflz.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PolyvTimeUtils {
    //时间日期格式化到年月日
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    //时间日期格式
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * 将字符串转为时间日期
     */
    private static Date parseDateTime(String datetime) {
        Date date = null;
        try {
            date = dateTimeFormat.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 评论回复展示的时间
     */
    public static String friendlyTime(String dateStr) {
        String friendlyTime = "";
        Date date = parseDateTime(dateStr);
        if (date == null) {
            // Input that cannot be parsed as "yyyy-MM-dd HH:mm:ss" shows "Unknown".
            return "Unknown";
        }
        // The Calendar holds the current moment, and every difference below is now minus the
        // parsed time.
        Calendar cal = Calendar.getInstance();
        // Same local calendar day: whole hours, or minutes when under one hour. Minutes are never
        // below 1, so 30 seconds ago shows 1 minute.
        if (dateFormat.format(cal.getTime()).equals(dateFormat.format(date))) {
            // Integer division truncates, so 2 h 59 min ago gives "2小时前".
            long diffHour = (cal.getTimeInMillis() - date.getTime()) / (60 * 60000);
            if (diffHour == 0) {
                diffHour = Math.max(1, (cal.getTimeInMillis() - date.getTime()) / 60000);
                friendlyTime = diffHour + "分钟前";
            } else {
                friendlyTime = diffHour + "小时前";
            }

        } else {
            // Day numbers are local-time epoch milliseconds divided by 86,400,000, i.e. local days.
            // Case 0 covers times that share the same local day number.
            long date1 = (date.getTime() + cal.getTimeZone().getOffset(date.getTime())) / (1000 * 60 * 60 * 24);
            // Example: a comment posted yesterday at 21:00 and read today at 09:00 differs by one
            // day number, so it shows "昨天" after only 12 hours.
            long date2 = (cal.getTimeInMillis() + cal.getTimeZone().getOffset(cal.getTimeInMillis())) / (1000 * 60 * 60 * 24);
            int diffDay = (int) (date2 - date1);
            switch (diffDay) {
                case 0:
                    long diffHour = (cal.getTimeInMillis() - date.getTime()) / (60 * 60000);
                    if (diffHour == 0) {
                        diffHour = Math.max(1, (cal.getTimeInMillis() - date.getTime()) / 60000);
                        friendlyTime = diffHour + "分钟前";
                    } else {
                        friendlyTime = diffHour + "小时前";
                    }
                    break;
                case 1:
                    friendlyTime = "昨天";
                    break;
                case 2:
                    friendlyTime = "前天";
                    break;
                // 3 to 5 days show "N days", more than 5 show the date, and a negative difference
                // leaves the empty string.
                default:
                    if (diffDay > 2 && diffDay <= 5) {
                        friendlyTime = diffDay + "天前";
                    } else if (diffDay > 5) {
                        // More than five days back, for example six, shows only the date as
                        // yyyy-MM-dd and drops the time.
                        friendlyTime = dateFormat.format(date);
                    }
                    break;
            }
        }
        return friendlyTime;
    }

    public static String generateTime(long time) {
        // Without the flag, lengths under an hour leave out the hour field.
        return generateTime(time, false);
    }

    /**
     * 将毫秒转化为 mm:ss ~~hh:mm:ss
     * 如果不少于1小时或alwaysDisplayHour为true 则转化为hh:mm:ss  否则转化为mm:ss
     */
    public static String generateTime(long time, boolean alwaysDisplayHour) {
        // For example, 3,725,000 ms gives 3725 s and "01:02:05". 125,000 ms gives "02:05". Hours
        // are not wrapped at 24.
        int totalSeconds = (int) (time / 1000);
        // The sub-second part is dropped first, so 1,999 ms shows "00:01".
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return alwaysDisplayHour || hours > 0 ?
                String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds) :
                String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
