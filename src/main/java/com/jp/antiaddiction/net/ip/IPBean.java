/*
 * Plain data holder for the IP lookup reply. It is the body type of IPRetrofit's call and the
 * object IPRequestCotroller hands to its listener unchanged. It has the same envelope as DateBean,
 * with a status, server and version strings and a message, but its detail is a single DetailBean
 * rather than a list. Getters and setters store and return references without checks.
 */
package com.jp.antiaddiction.net.ip;

public class IPBean {
    private int status;
    private String server_ip;
    private String system_id;
    private String is_gen;
    private String sysbkup_id;
    private String api_version;
    private String message;
    /**
     * May be null; neither this class nor its controller checks it before it reaches the listener.
     */
    private DetailBean detail;

    public void setApi_version(String api_version) {
        this.api_version = api_version;
    }

    public String getApi_version() {
        return api_version;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public DetailBean getDetail() {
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
