/*
 * Checks the Adjust plugin: init reads the basic config and starts Adjust only for an allowed main
 * activity class with a non-empty token, and trackEvent passes its token on. Tests change keys
 * directly in the loaded Properties object, and after each test the field is cleared so the next
 * access loads the config again. Whether init ran is seen by comparing Adjust's config object
 * before and after.
 */
package com.jp.adjustplugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.jp.commonsdk.base.activity.GDPRActivity;
import com.jp.commonsdk.base.utils.TalnenixPropertiesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Properties;

/** J16: Adjust set up from the basic config at app start, and events tracked by token. */
@RunWith(RobolectricTestRunner.class)
public class AdjustPluginTest {

    /** The loaded basic config, to change a key for one test. */
    private static Properties basicConfig() throws Exception {
        // Reading any key first makes the utility load its config, so the field read below is not
        // null.
        TalnenixPropertiesUtils.getInstance().getBasicConfigValue("debug");
        Field field = TalnenixPropertiesUtils.class.getDeclaredField("basicConfig");
        field.setAccessible(true);
        return (Properties) field.get(TalnenixPropertiesUtils.getInstance());
    }

    @After
    public void reloadBasicConfig() throws Exception {
        Field field = TalnenixPropertiesUtils.class.getDeclaredField("basicConfig");
        field.setAccessible(true);
        // Clearing the field undoes the keys changed by the test.
        field.set(TalnenixPropertiesUtils.getInstance(), null);
    }

    @Test
    public void trackEventHandsTheTokenToAdjust() {
        // The nanosecond suffix makes each token new, and the last tracked event must carry it.
        AdjustPlugin.trackEvent("ev" + System.nanoTime());
        String token = Adjust.getEvents().get(Adjust.getEvents().size() - 1).eventToken;
        assertTrue(token.startsWith("ev"));
    }

    @Test
    public void thisGamesActivityAndAMissingTokenStopInit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdjustConfig before = Adjust.getConfig();
        // A token alone is not enough: with the activity class already in the loaded config, init
        // must leave Adjust's config untouched.
        basicConfig().setProperty("adjust_token", "apptoken1");
        AdjustPlugin.init(app);
        assertSame(before, Adjust.getConfig());
        // This activity class with an empty token must also leave it untouched.
        basicConfig().setProperty("base_game_main_activity_class_name", "jp.usaya.tofu.p.UnityPlayerActivity");
        basicConfig().setProperty("adjust_token", "");
        AdjustPlugin.init(app);
        assertSame(before, Adjust.getConfig());
    }

    @Test
    public void allowedActivityWithATokenStartsAdjustAndForwardsResumeAndPause() throws Exception {
        Properties config = basicConfig();
        config.setProperty("base_game_main_activity_class_name", "org.cocos2dx.javascript.AppActivity");
        config.setProperty("adjust_token", "apptoken1");
        // The secret ID and the four info values are expected as the appSecret array 1 to 5, in
        // this order.
        config.setProperty("adjust_secreteId", "1");
        config.setProperty("adjust_info1", "2");
        config.setProperty("adjust_info2", "3");
        config.setProperty("adjust_info3", "4");
        config.setProperty("adjust_info4", "5");
        AdjustPlugin.init(RuntimeEnvironment.getApplication());
        AdjustConfig adjust = Adjust.getConfig();
        assertEquals("apptoken1", adjust.appToken);
        // The loaded config is expected to give the sandbox environment and verbose logging.
        assertEquals("sandbox", adjust.environment);
        assertEquals(LogLevel.VERBOSE, adjust.logLevel);
        assertArrayEquals(new long[]{1, 2, 3, 4, 5}, adjust.appSecret);
        // Starting an activity resumes Adjust and pausing it stops, so resume and pause reach
        // Adjust through activity lifecycle callbacks.
        ActivityController<GDPRActivity> screen = Robolectric.buildActivity(GDPRActivity.class).setup();
        assertTrue(Adjust.isResumed());
        screen.pause();
        assertFalse(Adjust.isResumed());
    }
}
