/*
 * Drives the real-name form of AntiAddictionController on a Robolectric GameActivity against
 * StubServer, whose SdkRoutes supply the server clock through fixedTime and the holiday list.
 * submit fills the name and ID fields, clicks commit and pumps the main looper until either the
 * listener's close has run and the form has left the view tree, or the tip view becomes visible.
 * Tests change static SdkRoutes state, so the holidays field copies HOLIDAYS when each test
 * instance is built, and tearDown restores it and clears fixedTime. What the SDK told the game is
 * read from the newest message UnityPlayer recorded.
 */
package com.jp.antiaddiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jp.antiaddiction.listener.AntiAddictionListenerImpl;
import com.jp.antiaddiction.utils.IdCardUtil;
import com.stubserver.SdkRoutes;
import com.stubserver.StubServer;
import com.talrito.seastar.GameActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** J14 anti-addiction: the real-name form, the ID number checks and the minors' play window. */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {

    /**
     * A valid 18-character number whose birth date lies far enough back that checkAdult holds.
     */
    static final String ADULT = "110101199003071233";
    /** Ten years old by the device's clock, whatever year the tests run in. */
    static final String MINOR = withCheckCharacter("110101" + (java.time.Year.now().getValue() - 10) + "0601456");

    /** The ID number's ISO 7064 MOD 11-2 check character after its 17 digits. */
    static String withCheckCharacter(String digits) {
        // Weight i applies to digit i of the first 17 characters.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Subtracting '0' turns each character into its digit value; only the first 17
            // characters are read.
            sum += (digits.charAt(i) - '0') * weights[i];
        }
        // The weighted sum mod 11 is an index from 0 to 10 into the eleven-character table, and
        // the result is appended to all of the input, so a 17-character input gives an
        // 18-character number.
        return digits + "10X98765432".charAt(sum % 11);
    }
    /**
     * JUnit builds a new instance for each test, so this copy is taken before that test edits the
     * shared list; tearDown restores from it.
     */
    private final List<String[]> holidays = new ArrayList<>(SdkRoutes.HOLIDAYS);
    private Activity activity;
    /**
     * Set by the listener's close callback and read by submit's polling loop; volatile makes a
     * write from any thread visible to the loop.
     */
    private volatile boolean closed;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // A fresh activity for each test; submit looks the form's views up in this activity's view
        // tree.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Puts back the default clock and the full holiday list so that the next test does not
        // inherit this one's edits.
        SdkRoutes.fixedTime = null;
        SdkRoutes.HOLIDAYS.clear();
        SdkRoutes.HOLIDAYS.addAll(holidays);
    }

    /** Shows the form, fills it and submits; "closed" when the form closed, else the tip shown. */
    private String submit(String mode, String name, String number) throws Exception {
        // Reset before init so that a close left over from an earlier submit does not end this
        // wait.
        closed = false;
        // Each call shows the form through init with the given mode; only close is overridden, and
        // other callbacks keep AntiAddictionListenerImpl's behaviour.
        AntiAddictionController.init(activity, mode, new AntiAddictionListenerImpl() {
            @Override
            public void close() {
                closed = true;
            }
        });
        ((EditText) activity.findViewById(R.id.et_realname)).setText(name);
        ((EditText) activity.findViewById(R.id.et_number)).setText(number);
        TextView desc = activity.findViewById(R.id.tv_desc);
        activity.findViewById(R.id.tv_commit).performClick();
        // Up to 500 passes of 10 ms, about five seconds, before failing with no answer.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            // Closed counts only once the name field has also gone, so a close callback while the
            // form is still shown keeps the loop polling.
            if (closed && activity.findViewById(R.id.et_realname) == null) {
                return "closed";
            }
            // desc was looked up before the click, so it is the tip view of the form this call
            // showed; any visible tip ends the wait.
            if (desc.getVisibility() == View.VISIBLE) {
                return desc.getText().toString();
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no answer");
    }

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear zeroes every field, so seconds and milliseconds are 0; Calendar months start at 0,
        // hence month - 1.
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    private static String lastToGame() {
        List<String[]> messages = UnityPlayer.getMessages();
        // Element 1 of the newest recorded message, which the tests compare with startGame or
        // pauseGame.
        return messages.get(messages.size() - 1)[1];
    }

    @Test
    public void minorVerifiedByServerPlaysUntilTheAlarmShowsTheFormAgain() throws Exception {
        // Half an hour before 21:00, inside the minors' window, so the verified minor is let in.
        SdkRoutes.fixedTime = at(2026, 8, 7, 20, 30); // a Friday evening
        assertEquals("closed", submit("on", "李四", MINOR));
        assertEquals("startGame", lastToGame());
        // Verification must schedule an alarm at exactly 21:00 that day, when the window closes.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(at(2026, 8, 7, 21, 0), alarm.triggerAtTime);
        // Firing the alarm and idling the looper must show the form again and tell the game to
        // pause.
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.findViewById(R.id.et_realname));
        assertEquals("pauseGame", lastToGame());
    }

    @Test
    public void adultIsRememberedAndNotAskedAgain() throws Exception {
        // The adult's pass is kept: the second init below calls showFailed and shows no form.
        assertEquals("closed", submit("off", "张三", ADULT));
        assertEquals("startGame", lastToGame());
        final boolean[] failed = {false};
        AntiAddictionController.init(activity, "off", new AntiAddictionListenerImpl() {
            @Override
            public void showFailed() {
                failed[0] = true;
            }
        });
        // The flag is read straight after init without idling the looper, so showFailed has to run
        // synchronously inside init.
        assertTrue(failed[0]);
        assertNull(activity.findViewById(R.id.et_realname));
    }

    @Test
    public void idNumberChecks() {
        assertTrue(IdCardUtil.isValidCard(ADULT) && IdCardUtil.checkAdult(IdCardUtil.getBirthDate(ADULT)));
        assertTrue(IdCardUtil.isValidCard(MINOR) && !IdCardUtil.checkAdult(IdCardUtil.getBirthDate(MINOR)));
        // A lower-case x is accepted as the check character.
        assertTrue(IdCardUtil.isValidCard("44030120080229118x"));
        assertFalse(IdCardUtil.isValidCard("110101199003071234")); // check digit
        assertFalse(IdCardUtil.isValidCard("110101200702290018")); // no 29 February in 2007
        assertFalse(IdCardUtil.isValidCard("11010119900307123")); // 17 characters
    }

    @Test
    public void emptyAndInvalidInputShowTips() throws Exception {
        // Mode off checks locally, and a blank name, an empty number and a wrong check digit each
        // get their own tip.
        assertEquals("信息验证失败，请输入正确的姓名", submit("off", " ", ADULT));
        assertEquals("信息验证失败，请输入正确的身份证号码", submit("off", "张三", ""));
        assertEquals("信息验证失败，请输入正确的身份证信息", submit("off", "张三", "110101199003071234"));
        // In mode on the same bad number gets a different tip from mode off's local check.
        assertEquals("身份证号码或姓名有误", submit("on", "张三", "110101199003071234"));
        // After the tips the form is still on screen.
        assertNotNull(activity.findViewById(R.id.et_realname));
    }

    @Test
    public void minorsPlayWindow() throws Exception {
        // The tip expected each time a minor submits outside the allowed play time.
        String denied = "未在国家出版署下发通知规定时间内游戏";
        SdkRoutes.fixedTime = at(2026, 8, 4, 20, 30); // Tuesday
        assertEquals(denied, submit("off", "李四", MINOR));
        // A weekday listed as a holiday lets the minor in, so the list outranks the day of the
        // week.
        SdkRoutes.fixedTime = at(2026, 10, 1, 20, 30); // Thursday, a holiday on the list
        assertEquals("closed", submit("off", "李四", MINOR));
        // A Saturday listed as a make-up workday denies the minor, so the list outranks the
        // weekend too.
        SdkRoutes.fixedTime = at(2026, 10, 10, 20, 30); // Saturday, a make-up workday on the list
        assertEquals(denied, submit("off", "李四", MINOR));
        SdkRoutes.fixedTime = at(2026, 8, 8, 21, 30); // Saturday, after hours
        assertEquals(denied, submit("off", "李四", MINOR));
        // Removes the entries whose second field is "2"; the Sunday evening below, before 21:00,
        // then lets the minor in.
        SdkRoutes.HOLIDAYS.removeIf(day -> "2".equals(day[1]));
        SdkRoutes.fixedTime = at(2026, 8, 9, 20, 0); // Sunday, no make-up workday on the list
        assertEquals("closed", submit("off", "李四", MINOR));
    }
}
