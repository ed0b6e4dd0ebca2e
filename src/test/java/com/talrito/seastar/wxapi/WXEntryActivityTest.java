/*
 * Tests how WXEntryActivity handles answers from WeChat. A login code is passed to the game, a
 * denied login and a share answer only log and finish, and an intent not from WeChat just closes
 * the screen. fromWeChat builds the incoming intent through the OpenSDK's own send path, and
 * StartExample reuses it. The tests read or count UnityPlayer's messages to see what reached the
 * game.
 */
package com.talrito.seastar.wxapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** J15: WeChat answers the app through WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** Plays the WeChat app: its answer as the OpenSDK's own message intent to the entry screen. */
    public static Intent fromWeChat(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // Robolectric records the activity start instead of launching it, so
        // getNextStartedActivity returns the intent the OpenSDK built, carrying the target class
        // and the answer's bundle.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The token extra marks the intent as an OpenSDK message. The test with a bare Intent
        // covers the case without it.
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        return intent;
    }

    private static WXEntryActivity open(Intent intent) {
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void loginCodeGoesToTheGame() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // nanoTime makes the code unique per run, so a match in the newest Unity message cannot
        // come from an earlier test.
        resp.code = "code-" + System.nanoTime();
        WXEntryActivity activity = open(fromWeChat(resp));
        List<String[]> messages = UnityPlayer.getMessages();
        // The newest message must hold exactly the target object, the method name and the code, in
        // that order.
        assertArrayEquals(new String[]{"TalneNixAdverManager", "receiveWXToken", resp.code}, messages.get(messages.size() - 1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedAndShareAnswersFinishWithoutACode() {
        int before = UnityPlayer.getMessages().size();
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        String[] logged = {"onResp 微信登录失败", "onResp 微信分享成功"};
        BaseResp[] answers = {denied, shared};
        for (int i = 0; i < answers.length; i++) {
            // The log is cleared for each answer, so the expected line must come from handling
            // that answer alone.
            ShadowLog.clear();
            assertTrue(open(fromWeChat(answers[i])).isFinishing());
            final String expected = logged[i];
            assertTrue(expected, ShadowLog.getLogsForTag("WXEntryActivity").stream().anyMatch(l -> l.msg.equals(expected)));
        }
        // The count taken before both answers must be unchanged after them, showing that neither
        // answer sent anything to the game.
        assertEquals(before, UnityPlayer.getMessages().size());
    }

    @Test
    public void anIntentNotFromWeChatClosesTheScreen() {
        int before = UnityPlayer.getMessages().size();
        assertTrue(open(new Intent()).isFinishing());
        // A bare Intent must finish the screen without adding any message for the game.
        assertEquals(before, UnityPlayer.getMessages().size());
    }
}
