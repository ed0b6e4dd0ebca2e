/*
 * Stand-in for the tracer host's paths (part of the game's servers): /tracer/report/info takes a
 * device report and says success (0) when it names the app and carries both device ids.
 */
package com.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class TracerRoutes {

    public static void install(StubServer stub) {
        stub.route("/tracer/report/info", TracerRoutes::reportInfo);
    }

    static String reportInfo(StubServer.Request request) throws Exception {
        JsonObject report = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        StringBuilder missing = new StringBuilder();
        for (String key : new String[]{"app_id", "ssid", "ry_deviceid"}) {
            if (!report.has(key) || report.get(key).getAsString().isEmpty()) {
                missing.append(missing.length() == 0 ? "" : ",").append(key);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", missing.length() == 0 ? 0 : 1);
        reply.addProperty("message", missing.length() == 0 ? "saved " + report.get("ssid").getAsString() : "missing " + missing);
        return reply.toString();
    }
}
