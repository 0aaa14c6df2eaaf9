/*
 * Robolectric tests that run tool screens against a stub HTTP server. setUp starts the server and
 * logs a phone number in through ToolsTestSupport.login, and tearDown stops the server. Each test
 * builds an activity, drives its views or its bridge, and asserts on the result, using
 * ToolsTestSupport.until where the answer arrives asynchronously.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tencent.smtt.sdk.WebView;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** A page closes itself through the bridge; the ID-card page gets the account; the complaint blacklist. */
@RunWith(RobolectricTestRunner.class)
public class WebAndBlacklistTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // The login runs before every test because the ID-card test reads and changes
        // WTUserManager's current user, so a user must already be set.
        ToolsTestSupport.login(server, "13800000841", false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pageClosesTheScreenThroughTheBridge() {
        WebActivity act = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("linkUrl", server.url() + "/LunBo/VipIntroduce")).setup().get();
        BridgeWebView web = act.findViewById(R.id.webView);
        // This acts as the page calling the bridge handler "closeIndex" with empty data and no
        // callback. The true return means a handler answered, and finishing the activity is the
        // effect being checked.
        assertTrue(web.handlerFromPage("closeIndex", "", null));
        assertTrue(act.isFinishing());
    }

    @Test
    public void idCardPageGetsTheWholePassword() {
        // The '&' checks that the password is URL-encoded in the query. If it were not,
        // getQueryParameter("p") would return "pass", and "123" would become a separate key.
        WTUserManager.INSTANCE.getCurrentUser().setPassword("pass&123");
        NewSearchIDCardActivity act = Robolectric.buildActivity(NewSearchIDCardActivity.class).setup().get();
        WebView web = act.findViewById(R.id.web_tx);
        // The WebView's getView() result is cast to android.webkit.WebView so its shadow can
        // report the last URL passed to loadUrl.
        String url = shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
        assertEquals("pass&123", Uri.parse(url).getQueryParameter("p"));
    }

    @Test
    public void cleanNumberShowsNoComplaint() {
        SearchBlacklistActivity act = Robolectric.buildActivity(SearchBlacklistActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.et_black_list_phone)).setText("13900000001");
        act.findViewById(R.id.btn_black_list_search).performClick();
        View clean = act.findViewById(R.id.tv_black_list_yes);
        // The search answers asynchronously, so until idles the main looper and polls until the
        // "no complaint" text becomes visible.
        ToolsTestSupport.until("the answer", () -> clean.getVisibility() == View.VISIBLE);
    }

    @Test
    public void complainedNumberIsWarned() {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("phone", "13900000002");
        c.put("content", "收货后不付运费");
        // A complaints row for this phone makes the stub server report the number. The number in
        // the other test has no row.
        server.store.insert("complaints", c);
        SearchBlacklistActivity act = Robolectric.buildActivity(SearchBlacklistActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.et_black_list_phone)).setText("13900000002");
        act.findViewById(R.id.btn_black_list_search).performClick();
        ToolsTestSupport.until("the warning", () -> ShadowDialog.getLatestDialog() != null);
        // The "no complaint" text must stay INVISIBLE, not GONE, while the warning dialog is
        // shown.
        assertEquals(View.INVISIBLE, act.findViewById(R.id.tv_black_list_yes).getVisibility());
    }
}
