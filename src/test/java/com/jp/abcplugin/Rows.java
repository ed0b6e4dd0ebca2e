package com.jp.abcplugin;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.applog.AppLog;
import com.rallebex.lib.app_proxy.analytics.RecordDbManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test support: the queued rows of record_supply, the events the finder got, and waiting on the analytics threads. */
public class Rows {

    /** record_content of each row of record_supply, oldest first, read from the queue's own database. */
    public static List<String> recordSupply() throws Exception {
        Field field = RecordDbManager.class.getDeclaredField("db");
        field.setAccessible(true);
        SQLiteDatabase db = (SQLiteDatabase) field.get(null);
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("select record_content from record_supply order by id", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        return rows;
    }

    /** The params of each event of that name that reached the finder stand-in. */
    public static List<String> appLog(String name) {
        List<String> found = new ArrayList<>();
        for (String event : AppLog.getEvents()) {
            if (event.startsWith(name + " ")) found.add(event.substring(name.length() + 1));
        }
        return found;
    }

    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(50);
        }
        return true;
    }
}
