/*
 * Robolectric tests of watching and trimming videos, each against a StubServer started fresh and
 * stopped afterwards. The player checks read fields that the cn.jzvd stub players record, such as
 * jzDataSource and label2, because those stubs never play. The floating-player test builds a bare
 * Activity, lets VideoPop add a DragFloatVideo to its content view, and finds it with float_. The
 * trim tests register a duration for a made-up path with ShadowMediaMetadataRetriever before
 * building VideoCutActivity. The activity gets that path in the VIDEO extra as "video,cover".
 */
package io.dcloud.uniplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JzvdStdTitle;

import io.dcloud.uniplugin.activity.VideoCutActivity;
import io.dcloud.uniplugin.activity.VideoLookActivity;
import io.dcloud.uniplugin.bean.VideoListResult;
import io.dcloud.uniplugin.popup.VideoPop;
import io.dcloud.uniplugin.view.DragFloatVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import stubserver.StubServer;
import uni.dcloud.io.uniplugin_module.R;

/** Watch a video (the player screen and the floating player of detail pages); trim one. */
@RunWith(RobolectricTestRunner.class)
public class VideoWatchTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void lookPlaysTheItemWithItsLabels() {
        Member.login(server, "13800000301", true);
        // The item is built here, not on the server, and is handed over as the VIDEO_LIST extra.
        VideoListResult.ItemsDTO item = new VideoListResult.ItemsDTO();
        item.setName("北京到上海专线实拍");
        item.setVideoUrl("http://video.example/1.m3u8");
        item.setTags(Arrays.asList("专线运输", "公司风采"));
        VideoLookActivity activity = Robolectric.buildActivity(VideoLookActivity.class,
                new Intent().putExtra("VIDEO_LIST", item)).setup().get();
        JzvdStdTitle player = activity.findViewById(R.id.video_title);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("http://video.example/1.m3u8", player.jzDataSource.url);
        // Tags map in order, so index 1, 公司风采, becomes label2.
        assertEquals("公司风采", player.label2);
    }

    @Test
    public void detailPageFloatsTheCompanysApprovedVideo() {
        Map<String, Object> company = Member.login(server, "13800000302", true);
        // Seeded before the approved one, so the url check below shows that the pop picks the
        // approved video, not the first one seeded.
        Member.video(server, company, "还在审核中的视频", 0);
        Map<String, Object> shown = Member.video(server, company, "北京到上海专线实拍", 1);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);

        // Given the company's id, the pop adds its player to page's content view, where float_
        // finds it below.
        VideoPop.getInstance().init(page, (Integer) company.get("id"), 12, 0);
        Member.until("floating video", () -> float_(content) != null);
        assertEquals(shown.get("videoUrl"), float_(content).jzDataSource.url);

        // Returns true the first time, when a float was removed, and false once none is left.
        assertTrue(VideoPop.getInstance().hideScreen());
        assertNull(float_(content));
        assertFalse(VideoPop.getInstance().hideScreen());
        // Ends the pop obtained through getInstance before the next test builds a new page.
        VideoPop.getInstance().destroy();
    }

    /**
     * Scans only the direct children of content and returns the first DragFloatVideo, or null when
     * there is none.
     */
    private static DragFloatVideo float_(ViewGroup content) {
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof DragFloatVideo) return (DragFloatVideo) content.getChildAt(i);
        }
        return null;
    }

    @Test
    public void trimReportsWhenTheCutCannotBeMade() {
        Member.login(server, "13800000303", true);
        String path = "/sdcard/DCIM/long.mp4";
        // 600000 ms is 600 s; the path need not exist, because the shadow answers by path.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "600000");
        VideoCutActivity activity = Robolectric.buildActivity(VideoCutActivity.class,
                new Intent().putExtra("VIDEO", path + ",/sdcard/DCIM/long.png")).setup().get();
        assertEquals("已选时长300s", ((android.widget.TextView) activity.findViewById(R.id.tv_select)).getText().toString());
        // The EpEditor stub fails every edit at once, which fits the expected toast and the
        // still-open activity.
        activity.findViewById(R.id.tv_ok).performClick();
        Member.until("cut result", () -> "视频剪切失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void trimOpensAVideoUnderThirtySeconds() {
        Member.login(server, "13800000304", true);
        String path = "/sdcard/DCIM/short.mp4";
        // 20000 ms is 20 s, under the thirty seconds the test name refers to; only the label is
        // checked.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        VideoCutActivity activity = Robolectric.buildActivity(VideoCutActivity.class,
                new Intent().putExtra("VIDEO", path + ",/sdcard/DCIM/short.png")).setup().get();
        assertEquals("已选时长300s", ((android.widget.TextView) activity.findViewById(R.id.tv_select)).getText().toString());
    }
}
