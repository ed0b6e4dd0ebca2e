/*
 * Turns ad lifecycle and done-page entrance events into analytics records through two sinks. One
 * sink is AnalyticHelper.recordEvent, which gets an event name plus ordered "key=value" strings.
 * The other is Analytics.getInstance(), which gets key-to-object maps through record and the
 * reyun-prefixed calls. Many ad events are sent to both, with the list and the map built
 * separately from the same arguments. Narrower overloads delegate to wider ones by passing null or
 * -1 for the values they lack. The only persisted state is two KvStorage counters for the joypack
 * methods and a DefaultMMKV key that gates one failure overload.
 */
package com.tools.env;

import android.text.TextUtils;

import com.b.common.mmkv.DefaultMMKV;
import com.rallebex.lib.app_proxy.analytics.Analytics;
import com.rallebex.lib.app_proxy.storage.KvStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In most ad methods the "Come" key carries the type argument and "From" carries sort; the shanhu
 * and joypack methods map their arguments differently, as noted on each.
 */
public class AdsReporter {

    /**
     * Func carries sort and funcState carries type; the four-argument overload sends the same
     * event name and adds a FromSource pair.
     */
    public static void report_done_page_show_entrance_start(String sort, String type) {
        AnalyticHelper.recordEvent("DonePage_Entertrance_Start",
                "Func=" + sort,
                "funcState=" + type);
    }

    public static void report_done_page_show_entrance_start(String sort, String type, String fromSource) {
        AnalyticHelper.recordEvent("DonePage_Entertrance_Start",
                "Func=" + sort,
                "funcState=" + type,
                "FromSource=" + fromSource);
    }

    /**
     * The End and Stay events differ only in event name; both carry the leaveState argument under
     * the key leaveAt.
     */
    public static void report_done_page_show_entrance_end(String sort, String type, String leaveState) {
        AnalyticHelper.recordEvent("DonePage_Entertrance_End",
                "Func=" + sort,
                "funcState=" + type,
                "leaveAt=" + leaveState);
    }

    public static void report_done_page_show_entrance_stay(String sort, String type, String leaveState) {
        AnalyticHelper.recordEvent("DonePage_Entertrance_Stay",
                "Func=" + sort,
                "funcState=" + type,
                "leaveAt=" + leaveState);
    }

