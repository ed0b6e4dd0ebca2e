/*
 * Serializable configuration model that Gson fills from JSON, holding one timed-task block and a
 * list of parameter entries. Where a field carries @SerializedName, Gson reads that exact JSON
 * key. Fields without it, such as params and every field in ParamsBean, are read by their Java
 * names. The getters and setters only store and return values. toString flattens the nested beans
 * into a single text for logging or inspection.
 */
package com.re.co.b;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlanC implements Serializable {

    /**
     * Read from the "TimedTask" key. If the key is absent the field stays null, and toString then
     * prints "null" for it.
     */
    @SerializedName("TimedTask")
    private TimedTaskBean timedTask;
    /**
     * This field has no annotation, so Gson reads the JSON key "params" exactly as spelled.
     */
    private List<ParamsBean> params;

    public TimedTaskBean getTimedTask () {
        return timedTask;
    }

    public void setTimedTask (TimedTaskBean timedTask) {
        this.timedTask = timedTask;
    }

    public List<ParamsBean> getParams () {
        return params;
    }

    public void setParams (List<ParamsBean> params) {
        this.params = params;
    }

    @Override
    public String toString () {
        // The list text is built separately so each entry ends with a newline. A null or empty
        // list yields empty text rather than "null". For example, two entries give
        // "ParamsBean{...}\nParamsBean{...}\n".
        final StringBuilder paramsStr = new StringBuilder();
        if (params != null && params.size() > 0) {
            for (ParamsBean param : params) {
                // Every element must be non-null, because toString is called directly on each one.
                paramsStr.append(param.toString());
                paramsStr.append("\n");
            }
        }
        return "PlanC{" +
                "timedTask=" + timedTask +
                ", params=" + paramsStr.toString() +
                '}';
    }


    /**
     * The class is static, so Gson can create it without an enclosing PlanC instance. All of its
     * fields are primitives, so any key missing from the JSON leaves that field at 0.
     */
    public static class TimedTaskBean implements Serializable {

        @SerializedName("CheckTime_InSecs")
        private long checkTime;
        @SerializedName("GlobalInterval_InSeconds")
        private long globalInterval;
        /**
         * The whole string, dots and plus sign included, is matched literally as one JSON key
         * name; Gson does not treat it as a path.
         */
        @SerializedName("GlobalInterval2.8.2+_InSeconds")
        private long globalInterval282;
        @SerializedName("MaxNumPerScreenOn")
        private int maxNumPerScreenOn;
        @SerializedName("TimeLeaveMain_InSecs")
        private long timeLeaveMain;

        public long getCheckTime () {
            return checkTime;
        }

        public void setCheckTime (long checkTime) {
            this.checkTime = checkTime;
        }

        public long getGlobalInterval () {
            return globalInterval;
        }

        public void setGlobalInterval (long globalInterval) {
            this.globalInterval = globalInterval;
        }

        public long getGlobalInterval282 () {
            return globalInterval282;
        }

        public void setGlobalInterval282 (long globalInterval282) {
            this.globalInterval282 = globalInterval282;
        }

        public int getMaxNumPerScreenOn () {
            return maxNumPerScreenOn;
        }

        public void setMaxNumPerScreenOn (int maxNumPerScreenOn) {
            this.maxNumPerScreenOn = maxNumPerScreenOn;
        }

        public long getTimeLeaveMain () {
            return timeLeaveMain;
        }

        public void setTimeLeaveMain (long timeLeaveMain) {
            this.timeLeaveMain = timeLeaveMain;
        }

        @Override
        public String toString () {
            return "TimedTaskBean{" +
                    "checkTime=" + checkTime +
                    ", globalInterval=" + globalInterval +
                    ", globalInterval282=" + globalInterval282 +
                    ", maxNumPerScreenOn=" + maxNumPerScreenOn +
                    ", timeLeaveMain=" + timeLeaveMain +
                    '}';
        }
    }


    /**
     * Every JSON key for this class must match a Java field name exactly. If a key is absent,
     * numeric fields stay 0, enabled stays false and name stays null.
     */
    public static class ParamsBean implements Serializable {

        private String name;
        private long funInSeconds;
        private long validTime;
        private int maxTimes;
        private long silenceTime;
        private int totalTime;
        private boolean enabled;
        private int priority;

        public String getName () {
            return name;
        }

        public void setName (String name) {
            this.name = name;
        }

        public long getFunInSeconds () {
            return funInSeconds;
        }

        public void setFunInSeconds (long funInSeconds) {
            this.funInSeconds = funInSeconds;
        }

        public long getValidTime () {
            return validTime;
        }

        public void setValidTime (long validTime) {
            this.validTime = validTime;
        }

        public int getMaxTimes () {
            return maxTimes;
        }

        public void setMaxTimes (int maxTimes) {
            this.maxTimes = maxTimes;
        }

        public long getSilenceTime () {
            return silenceTime;
        }

        public void setSilenceTime (long silenceTime) {
            this.silenceTime = silenceTime;
        }

        public int getTotalTime () {
            return totalTime;
        }

        public void setTotalTime (int totalTime) {
            this.totalTime = totalTime;
        }

        public boolean isEnabled () {
            return enabled;
        }

        public void setEnabled (boolean enabled) {
            this.enabled = enabled;
        }

        public int getPriority () {
            return priority;
        }

        public void setPriority (int priority) {
            this.priority = priority;
        }

        @Override
        public String toString () {
            // The name is wrapped in single quotes, so a null name prints as 'null'.
            return "ParamsBean{" +
                    "name='" + name + '\'' +
                    ", funInSeconds=" + funInSeconds +
                    ", validTime=" + validTime +
                    ", maxTimes=" + maxTimes +
                    ", silenceTime=" + silenceTime +
                    ", totalTime=" + totalTime +
                    ", enabled=" + enabled +
                    ", priority=" + priority +
                    '}';
        }
    }
}
