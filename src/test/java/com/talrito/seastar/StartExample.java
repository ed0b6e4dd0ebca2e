/*
 * One long Robolectric run starts the app and logs in through the channel dialog. It then calls
 * the plugin and SDK entry points in the order the game makes them, printing what each produces,
 * and ends with the coin examples and the messages sent to Unity. Requests go to StubServer, which
 * is set as the host before init. Asynchronous results are awaited with Rows.waitFor,
 * UpdateFiles.idleUntil, or bounded loops that idle the main looper and sleep. State carries from
 * step to step: KvStorage flags and counters, DefaultMMKV keys, and the events recorded by
 * DataCollect, AppLog, Tracking and UnityPlayer.
 */
package com.talrito.seastar;

import android.content.Context;
import android.provider.Settings;
import android.content.DialogInterface;
import android.app.AlertDialog;

import com.bsgamesdk.android.dc.DataCollect;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.unity3d.player.UnityPlayer;

import com.bytedance.applog.AppLog;
import com.jp.abcplugin.ABCPlugin;
import com.jp.abcplugin.Rows;
import com.rallebex.lib.app_proxy.storage.KvStorage;
import com.rallebex.lib.app_proxy.utils.HostConfig;
import com.reyun.tracking.sdk.Tracking;
import com.stubserver.StubServer;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Android (Robolectric) creates the application and the launcher activity, the player
 * logs in, then the calls that the game's C# makes run and what comes back is printed.
 * Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /**
     * A failing Rows.recordSupply is turned into a one-element list holding the exception's text.
     * Callers keep going, and a failure still makes size() greater than 0, which ends the wait for
     * rows.
     */
    private static List<String> rows() {
        try {
            return Rows.recordSupply();
        } catch (Exception e) {
            return Collections.singletonList(String.valueOf(e));
        }
    }

    @Test
    public void run() throws Exception {
        System.out.println("application: " + AppProxy.getApp().getClass().getName());
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        System.out.println("launcher activity: " + game.get().getClass().getName() + " resumed");
        AlertDialog login = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("channel login dialog showing: " + login.isShowing() + ", pressing Log in");
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the click posted, so the uid and statistics printed next reflect the
        // finished login.
        ShadowLooper.idleMainLooper();
        System.out.println("bili uid: " + game.get().getSharedPreferences("bili", Context.MODE_PRIVATE).getString("uid", ""));
        System.out.println("channel statistics: " + DataCollect.getInstance().getEvents());

        // The game's calls, as its C# makes them, follow here.
        // The device's id, as a real device has one.
        Settings.Secure.putString(game.get().getContentResolver(), Settings.Secure.ANDROID_ID, "5eaf00d15eaf00d1");
        // The host is set to StubServer before any SDK call, so the requests listed further down
        // are the ones StubServer recorded.
        HostConfig.setHost(StubServer.start().url());
        // One event is reported before init so the record_supply rows show what is kept while the
        // SDK is not yet set up. The wait gives up at its 5000 limit.
        ABCPlugin.reportRangersAppLogEventMap("[{\"event\":\"game_open\",\"values\":{\"scene\":\"harbor\"}}]");
        Rows.waitFor(() -> rows().size() > 0, 5000);
        System.out.println("before init, record_supply rows: " + rows());
        ABCPlugin.init();
        // The device report counts as accepted only through this KvStorage flag. The wait ends as
        // soon as it turns true or at the 8000 limit, and the flag is printed either way.
        Rows.waitFor(() -> KvStorage.getDefault().getBoolean("report_ssid_and_ryid_suc", false), 8000);
        System.out.println("device report accepted: " + KvStorage.getDefault().getBoolean("report_ssid_and_ryid_suc", false));
        // This lists every request recorded so far, including those made before init.
        for (StubServer.Request request : StubServer.start().getRequests()) {
            System.out.println("tracer host got: " + request.method + " " + request.path + " " + request.bodyText());
        }
        // These pass the same string forms the game uses: a JSON array of event objects, JSON
        // value maps, and plain ids.
        ABCPlugin.reportRangersAppLogEventMap("[{\"event\":\"level_up\",\"values\":{\"level\":3,\"hero\":\"crab\"}}]");
        ABCPlugin.showReportAdInfo2Finder("{\"unit\":\"banner_1\"}");
        ABCPlugin.reyunKeyEvent("pay_12", "{\"amount\":6,\"item\":\"pearl\"}");
        ABCPlugin.finderAppLog("20250101");
        ABCPlugin.reyunSetRegisterWithAccountID("20250101", "1");
        ABCPlugin.reyunSetLoginSuccessBusiness("20250101", "1");
        ABCPlugin.updateFinderHeadInfo(game.get(), "adid-1", "organic");
        System.out.println("getFinderDeviceInfo: " + ABCPlugin.getFinderDeviceInfo(game.get()));
        // The wait is for an AppLog event whose name starts with analytics_login2, so the user id,
        // header and profile read next include its effect.
        Rows.waitFor(() -> AppLog.getEvents().stream().anyMatch(e -> e.startsWith("analytics_login2")), 5000);
        System.out.println("after init, record_supply rows: " + rows());
        System.out.println("AppLog user id: " + AppLog.getUserUniqueID() + ", header: " + AppLog.getHeader()
                + ", profile: " + AppLog.getProfile());
        for (String event : AppLog.getEvents()) System.out.println("AppLog got: " + event);
        for (String event : Tracking.getEvents()) System.out.println("Tracking got: " + event);

        // J7: ad show and click reports, numbered by the stored counters.
        ABCPlugin.report_ad_show("reward_home", "video", "unit-1", "pangle", 0.03, "net-1", "CNY");
        ABCPlugin.report_ad_click("reward_home", "video", "unit-1", "pangle");
        // The wait ends on the first APP_Ads_Click row. The two counters print 0 if their keys
        // were never written.
        Rows.waitFor(() -> !Rows.appLog("APP_Ads_Click").isEmpty(), 5000);
        System.out.println("ad reports: shows " + Rows.appLog("APP_Ads_Show") + ", clicks " + Rows.appLog("APP_Ads_Click")
                + "; stored counters: show " + KvStorage.getDefault().getInt("report_ad_show_for_joypack", 0)
                + ", click " + KvStorage.getDefault().getInt("report_ad_click_for_joypack", 0));
        // J8: registration time and retention.
        ABCPlugin.setUserRegTime4Jp();
        System.out.println("reg time: " + com.b.common.mmkv.DefaultMMKV.decodeLong("reg_t_23") + ", channel: "
                + com.b.common.util.AppChannelUtils.getChannelId(game.get()));
        // The clock moves six minutes ahead without real waiting, and the wait then polls for the
        // reg_ry_t_5m key before the lifecycle checks are printed.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(6));
        Rows.waitFor(() -> com.b.common.mmkv.DefaultMMKV.containsKey("reg_ry_t_5m"), 5000);
        System.out.println("6 min later: user life ms " + com.user.common.UserLifecycleManager.getUserLifeMills()
                + ", out of safe period " + com.user.common.UserLifecycleManager.isOutSafePeriod()
                + ", fresh for config " + com.user.common.UserLifecycleManager.isAppConfigFresh()
                + ", fresh for ads " + com.user.common.UserLifecycleManager.isUserFreshForAds()
                + ", new OS " + com.user.common.UserLifecycleManager.isNewOSVer4App());
        Rows.waitFor(() -> Rows.appLog("UserAlive2").size() > 0, 5000);
        System.out.println("NewInstall: " + Rows.appLog("NewInstall") + ", UserAlive2: " + Rows.appLog("UserAlive2"));
        // J9: the user source that ABCPlugin.init started (UserSourceManager.init(abc_appid)).
        com.user.common.UserSourceManager source = com.user.common.UserSourceManager.getInstance();
        // Each round moves the clock one second and sleeps 50 real ms, for up to 100 rounds, until
        // getRealSource leaves 0. That is at most 100 simulated seconds and about 5 real ones, and
        // a source still at 0 is printed as it is.
        for (int i = 0; i < 100 && source.getRealSource() == 0; i++) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        for (StubServer.Request request : StubServer.start().getRequests()) {
            // Only paths under /tracer/auditor or ending in /query are printed, so for example
            // /tracer/report is left out.
            if (request.path.startsWith("/tracer/auditor") || request.path.endsWith("/query")) {
                System.out.println("tracer host got: " + request.path + " " + request.bodyText());
            }
        }
        System.out.println("user source: " + source.getSource() + ", real " + source.getRealSource() + ", charge "
                + source.isChargeUser() + ", free " + source.isFreeUser() + ", faker " + KvStorage.getDefault().getBoolean(
                com.user.common.UserSourceManager.KEY_USER_IS_FAKER, false));
        // J11: remote config from the data files, or the defaults where there are none.
        com.re.co.ConfigSdk config = com.re.co.ConfigSdk.INSTANCE;
        // The configs are updated before the getter chains below. Each chain reads one field, and
        // a null section on the way would throw and end the run.
        config.updateConfigs(true);
        System.out.println("config index " + com.re.co.ConfigSdk.getConfigIndex() + ", ads enabled "
                + config.getUserConfig().getAdsEnabled().enabled + ", ads new-user days " + config.getUserConfig().getConfig().adsNewUserDays
                + ", coins alert max " + config.getConfig().getCoinsAlert().maxNum + ", PlanB check interval "
                + config.getBConfig().getTask().checkInterval + ", PlanC params " + config.getParamsMap().keySet()
                + ", rules auto-agree " + config.getRulesConfig().getAutoAgreeTime());

        // The file server's folder that the shipped p.dat names: a version list, two data files and a new apk.
        com.tools.lib.dataupdate.UpdateFiles files = new com.tools.lib.dataupdate.UpdateFiles();
        files.serve("xyzconf.dat", com.tools.lib.dataupdate.UpdateFiles.deflate("[" + files.entry("xyza.conf", 2) + ","
                + files.entry("xyzp.conf", 2) + "," + files.entry("xyzapk.dat", 2) + "]"));
        files.serve("xyza.conf", com.tools.lib.dataupdate.UpdateFiles.deflate(files.conf("levels.dat", "harbor levels v2")));
        files.serve("xyzp.conf", com.tools.lib.dataupdate.UpdateFiles.deflate(files.conf("shop.dat", "pearl shop v2")));
        files.serve("levels.dat", "harbor levels v2".getBytes());
        files.serve("shop.dat", "pearl shop v2".getBytes());
        // The md5 is taken over the same text that is served as new.apk, so a download checked
        // against this descriptor can match. The url points into files.url.
        files.serve("xyzapk.dat", com.tools.lib.dataupdate.UpdateFiles.deflate("{\"vc\":2,\"md5\":\""
                + com.tools.lib.dataupdate.UpdateFiles.md5("seastar 2.0 apk") + "\",\"url\":\"" + files.url
                + "new.apk\",\"versionName\":\"2.0\",\"info\":\"new harbor\"}"));
        files.serve("new.apk", "seastar 2.0 apk".getBytes());
        com.tools.lib.dataupdate.DataUpdateHelper update = com.tools.lib.dataupdate.DataUpdateHelper.getInstance(game.get());
        update.invokeCheckUpdate();
        // idleUntil holds until isUpdating is false, so the fetched names, the files dir and the
        // stored xyzp_conf_vc are read after the check has finished.
        com.tools.lib.dataupdate.UpdateFiles.idleUntil(() -> !update.isUpdating);
        System.out.println("data check fetched: " + files.fetched() + "; files dir: " + java.util.Arrays.toString(game.get().getFilesDir().list()));
        System.out.println("data check events: " + files.events + "; xyzp_conf_vc: " + com.b.common.mmkv.DefaultMMKV.decodeInt("xyzp_conf_vc"));
        update.invokeCheckUpdate();
        // This prints straight away with no idleUntil, so running and fetched show whether this
        // immediate second check started at all.
        System.out.println("check again at once (20-minute wait): running " + update.isUpdating + ", fetched " + files.fetched());
        // Clearing the last update time lets the third check run now. Events are cleared so only
        // that check's events remain for the scan below.
        update.clearLastUpdateTime();
        files.events.clear();
        update.invokeCheckUpdate();
        com.tools.lib.dataupdate.UpdateFiles.idleUntil(() -> !update.isUpdating);
        System.out.println("check after the wait fetched: " + files.fetched() + " (no version is newer; the first-update rule fetches the first entry once)");
        com.tools.lib.dataupdate.apk.ApkUpgrader upgrader = com.tools.lib.dataupdate.apk.ApkUpgrader.getInstance();
        // Only EventMessage entries are printed, with their data written out by Gson. Other kinds
        // of event in the list are skipped.
        for (Object event : files.events) {
            if (event instanceof com.b.common.eventbus.EventMessage) {
                com.b.common.eventbus.EventMessage<?> message = (com.b.common.eventbus.EventMessage<?>) event;
                System.out.println("upgrade check posted: " + message.code + " " + new com.google.gson.Gson().toJson(message.data));
            }
        }
        files.events.clear();
        upgrader.startDownload();
        // The wait ends when the events hold "progress -1", which this run takes as the end of the
        // download. File.length gives 0 if new.apk is missing.
        com.tools.lib.dataupdate.UpdateFiles.idleUntil(() -> files.events.contains("progress -1"));
        System.out.println("apk download: " + files.events + ", cached: " + new java.io.File(game.get().getExternalCacheDir(), "new.apk").length() + " bytes");
        files.events.clear();
        upgrader.checkUpgrade();
        // get(0) throws if checkUpgrade posted nothing, and the cast throws if its first event is
        // not an EventMessage.
        System.out.println("upgrade check posted: " + ((com.b.common.eventbus.EventMessage<?>) files.events.get(0)).code);
        upgrader.startInstall();
        // The install is seen through the next activity started on the application's shadow.
        // getNextStartedActivity gives null if nothing was started, and the print would then
        // throw.
        android.content.Intent install = org.robolectric.Shadows.shadowOf(AppProxy.getApp()).getNextStartedActivity();
        System.out.println("install intent: " + install.getAction() + " " + install.getData() + " " + install.getType());
        files.close();

        com.stubserver.StubServer.start();
        GameActivity screen = game.get();
        com.jp.antiaddiction.listener.AntiAddictionListener antiListener = new com.jp.antiaddiction.listener.AntiAddictionListener() {
            public void showSuccess() { System.out.println("anti-addiction: showSuccess"); }
            public void showFailed() { System.out.println("anti-addiction: showFailed"); }
            public void close() { System.out.println("anti-addiction: close"); }
        };
        // submitForm fills both fields and clicks commit, then idles the main looper up to 300
        // times with 10 ms sleeps, about 3 real seconds. A vanished name field means the form
        // closed, and a visible tip means a message was shown. Otherwise, or when interrupted, the
        // result is "no answer".
        java.util.function.BiFunction<String, String, String> submitForm = (name, number) -> {
            ((android.widget.EditText) screen.findViewById(com.jp.antiaddiction.R.id.et_realname)).setText(name);
            ((android.widget.EditText) screen.findViewById(com.jp.antiaddiction.R.id.et_number)).setText(number);
            android.widget.TextView tip = screen.findViewById(com.jp.antiaddiction.R.id.tv_desc);
            screen.findViewById(com.jp.antiaddiction.R.id.tv_commit).performClick();
            for (int i = 0; i < 300; i++) {
                ShadowLooper.idleMainLooper();
                if (screen.findViewById(com.jp.antiaddiction.R.id.et_realname) == null) return "form closed";
                if (tip.getVisibility() == android.view.View.VISIBLE) return "tip: " + tip.getText();
                try { Thread.sleep(10); } catch (InterruptedException e) { break; }
            }
            return "no answer";
        };
        // The empty-name and minor submissions run after init with "on", and the check-digit and
        // adult submissions run after init with "off".
        com.jp.antiaddiction.AntiAddictionController.init(screen, "on", antiListener);
        System.out.println("real-name form on " + screen.getClass().getSimpleName() + ": " + (screen.findViewById(com.jp.antiaddiction.R.id.et_realname) != null));
        System.out.println("submit empty name: " + submitForm.apply("", "110101199003071233"));
        System.out.println("submit a minor's number (server check, server time and holidays): " + submitForm.apply("李四", "110101201506014564"));
        com.jp.antiaddiction.AntiAddictionController.init(screen, "off", antiListener);
        System.out.println("submit a wrong check digit: " + submitForm.apply("张三", "110101199003071234"));
        System.out.println("submit an adult's number: " + submitForm.apply("张三", "110101199003071233"));
        com.jp.antiaddiction.AntiAddictionController.init(screen, "off", antiListener);
        // The same code is redeemed twice so the second line shows how a used code is answered,
        // followed by a code meant to be unknown. Either listener callback completes the future.
        for (String code : new String[]{"SEASTAR2026", "SEASTAR2026", "NOSUCHCODE"}) {
            java.util.concurrent.CompletableFuture<String> redeemed = new java.util.concurrent.CompletableFuture<>();
            com.jp.commonsdk.base.ccode.CCodeController.requestCCode(screen, code, "10001", new com.jp.commonsdk.base.ccode.ICCodeRequestListener() {
                public void onSuccess(int httpCode, com.jp.commonsdk.base.ccode.CCodeEntity entity) { redeemed.complete("success " + entity); }
                public void onFaile(String message) { redeemed.complete("failure " + message); }
            });
            // At most 1000 rounds of idling plus 10 ms sleeps, about 10 real seconds, then getNow
            // gives "no answer" if neither callback fired.
            for (int i = 0; i < 1000 && !redeemed.isDone(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            System.out.println("redeem code " + code + ": " + redeemed.getNow("no answer"));
        }

        com.stubserver.StubServer.start();
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp wxLogin = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        wxLogin.code = "wx-auth-code-7";
        // The answer arrives as the intent the OpenSDK itself builds, through the helper in
        // WXEntryActivityTest, so the entry screen handles it as it would an answer from WeChat.
        com.talrito.seastar.wxapi.WXEntryActivity wx = Robolectric.buildActivity(com.talrito.seastar.wxapi.WXEntryActivity.class,
                com.talrito.seastar.wxapi.WXEntryActivityTest.fromWeChat(wxLogin)).setup().get();
        System.out.println("WeChat login answer handled, entry screen finishing: " + wx.isFinishing());
        com.jp.adjustplugin.AdjustPlugin.init(AppProxy.getApp());
        // The main activity class name from the basic config is printed beside Adjust's config so
        // the two can be compared.
        System.out.println("Adjust config after init (gated, main activity " + com.jp.commonsdk.base.utils.TalnenixPropertiesUtils.getInstance()
                .getBasicConfigValue("base_game_main_activity_class_name") + "): " + com.adjust.sdk.Adjust.getConfig());
        com.jp.adjustplugin.AdjustPlugin.trackEvent("evt7ab");
        // Only the newest tracked event's token is printed, and get throws if trackEvent recorded
        // nothing.
        System.out.println("Adjust tracked event: " + com.adjust.sdk.Adjust.getEvents().get(com.adjust.sdk.Adjust.getEvents().size() - 1).eventToken);
        com.jp.shumeiplugin.ShuMeiPlugin.init(game.get());
        System.out.println("Shumei SMID: " + com.jp.shumeiplugin.ShuMeiPlugin.getSMID());
        android.widget.FrameLayout pdfContainer = new android.widget.FrameLayout(game.get());
        com.jp.pdfplugin.PdfManager.showPDF(game.get(), "example.pdf", pdfContainer);
        // getChildAt(0) is null if showPDF added nothing, and the cast fails if that child is not
        // a PDFView.
        System.out.println("PDF container shows " + pdfContainer.getChildAt(0).getClass().getSimpleName() + " with "
                + ((com.github.barteksc.pdfviewer.PDFView) pdfContainer.getChildAt(0)).getPageCount() + " pages");
        com.jp.analyticssdk.report.ReportController.reportPost(game.get(), "{\"event\":\"game_start\",\"uid\":\"7\"}");
        // Up to 200 rounds of idling plus 50 ms sleeps, about 10 real seconds, until a
        // ReportController log line appears. get(0) then throws if none arrived.
        for (int i = 0; i < 200 && org.robolectric.shadows.ShadowLog.getLogsForTag("ReportController").isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        System.out.println("report: " + org.robolectric.shadows.ShadowLog.getLogsForTag("ReportController").get(0).msg);
        final android.widget.TextView adView = new android.widget.TextView(game.get());
        com.jp.upsdkplugin.ExitUpArpuRender exitRender = new com.jp.upsdkplugin.ExitUpArpuRender(game.get());
        android.view.View exitView = exitRender.createView(game.get(), 0);
        // The native ad returns adView as its media view, and the check below compares its parent
        // by reference with fl_native_ad_content.
        exitRender.renderAdView(exitView, new com.anythink.nativead.unitgroup.api.CustomNativeAd() {
            @Override
            public android.view.View getAdMediaView(android.view.ViewGroup container) {
                return adView;
            }
        });
        System.out.println("exit ad: fl_native_ad_content holds the ad's view: "
                + (adView.getParent() == exitView.findViewById(com.jp.upsdkplugin.R.id.fl_native_ad_content)));
        com.jp.commonsdk.base.activity.GDPRActivity gdpr = Robolectric.buildActivity(com.jp.commonsdk.base.activity.GDPRActivity.class).setup().get();
        android.widget.Button agree = gdpr.findViewById(com.jp.commonsdk.R.id.bt_agree);
        android.widget.Button reject = gdpr.findViewById(com.jp.commonsdk.R.id.bt_reject);
        agree.performClick();
        reject.performClick();
        // ShadowLog still holds GDPRActivity lines from any earlier step, so the count includes
        // more than these two clicks if there were any.
        System.out.println("GDPR screen buttons: " + agree.getText() + ", " + reject.getText() + "; clicks logged: "
                + org.robolectric.shadows.ShadowLog.getLogsForTag("GDPRActivity").size());

        com.stubserver.StubServer.start();
        CoinExample.run(game.get());

        CoinHandlersExample.run();

        // Every message sent to UnityPlayer during the whole run is printed last, with its fields
        // joined by " | ".
        for (String[] message : UnityPlayer.getMessages()) {
            System.out.println("reached the game: " + String.join(" | ", message));
        }
    }
}
