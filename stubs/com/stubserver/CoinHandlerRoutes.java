/*
 * Stand-in for the coin server (a game's server, not rebuilt), second part: the paths of the coin
 * network SDK's handlers (rewards, user and coin info, withdrawals, anti-cheat reports, app log
 * report, upload token), the object store that the upload token points at (Aliyun OSS stand-in's
 * PUT <endpoint>/<bucket>/<key>, kept in the static folder and served back from there), and the
 * report server's /ad/report. Each account (CoinRoutes' token) has a purse in memory: coins,
 * ingots, coin records, sign-in days, daily tasks, the envelope challenge, withdraw orders and
 * cheat reports; the answers are worked out from it and from what is sent.
 */
package com.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CoinHandlerRoutes {

    public static final int CODE_SIGNED = 3;
    public static final int CODE_TASK_DONE = 4;
    public static final int CODE_NO_GOODS = 5;
    public static final int CODE_NOT_ENOUGH = 6;
    public static final int CODE_CHALLENGE_OPEN = 7;
    public static final int CODE_NO_TIMES = 8;
    public static final int CODE_BAD_REPORT = 9;

    static final long INCENTIVE_COIN = 100, SIGN_COIN = 10, TASK_COIN = 50, EVENT_COIN = 20, LUCK_BAG_COIN = 30,
            ENVELOPE_COIN = 200;
    static final int ENVELOPE_STEPS = 5, ENVELOPE_TIMES = 3, INCENTIVE_COUNT_DOWN = 30, TOKEN_SECONDS = 900;
    public static final String BUCKET = "seastar-logs";

    /** What can be had: cash for coins, cash for ingots, cash for game coins (the purse's coins). */
    public static final JsonArray WITHDRAW_GOODS = JsonParser.parseString("[{id:1,name:'0.3元',coin:3000,cash:30,"
            + "category:1,remarks:['新人专享']},{id:2,name:'1元',coin:10000,cash:100,category:1,remarks:[]}]").getAsJsonArray();
    public static final JsonArray INGOT_GOODS = JsonParser.parseString("[{id:11,name:'0.2元',category:2,coin:2,cash:20,"
            + "tips:'2个元宝兑换0.2元',remarks:[]}]").getAsJsonArray();
    public static final JsonArray GAME_GOODS = JsonParser.parseString("[{id:21,name:'0.5元',category:3,coin:5000,cash:50,min_level:1,"
            + "tips:'5000游戏币兑换0.5元',remarks:[]}]").getAsJsonArray();

    static final class Purse {
        long coin, cashCoin;
        int ingot, signDays, envelopeSteps, envelopeTimes = ENVELOPE_TIMES, luckBags;
        String signDay;
        boolean signReminder, taskNotify;
        final Map<String, String> tasks = new HashMap<>();
        final Map<String, Long> nonces = new HashMap<>();
        final Map<String, Integer> events = new HashMap<>();
        final List<JsonObject> records = new ArrayList<>(), orders = new ArrayList<>(), cheats = new ArrayList<>();
    }

    static final Map<Long, Purse> PURSES = new ConcurrentHashMap<>();
    static final List<JsonObject> APP_LOGS = new ArrayList<>();
    static final Map<String, Integer> AD_REPORTS = new HashMap<>();

    interface PurseCall {
        JsonElement answer(JsonObject params, CoinRoutes.Account account, Purse purse) throws Exception;
    }

    static void route(StubServer stub, String path, PurseCall call) {
        CoinRoutes.route(stub, path, p -> {
            CoinRoutes.Account account = CoinRoutes.account(p);
            return call.answer(p, account, PURSES.computeIfAbsent(account.memberId, id -> new Purse()));
        });
    }

    public static void install(StubServer stub) {
        // Rewards
        route(stub, "/incentive/reward", (p, a, purse) -> {
            long amount = p.has("ad_value") ? p.get("ad_value").getAsLong() : INCENTIVE_COIN;
            credit(purse, amount, "激励奖励 " + p.get("category").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("amount", amount);
            data.addProperty("count_down", INCENTIVE_COUNT_DOWN);
            return data;
        });
        route(stub, "/sign/reward", (p, a, purse) -> {
            if (day(0).equals(purse.signDay)) {
                throw new CoinRoutes.Fail(CODE_SIGNED, "今日已签到");
            }
            purse.signDays = day(-1).equals(purse.signDay) ? purse.signDays + 1 : 1;
            purse.signDay = day(0);
            long amount = SIGN_COIN * Math.min(purse.signDays, 7);
            long extra = purse.signDays % 7 == 0 ? SIGN_COIN * 10 : 0;
            credit(purse, amount + extra, "签到奖励");
            JsonObject data = new JsonObject();
            data.addProperty("amount", amount);
            data.addProperty("continuous", purse.signDays);
            data.addProperty("status", 1);
            data.addProperty("coin", purse.coin);
            data.addProperty("extra_coin", extra);
            data.addProperty("text1", "已连续签到" + purse.signDays + "天");
            data.addProperty("text2", "明天签到可得" + SIGN_COIN * Math.min(purse.signDays + 1, 7) + "金币");
            return data;
        });
        route(stub, "/task/reward", (p, a, purse) -> {
            String task = p.get("task_name").getAsString();
            if (day(0).equals(purse.tasks.get(task))) {
                throw new CoinRoutes.Fail(CODE_TASK_DONE, "任务奖励已领取");
            }
            purse.tasks.put(task, day(0));
            String random = UUID.randomUUID().toString().substring(0, 8);
            purse.nonces.put(random, TASK_COIN); // a coin reward with this random doubles the task's
            credit(purse, TASK_COIN, "任务奖励 " + task);
            JsonObject data = new JsonObject();
            data.addProperty("coin", purse.coin);
            data.addProperty("amount", TASK_COIN);
            data.addProperty("random", random);
            data.addProperty("times", purse.tasks.values().stream().filter(day(0)::equals).count());
            return data;
        });
        route(stub, "/coin/reward", (p, a, purse) -> {
            String event = p.get("event_id").getAsString();
            Long doubled = p.has("random") ? purse.nonces.remove(p.get("random").getAsString()) : null;
            long amount = doubled != null ? doubled : p.has("ad_value") ? p.get("ad_value").getAsLong() : EVENT_COIN;
            int ingot = p.has("is_times") && p.get("is_times").getAsInt() == 1 ? 1 : 0;
            purse.ingot += ingot;
            purse.events.merge(event, 1, Integer::sum);
            credit(purse, amount, "金币奖励 " + event);
            JsonObject data = new JsonObject();
            data.addProperty("coin", purse.coin);
            data.addProperty("amount", amount);
            data.addProperty("ingot", ingot);
            data.addProperty("total_ingot", purse.ingot);
            data.addProperty("times", purse.events.get(event));
            return data;
        });
        route(stub, "/user/cornucopia", (p, a, purse) -> {
            JsonObject next = null;
            for (JsonElement g : WITHDRAW_GOODS) {
                next = g.getAsJsonObject();
                if (next.get("coin").getAsLong() > purse.coin) {
                    break;
                }
            }
            long need = next.get("coin").getAsLong();
            JsonObject wallet = new JsonObject();
            wallet.addProperty("coin", purse.coin);
            wallet.addProperty("next_goods_coin", need);
            wallet.addProperty("next_goods_diff", Math.max(0, need - purse.coin));
            wallet.add("next_goods_num", next.get("cash"));
            wallet.addProperty("progress", Math.min(1f, purse.coin / (float) need));
            wallet.addProperty("status", purse.coin >= need ? 1 : 0);
            wallet.addProperty("btn_text", purse.coin >= need ? "去提现" : "还差" + (need - purse.coin) + "金币");
            JsonObject data = new JsonObject();
            data.addProperty("enable", 1);
            data.addProperty("count_down", 0);
            data.add("wallet", wallet);
            return data;
        });
        route(stub, "/user/luckBag", (p, a, purse) -> {
            purse.luckBags++;
            credit(purse, LUCK_BAG_COIN, "福袋");
            JsonObject data = new JsonObject();
            data.addProperty("coin", purse.coin);
            data.addProperty("amount", LUCK_BAG_COIN);
            data.addProperty("times", purse.luckBags);
            return data;
        });
        route(stub, "/envelopes/info", (p, a, purse) -> envelopes(purse));
        route(stub, "/envelopes/update", (p, a, purse) -> {
            purse.envelopeSteps = Math.min(ENVELOPE_STEPS, purse.envelopeSteps + 1);
            return envelopes(purse);
        });
        route(stub, "/envelopes/reward", (p, a, purse) -> {
            if (purse.envelopeTimes <= 0) {
                throw new CoinRoutes.Fail(CODE_NO_TIMES, "今日次数已用完");
            }
            if (purse.envelopeSteps < ENVELOPE_STEPS) {
                throw new CoinRoutes.Fail(CODE_CHALLENGE_OPEN, "挑战未完成");
            }
            purse.envelopeSteps = 0;
            purse.envelopeTimes--;
            credit(purse, ENVELOPE_COIN, "拆红包");
            JsonObject data = new JsonObject();
            data.addProperty("amount", ENVELOPE_COIN);
            data.addProperty("coin", purse.coin);
            data.addProperty("time", now() / 1000);
            return data;
        });
        route(stub, "/sign/reminder", (p, a, purse) -> {
            purse.signReminder = true;
            return switches(purse);
        });
        route(stub, "/task/notifySwitch", (p, a, purse) -> {
            purse.taskNotify = !purse.taskNotify;
            return switches(purse);
        });

        // User and coin info
        route(stub, "/user/info", (p, a, purse) -> {
            JsonObject data = switches(purse);
            data.addProperty("member_id", a.memberId);
            data.addProperty("nickname", a.nickname);
            data.addProperty("avatar", "");
            data.addProperty("barrel", a.barrel);
            data.addProperty("coin", purse.coin);
            data.addProperty("ingot", purse.ingot);
            data.addProperty("cash_coin", purse.cashCoin);
            data.addProperty("sign_days", purse.signDays);
            for (String key : new String[]{"notify_switch", "calendar_switch"}) {
                if (p.has(key)) {
                    data.add(key, p.get(key));
                }
            }
            return data;
        });
        route(stub, "/coin/list", (p, a, purse) -> records(purse, purse.records, 0, purse.records.size()));
        route(stub, "/game/user/info", (p, a, purse) -> {
            JsonObject data = new JsonObject();
            data.addProperty("coin", purse.coin);
            data.addProperty("ingot", purse.ingot);
            data.addProperty("nickname", a.nickname);
            data.addProperty("avatar", "");
            data.addProperty("member_id", a.memberId);
            data.addProperty("member_type", a.wechat != null ? 1 : 0);
            return data;
        });

        // Withdrawals
        route(stub, "/withdraw/goods", (p, a, purse) -> {
            JsonObject data = new JsonObject();
            data.addProperty("coin_today", purse.records.stream().filter(r -> r.get("updated_at").getAsString()
                    .startsWith(day(0)) && r.get("amount").getAsLong() > 0).mapToLong(r -> r.get("amount").getAsLong()).sum());
            data.addProperty("coin", purse.coin);
            if (!purse.orders.isEmpty()) {
                data.add("change_id", purse.orders.get(0).getAsJsonObject("goods_info").get("id"));
            }
            data.addProperty("draw_text", "满" + WITHDRAW_GOODS.get(0).getAsJsonObject().get("coin") + "金币可提现");
            data.add("items", goods(WITHDRAW_GOODS, purse.coin));
            data.add("banner", new JsonArray());
            return data;
        });
        route(stub, "/withdraw/create", (p, a, purse) -> withdraw(p, purse, WITHDRAW_GOODS, false));
        route(stub, "/withdraw/orders", (p, a, purse) -> {
            JsonObject data = records(purse, purse.orders, p.get("page").getAsInt(), p.get("page_size").getAsInt());
            data.add("items", data.remove("list"));
            return data;
        });
        route(stub, "/withdraw/largeMountShow", (p, a, purse) -> {
            JsonArray list = new JsonArray();
            PURSES.forEach((id, other) -> {
                for (JsonObject order : other != purse ? other.orders : new ArrayList<JsonObject>()) {
                    JsonObject shown = new JsonObject();
                    shown.add("cash", order.get("cash"));
                    shown.addProperty("avatar", "");
                    shown.addProperty("nickname", CoinRoutes.ACCOUNTS.get(id).nickname);
                    list.add(shown);
                }
            });
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        route(stub, "/ingot/goods", (p, a, purse) -> {
            JsonObject data = new JsonObject();
            data.add("list", goods(INGOT_GOODS, purse.ingot));
            return data;
        });
        route(stub, "/ingot/create", (p, a, purse) -> withdraw(p, purse, INGOT_GOODS, true));
        route(stub, "/game/goods", (p, a, purse) -> {
            JsonObject data = new JsonObject();
            data.addProperty("coin", purse.coin);
            data.add("list", goods(GAME_GOODS, purse.coin));
            return data;
        });
        route(stub, "/game/create", (p, a, purse) -> withdraw(p, purse, GAME_GOODS, false));
        route(stub, "/flipped/orders", (p, a, purse) ->
                records(purse, purse.records, p.get("page").getAsInt(), p.get("page_size").getAsInt()));

        // Anti-cheat reports: all three kinds come to one path, told apart by what they carry
        route(stub, "/user/adCheat", (p, a, purse) -> {
            JsonObject report = new JsonObject();
            for (String key : new String[]{"reason", "details", "placement_id", "placement", "adtype", "click_num",
                    "penalty_type", "clickX", "clickY", "clickP"}) {
                if (p.has(key)) {
                    report.add(key, p.get(key));
                }
            }
            purse.cheats.add(report);
            JsonObject data = new JsonObject();
            data.add("reason", p.get("reason"));
            data.addProperty("reports", purse.cheats.size());
            return data;
        });

        // The report server's ad report (the SDK reads no answer)
        CoinRoutes.route(stub, "/ad/report", p -> {
            for (String key : new String[]{"i", "p", "s", "l", "a"}) {
                if (!p.has(key)) {
                    throw new CoinRoutes.Fail(CODE_BAD_REPORT, "缺少 " + key);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("reports", AD_REPORTS.merge(p.get("device_id").getAsString(), 1, Integer::sum));
            return data;
        });

        // App log report, upload token and the object store
        CoinRoutes.route(stub, "/app/report", p -> {
            JsonObject log = new JsonObject();
            for (String key : new String[]{"content", "type", "log", "device_id"}) {
                log.add(key, p.get(key));
            }
            synchronized (APP_LOGS) {
                APP_LOGS.add(log);
                JsonObject data = new JsonObject();
                data.addProperty("id", APP_LOGS.size());
                return data;
            }
        });
        route(stub, "/upload/getUploadToken", (p, a, purse) -> {
            String key = UUID.randomUUID().toString().replace("-", "");
            String secret = UUID.randomUUID().toString().replace("-", "");
            String token = UUID.randomUUID().toString().replace("-", "");
            String path = p.get("event_id").getAsString() + "/" + a.memberId + "/";
            String name = UUID.randomUUID().toString().substring(0, 8) + "." + p.get("file_suf").getAsString();
            String object = BUCKET + "/" + path + name;
            // The object store takes this one object with these credentials, and serves it from the static folder.
            stub.route("/oss/" + object, request -> {
                // Checks the key, token and signature but never the expiration handed out below,
                // so a late PUT is still stored; real OSS refuses expired STS credentials.
                if (!"PUT".equals(request.method) || !key.equals(request.headers.get("x-oss-access-key-id"))
                        || !token.equals(request.headers.get("x-oss-security-token"))
                        || !sign(secret, object).equals(request.headers.get("x-oss-signature"))) {
                    return null;
                }
                File file = new File(stub.getStaticDir(), object);
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), request.body);
                return "";
            });
            JsonObject data = new JsonObject();
            data.addProperty("access_key_id", key);
            data.addProperty("access_key_secret", secret);
            data.addProperty("security_token", token);
            data.addProperty("file_name", name);
            data.addProperty("file_path", path);
            data.addProperty("endpoint", stub.url() + "oss");
            data.addProperty("bucket_name", BUCKET);
            data.addProperty("expiration", now() / 1000 + TOKEN_SECONDS);
            data.addProperty("cdn_domain", stub.url() + BUCKET);
            return data;
        });
    }

    static long now() {
        Long fixed = CoinRoutes.fixedTime;
        return fixed != null ? fixed : System.currentTimeMillis();
    }

    /** The server's day, offset by days. */
    static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(now() + offset * 86400000L));
    }

    static void credit(Purse purse, long amount, String remark) {
        purse.coin += amount;
        JsonObject record = new JsonObject();
        record.addProperty("remark", remark);
        record.addProperty("amount", amount);
        record.addProperty("updated_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now())));
        purse.records.add(0, record);
    }

    static JsonObject envelopes(Purse purse) {
        JsonObject data = new JsonObject();
        data.addProperty("reward_coin", ENVELOPE_COIN);
        data.addProperty("reward_cash", 0);
        data.addProperty("current_progress", purse.envelopeSteps + "/" + ENVELOPE_STEPS);
        data.addProperty("remain_times", purse.envelopeTimes);
        data.addProperty("count_down", 0);
        data.addProperty("luck_coin", purse.luckBags * LUCK_BAG_COIN);
        return data;
    }

    static JsonObject switches(Purse purse) {
        JsonObject data = new JsonObject();
        data.addProperty("sign_reminder", purse.signReminder ? 1 : 0);
        data.addProperty("task_notify", purse.taskNotify ? 1 : 0);
        return data;
    }

    /** One page (from 0) of a purse's records or orders, newest first, with its balance. */
    static JsonObject records(Purse purse, List<JsonObject> all, int page, int size) {
        JsonArray list = new JsonArray();
        all.stream().skip((long) page * size).limit(size).forEach(list::add);
        JsonObject data = new JsonObject();
        data.addProperty("coin", purse.coin);
        data.addProperty("cash_coin", purse.cashCoin);
        data.add("list", list);
        return data;
    }

    /** The goods with what the balance allows: enable, progress toward each. */
    static JsonArray goods(JsonArray goods, long balance) {
        JsonArray items = new JsonArray();
        for (JsonElement g : goods) {
            JsonObject item = g.getAsJsonObject().deepCopy();
            long need = item.get("coin").getAsLong();
            item.addProperty("enable", balance >= need ? 1 : 0);
            item.addProperty("remain_times", 1);
            JsonObject rate = new JsonObject();
            rate.addProperty("total", Math.min(1.0, balance / (double) need));
            rate.addProperty("level_status", balance >= need ? 1 : 0);
            item.add("progress_rate", rate);
            items.add(item);
        }
        return items;
    }

    /** A withdraw order for goods_id, paid with coins or ingots. */
    static JsonObject withdraw(JsonObject p, Purse purse, JsonArray goods, boolean ingots) throws CoinRoutes.Fail {
        JsonObject item = null;
        for (JsonElement g : goods) {
            if (g.getAsJsonObject().get("id").getAsInt() == p.get("goods_id").getAsInt()) {
                item = g.getAsJsonObject();
            }
        }
        if (item == null) {
            throw new CoinRoutes.Fail(CODE_NO_GOODS, "没有这个商品");
        }
        long price = item.get("coin").getAsLong();
        if ((ingots ? purse.ingot : purse.coin) < price) {
            throw new CoinRoutes.Fail(CODE_NOT_ENOUGH, ingots ? "元宝不足" : "金币不足");
        }
        if (ingots) {
            purse.ingot -= price;
        } else {
            credit(purse, -price, "提现 " + item.get("id"));
            purse.cashCoin += price;
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        order.addProperty("status", 0);
        order.add("coin", item.get("coin"));
        order.add("cash", item.get("cash"));
        order.addProperty("updated_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now())));
        order.add("goods_info", item);
        purse.orders.add(0, order);
        return order;
    }

    static String sign(String secret, String resource) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(resource.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
