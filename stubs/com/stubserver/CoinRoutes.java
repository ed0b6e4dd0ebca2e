/*
 * Stand-in for the coin server (a game's server, not rebuilt): the paths of the coin network SDK
 * (com.lanrenor.network). A request is a JSON body, or {"en_data": AES of that JSON, "app_id"} when
 * the call asks for encryption, read with the key the SDK uses; the reply is {code, message, data,
 * time}, a code other than 0 being the error. Accounts live in memory: one visitor per device, one
 * WeChat account per code, a token per login; offline/logout ends the token (-10000 afterwards),
 * cancellation closes the account (-101 afterwards). More paths come in through route(...).
 */
package com.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CoinRoutes {

    /** ApiClient's AES key, also its IV. */
    private static final byte[] KEY = "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8);
    public static final int CODE_TOKEN = -10000;
    public static final int CODE_CANCELLED = -101;
    /** NetKunEnv.ErrorCodeHaveCancellation: a closed WeChat account logs in without re_register. */
    public static final int CODE_HAVE_CANCELLATION = -128;

    /** The server clock in milliseconds; null is the machine's time. */
    public static volatile Long fixedTime;
    /** The newest app release: what /app/upgrade offers to an older version. */
    public static final JsonObject RELEASE = JsonParser.parseString("{\"curr_version\":2,\"curr_name\":\"1.1\","
            + "\"url\":\"http://127.0.0.1:18080/seastar-1.1.apk\",\"upgrade_desc\":\"修复已知问题\",\"curr_size\":1024,"
            + "\"curr_update\":1767225600,\"force\":0}").getAsJsonObject();
    /** The app's settings that /app/start hands out. */
    public static final JsonObject APP_CONFIG = JsonParser.parseString("{\"newer_reward\":100,\"newer_auto_withdraw\":1,"
            + "\"bottom_nav\":[{\"name\":\"首页\",\"jump\":\"home\",\"icon\":\"\",\"icon_selected\":\"\"}],\"default_nav\":\"home\","
            + "\"game\":{\"xw\":1,\"yw\":0}}").getAsJsonObject();

    public static final class Account {
        public final long memberId;
        public final String deviceId;
        public volatile String wechat;
        public final String nickname;
        public final int barrel;
        public volatile boolean cancelled;
        public volatile String pushId;

        Account(long memberId, String deviceId, String wechat, String nickname, int barrel) {
            this.memberId = memberId;
            this.deviceId = deviceId;
            this.wechat = wechat;
            this.nickname = nickname;
            this.barrel = barrel;
        }
    }

    public static final Map<Long, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(100000);

    /** An error answer: {code, message}. */
    public static final class Fail extends Exception {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One path's work: the request's parameters in, the reply's data out. */
    public interface Call {
        JsonElement answer(JsonObject params) throws Exception;
    }

    public static void install(StubServer stub) {
        route(stub, "/account/loginWechat", CoinRoutes::login);
        route(stub, "/visitor/bindWeChat", CoinRoutes::bindWechat);
        route(stub, "/abTest/barrel", p -> {
            Account account = account(p);
            JsonObject attr = new JsonObject();
            attr.addProperty("withdraw", account.memberId % 2);
            attr.addProperty("barrel", account.barrel);
            return attr;
        });
        Call endLogin = p -> {
            account(p);
            TOKENS.remove(p.get("token").getAsString());
            return new JsonObject();
        };
        route(stub, "/account/offline", endLogin);
        route(stub, "/account/logout", endLogin);
        route(stub, "/account/cancellation", p -> {
            account(p).cancelled = true;
            return new JsonObject();
        });
        route(stub, "/app/start", p -> {
            account(p);
            return APP_CONFIG;
        });
        route(stub, "/app/upgrade", p -> {
            account(p);
            if (p.get("version").getAsLong() < RELEASE.get("curr_version").getAsLong()) {
                return RELEASE;
            }
            JsonObject current = new JsonObject();
            current.add("curr_version", p.get("version"));
            current.add("curr_name", p.get("version_name"));
            return current;
        });
        route(stub, "/app/subStart", p -> {
            Account account = account(p);
            account.pushId = p.get("push_id").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("member_id", account.memberId);
            data.add("push_id", p.get("push_id"));
            data.add("manufacturer", p.get("manufacturer"));
            return data;
        });
    }

    /** Adds a path of the coin server: its parameters in, {code, message, data, time} out. */
    public static void route(StubServer stub, String path, Call call) {
        StubServer.Handler handler = request -> {
            JsonObject reply = new JsonObject();
            try {
                JsonElement data = call.answer(params(request));
                reply.addProperty("code", 0);
                reply.addProperty("message", "ok");
                reply.add("data", data);
            } catch (Fail fail) {
                reply.addProperty("code", fail.code);
                reply.addProperty("message", fail.getMessage());
            }
            reply.addProperty("time", (fixedTime != null ? fixedTime : System.currentTimeMillis()) / 1000);
            return reply.toString();
        };
        stub.route(path, handler);
    }

    /** The parameters a request carries: its JSON body, decrypted when it comes as en_data. */
    public static JsonObject params(StubServer.Request request) throws Exception {
        JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        if (!body.has("en_data")) {
            return body;
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(KEY));
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(body.get("en_data").getAsString()));
        return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The account of the request's token: -10000 without a live token, -101 once it is closed. */
    public static Account account(JsonObject params) throws Fail {
        Long id = params.has("token") ? TOKENS.get(params.get("token").getAsString()) : null;
        if (id == null) {
            throw new Fail(CODE_TOKEN, "登录已失效，请重新登录");
        }
        Account account = ACCOUNTS.get(id);
        if (account.cancelled) {
            throw new Fail(CODE_CANCELLED, "账号已注销");
        }
        return account;
    }

    private static JsonObject login(JsonObject p) throws Fail {
        boolean visitor = p.get("is_visitor").getAsInt() == 1;
        String device = p.get("device_id").getAsString();
        String code = p.get("code").getAsString();
        if (!visitor && "0".equals(code)) {
            throw new Fail(1, "微信授权码无效");
        }
        Account found = null;
        for (Account a : ACCOUNTS.values()) {
            boolean mine = visitor ? device.equals(a.deviceId) : code.equals(a.wechat);
            if (mine && (found == null || found.cancelled)) {
                found = a;
            }
        }
        boolean reRegister = p.has("re_register") && p.get("re_register").getAsInt() == 1;
        if (found != null && found.cancelled && !visitor && !reRegister) {
            throw new Fail(CODE_HAVE_CANCELLATION, "该微信账号已注销");
        }
        boolean created = found == null || found.cancelled;
        if (created) {
            long id = NEXT_ID.incrementAndGet();
            found = new Account(id, visitor ? device : null, visitor ? null : code, (visitor ? "游客" : "微信用户") + id,
                    p.has("barrel") ? p.get("barrel").getAsInt() : 0);
            ACCOUNTS.put(id, found);
        }
        return loginData(found, newToken(found), created);
    }

    private static JsonObject bindWechat(JsonObject p) throws Fail {
        Account account = account(p);
        String code = p.get("code").getAsString();
        for (Account a : ACCOUNTS.values()) {
            if (a != account && code.equals(a.wechat) && !a.cancelled) {
                throw new Fail(2, "该微信已绑定其他账号");
            }
        }
        account.wechat = code;
        return loginData(account, p.get("token").getAsString(), false);
    }

    private static String newToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, account.memberId);
        return token;
    }

    private static JsonObject loginData(Account account, String token, boolean register) {
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("nickname", account.nickname);
        data.addProperty("avatar", "");
        data.addProperty("is_register", register);
        data.addProperty("member_id", account.memberId);
        data.addProperty("barrel", account.barrel);
        return data;
    }
}
