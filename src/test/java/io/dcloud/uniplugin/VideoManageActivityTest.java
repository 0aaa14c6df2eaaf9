/*
 * Robolectric tests of VideoManageActivity against a StubServer that each test starts fresh and
 * stops afterwards. Each test logs in and seeds videos before building the activity, which then
 * loads the list with no further action. One test prioritises a member's approved video, then
 * deletes it, and checks both the list and the server. The other expects a non-member to get a
 * toast and an empty list.
 */
package io.dcloud.uniplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.uniplugin.activity.VideoManageActivity;
import io.dcloud.uniplugin.adapter.MyVideoManageAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;
import uni.dcloud.io.uniplugin_module.R;

/** The mine tab's "视频管理" (members only) lists, deletes and prioritises my videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoManageActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fetched anew on each call, so conditions passed to Member.until read the list as it stands
     * at each check.
     */
    private static MyVideoManageAdapter adapter(VideoManageActivity activity) {
        return (MyVideoManageAdapter) ((RecyclerView) activity.findViewById(R.id.rl)).getAdapter();
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone tall enough to show both rows and the footer
    public void memberManagesVideos() {
        Map<String, Object> me = Member.login(server, "13800000101", true);
        // 1 marks the approved video and 0 the other; this map's id and priority are read later.
        Map<String, Object> approved = Member.video(server, me, "北京到上海专线实拍", 1);
        Member.video(server, me, "仓库装车作业现场", 0);
        VideoManageActivity activity = Robolectric.buildActivity(VideoManageActivity.class).setup().get();
        Member.until("list", () -> adapter(activity).getData().size() == 2);
        // The footer may still be missing once both rows are in, so it has its own wait before its
        // text is read.
        Member.until("footer", () -> activity.findViewById(R.id.tv_msg) != null);
        assertEquals("共2个视频", ((TextView) activity.findViewById(R.id.tv_msg)).getText().toString());

        // the approved video first: set it to be shown first
        int row = adapter(activity).getData().get(0).getId() == (Integer) approved.get("id") ? 0 : 1;
        // Row is 0 when the first item's id is the approved video's id, else 1, so the server's
        // order is not assumed.
        adapter(activity).getViewByPosition(row, R.id.tv_youxian).performClick();
        Member.until("priority", () -> Integer.valueOf(1).equals(approved.get("priority")));
        // Once a priority-1 item leads the reloaded list, position 0 is the approved video, which
        // the delete below relies on.
        Member.until("reload", () -> adapter(activity).getData().size() == 2 && adapter(activity).getData().get(0).getPriority() == 1);

        // delete it after confirming
        adapter(activity).getViewByPosition(0, R.id.tv_del).performClick();
        // The delete click only opens a confirmation; its right button confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(com.example.baselibrary.R.id.btn_dialog_right).performClick();
        Member.until("deleted", () -> adapter(activity).getData().size() == 1);
        // Checks the server's table too, not just the screen.
        assertEquals(1, server.store.table("videos").size());
        assertEquals("仓库装车作业现场", adapter(activity).getData().get(0).getName());
    }

    @Test
    public void nonMemberIsRefused() {
        Map<String, Object> me = Member.login(server, "13800000102", false);
        // Seeded so the empty list below comes from the refusal, not from having no videos.
        Member.video(server, me, "不是会员的视频", 1);
        VideoManageActivity activity = Robolectric.buildActivity(VideoManageActivity.class).setup().get();
        Member.until("refusal", () -> "开通物信通后即可上传视频".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, adapter(activity).getData().size());
    }
}
