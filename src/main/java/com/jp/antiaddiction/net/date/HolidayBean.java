package com.jp.antiaddiction.net.date;

/**
 * One day of the holiday list: date as yyyy-MM-dd, dateType "1" a day off (holiday), "2" a make-up
 * workday.
 */
public class HolidayBean {
    private String date;
    private String dateType;

    public String getDate() {
        return date;
    }

    public String getDateType() {
        return dateType;
    }
}
