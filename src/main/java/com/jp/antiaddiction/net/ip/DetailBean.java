/*
 * Plain data holder for the location detail nested inside IPBean. It carries an IP address,
 * country and region names, a city, a connection speed, three numeric geo codes, and a transaction
 * id. Each private field has a matching getter and setter with no validation, so values stay
 * exactly as they were set. Strings stay null and ints stay zero until something assigns them.
 */
package com.jp.antiaddiction.net.ip;

public class DetailBean {
    private String country;
    private String geo_city;
    private String geo_conn_speed;
    /**
     * Continent code, country code and confidence are ints; an unset value reads as 0, which
     * cannot be told apart from a real zero.
     */
    private int geo_continent_code;
    private String geo_country;
    private int geo_country_code;
    private int geo_country_conf;
    private String geo_region;
    private String ip;
    private String trans_id;

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public void setGeo_city(String geo_city) {
        this.geo_city = geo_city;
    }

    public String getGeo_city() {
        return geo_city;
    }

    public void setGeo_conn_speed(String geo_conn_speed) {
        this.geo_conn_speed = geo_conn_speed;
    }

    public String getGeo_conn_speed() {
        return geo_conn_speed;
    }

    public void setGeo_continent_code(int geo_continent_code) {
        this.geo_continent_code = geo_continent_code;
    }

    public int getGeo_continent_code() {
        return geo_continent_code;
    }

    public void setGeo_country(String geo_country) {
        this.geo_country = geo_country;
    }

    public String getGeo_country() {
        return geo_country;
    }

    public void setGeo_country_code(int geo_country_code) {
        this.geo_country_code = geo_country_code;
    }

    public int getGeo_country_code() {
        return geo_country_code;
    }

    public void setGeo_country_conf(int geo_country_conf) {
        this.geo_country_conf = geo_country_conf;
    }

    public int getGeo_country_conf() {
        return geo_country_conf;
    }

    public void setGeo_region(String geo_region) {
        this.geo_region = geo_region;
    }

    public String getGeo_region() {
        return geo_region;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }

    public String getTrans_id() {
        return trans_id;
    }
}
