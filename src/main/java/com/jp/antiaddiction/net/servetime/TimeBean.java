package com.jp.antiaddiction.net.servetime;

/**
 * Reply of abc/unix: data.server_time is the server's time in milliseconds.
 */
public class TimeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long server_time;

        public long getServer_time() {
            return server_time;
        }
    }
}
