/*
 * Builds GDPRActivity through Robolectric and checks its agree and reject buttons: the labels they
 * show, and that one click on each leaves exactly two log lines under the GDPRActivity tag.
 */
package com.jp.commonsdk.base.activity;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import com.jp.commonsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J22: the GDPR screen with its agree and reject buttons. */
@RunWith(RobolectricTestRunner.class)
public class GDPRActivityTest {

    @Test
    public void opensWithBothButtonsAnswering() {
        GDPRActivity activity = Robolectric.buildActivity(GDPRActivity.class).setup().get();
        Button agree = activity.findViewById(R.id.bt_agree);
        Button reject = activity.findViewById(R.id.bt_reject);
        assertEquals("Agree Reject", agree.getText() + " " + reject.getText());
        // Cleared so that lines logged while the activity was set up are not counted.
        ShadowLog.clear();
        agree.performClick();
        reject.performClick();
        assertEquals(2, ShadowLog.getLogsForTag("GDPRActivity").size());
    }
}
