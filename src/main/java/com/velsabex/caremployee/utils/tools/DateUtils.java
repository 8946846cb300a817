package com.velsabex.caremployee.utils.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//对日期的转换
public class DateUtils {
    /***
     * 将日期字符串转化成日期类型
     * @param string  日期字符串
     * @param format 日期格式
     * @return 返回日期类型
     */
    public static Date getDate(String string, String format) {
        // Returns null when the string does not match the format, so callers must null-check
        // before use.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /***
     *  判断某个时间是否在当前时间之前
     * @param time 需要判断时间字符串
     * @param format 时间格式
     * @return
     */
    public static boolean timeBeforeNow(String time, String format) {

        //获得 设定时间 的时间戳 (加八小时)
        long timeLong = getDate(time, format).getTime()+ 8 * 60 * 60 * 1000;
        //获得当前时间戳
        long nowTimeLong = System.currentTimeMillis();
        // The parsed time is moved 8 hours later before comparing. With "yyyy-MM-dd HH" and
        // "2020-01-01 10", the result is true only once now is past 18:00 of that day in the
        // default zone. A parse failure makes getDate return null, which throws here.
        return timeLong < nowTimeLong;
    }


    /**
     * 获取 系统时间字符串  格式为 yyyy-MM-dd HH:mm:ss

     * @return
     */
    public static String getSysTimeStr() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTimeStr = df.format(new Date());
        return nowTimeStr;
    }

    /**
     * 得到时间戳
     *
     * @param dateString
     * @return
     */
    public static int getLongTime(String dateString, String type) {
        // Returns seconds since the epoch, not milliseconds. A parse failure returns 0.
        SimpleDateFormat df = new SimpleDateFormat(type);
        String timestamp = "0";
        try {
            Date date = df.parse(dateString);
            timestamp = String.valueOf(date.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The seconds value must fit in an int. Integer.valueOf throws NumberFormatException
        // beyond that.
        return Integer.valueOf(timestamp);
    }

    /**
     * 获取 系统时间字符串  格式由type确定
     *
     * @param formatType yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getSysTimeStr(String formatType) {
        SimpleDateFormat df = new SimpleDateFormat(formatType);
        String nowTimeStr = df.format(new Date());
        return nowTimeStr;

    }


    /**
     * 根据毫秒得到 日期 字符串
     *
     * @param timeMillis
     * @return
     */
    public static String getDateTimeMillis(long timeMillis) {
        Date date = new Date();
        date.setTime(timeMillis);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTimeStr = df.format(date);
        return nowTimeStr;
    }

    /**
     * 根据日期获得毫秒数
     *  @param dateStr
     * @param sdf
     * @return
     */
    public static long getDateTimeMillis(String dateStr,String sdf) {
        SimpleDateFormat format = new SimpleDateFormat(sdf);
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        // A parse failure reaches the caller as an IllegalArgumentException wrapping the
        // ParseException.
        return date.getTime();
    }


    /**
     * 根据传入的 day（当前日期）calendarType(Calendar类型)和num（对应的值） 获得新的日期
     *
     * @param day 日期
     * @param num 加的数量
     * @param pattern 日期格式
     * @param calendarType //Calendar类型 例 Calendar.DATE 表示加几天 Calendar.Year表示加几年
     * @return 返回 新的日期
     */
    public static String getDayTime( Calendar day, int num, int calendarType, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // This changes the caller's Calendar in place. Repeated calls on one Calendar accumulate,
        // e.g. two calls with num 1 and Calendar.DATE move it two days.
        day.add(calendarType, num);
        Date monday = day.getTime();
        String preMonday = sdf.format(monday);
        return preMonday;
    }


    public static Calendar getCalendarDate(String date, String pattern){
        Calendar calendar = Calendar.getInstance();
        // A date that does not parse passes null to setTime, which throws.
        calendar.setTime(getDate(date, pattern));
        return calendar;
    }
}
