/*
 * Robolectric tests of the app's start: the application class and the holder it binds, then the
 * launcher GameActivity with its login dialog and the channel statistics that follow the login.
 * Launch tests build GameActivity and then drive the newest AlertDialog through press. press
 * clicks a button and drains the main looper so whatever the click posted has run before the
 * assertions.
 */
package com.talrito.seastar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bsgamesdk.android.dc.DataCollect;
import com.jp.coresdk.core.TalnenixApplication;
import com.rallebex.lib.app_proxy.app.AppProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** J1 app start and J2 game screen with the channel login. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void applicationStartsAndBindsTheHolder() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TalnenixApplication);
        // Both the static app and the client's application must be the very instance Robolectric
        // created, compared by identity rather than equality.
        assertSame(RuntimeEnvironment.getApplication(), AppProxy.getApp());
        assertSame(RuntimeEnvironment.getApplication(), AppProxy.getClient().getApplication());
    }

    private static void press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Without idling the looper, posted work such as a new dialog or the stored uid would not
        // have happened yet, and the checks would see the state from before the click.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void launchLogsInAndStartsChannelStatisticsWithTheUid() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        press(DialogInterface.BUTTON_POSITIVE);
        String uid = controller.get().getSharedPreferences("bili", Context.MODE_PRIVATE).getString("uid", "");
        // The empty default makes a missing uid fail the nine-digit match, so a login that stored
        // nothing fails here too.
        assertTrue(uid.matches("\\d{9}"));
        assertTrue(DataCollect.getInstance().getEvents().contains("init " + uid));
        controller.pause();
        // last() reads only the newest event, so pause and then back must each leave their own
        // event on top.
        assertEquals("pause", last());
        controller.get().onBackPressed();
        assertEquals("exit", last());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void cancelledLoginAsksAgain() {
        Robolectric.buildActivity(GameActivity.class).setup();
        AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        press(DialogInterface.BUTTON_NEGATIVE);
        AlertDialog second = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Reference inequality shows that a new dialog was built after the cancel, rather than the
        // first one being shown again.
        assertTrue(second != first && second.isShowing());
    }

    /**
     * This throws IndexOutOfBoundsException when no event was logged, since the index is then -1.
     */
    private static String last() {
        java.util.List<String> events = DataCollect.getInstance().getEvents();
        return events.get(events.size() - 1);
    }
}
