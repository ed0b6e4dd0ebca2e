/*
 * Stand-in for the Bilibili SDK's statistics collector (a channel service, not rebuilt here): it
 * keeps and prints what it is told, so a run can show it.
 */
package com.bsgamesdk.android.dc;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DataCollect {

    private static final DataCollect instance = new DataCollect();
    private final List<String> events = new ArrayList<>();

    public static DataCollect getInstance() {
        return instance;
    }

    public synchronized void track(String event) {
        Log.i("DataCollect", event);
        events.add(event);
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
