/*
 * Drives HttpRequest against ScriptedServer. Each test scripts an answer for a path, sends a GET
 * through the shared HttpRequest instance, then blocks on a latch until one of the three
 * StringCallBack methods fires. The outcome string makes each branch of the {ret, data, msg}
 * handling comparable with one assertEquals. The server's recorded requests then show the headers
 * and the signed query the client sent. setUp must create the server before any request, because
 * its constructor points the app at it through a system property.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The .ashx answer `{ret, data, msg}` as HttpRequest hands it to a StringCallBack, with its error
 * paths, and the identity every request carries (user agent, headers, signature).
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    /**
     * A new server per test, so scripted answers and recorded requests do not carry over between
     * tests.
     */
    private ScriptedServer server;

    /** What the callback got: "ok:" + data, "err:" + code + ":" + msg, or "net". */
    private String outcome;

    @Before
    public void setUp() throws Exception {
        server = new ScriptedServer();
        // A known user agent lets the first test check the header and the ret-2 test see it
        // replaced.
        MyApplication.setUserAgent("agent-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The host in the URL is not what answers; the tests expect the request at the scripted
     * server, whose address the app takes from wutong.server.
     */
    private String get(String path) throws InterruptedException {
        // The callback may arrive on another thread; the latch waits for exactly one callback, and
        // the 10-second await turns a lost callback into a failed assertion instead of a hang.
        CountDownLatch done = new CountDownLatch(1);
        Map<String, String> params = new HashMap<>();
        params.put("custId", "12");
        HttpRequest.instance().sendGet("https://android.host.example" + path, params, this, new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                outcome = "err:" + code + ":" + errorMsg;
                done.countDown();
            }

            @Override
            public void onResponse(String response) {
                outcome = "ok:" + response;
                done.countDown();
            }

            @Override
            public void onNetError(Exception e) {
                outcome = "net";
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return outcome;
    }

    @Test
    public void retZeroGivesTheDataAndTheRequestCarriesIdentityAndSignature() throws Exception {
        server.answer("/ManageData.ashx", 200, "{\"ret\":0,\"data\":{\"n\":1}}");

        // With ret 0, onResponse gets only the data object's JSON text, without the ret wrapper.
        assertEquals("ok:{\"n\":1}", get("/ManageData.ashx"));

        ScriptedServer.Seen req = server.seen.get(0);
        assertEquals("agent-1", req.header("User-Agent"));
        assertEquals("wlandroid", req.header("AppType"));
        // Only the token's presence is checked, not its value.
        assertNotNull(req.header("accesstoken"));
        String query = req.uri.getQuery();
        // The query mixes the caller's custId with values the client adds (ver_version and the
        // signature SignUtil computes); the query is the failure message.
        assertTrue(query, query.contains("custId=12") && query.contains("ver_version=1") && query.contains("signature="));
    }

    @Test
    public void serverErrorsReachOnError() throws Exception {
        // Worked cases in order: ret 0 with no data gives code 0 and a fixed text; ret 4 passes
        // data as the message; ret 1 passes msg; ret 3 gets a fixed text; no ret gives -1; a
        // non-JSON body gives -1 with a parse text.
        server.answer("/a.ashx", 200, "{\"ret\":0}");
        assertEquals("err:0:服务器返回数据data为空！", get("/a.ashx"));

        server.answer("/b.ashx", 200, "{\"ret\":4,\"data\":\"余额不足\"}");
        assertEquals("err:4:余额不足", get("/b.ashx"));

        server.answer("/c.ashx", 200, "{\"ret\":1,\"msg\":\"参数错误\"}");
        assertEquals("err:1:参数错误", get("/c.ashx"));

        server.answer("/d.ashx", 200, "{\"ret\":3}");
        assertEquals("err:3:系统错误", get("/d.ashx"));

        server.answer("/e.ashx", 200, "{\"data\":1}");
        assertEquals("err:-1:服务器无返回数据！", get("/e.ashx"));

        server.answer("/f.ashx", 200, "<html>");
        assertEquals("err:-1:Json解析异常", get("/f.ashx"));
    }

    @Test
    public void retTwoFetchesANewKeyAndRenewsTheUserAgent() throws Exception {
        server.answer("/g.ashx", 200, "{\"ret\":2}");
        server.answer("/GetKey.ashx", 200, "{\"ret\":0,\"data\":\"new-key\"}");

        // The assertions below assume the key fetch and the user-agent renewal have finished by
        // the time onError releases the latch.
        assertEquals("err:2:身份验证失败！请重新操作", get("/g.ashx"));

        assertNotEquals("agent-1", MyApplication.getUserAgent());
        // Mode 0 is Context.MODE_PRIVATE; the fetched data is stored under "key" in "wtkey".
        assertEquals("new-key", MyApplication.getInstance().getSharedPreferences("wtkey", 0).getString("key", null));
    }

    @Test
    public void unauthorisedOpensTheLogin() throws Exception {
        server.answer("/h.ashx", 401, "{\"detail\":\"账号已在其他设备登录\"}");

        // A 401 ignores the body's detail and gives -1 with a fixed login message.
        assertEquals("err:-1:登录失效，请重新登录", get("/h.ashx"));

        // the login screen is opened from the main thread, right after the callback
        Intent login = null;
        // Polls up to 100 times, 20 ms apart (about two seconds), draining the main looper each
        // round so the posted activity start runs.
        for (int i = 0; i < 100 && login == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(login);
        assertTrue(login.getComponent().getClassName().endsWith("LoginNewActivity"));
    }

    @Test
    public void noServerGivesNetError() throws Exception {
        // stop clears the property first; loopback port 9 is then set, where nothing is expected
        // to listen, so the connection fails and onNetError fires.
        server.stop();
        System.setProperty("wutong.server", "http://127.0.0.1:9");
        assertEquals("net", get("/i.ashx"));
    }
}
