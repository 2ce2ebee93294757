/*
 * Converts between yyyy-MM-dd or time strings and epoch milliseconds, and maps weekdays to numbers
 * and Chinese names. Each method that parses or formats first sets the process-wide default time
 * zone to GMT+08. Results are therefore in that zone, and the setting also applies to all other
 * date code in the process.
 */
package com.valnoza.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    /**
     * 把yyyy-MM-dd字符串转为毫秒数
     */
    public static Long parseDateToMillis(String strdate) {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Yields midnight at the start of the given day in GMT+08; a string that cannot be
            // parsed returns 0.
            return sdf.parse(strdate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }
    /**
     * 当前yyyy-MM-dd格式的时间
     */
    public static String getCurrentDate() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
        try {
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            return formatter.format(currentTime);
        }catch (Exception e){
            // Falls back to a fixed date string if formatting throws.
            return "2019-06-12";
        }
    }
    
    public static String getChineseWeekday(int day) {
        // Expects 1 for Monday through 7 for Sunday, the numbering getDayOfWeek returns; any other
        // value maps to Monday.
        switch (day) {
            case 1:
                return "星期一";
            case 2:
                return "星期二";
            case 3:
                return "星期三";
            case 4:
                return "星期四";
            case 5:
                return "星期五";
            case 6:
                return "星期六";
            case 7:
                return "星期日";
            default:
                return "星期一";
        }
    }
    
    public static String formatHourMinute(long time) {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
        Date date = new Date(time);
        // 24-hour clock, e.g. 13:05 rather than 1:05.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }
    
    public static int getDayOfWeek(String strdate) throws Exception{
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        // Parse errors propagate to the caller. Calendar numbers Sunday 1 through Saturday 7, so
        // the return shifts each day down by one and moves Sunday to 7, e.g. Wednesday 4 becomes
        // 3.
        date = sdf.parse(strdate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // 周一为1，周日为7
        return cal.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY ? 7 : cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Date格式化到YYYY-MM-dd HH:mm:ss字符串
     * @param strdate 毫秒数
     */
    public static String formatDateTime(long strdate) {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
        Date date = new Date(strdate);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    public static String formatDate(long date) {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
        try {
            Date date1 = new Date(date);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            return formatter.format(date1);
        }catch (Exception e){
            // Returns an empty string instead of throwing if formatting fails.
            return "";
        }
    }

    /** 毫秒时间的日期（yyyy-MM-dd），同 formatDate */
    public static String formatTime(long time) {
        return formatDate(time);
    }

    public static Long parseDate(String strdate) {
        return parseDateToMillis(strdate);
    }

}
