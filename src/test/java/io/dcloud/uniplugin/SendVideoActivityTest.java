/*
 * Opens SendVideoActivity for an existing video, which is passed as the VIDEO_LIST extra, against
 * StubServer with a logged-in member. The first test waits for the labels to load, selects a
 * second label, and feeds a saved bitmap through the two activity results for the cover. It then
 * changes the title, submits, and checks the stored video, the upload record and the reset state.
 * The second test shows that a short title is refused with a toast and the stored video is left
 * unchanged.
 */
package io.dcloud.uniplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.uniplugin.activity.SendVideoActivity;
import io.dcloud.uniplugin.adapter.MyRlLabelAdapter;
import io.dcloud.uniplugin.bean.VideoListResult;
import io.dcloud.uniplugin.utils.FileUtils;
import io.dcloud.uniplugin.utils.ImgUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import stubserver.StubServer;
import uni.dcloud.io.uniplugin_module.R;

/** Edit a video from the manage list — new title, labels, a new cover uploaded to storage. */
@RunWith(RobolectricTestRunner.class)
public class SendVideoActivityTest {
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
    public void editUploadsTheNewCoverAndSaves() {
        Map<String, Object> me = Member.login(server, "13800000201", true);
        Map<String, Object> stored = Member.video(server, me, "北京到上海专线实拍", 1);
        // The item carries only id, name and tags, copied from the stored row so the edit targets
        // that record.
        VideoListResult.ItemsDTO item = new VideoListResult.ItemsDTO();
        item.setId((Integer) stored.get("id"));
        item.setName("北京到上海专线实拍");
        item.setTags(Arrays.asList("专线运输"));

        SendVideoActivity activity = Robolectric.buildActivity(SendVideoActivity.class,
                new Intent().putExtra("VIDEO_LIST", item)).setup().get();
        // Labels are selected through the adapter rather than by clicking views.
        MyRlLabelAdapter labels = (MyRlLabelAdapter) ((RecyclerView) activity.findViewById(R.id.rl_label)).getAdapter();
        // Four labels must be loaded and the item's one tag preselected before another label is
        // selected.
        Member.until("labels", () -> labels.getData().size() == 4 && labels.getSelectIds().size() == 1);

        // a second label, and a new cover: picked (1003), then framed (1002)
        int second = labels.getData().get(0).getName().equals("专线运输") ? 1 : 0;
        labels.setSelect(second);
        // An 8x8 bitmap saved where the activity keeps video images gives a real file, whose name
        // the stored cover key must end with.
        String cover = ImgUtils.saveBmpToFile(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), FileUtils.getVideoBmpPath());
        activity.findViewById(R.id.tv_page).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Each result answers the intent the activity just started, so the second intent exists
        // only after the first result is handled; both return the same path.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("VIDEO_PAGE", cover));
        Intent frame = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(frame, Activity.RESULT_OK, new Intent().putExtra("VIDEO_PAGE", cover));

        ((EditText) activity.findViewById(R.id.et_title)).setText("北京到上海专线装车实拍");
        activity.findViewById(R.id.tv_submit).performClick();
        // Saving is asynchronous, and the activity finishing marks that the save completed.
        Member.until("saved", activity::isFinishing);

        assertEquals("北京到上海专线装车实拍", stored.get("name"));
        assertEquals(2, ((java.util.List<?>) stored.get("tags")).size());
        String key = String.valueOf(stored.get("coverUrl"));
        // The key starts with the member id and a slash and ends with the picture's file name; the
        // uploads table must hold the same key.
        assertTrue(key, key.startsWith(me.get("id") + "/") && key.endsWith(new java.io.File(cover).getName()));
        assertEquals(key, server.store.table("uploads").get(0).get("key"));
        // Saving the edit sets the stored state from 1 back to 0.
        assertEquals(0, stored.get("state"));
    }

    @Test
    public void titleMustHaveSixCharacters() {
        Map<String, Object> me = Member.login(server, "13800000202", true);
        Map<String, Object> stored = Member.video(server, me, "北京到上海专线实拍", 1);
        VideoListResult.ItemsDTO item = new VideoListResult.ItemsDTO();
        item.setId((Integer) stored.get("id"));
        item.setName("北京到上海专线实拍");
        item.setTags(Arrays.asList("专线运输"));
        SendVideoActivity activity = Robolectric.buildActivity(SendVideoActivity.class,
                new Intent().putExtra("VIDEO_LIST", item)).setup().get();
        ((EditText) activity.findViewById(R.id.et_title)).setText("短标题");
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入6-30字", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("北京到上海专线实拍", stored.get("name"));
    }
}