    /**
     * Unlike the newer ad methods, the logKey pair is appended without an emptiness check, so a
     * null logKey and logValue become the literal string "null=null" through Java string
     * concatenation.
     */
    @Deprecated
    public static void report_native_ad_request(String sort, String type, String logKey, String logValue, String from) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add(logKey + "=" + logValue);
        params.add("LoadManner=Load");
        params.add("sourceFrom=" + from);
        // The list is converted to an array in insertion order, so the recorded pairs are Come,
        // From, the custom pair, LoadManner and sourceFrom in that sequence.
        AnalyticHelper.recordEvent("APP_Ads_Request", params.toArray(new String[0]));
    }

    @Deprecated
    public static void report_native_ad_loaded(String sort, String type, String logKey, String logValue, String from) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add(logKey + "=" + logValue);
        params.add("LoadManner=Load");
        params.add("sourceFrom=" + from);
        AnalyticHelper.recordEvent("APP_Ads_Loaded", params.toArray(new String[0]));
    }

    /**
     * Click, cancel and show omit LoadManner, so their records do not say whether the ad came from
     * a load or a preload.
     */
    @Deprecated
    public static void report_native_ad_click(String sort, String type, String logKey, String logValue, String from) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add(logKey + "=" + logValue);
        params.add("sourceFrom=" + from);
        AnalyticHelper.recordEvent("APP_Ads_Click", params.toArray(new String[0]));
    }

    @Deprecated
    public static void report_native_ad_cancel(String sort, String type, String logKey, String logValue, String from) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add(logKey + "=" + logValue);
        params.add("sourceFrom=" + from);
        AnalyticHelper.recordEvent("APP_Ads_Cancel", params.toArray(new String[0]));
    }

    /**
     * The event name has a "2" suffix; every failure method in this class uses APP_Ads_Failed2,
     * and Reason is placed before the custom pair.
     */
    @Deprecated
    public static void report_native_ad_failed(String sort, String type, String logKey, String logValue, String from, String reason) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add("Reason=" + reason);
        params.add(logKey + "=" + logValue);
        params.add("LoadManner=Load");
        params.add("sourceFrom=" + from);
        AnalyticHelper.recordEvent("APP_Ads_Failed2", params.toArray(new String[0]));
    }

    @Deprecated
    public static void report_native_ad_show(String sort, String type, String logKey, String logValue, String from) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add(logKey + "=" + logValue);
        params.add("sourceFrom=" + from);
        AnalyticHelper.recordEvent("APP_Ads_Show", params.toArray(new String[0]));
    }

    /**
     * This preload request matches report_native_ad_request except that LoadManner is Preload
     * instead of Load; the loaded and failed preload methods differ the same way.
     */
    @Deprecated
    public static void report_native_pre_ad_request(String sort, String type, String logKey, String logValue, String from) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add(logKey + "=" + logValue);
        params.add("LoadManner=Preload");
        params.add("sourceFrom=" + from);
        AnalyticHelper.recordEvent("APP_Ads_Request", params.toArray(new String[0]));
    }

    @Deprecated
    public static void report_native_pre_ad_loaded(String sort, String type, String logKey, String logValue, String from) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add(logKey + "=" + logValue);
        params.add("LoadManner=Preload");
        params.add("sourceFrom=" + from);
        AnalyticHelper.recordEvent("APP_Ads_Loaded", params.toArray(new String[0]));
    }

    /**
     * It delegates to the non-preload cancel, which carries no LoadManner, so a preload cancel
     * produces the same record as a normal cancel; show and click below work the same way.
     */
    @Deprecated
    public static void report_native_pre_ad_cancel(String sort, String type, String logKey, String logValue, String from) {
        report_native_ad_cancel(sort, type, logKey, logValue, from);
    }

    @Deprecated
    public static void report_native_pre_ad_failed(String sort, String type, String logKey, String logValue, String from, String reason) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add("Reason=" + reason);
        params.add(logKey + "=" + logValue);
        params.add("LoadManner=Preload");
        params.add("sourceFrom=" + from);
        AnalyticHelper.recordEvent("APP_Ads_Failed2", params.toArray(new String[0]));
    }

    @Deprecated
    public static void report_native_pre_ad_close() {
    }

    @Deprecated
    public static void report_native_pre_ad_show(String sort, String type, String logKey, String logValue, String from) {
        report_native_ad_show(sort, type, logKey, logValue, from);
    }

    @Deprecated
    public static void report_native_pre_ad_click(String sort, String type, String logKey, String logValue, String from) {
        report_native_ad_click(sort, type, logKey, logValue, from);
    }

    /**
     * Here the custom pair is added only when both logKey and logValue are non-empty;
     * TextUtils.isEmpty treats null as empty, so null never reaches the string.
     */
    @Deprecated
    public static void report_ad_request(String sort, String type, String adSource, String logKey, String logValue) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add("network=" + adSource);
        params.add("LoadManner=Load");
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            params.add(logKey + "=" + logValue);
        }
        AnalyticHelper.recordEvent("APP_Ads_Request", params.toArray(new String[0]));
    }

    /**
     * The network value is the fixed literal shanhu rather than an argument; Come takes placement,
     * From takes source, and Chance is added only when it is non-empty.
     */
    public static void report_shanhu_request(String placement, String source, String chance) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + placement);
        params.add("From=" + source);
        params.add("network=shanhu");
        if (!TextUtils.isEmpty(chance)) {
            params.add("Chance=" + chance);
        }
        AnalyticHelper.recordEvent("APP_Ads_Request", params.toArray(new String[0]));
    }

    /**
     * The same request is sent twice: as a string list to AnalyticHelper and as a map to
     * reyunAdIdRequest.
     */
    public static void report_ad_request(String sort, String type, String adSource, int layer, String format, String logKey, String logValue) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        // Layer is concatenated as text here, for example layer 2 gives "Layer=2", while the map
        // below stores it as an Integer.
        params.add("Layer=" + layer);
        params.add("AdType=" + format);
        params.add("network=" + adSource);
        params.add("LoadManner=Load");
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            params.add(logKey + "=" + logValue);
        }
        AnalyticHelper.recordEvent("APP_Ads_Request", params.toArray(new String[0]));

        // The map mirrors the list minus LoadManner; if logKey equals one of the fixed keys, such
        // as "From", HashMap.put replaces that earlier value.
        Map<String, Object> properties = new HashMap<>();
        properties.put("Come", type);
        properties.put("From", sort);
        properties.put("network", adSource);
        properties.put("Layer", layer);
        properties.put("AdType", format);
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            properties.put(logKey, logValue);
        }
        Analytics.getInstance().reyunAdIdRequest(properties);
    }

    /**
     * Passes -1 as the interaction type, so every record from this overload carries "itype=-1".
     */
    public static void report_ad_loaded(String sort, String type, String adSource, String logKey, String logValue) {
        report_ad_loaded_withIntteractionType(sort, type, adSource, -1, logKey, logValue);
    }

    public static void report_ad_loaded_withIntteractionType(String sort, String type, String adSource, int interactionType, String logKey, String logValue) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add("network=" + adSource);
        // itype is always written, including the -1 default, so a value of -1 means the caller did
        // not supply one.
        params.add("itype=" + interactionType);
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            params.add(logKey + "=" + logValue);
        }
        AnalyticHelper.recordEvent("APP_Ads_Loaded", params.toArray(new String[0]));
    }

    /**
     * Unlike the request overload, this fill variant has no LoadManner in either the list or the
     * map.
     */
    public static void report_ad_loaded(String sort, String type, String adSource, int layer, String format, String logKey, String logValue) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add("network=" + adSource);
        params.add("Layer=" + layer);
        params.add("AdType=" + format);
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            params.add(logKey + "=" + logValue);
        }
        AnalyticHelper.recordEvent("APP_Ads_Loaded", params.toArray(new String[0]));
        Map<String, Object> properties = new HashMap<>();
        properties.put("Come", type);
        properties.put("From", sort);
        properties.put("network", adSource);
        properties.put("Layer", layer);
        properties.put("AdType", format);
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            properties.put(logKey, logValue);
        }
        Analytics.getInstance().reyunAdIdFill(properties);
    }

    public static void report_ad_loaded(String sort, String type, String adSource, int layer, String format, String logKey, String logValue, boolean timeout) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add("network=" + adSource);
        params.add("Layer=" + layer);
        params.add("AdType=" + format);
        // Timeout is added only when true; a false flag leaves the key out rather than writing
        // "Timeout=false", in the list and in the map alike.
        if (timeout) {
            params.add("Timeout=true");
        }
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            params.add(logKey + "=" + logValue);
        }
        AnalyticHelper.recordEvent("APP_Ads_Loaded", params.toArray(new String[0]));
        Map<String, Object> properties = new HashMap<>();
        properties.put("Come", type);
        properties.put("From", sort);
        properties.put("network", adSource);
        properties.put("Layer", layer);
        properties.put("AdType", format);
        if (timeout) {
            properties.put("Timeout", true);
        }
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            properties.put(logKey, logValue);
        }
        Analytics.getInstance().reyunAdIdFill(properties);
    }

    @Deprecated
    public static void report_ad_click(String sort, String type, String adSource, String logKey, String logValue) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add("network=" + adSource);
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            params.add(logKey + "=" + logValue);
        }
        AnalyticHelper.recordEvent("APP_Ads_Click", params.toArray(new String[0]));
    }

    public static void report_shanhu_click(String placement, String source, String chance) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + placement);
        params.add("From=" + source);
        params.add("network=shanhu");
        if (!TextUtils.isEmpty(chance)) {
            params.add("Chance=" + chance);
        }
        AnalyticHelper.recordEvent("APP_Ads_Click", params.toArray(new String[0]));
    }

    @Deprecated
    public static void report_ad_failed(String sort, String type, String adSource, String logKey, String logValue, String reason) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add("network=" + adSource);
        params.add("Reason=" + reason);
        params.add("LoadManner=Load");
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            params.add(logKey + "=" + logValue);
        }
        AnalyticHelper.recordEvent("APP_Ads_Failed2", params.toArray(new String[0]));
    }

    public static void report_ad_failed(String sort, String type, String adSource, int layer, String format, String logKey, String logValue, String reason) {
        // If the DefaultMMKV key reg_ry_t_24h exists, the method returns before building anything,
        // so neither AnalyticHelper nor reyunAdIdFailed gets this failure; the timeout overload
        // below has no such check.
        if (DefaultMMKV.containsKey("reg_ry_t_24h")) {
            return;
        }
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add("network=" + adSource);
        params.add("Layer=" + layer);
        params.add("AdType=" + format);
        params.add("Reason=" + reason);
        params.add("LoadManner=Load");
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            params.add(logKey + "=" + logValue);
        }
        AnalyticHelper.recordEvent("APP_Ads_Failed2", params.toArray(new String[0]));
        // The map omits LoadManner but keeps Reason, so reyunAdIdFailed gets the same failure text
        // as the string event.
        Map<String, Object> properties = new HashMap<>();
        properties.put("Come", type);
        properties.put("From", sort);
        properties.put("network", adSource);
        properties.put("Layer", layer);
        properties.put("AdType", format);
        properties.put("Reason", reason);
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            properties.put(logKey, logValue);
        }
        Analytics.getInstance().reyunAdIdFailed(properties);
    }

    /**
     * The list order is Come, From, network, Layer, AdType, Reason, LoadManner, then Timeout if
     * set, then the custom pair.
     */
    public static void report_ad_failed(String sort, String type, String adSource, int layer, String format, String logKey, String logValue, String reason, boolean timeout) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add("network=" + adSource);
        params.add("Layer=" + layer);
        params.add("AdType=" + format);
        params.add("Reason=" + reason);
        params.add("LoadManner=Load");
        if (timeout) {
            params.add("Timeout=true");
        }
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            params.add(logKey + "=" + logValue);
        }
        AnalyticHelper.recordEvent("APP_Ads_Failed2", params.toArray(new String[0]));
        Map<String, Object> properties = new HashMap<>();
        properties.put("Come", type);
        properties.put("From", sort);
        properties.put("network", adSource);
        properties.put("Layer", layer);
        properties.put("AdType", format);
        properties.put("Reason", reason);
        if (timeout) {
            properties.put("Timeout", true);
        }
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            properties.put(logKey, logValue);
        }
        Analytics.getInstance().reyunAdIdFailed(properties);
    }

    /**
     * Reason is always written even when null, giving "Reason=null", whereas Chance is skipped
     * when it is empty.
     */
    public static void report_shanhu_failed(String placement, String source, String chance, String reason) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + placement);
        params.add("From=" + source);
        params.add("network=shanhu");
        params.add("Reason=" + reason);
        if (!TextUtils.isEmpty(chance)) {
            params.add("Chance=" + chance);
        }
        AnalyticHelper.recordEvent("APP_Ads_Failed2", params.toArray(new String[0]));
    }

    @Deprecated
    public static void report_ad_pre_show(String sort, String type, String adSource, String logKey, String logValue) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add("network=" + adSource);
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            params.add(logKey + "=" + logValue);
        }
        AnalyticHelper.recordEvent("APP_Ads_Pre_Show", params.toArray(new String[0]));
    }

    /**
     * The pre-show event goes only to AnalyticHelper; no map or reyun call is made for it.
     */
    public static void report_ad_pre_show(String sort, String type, String adSource, int layer, String format, String logKey, String logValue) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add("network=" + adSource);
        params.add("Layer=" + layer);
        params.add("AdType=" + format);
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            params.add(logKey + "=" + logValue);
        }
        AnalyticHelper.recordEvent("APP_Ads_Pre_Show", params.toArray(new String[0]));
    }

    @Deprecated
    public static void report_ad_show(String sort, String type, String adSource, String logKey, String logValue) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add("network=" + adSource);
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            params.add(logKey + "=" + logValue);
        }
        AnalyticHelper.recordEvent("APP_Ads_Show", params.toArray(new String[0]));
    }

    /**
     * Only adSource is written as network. The second argument is used only as the explicit
     * platform for getAdPlatformBySource, and sdk is not read here.
     */
    public static void report_ad_click(String sdk, String platform, String sort, String type, String adSource, int layer, String format, String logKey, String logValue) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add("network=" + adSource);
        params.add("Layer=" + layer);
        params.add("AdType=" + format);
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            params.add(logKey + "=" + logValue);
        }
        AnalyticHelper.recordEvent("APP_Ads_Click", params.toArray(new String[0]));

        // The platform lookup gets (platform, adSource). When platform is empty, the platform
        // comes from the prefix of the network string.
        Analytics.getInstance().reyunRelatedAdClick(getAdPlatformBySource(platform, adSource), sort);

        // This map is built after reyunRelatedAdClick has already run, so the related-click call
        // gets only the resolved platform and sort, not these properties.
        Map<String, Object> properties = new HashMap<>();
        properties.put("Come", type);
        properties.put("From", sort);
        properties.put("network", adSource);
        properties.put("Layer", layer);
        properties.put("AdType", format);
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            properties.put(logKey, logValue);
        }
        Analytics.getInstance().reyunAdIdClick(properties);
    }

    /**
     * Passing null for both sdk and platform makes getAdPlatformBySource derive the platform from
     * the adSource prefix.
     */
    @Deprecated
    public static void report_ad_click(String sort, String type, String adSource, int layer, String format, String logKey, String logValue) {
        report_ad_click(null, null, sort, type, adSource, layer, format, logKey, logValue);
    }

    /**
     * A null name means the show record never gets a price_int, and the nine-argument overload is
     * reached through the eight-argument one with a null sdk.
     */
    @Deprecated
    public static void report_ad_show(String sort, String type, String adSource, int layer, String format, String logKey, String logValue) {
        report_ad_show(null, sort, type, adSource, layer, format, logKey, logValue);
    }

    /**
     * In this map Come holds sort, AdType holds type and From holds adSource, and price_int stores
     * the double as given, unlike report_ad_show, which stores a parsed int.
     */
    public static void report_ad_show_for_joypack(String sort, String type, String adId, String adSource, double adPrice, String adPriceStr, String adCurrency) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Come", sort);
        properties.put("AdType", type);
        properties.put("AdSourceId", adId);
        properties.put("From", adSource);
        properties.put("price_int", adPrice);
        properties.put("price_string", adPriceStr);
        properties.put("currency", adCurrency);
        // A persisted counter numbers each show call; the first call ever reads the default 0, so
        // its report_index is 0.
        int count = KvStorage.getDefault().getInt("report_ad_show_for_joypack", 0);
        properties.put("report_index", count);
        Analytics.getInstance().record("APP_Ads_Show", properties);
        Analytics.getInstance().reyunAdIdShow(properties);
        // The counter is written only after both analytics calls, so the next call sees count + 1;
        // the click method below keeps a separate counter under its own key.
        KvStorage.getDefault().setInt("report_ad_show_for_joypack", count + 1);
    }

    /**
     * Same layout and counter scheme as the joypack show, without price fields, and sent to record
     * as APP_Ads_Click and to reyunAdIdClick.
     */
    public static void report_ad_click_for_joypack(String sort, String type, String adId, String adSource) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Come", sort);
        properties.put("AdType", type);
        properties.put("AdSourceId", adId);
        properties.put("From", adSource);
        int count = KvStorage.getDefault().getInt("report_ad_click_for_joypack", 0);
        properties.put("report_index", count);
        Analytics.getInstance().record("APP_Ads_Click", properties);
        Analytics.getInstance().reyunAdIdClick(properties);
        KvStorage.getDefault().setInt("report_ad_click_for_joypack", count + 1);
    }

    /**
     * Forwards with a null sdk, so the platform for reyunRelatedAdShow always comes from the
     * adSource prefix.
     */
    public static void report_ad_show(String name, String sort, String type, String adSource, int layer, String format, String logKey, String logValue) {
        report_ad_show(name, null, sort, type, adSource, layer, format, logKey, logValue);
    }

    /**
     * This show path writes only through Analytics, with record, reyunRelatedAdShow and
     * reyunAdIdShow receiving the same map; nothing is sent through AnalyticHelper.
     */
    public static void report_ad_show(String name, String sdk, String sort, String type, String adSource, int layer, String format, String logKey, String logValue) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Come", type);
        properties.put("From", sort);
        properties.put("network", adSource);
        properties.put("Layer", layer);
        properties.put("AdType", format);

        // the price is the number after the last "H" in the name
        if (!TextUtils.isEmpty(name)) {
            // For example, name "R2H150" gives pos 2 and price text "150", which parses to 150;
            // lastIndexOf is case-sensitive, so a lowercase h is not matched.
            int pos = name.lastIndexOf("H");
            // A name without "H" skips pricing silently, and the record then has no price_int key.
            if (pos >= 0) {
                String priceText = name.substring(pos + 1);
                try {
                    int price = Integer.parseInt(priceText);
                    properties.put("price_int", price);
                } catch (Exception e) {
                    Analytics.getInstance().onThrowable(new RuntimeException("name=" + name + ",placement=" + type));
                }
            }
        }

        // The custom pair is put after the price, so a logKey named price_int would replace the
        // parsed value.
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            properties.put(logKey, logValue);
        }

        Analytics.getInstance().record("APP_Ads_Show", properties);

        // A non-empty sdk is used as the platform as it is; otherwise the platform comes from the
        // adSource prefix.
        Analytics.getInstance().reyunRelatedAdShow(getAdPlatformBySource(sdk, adSource), sort);

        Analytics.getInstance().reyunAdIdShow(properties);
    }

    /**
     * Shanhu show, like the other shanhu methods, goes only through AnalyticHelper and never
     * reaches the reyun calls.
     */
    public static void report_shanhu_show(String placement, String source, String chance) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + placement);
        params.add("From=" + source);
        params.add("network=shanhu");
        if (!TextUtils.isEmpty(chance)) {
            params.add("Chance=" + chance);
        }
        AnalyticHelper.recordEvent("APP_Ads_Show", params.toArray(new String[0]));
    }

    // Returns the given platform if set, else derives it from the source prefix.
    private static String getAdPlatformBySource(String platform, String adSource) {
        // An empty platform string counts as unset, the same as null.
        if (!TextUtils.isEmpty(platform)) {
            return platform;
        }

        // A null source gives "unknown" before any startsWith call; an empty source also ends as
        // "unknown" because it matches no prefix.
        if (adSource == null) {
            return "unknown";
        }

        // Prefixes are checked in order and case-sensitively, for example "tt_splash" gives "csj",
        // "ks01" gives "ks" and "TT_x" gives "unknown".
        if (adSource.startsWith("tt")) {
            return "csj";
        } else if (adSource.startsWith("tx")) {
            return "ylh";
        } else if (adSource.startsWith("ks")) {
            return "ks";
        } else if (adSource.startsWith("sig")) {
            return "sigmob";
        }else if (adSource.startsWith("mtg")) {
            return "mintegral";
        }else {
            return "unknown";
        }
    }

    /**
     * A show failure is recorded only as the APP_Ads_Show_Failed string event and carries no
     * reason argument.
     */
    public static void report_ad_show_failed(String sort, String type, String adSource, int layer, String format, String logKey, String logValue) {
        List<String> params = new ArrayList<>();
        params.add("Come=" + type);
        params.add("From=" + sort);
        params.add("network=" + adSource);
        params.add("Layer=" + layer);
        params.add("AdType=" + format);
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            params.add(logKey + "=" + logValue);
        }
        AnalyticHelper.recordEvent("APP_Ads_Show_Failed", params.toArray(new String[0]));
    }

    public static void report_native_locker_ad_close(String placement) {
    }

    public static void report_placement_ad_load(String placement, String logKey, String logValue) {
    }

    /**
     * The custom pair shares the map with Come; reyunPlacmentRequest runs before record, and both
     * get the same map.
     */
    public static void report_placement_ad_request(String placement, String logKey, String logValue) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Come", placement);
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            properties.put(logKey, logValue);
        }
        Analytics.getInstance().reyunPlacmentRequest(properties);
        Analytics.getInstance().record("APP_Ads_Placment_Request", properties);
    }

    /**
     * Reason_Int is always set, even when error is empty; the custom pair is put before Reason, so
     * a logKey of "Reason" is replaced whenever error is non-empty.
     */
    public static void report_placement_ad_failed(String placement, int code, String error, String logKey, String logValue) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Come", placement);
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            properties.put(logKey, logValue);
        }
        if (!TextUtils.isEmpty(error)) {
            properties.put("Reason", error);
        }
        properties.put("Reason_Int", code);
        Analytics.getInstance().reyunPlacmentFailed(properties);
        Analytics.getInstance().record("APP_Ads_Placment_Failed", properties);
    }

    public static void report_layer_ad_load(String placement, int layer, String logKey, String logValue) {
    }

    /**
     * Layer is stored as an Integer in the map; the order is reyunLayerRequest first, then record.
     */
    public static void report_layer_ad_request(String placement, int layer, String logKey, String logValue) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Come", placement);
        properties.put("Layer", layer);
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            properties.put(logKey, logValue);
        }
        Analytics.getInstance().reyunLayerRequest(properties);
        Analytics.getInstance().record("APP_Ads_Layer_Request", properties);
    }

    /**
     * Here Reason is put before the custom pair, so a logKey of "Reason" wins over error, which is
     * the opposite of report_placement_ad_failed.
     */
    public static void report_layer_ad_failed(String placement, int layer, int code, String error, String logKey, String logValue) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Come", placement);
        properties.put("Layer", layer);
        if (!TextUtils.isEmpty(error)) {
            properties.put("Reason", error);
        }
        properties.put("Reason_Int", code);
        if (!TextUtils.isEmpty(logKey) && !TextUtils.isEmpty(logValue)) {
            properties.put(logKey, logValue);
        }
        Analytics.getInstance().reyunLayerFailed(properties);
        Analytics.getInstance().record("APP_Ads_Layer_Failed", properties);
    }

}
