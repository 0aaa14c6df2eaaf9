/*
 * Posts through HttpUtils.loadUrlNew to ScriptedServer and records which CallBack2 method ran.
 * Results arrive through the main looper, so post polls and drains it. outcome is reset before
 * each call so a value left by an earlier post cannot end the wait early. The recorded request
 * body is then parsed as JSON to show the caller's map plus signature and timestamp.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.os.Looper;

import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.ScriptedServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The webapi answer `{status, data, detail}` as HttpUtils hands it over: status 1000 gives the
 * data, any other status shows the detail and fails; the request is a signed JSON body.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private ScriptedServer server;
    private String outcome;

    @Before
    public void setUp() throws Exception {
        server = new ScriptedServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String post(String path) throws Exception {
        outcome = null;
        HashMap<String, String> map = new HashMap<>();
        map.put("source", "android");
        // Only the path matters; the request reaches the scripted server through wutong.server.
        HttpUtils.loadUrlNew("https://webapi.host.example" + path, map, new HttpUtils.CallBack2() {
            @Override
            public void success(String result) {
                outcome = "ok:" + result;
            }

            @Override
            public void fail() {
                outcome = "fail";
            }
        });
        // Up to 250 rounds of 20 ms, about five seconds; if nothing arrives, outcome stays null
        // and the caller's assertion fails.
        for (int i = 0; i < 250 && outcome == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void status1000GivesTheDataOfASignedJsonRequest() throws Exception {
        server.answer("/api/x", 200, "{\"status\":1000,\"data\":{\"id\":5},\"detail\":\"\"}");

        // With status 1000 only the data object's JSON text is passed on.
        assertEquals("ok:{\"id\":5}", post("/api/x"));

        JSONObject body = new JSONObject(server.seen.get(0).body);
        assertEquals("android", body.getString("source"));
        assertTrue(body.has("signature") && body.has("timestamp"));
    }

    @Test
    public void otherStatusShowsTheDetailAndFails() throws Exception {
        server.answer("/api/y", 200, "{\"status\":1401,\"data\":null,\"detail\":\"请先开通会员\"}");

        assertEquals("fail", post("/api/y"));
        // The toast is shown through the main looper, so the looper is drained once more before
        // reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先开通会员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableAnswerFails() throws Exception {
        server.answer("/api/z", 200, "oops");
        // A body that is not JSON ends in fail rather than an exception reaching the test.
        assertEquals("fail", post("/api/z"));
    }
}
