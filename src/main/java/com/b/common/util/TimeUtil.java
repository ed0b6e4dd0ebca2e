/*
 * Converts between dates, millisecond timestamps and fixed text patterns, and answers calendar
 * questions such as whether two instants fall on different days or whether now lies within a
 * time-of-day window. Parsing helpers log and return a default on bad input, while isEffectiveTime
 * throws instead.
 */
package com.b.common.util;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class TimeUtil {
    /**
     * These constants hold milliseconds: 86400000 is 24 × 60 × 60 × 1000.
     */
    public static final int SECONDS_PER_DAY = 86400000;
    public static final int SECONDS_PER_HOUR = 3600000;
    public static final int SECONDS_PER_MINUTE = 60000;
    private static final String TAG = "";
    /**
     * Shared day-only pattern used by isNewDay, formatted in the default time zone.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * Returns true only when the second time is strictly later; equal times and unparsable text
     * both give false.
     */
    public static boolean compareDate(String formatDate1,String formatDate2){
        boolean formatDate2_time_Is_after = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = format.parse(formatDate1);
            Date date2 = format.parse(formatDate2);
            formatDate2_time_Is_after = date2.after(date1);
        } catch (ParseException e) {
            Log.w("UTAG","Unknown error", e);
        }
        return formatDate2_time_Is_after;
    }

    public static boolean compareDateWithoutTime(String formatDate1,String formatDate2){
        boolean formatDate2_time_Is_after = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = format.parse(formatDate1);
            Date date2 = format.parse(formatDate2);
            formatDate2_time_Is_after = date2.after(date1);
        } catch (ParseException e) {
            Log.w("UTAG","Unknown error", e);
        }
        return formatDate2_time_Is_after;
    }

    public static String dateToString(Date date){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public static String dateToStringWithoutTime(Date date){
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Returns -1 when the text does not match the pattern; the parse uses the default time zone.
     */
    public static long string2longDate(String date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timstamp = -1L;
        try {
            Date targetDate = format.parse(date);
            timstamp = targetDate.getTime();
        } catch (ParseException e) {
            Log.w("UTAG","Unknown error", e);
        }
        return timstamp;
    }

    public static long string2longWithoutTime(String date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long timstamp = -1L;
        try {
            Date targetDate = format.parse(date);
            timstamp = targetDate.getTime();
        } catch (ParseException e) {
            Log.w("UTAG","Unknown error", e);
        }
        return timstamp;
    }

    /**
     * 返回hh:mm:ss格式的时间
     *
     * @param timeStamp 毫秒时间戳
     */
    public static String getHMs(long timeStamp){
        // Formatting in GMT makes a duration render as a clock value: 3723000 ms gives "01:02:03",
        // and anything of a day or more wraps, so 90000000 ms gives "01:00:00".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss",Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return sdf.format(timeStamp);
    }

    /**
     * Hour 0–23 in the device's default time zone.
     */
    public static int getCurrentHour() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 本地时间与当前时间对比检查是否是新的一天
     *
     * @param oldTimeMil
     *            毫秒
     * @return true-新的一天;false-不是新的一天
     */
    public static boolean isNewDay(long oldTimeMil) {
        return isNewDay(oldTimeMil, System.currentTimeMillis());
    }

    /**
     * @desc 比较两个时间是否在同一天，如果passTime与currentTime不在同一天，那就是新的一天，否则不是
     */
    public static boolean isNewDay(long passTime, long currentTime) {
        // Compares calendar dates, not elapsed time: 23:59 and 00:01 the next day count as a new
        // day two minutes apart, while 00:01 and 23:59 on the same day do not.
        Date date = new Date();
        date.setTime(currentTime);
        String nowTime = sdf.format(date);
        String passDay = sdf.format(new Date(passTime));
        return !nowTime.equals(passDay);
    }

    /**
     * 与getCurrentTime()返回的时间对比检查是否是新的一天
     * @param oldTimeMil
     */
    public static boolean isNewDayWithServerTime(long oldTimeMil) {
        // getCurrentTime returns System.currentTimeMillis, so this gives the same answer as
        // isNewDay(long).
        return isNewDay(oldTimeMil, TimeUtil.getCurrentTime());
    }

    public static String getYMD(long myTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date(myTime));
    }

    /**
     * @see SimpleDateFormat
     * @param myTime
     *            时间 ms
     * @param format
     *            如 yyyy-MM-dd HH-mm-ss
     */
    public static String getYMD_HMS(long myTime, String format) {
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(new Date(myTime));
    }

    /**
     * 是否在指定时间范围之内
     *
     * @param nowTime
     *            当前时间
     * @param startTime
     *            开始时间
     * @param endTime
     *            结束时间
     */
    @SuppressWarnings("deprecation")
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {

        // A missing start or end leaves the range unbounded on every side, so any time passes; a
        // null nowTime throws NullPointerException below.
        if (startTime == null || endTime == null)
            return true;

        // Checked separately because after and before are strict, which makes both ends inclusive.
        if (nowTime.getTime() == startTime.getTime() || nowTime.getTime() == endTime.getTime())
            return true;

        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * All three values are parsed from HH:mm:ss, so they share the same epoch date and only time
     * of day is compared. The start must not be later than the end: for 22:00:00–06:00:00 only the
     * two boundary instants match.
     */
    public static boolean isEffectiveTime(String startTime, String endTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

            Date begin = sdf.parse(startTime);
            Date end = sdf.parse(endTime);

            // Formatting and reparsing drops today's date so that now lines up with begin and end.
            Date now = sdf.parse(sdf.format(new Date()));
            return isEffectiveDate(now, begin, end);
        } catch (ParseException e) {
            // Unlike the other parsers, bad input here surfaces as an unchecked exception.
            throw new RuntimeException("error params,please check,must like '08:00:00'");
        }
    }
}
