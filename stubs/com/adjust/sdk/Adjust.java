/*
 * Stand-in for the Adjust SDK (an ad-tracking service this machine lacks): only the members the
 * project calls; it keeps what it is given.
 */
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class Adjust {

    private static AdjustConfig config;
    private static final List<AdjustEvent> events = new ArrayList<>();
    private static boolean resumed;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void trackEvent(AdjustEvent event) {
        synchronized (events) {
            events.add(event);
        }
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    /** The config handed to onCreate, or null. */
    public static AdjustConfig getConfig() {
        return config;
    }

    public static List<AdjustEvent> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static boolean isResumed() {
        return resumed;
    }
}
