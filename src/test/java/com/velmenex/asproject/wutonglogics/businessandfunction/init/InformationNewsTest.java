/*
 * Checks the home tab's news page against a stub server. Twelve stored items come back as a first
 * page of ten, a load-more adds the last two, and the top row opens InformationDetailsActivity,
 * whose web view loads that item's url. Item i is seeded with click count i and a later sending
 * day than item i−1, so item 12 is expected first as the newest.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InfomationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** The news page of the home tab lists the stored news newest first, ten a page, and opens one. */
@RunWith(RobolectricTestRunner.class)
public class InformationNewsTest {
    private StubServer server;

    @Before
    public void setUp() {
        AppState.fresh();
        AppState.started();
        server = StubServer.start();
        Screens.logIn(server, "13800000091");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newsPagesAndOneNewsOpens() {
        // Twelve items, more than one page of ten, so the second page holds exactly two.
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("title", "物流资讯" + i);
            n.put("source", "物通网");
            n.put("senddate", String.format("2026-12-%02d", i));
            n.put("click", i);
            n.put("url", "https://news.velmenex.example/" + i + ".html");
            server.store.insert("news", n);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InfomationFragment page = Screens.homePage(main, InfomationFragment.class, 3);
        RecyclerView list = page.getView().findViewById(R.id.rcy_information);
        // The page fills asynchronously, so the exact count of 10 is checked only after the first
        // rows appear.
        Waiting.until("news", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());

        // The load-more is called directly with a null layout instead of dragging the list, so
        // this path relies on the fragment not reading its argument.
        page.onLoadMore(null);
        Waiting.until("second page", () -> list.getAdapter().getItemCount() > 10);
        assertEquals(12, list.getAdapter().getItemCount());

        // The click goes to the inner const_info1_item view of the row, not to the row itself.
        Screens.tap(Screens.row(list, 0).findViewById(R.id.const_info1_item));
        Intent detail = Screens.started(main, InformationDetailsActivity.class);
        // Row 0 is item 12, the newest, so its url is the one expected in the intent.
        assertEquals("https://news.velmenex.example/12.html", detail.getStringExtra("url"));

        InformationDetailsActivity shown = Robolectric.buildActivity(InformationDetailsActivity.class, detail).setup().get();
        // Pending main-looper work is run so that the web view has been told its url before the
        // shadow is read.
        Screens.idle();
        WebView web = shown.findViewById(R.id.info_web);
        assertEquals("https://news.velmenex.example/12.html", shadowOf(web).getLastLoadedUrl());
    }
}
