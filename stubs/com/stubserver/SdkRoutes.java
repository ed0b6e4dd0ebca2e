/*
 * Stand-in for the sdk server's anti-addiction and redeem-code paths (a game's server, not rebuilt):
 * abc/unix gives the server clock, /api/v1/holiday the holiday list, /api/v1/realname checks the ID
 * number it is posted, /ccode decodes the Base64 request and redeems an issued code once per device.
 */
package com.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkRoutes {

    /** The server clock in milliseconds; null is the machine's time. */
    public static volatile Long fixedTime;
    /** The holiday list, each {yyyy-MM-dd, dateType}: "1" a day off, "2" a make-up workday. */
    public static final List<String[]> HOLIDAYS = new CopyOnWriteArrayList<>(new String[][]{
            {"2026-09-27", "2"}, {"2026-10-01", "1"}, {"2026-10-02", "1"}, {"2026-10-05", "1"},
            {"2026-10-06", "1"}, {"2026-10-07", "1"}, {"2026-10-08", "1"}, {"2026-10-10", "2"}});
    /** The redeem codes this server issued and what each gives. */
    public static final Map<String, String> CODES = new ConcurrentHashMap<>(Map.of("SEASTAR2026", "gold:100", "WELCOME", "diamond:10"));
    private static final Set<String> REDEEMED = ConcurrentHashMap.newKeySet();

    public static void install(StubServer stub) {
        stub.route("/abc/unix", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("server_time", fixedTime != null ? fixedTime : System.currentTimeMillis());
            JsonObject reply = status(0, "ok");
            reply.add("data", data);
            return reply.toString();
        });
        stub.route("/api/v1/holiday", r -> {
            JsonArray detail = new JsonArray();
            for (String[] day : HOLIDAYS) {
                JsonObject bean = new JsonObject();
                bean.addProperty("date", day[0]);
                bean.addProperty("dateType", day[1]);
                detail.add(bean);
            }
            JsonObject reply = status(0, "ok");
            reply.add("detail", detail);
            return reply.toString();
        });
        stub.route("/api/v1/realname", SdkRoutes::realName);
        stub.route("/ccode", SdkRoutes::ccode);
    }

    private static String realName(StubServer.Request request) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : request.bodyText().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String name = form.getOrDefault("name", "");
        boolean ok = !name.trim().isEmpty() && validIdNumber(form.getOrDefault("idNo", ""));
        JsonObject reply = new JsonObject();
        reply.addProperty("respCode", ok ? "0000" : "0001");
        reply.addProperty("respMessage", ok ? "认证通过" : "身份证号码或姓名有误");
        return reply.toString();
    }

    /** 17 digits, a real birth date at 7-14, and the MOD 11-2 check character. */
    static boolean validIdNumber(String id) {
        if (!id.matches("[1-9]\\d{16}[0-9Xx]")) {
            return false;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            if (birth.isAfter(LocalDate.now()) || birth.getYear() < 1900) {
                return false;
            }
        } catch (RuntimeException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        int check = (12 - sum % 11) % 11;
        return Character.toUpperCase(id.charAt(17)) == (check == 10 ? 'X' : (char) ('0' + check));
    }

    private static String ccode(StubServer.Request request) {
        JsonObject reply;
        JsonObject sent = null;
        try {
            sent = JsonParser.parseString(new String(Base64.getDecoder().decode(request.query.get("a")), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            // not Base64 JSON: a bad request
        }
        if (sent == null || !"1".equals(request.query.get("e")) || !sent.has("ccode") || !sent.has("app_id") || !sent.has("devids")) {
            reply = status(2, "请求参数错误");
        } else {
            String code = sent.get("ccode").getAsString().trim().toUpperCase();
            String gives = CODES.get(code);
            reply = status(0, "ok");
            if (gives == null) {
                reply.addProperty("errorCode", 3);
                reply.addProperty("errorMessage", "兑换码不存在");
            } else if (!REDEEMED.add(sent.get("app_id").getAsString() + "|" + code + "|" + sent.get("devids").getAsString())) {
                reply.addProperty("errorCode", 3);
                reply.addProperty("errorMessage", "兑换码已使用");
            } else {
                reply.addProperty("errorCode", 0);
                JsonObject data = new JsonObject();
                data.addProperty("ccode", code);
                data.addProperty("item", gives.split(":")[0]);
                data.addProperty("count", Integer.parseInt(gives.split(":")[1]));
                data.add("reqId", sent.get("reqId"));
                reply.add("data", data);
            }
        }
        return Base64.getEncoder().encodeToString(reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject status(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }
}
