/*
 * Checks push registration and notification handling against a StubServer that is started for each
 * test and stopped after it. A member logs in through Member.login. PushUtils calls then reach the
 * server, and the test reads the rows they leave in the store's pushDevices and pushStats tables.
 * Those calls finish on asynchronous callbacks, so each check first polls with Member.until. The
 * receiver tests pass hand-built JPush and Xiaomi messages straight into the receiver callbacks.
 * They then read Robolectric's record of sent broadcasts and started activities to see what each
 * message caused.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.NotificationMessage;

import com.velmenex.asproject.wutonglogics.businessandfunction.init.LoadingActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.BidDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.push.jpush.PushMessageReceiver;
import com.velmenex.asproject.wutonglogics.businessandfunction.push.xiaomi.XiaoMiMessageReceiver;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DeviceIdUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.dcloud.uniplugin.Member;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** After login the phone registers for push; goods pushes are reported; tapping one opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class PushUtilsTest {
    /**
     * A fresh stub backend for each test, so every test begins with empty tables in server.store.
     */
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
    public void registerSwitchAndUnregister() {
        Map<String, Object> me = Member.login(server, "13800000401", false);
        // A one-element array lets the anonymous callback set a flag that the lambda given to
        // Member.until can read, because captured locals must be effectively final.
        boolean[] done = new boolean[1];
        PushUtils.registerPush(callback(done));
        // Registration reports back through the callback, so the store is read only after success
        // has arrived.
        Member.until("registered", () -> done[0]);
        // The row is matched by the same device id the app sends as imei, which picks out the row
        // this phone registered.
        Map<String, Object> device = server.store.first("pushDevices", d -> DeviceIdUtils.getDeviceId().equals(d.get("imei")));
        assertEquals(String.valueOf(me.get("id")), device.get("cust_id"));
        assertEquals(PushUtils.TYPE_JPUSH, device.get("push_type"));
        // is_pushhuo is 1 straight after registration, and the switch below must turn it to 0.
        assertEquals(1, device.get("is_pushhuo"));

        // The shared flag is reset, so the next wait ends only on the update's own success.
        done[0] = false;
        PushUtils.updatePushType("-2", callback(done));
        Member.until("switched off", () -> done[0]);
        // The map fetched before the switch is read again, so this passes only if the store
        // changes that same row object.
        assertEquals(0, device.get("is_pushhuo"));

        PushUtils.unregisterPush();
        // unregisterPush takes no callback, so the wait polls until pushDevices is empty.
        Member.until("unregistered", () -> server.store.table("pushDevices").isEmpty());
    }

    @Test
    public void goodsPushIsReportedAndOpens() {
        Member.login(server, "13800000402", false);
        // The same JPush message both arrives and is opened below, and each of those reports a row
        // for goods 5566.
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"pushKind\":\"goods\",\"goodsID\":\"5566\"}";
        PushMessageReceiver jpush = new PushMessageReceiver();
        jpush.onNotifyMessageArrived(RuntimeEnvironment.getApplication(), message);
        jpush.onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);
        MiPushMessage mi = new MiPushMessage();
        mi.setContent("{\"pushKind\":\"goods\",\"goodsID\":\"7788\"}");
        new XiaoMiMessageReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), mi);

        // Three reports in all: 5566 arriving and 5566 opened through JPush, plus the Xiaomi click
        // on 7788.
        Member.until("reports", () -> server.store.table("pushStats").size() == 3);
        List<Map<String, Object>> stats = server.store.find("pushStats", r -> "5566".equals(r.get("goods_id")));
        // The arrival row and the opening row for 5566 share the goods id.
        assertEquals(2, stats.size());
        // The Xiaomi click row carries is_click and push_type as the strings "1", not as numbers.
        assertTrue(server.store.first("pushStats", r -> "7788".equals(r.get("goods_id")) && "1".equals(r.get("is_click"))
                && "1".equals(r.get("push_type"))) != null);

        // Robolectric keeps every broadcast sent through the application, and each tap must have
        // sent notification_clicked with its own goods id in the id extra.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> "notification_clicked".equals(i.getAction()) && "5566".equals(i.getStringExtra("id"))));
        assertTrue(sent.stream().anyMatch(i -> "notification_clicked".equals(i.getAction()) && "7788".equals(i.getStringExtra("id"))));
    }

    @Test
    public void tappingANotificationOpensWhatItNames() {
        Member.login(server, "13800000403", false);
        NotificationMessage goods = new NotificationMessage();
        goods.notificationExtras = "{\"pushKind\":\"goods\",\"goodsID\":\"5566\"}";
        new PushMessageReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), goods);
        // Idling the main looper runs work the receiver posted, so the activity start has been
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A goods push opens LoadingActivity and hands the goods id on in push_goods_id.
        assertEquals(LoadingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5566", opened.getStringExtra("push_goods_id"));

        MiPushMessage bid = new MiPushMessage();
        // A bidLine push carries a numeric lineID, and the whole content string is handed to
        // BidDetailActivity as bidJSON.
        bid.setContent("{\"pushKind\":\"bidLine\",\"lineID\":12}");
        new XiaoMiMessageReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), bid);
        shadowOf(Looper.getMainLooper()).idle();
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BidDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(bid.getContent(), opened.getStringExtra("bidJSON"));
    }

    /**
     * Builds a CallBack2 that sets done[0] only on success, while fail leaves it false, so a
     * failed request leaves the Member.until wait unsatisfied.
     */
    private static HttpUtils.CallBack2 callback(boolean[] done) {
        return new HttpUtils.CallBack2() {
            @Override
            public void success(String result) {
                done[0] = true;
            }

            @Override
            public void fail() {
            }
        };
    }
}
