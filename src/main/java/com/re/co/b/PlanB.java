/*
 * Holds one plan of timed-task settings and per-feature switches, priorities, intervals, maximum
 * counts and valid times, as Gson reads it from JSON and as Java serialization stores it. Each
 * group field starts as a new bean whose fields are all zero or false. Gson builds PlanB through
 * its no-argument constructor, so a group missing from the JSON stays as that fresh bean rather
 * than null. Callers reach a group through its getter and read or write its public fields in
 * place.
 */
package com.re.co.b;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The PlanB config: the groups and members ConfigSdk sets as its defaults. Each group starts empty,
 * so the defaults can be written into a new PlanB.
 */
public class PlanB implements Serializable {

    /**
     * Read and written under the JSON key "TimedTask" rather than the field name.
     */
    @SerializedName("TimedTask")
    private TaskBean task = new TaskBean();
    /**
     * Mapped to the JSON key "Modules"; the four groups below have no annotation, so Gson uses
     * their field names as keys.
     */
    @SerializedName("Modules")
    private ModulesBean modules = new ModulesBean();
    private PriorityBean priority = new PriorityBean();
    private FuncIntervalBean funcInterval = new FuncIntervalBean();
    private MaxTimesBean maxTimes = new MaxTimesBean();
    private ValidTimeBean validTime = new ValidTimeBean();

    /**
     * Returns the live bean, not a copy, so writing its fields changes this PlanB and anything
     * that later serializes it.
     */
    public TaskBean getTask() {
        return task;
    }

    public ModulesBean getModules() {
        return modules;
    }

    public PriorityBean getPriority() {
        return priority;
    }

    public FuncIntervalBean getFuncInterval() {
        return funcInterval;
    }

    public MaxTimesBean getMaxTimes() {
        return maxTimes;
    }

    public ValidTimeBean getValidTime() {
        return validTime;
    }

    /** The "TimedTask" block, under the same keys as PlanC's. */
    public static class TaskBean implements Serializable {
        /**
         * Key names in this bean carry their unit in the name, such as "_InSecs" or "_InSeconds";
         * the Java names do not, so keep the two in step when adding one.
         */
        @SerializedName("CheckTime_InSecs")
        public int checkInterval;
        @SerializedName("GlobalInterval_InSeconds")
        public int globalInterval;
        /**
         * The JSON key holds dots and a plus sign, which Gson accepts as an ordinary key string;
         * the Java field name cannot hold them, hence the annotation.
         */
        @SerializedName("GlobalInterval2.8.2+_InSeconds")
        public int global282Interval;
        @SerializedName("TimeLeaveMain_InSecs")
        public int leaveMainInterval;
        @SerializedName("MaxNumPerScreenOn")
        public int maxNumPerScreenOn;
    }

    /**
     * On/off flags, one per feature; the other per-feature groups mostly repeat these feature
     * names, so a new feature usually needs a field in each of them.
     */
    public static class ModulesBean implements Serializable {
        public boolean autoBoostSw;
        public boolean autoBoostSw2;
        public boolean batteryLowSw;
        public boolean batteryLowSw2;
        public boolean wifiSw;
        public boolean battery80Sw;
        public boolean chargeReportSw;
        public boolean installSw;
        public boolean residualSw;
        public boolean installSw2;
        public boolean residualSw2;
        public boolean cleanBoostSw;
        public boolean timeCoinsSw;
        public boolean taskReminderSw;
        public boolean cleanBoostSw2;
        public boolean homeInterstitial1;
        public boolean homeInterstitial2;
        public boolean homeInterstitial3;
        public boolean eyeGuradInstallSw;
        public boolean goldenEggSw;
        public boolean picCompressSw;
        public boolean wxCleanSw;
        public boolean aliveSw;
    }

    /**
     * Integer priorities keyed by feature, all zero until a config or default sets them.
     */
    public static class PriorityBean implements Serializable {
        public int autoPrio;
        public int autoPrio2;
        public int batteryLowPrio;
        public int batteryLowPrio2;
        public int wifiPrio;
        public int battery80Prio;
        public int chargeReportPrio;
        public int installPrio;
        public int residualPrio;
        public int installPrio2;
        public int residualPrio2;
        public int timeCoinsPrio;
        public int taskReminderPrio;
        public int cleanBoostPrio;
        public int cleanBoostPrio2;
        public int homeInterstitialPrio;
        public int backHomeInterstitialPrio;
        public int backHomeInterAd3;
        public int eyeGuradInstallPrio;
        public int goldenEggPrio;
        public int picCompressPrio;
        public int wxCleanPrio;
        public int alivePrio;
    }

    /**
     * Per-feature intervals held as long, unlike the int seconds of TaskBean; no unit is fixed by
     * this class.
     */
    public static class FuncIntervalBean implements Serializable {
        public long autoInterval;
        public long autoInterval2;
        public long batteryLowInterval;
        public long batteryLowInterval2;
        public long wifiInterval;
        public long battery80Interval;
        public long chargeInterval;
        public long installInterval;
        public long residualInterval;
        public long installInterval2;
        public long residualInterval2;
        public long timeCoinsInterval;
        public long taskReminderInterval;
        public long homeInterstitialInterval;
        public long cleanBoostInterval;
        public long cleanBoostInterval2;
        public long homeInterstitial2Interval;
        public long homeInterstitial3Interval;
        public long eyeGuradInstallInterval;
        public long goldenEggInterval;
        public long picCompressInterval;
        public long wxCleanInterval;
        public long aliveInterval;
    }

    /**
     * Integer maximum counts per feature; zero is the starting value for every field.
     */
    public static class MaxTimesBean implements Serializable {
        public int cleanBoostTimes;
        public int cleanBoostTimes2;
        public int autoBoostTimes;
        public int autoBoostTimes2;
        public int batteryLowTimes;
        public int batteryLowTimes2;
        public int wifiTimes;
        public int installTimes;
        public int installTimes2;
        public int residualTimes;
        public int residualTimes2;
        public int updateTimes;
        public int battery80Times;
        public int chargeReportTimes;
        public int timeCoinsTimes;
        public int taskReminderTimes;
        public int homeInterstitialTimes;
        public int homeInterstitial2Times;
        public int homeInterstitial3Times;
        public int eyeGuradInstallTimes;
        public int goldenEggTimes;
        public int picCompressTimes;
        public int wxCleanTimes;
        public int aliveTimes;
    }

    /**
     * Per-feature times held as long, with the same feature names as FuncIntervalBean.
     */
    public static class ValidTimeBean implements Serializable {
        public long autoTime;
        public long autoTime2;
        public long batteryLowTime;
        public long batteryLowTime2;
        public long wifiTime;
        public long battery80Time;
        public long chargeTime;
        public long installTime;
        public long residualTime;
        public long installTime2;
        public long residualTime2;
        public long cleanBoostTime;
        public long cleanBoostTime2;
        public long timeCoinsTime;
        public long taskReminderTime;
        public long homeInterstitialTime;
        public long homeInterstitial2Time;
        public long homeInterstitial3Time;
        public long eyeGuradInstallTime;
        public long goldenEggTime;
        public long picCompressTime;
        public long wxCleanTime;
        public long aliveTime;
    }
}
