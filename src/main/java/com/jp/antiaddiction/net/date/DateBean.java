/*
 * Plain data holder for the holiday endpoint's reply, used as the body type of DateRetrofit's call
 * and read by DateRequestCotroller. It holds a status, several server and version strings, a
 * message, and a list of HolidayBean entries, each with a plain getter and setter that do no
 * checks. The shown code reads only the detail list and treats a null or empty list as failure.
 */
package com.jp.antiaddiction.net.date;

import java.util.List;

public class DateBean {
    /**
     * Status carried inside the reply body, separate from the HTTP code that the controller passes
     * to listeners.
     */
    private int status;
    private String server_ip;
    private String system_id;
    private String is_gen;
    private String sysbkup_id;
    private String api_version;
    private String message;
    /**
     * Holiday entries; DateRequestCotroller forwards them only when the list is non-null and
     * non-empty.
     */
    private List<HolidayBean> detail;

    public void setApi_version(String api_version) {
        this.api_version = api_version;
    }

    public String getApi_version() {
        return api_version;
    }

    public void setDetail(List<HolidayBean> detail) {
        this.detail = detail;
    }

    public List<HolidayBean> getDetail() {
        return detail;
    }

    public void setIs_gen(String is_gen) {
        this.is_gen = is_gen;
    }

    public String getIs_gen() {
        return is_gen;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setServer_ip(String server_ip) {
        this.server_ip = server_ip;
    }

    public String getServer_ip() {
        return server_ip;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setSysbkup_id(String sysbkup_id) {
        this.sysbkup_id = sysbkup_id;
    }

    public String getSysbkup_id() {
        return sysbkup_id;
    }

    public void setSystem_id(String system_id) {
        this.system_id = system_id;
    }

    public String getSystem_id() {
        return system_id;
    }
}
