/*
 * Stand-in for the tracer host's user-source paths (part of the game's servers), answering from
 * what the device sends:
 * - POST /tracer/auditor: the temp source. A device whose app version is newer than the version
 *   released for its app is a store reviewer: is_faker 1 and is_use 0 (taken as free). Otherwise
 *   in_set 2 (paid) when the device carries an ad id (oaid or imei) that ad clicks are matched on,
 *   else 1 (free).
 * - POST /tracer/query (finder ssid) and /tracer/reyun/query (Reyun device id): the real source,
 *   status 1 paid or 2 free by the same ad-id rule; the first ask of a device (count 1) is still
 *   being matched: status 0 and loop_time 1 (seconds until the next ask).
 * A request without app_id gets code 1.
 */
package com.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SourceRoutes {

    private static final Map<Long, Long> released = new ConcurrentHashMap<>();

    public static void install(StubServer stub) {
        stub.route("/tracer/auditor", SourceRoutes::auditor);
        stub.route("/tracer/query", SourceRoutes::query);
        stub.route("/tracer/reyun/query", SourceRoutes::query);
    }

    /** The version code released for an app: devices running a newer one are under review. */
    public static void release(long appId, long versionCode) {
        released.put(appId, versionCode);
    }

    static String auditor(StubServer.Request request) {
        JsonObject device = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        if (!device.has("app_id")) return reply(1, null);
        long version = device.has("version") ? device.get("version").getAsLong() : 0;
        boolean review = version > released.getOrDefault(device.get("app_id").getAsLong(), Long.MAX_VALUE);
        JsonObject data = new JsonObject();
        data.addProperty("is_faker", review ? 1 : 0);
        data.addProperty("is_use", review ? 0 : 1);
        data.addProperty("in_set", adId(device) != null ? 2 : 1);
        return reply(0, data);
    }

    static String query(StubServer.Request request) {
        JsonObject device = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        if (!device.has("app_id")) return reply(1, null);
        JsonObject data = new JsonObject();
        if (device.has("count") && device.get("count").getAsInt() < 2) {
            data.addProperty("status", 0);
            data.addProperty("loop_time", 1);
        } else {
            String adId = adId(device);
            data.addProperty("status", adId != null ? 1 : 2);
            JsonObject detail = new JsonObject();
            detail.addProperty("matched_by", adId != null ? adId : "organic");
            data.add("detail", detail);
        }
        return reply(0, data);
    }

    private static String adId(JsonObject device) {
        for (String key : new String[]{"oaid", "imei"}) {
            if (device.has(key) && !device.get(key).isJsonNull() && !device.get(key).getAsString().isEmpty()) return key;
        }
        return null;
    }

    private static String reply(int code, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        if (data != null) reply.add("data", data);
        return reply.toString();
    }
}
