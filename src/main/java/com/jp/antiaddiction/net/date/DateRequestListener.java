/*
 * Callback for the holiday request: the HTTP code with a non-empty list, or a failure message.
 */
package com.jp.antiaddiction.net.date;

import java.util.List;

public interface DateRequestListener {
    void onSuccess(int responseCode, List<HolidayBean> holidayBeans);
    void onFaile(String faileMsg);
}
