/*
 * Stand-in report server's path (part of StubServer): POST /report takes one JSON object and answers
 * with a status and the fields it received; a body that is no JSON object is refused (HTTP 500).
 */
package com.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ReportRoutes {

    public static void install(StubServer stub) {
        stub.route("/report", request -> {
            if (!"POST".equals(request.method)) {
                return null;
            }
            JsonObject report = JsonParser.parseString(request.bodyText()).getAsJsonObject();
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 200);
            reply.addProperty("detail", "received " + String.join(",", report.keySet()));
            return reply.toString();
        });
    }
}
