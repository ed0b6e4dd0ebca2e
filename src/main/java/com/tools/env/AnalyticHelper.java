/*
 * Sends analytics events built from "key=value" strings, always tagging each with the lower-cased
 * device brand. A per-thread map is cleared and refilled on every call and then handed to the
 * Analytics singleton. A private helper can join a map's entries into one log line.
 */
package com.tools.env;

import android.os.Build;
import android.text.TextUtils;

import com.rallebex.lib.app_proxy.analytics.Analytics;
import com.rallebex.lib.app_proxy.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AnalyticHelper {
    public static final String TAG = null;

    /**
     * Each thread gets its own map, reused across calls, so events recorded on different threads
     * do not share entries.
     */
    private static ThreadLocal<Map<String, Object>> cacheMap = new ThreadLocal<Map<String, Object>>() {
        @Override
        protected Map<String, Object> initialValue() {
            return new HashMap<>();
        }
    };

    public static void recordEvent(String event) {
        recordEvent(event, (String[]) null);
    }

    /**
     * Each value is split on "=", and an entry counts only if it has a non-empty key, a non-empty
     * value, and a value that is not "null" in any case. For example, "from=home" adds from→home,
     * while "from=" and "from=NULL" are dropped.
     */
    public static void recordEvent(String event, String... values) {
        Map<String, Object> map = cacheMap.get();
        if (map == null) {
            Analytics.getInstance().onThrowable(new RuntimeException("ThreadLocal exception"));
            return;
        }
        // Clearing drops the previous event's entries, because the map is reused.
        map.clear();
        JSONObject jsonObject = new JSONObject();
        map.put("Brand", Build.BRAND.toLowerCase());
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                String[] vals = values[i].split("=");
                if (vals.length > 1 && !TextUtils.isEmpty(vals[0])
                        && !TextUtils.isEmpty(vals[1]) && !vals[1].equalsIgnoreCase("null")) {
                    map.put(vals[0], vals[1]);
                    try {
                        jsonObject.put(vals[0], vals[1]);
                    } catch (JSONException e) {
                        // do nothing
                    }
                }
            }
        }
        Analytics.getInstance().recordEvent(event, map);
    }

    private static void recordLogEvent(String event, Map<String, Object> mapValue) {
        if (mapValue == null || mapValue.isEmpty()) return;
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : mapValue.keySet()) {
            stringBuffer.append(key + " : ===> " + mapValue.get(key) + " ");
        }
        LogUtil.i("kitt_ana", stringBuffer.toString());
    }
}
