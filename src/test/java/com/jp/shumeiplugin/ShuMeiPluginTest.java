/*
 * Initialises ShuMeiPlugin with the Robolectric application and checks that getSMID then returns
 * exactly 64 lower-case hex characters.
 */
package com.jp.shumeiplugin;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J17: the Shumei device id. */
@RunWith(RobolectricTestRunner.class)
public class ShuMeiPluginTest {

    @Test
    public void initMakesTheDeviceId() {
        ShuMeiPlugin.init(RuntimeEnvironment.getApplication());
        assertTrue(ShuMeiPlugin.getSMID().matches("[0-9a-f]{64}"));
    }
}
