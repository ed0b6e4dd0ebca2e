/*
 * Tests CCodeController.requestCCode against StubServer. redeem sends a code with app id 10001,
 * completes a future from whichever listener callback fires, and pumps the main looper until it
 * does. A success yields the CCodeEntity and a failure yields the server's message string, so the
 * tests tell them apart by type.
 */
package com.jp.commonsdk.base.ccode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** J19 redeem code. */
@RunWith(RobolectricTestRunner.class)
public class CCodeTest {

    private static Object redeem(String code) throws Exception {
        StubServer.start();
        CompletableFuture<Object> result = new CompletableFuture<>();
        CCodeController.requestCCode(RuntimeEnvironment.getApplication(), code, "10001", new ICCodeRequestListener() {
            @Override
            public void onSuccess(int httpCode, CCodeEntity ccodeEntity) {
                result.complete(ccodeEntity);
            }

            @Override
            public void onFaile(String message) {
                result.complete(message);
            }
        });
        // At most 1000 passes of 10 ms; if neither callback has run, getNow returns "no answer".
        for (int i = 0; i < 1000 && !result.isDone(); i++) {
            ShadowLooper.idleMainLooper(); // replies come on the main thread
            Thread.sleep(10);
        }
        return result.getNow("no answer");
    }

    @Test
    public void redeemsACodeWithTheDeviceInfo() throws Exception {
        CCodeEntity entity = (CCodeEntity) redeem("SEASTAR2026");
        assertEquals("gold", entity.getData().get("item"));
        // The count comes back as the Double 100.0, not as an int.
        assertEquals(100.0, entity.getData().get("count"));
        List<StubServer.Request> requests = StubServer.start().getRequests();
        // The last recorded request is the redeem call.
        StubServer.Request sent = requests.get(requests.size() - 1);
        assertEquals("1", sent.query.get("e"));
        // Query parameter a carries Base64 of UTF-8 JSON holding the app id, the package name and
        // a request id.
        JsonObject info = JsonParser.parseString(new String(Base64.getDecoder().decode(sent.query.get("a")), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(10001, info.get("app_id").getAsInt());
        assertEquals("com.talrito.seastar", info.get("packageName").getAsString());
        // reqId has to be 13 digits followed by at least one word character.
        assertTrue(info.get("reqId").getAsString().matches("\\d{13}\\w+"));
    }

    @Test
    public void unknownCodeFailsWithTheServersMessage() throws Exception {
        assertEquals("兑换码不存在", redeem("NOSUCHCODE"));
    }
}
