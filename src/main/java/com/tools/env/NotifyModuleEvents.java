/*
 * Defines a generic event payload carrying an action name, an info string, a coin count and data
 * of any type T. It also holds string constants for the checker, action and module names an action
 * may take. The holder does no checking, so any string or null can be stored as the action.
 */
package com.tools.env;

public class NotifyModuleEvents<T> {
    public static final String NOTIFICATION_CHECKER_CLEAN = "notification_checker_clean";
    public static final String NOTIFICATION_CHECKER_BATTERY = "notification_checker_battery";
    public static final String NOTIFICATION_CHECKER_CPU = "notification_checker_cpu";
    public static final String NOTIFICATION_CHECKER_BOOST = "notification_checker_boost";

    /**
     * Action names
     */
    public static final String ACTION_BOOST = "boost";
    public static final String ACTION_CLEAN = "clean";
    public static final String ACTION_BATTERY = "battery";
    public static final String ACTION_SETTINGS = "settings";
    public static final String ACTION_PIC_COMPRESS = "picCompress";
    public static final String ACTION_NOTIFICATION_ORGANIZER = "notificationOrganizer";
    public static final String ACTION_WEATHER = "Weather";
    public static final String ACTION_NOVEL = "Novel";
    public static final String ACTION_SHOP = "Shop";

    /**
     * These names follow no single casing: some are camelCase and some start with a capital, so
     * comparisons with equals must use the exact string.
     */
    public static final String WX_CLEAN = "wxClean";
    public static final String JUNK_CLEAN = "junkClean";
    public static final String COIN_REWARD = "coinReward";

    private String action;
    private String info;
    /**
     * coins stays 0 and data stays null until they are set.
     */
    private int coins;
    private T data;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return this.action;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
