/*
 * Runs the MQTT push service against an in-process LoopbackBroker, whose URL it receives through
 * the "wutong.mqtt" system property, and a stub server holding the pushMessages and messages rows.
 * setUp stores push account 1001 with password "secret" in the "pushService" preferences, and
 * startService delivers the START intent. Each test publishes a row id or withholds the broker or
 * password, then polls with until for broker subscriptions, notifications or alarms. tearDown
 * destroys the service, clears the property and stops the server, so no broker URL or running
 * service carries into the next test.
 */
package com.velmenex.asproject.wutonglogics.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;

import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.push.activity.GoodsSourceNewsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The MQTT push service turns a broker's message into a notification, and copes with no broker. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    private StubServer server;
    /**
     * This stays null until startService runs, which is why tearDown checks it before destroying.
     */
    private ServiceController<PushService> service;
    private Application app;

    @Before
    public void setUp() {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // READ_PHONE_STATE is granted and the device id fixed so that any telephony lookup in the
        // service returns a known value instead of failing.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        // the push account MainActivity stores after login
        PreferenceUtils.setPrefInt(app, "pushService", "currentIdPush", 1001);
        // The password is keyed by the account id as text. One test blanks it to model a service
        // started before login.
        PreferenceUtils.setPrefString(app, "pushService", "1001", "secret");
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        System.clearProperty("wutong.mqtt");
        server.stop();
    }

    private void startService() {
        // create() followed by startCommand(0, 1) delivers the START intent to onStartCommand with
        // no flags and start id 1.
        service = Robolectric.buildService(PushService.class, new Intent(app, PushService.class).setAction("wutonggnwl.START"))
                .create().startCommand(0, 1);
    }

    @Test
    public void brokerMessageBecomesANotificationThatOpensTheNews() throws Exception {
        // the user's stored message that the push names
        Map<String, Object> stored = new LinkedHashMap<>();
        stored.put("custId", 1001);
        stored.put("kind", "0");
        stored.put("title", "新货源");
        stored.put("content", "北京到上海 10吨 设备，今日装车");
        stored.put("time", "2026-12-14 09:30");
        stored.put("readed", "0");
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("Type", 5);
        // A Type 5 push points at a stored message through Message_id, which is the id that insert
        // returns for the messages row.
        message.put("Message_id", server.store.insert("messages", stored));
        message.put("Title", "新货源");
        message.put("Content", "北京到上海 10吨 设备");
        int id = server.store.insert("pushMessages", message);

        try (LoopbackBroker broker = new LoopbackBroker()) {
            System.setProperty("wutong.mqtt", broker.url());
            startService();
            until("subscribed", () -> broker.topics.contains(PushService.pushTopic));
            // The first username the broker saw must be the account id read from preferences.
            assertEquals("1001", broker.users.get(0));

            // The payload is only the pushMessages row id as text, so the service must fetch the
            // title and content from the server.
            broker.publish(PushService.pushTopic, String.valueOf(id));
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            until("notification", () -> shadowOf(nm).size() == 1);
            // The notification is posted under the push row's id, which is why getNotification(id)
            // finds it.
            Notification n = shadowOf(nm).getNotification(id);
            assertNotNull(n);
            assertEquals("新货源", shadowOf(n).getContentTitle().toString());
            assertEquals("北京到上海 10吨 设备", shadowOf(n).getContentText().toString());
            // getSavedIntent recovers the Intent wrapped in the notification's PendingIntent, so
            // its target and extras can be checked without launching it.
            Intent open = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(GoodsSourceNewsDetailActivity.class.getName(), open.getComponent().getClassName());
            assertTrue(open.getStringExtra("notification").contains("新货源"));

            // opening it shows the stored message in full
            GoodsSourceNewsDetailActivity detail = Robolectric.buildActivity(GoodsSourceNewsDetailActivity.class, open).setup().get();
            TextView content = detail.findViewById(R.id.tv_news_content);
            // The expected text ends in "今日装车", which the push Content lacks. The detail screen
            // therefore has to load the stored message rather than reuse the notification text.
            until("the message", () -> "北京到上海 10吨 设备，今日装车".equals(content.getText().toString()));
            assertEquals("2026-12-14 09:30", ((TextView) detail.findViewById(R.id.tv_news_time)).getText().toString());
        }
    }

    @Test
    public void aTypeOnePushNotificationStartsThePushService() throws Exception {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("Type", 1);
        message.put("Title", "新货源");
        int id = server.store.insert("pushMessages", message);
        try (LoopbackBroker broker = new LoopbackBroker()) {
            System.setProperty("wutong.mqtt", broker.url());
            startService();
            until("subscribed", () -> broker.topics.contains(PushService.pushTopic));
            broker.publish(PushService.pushTopic, String.valueOf(id));
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            until("notification", () -> shadowOf(nm).size() == 1);
            // For a Type 1 push the notification's PendingIntent targets a service, not an
            // activity as Type 5 does.
            assertTrue(shadowOf(shadowOf(nm).getNotification(id).contentIntent).isServiceIntent());
        }
    }

    /** Started before the login stored the push account's password, it connects on a later reconnect. */
    @Test
    public void startedBeforeThePushAccountItConnectsOnAReconnect() throws Exception {
        // The empty password stands for an account whose login has not yet stored it.
        PreferenceUtils.setPrefString(app, "pushService", "1001", "");
        try (LoopbackBroker broker = new LoopbackBroker()) {
            System.setProperty("wutong.mqtt", broker.url());
            startService();
            AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            // A scheduled alarm shows that the service started, did not connect and arranged a
            // retry before the password appeared.
            until("the service's alarm", () -> shadowOf(alarms).peekNextScheduledAlarm() != null);
            PreferenceUtils.setPrefString(app, "pushService", "1001", "secret");
            // withIntent swaps in the RECONNECT action and start id 2. The subscription can only
            // happen on this later start, because the password now exists.
            service.withIntent(new Intent(app, PushService.class).setAction("wutonggnwl.RECONNECT")).startCommand(0, 2);
            until("subscribed", () -> broker.topics.contains(PushService.pushTopic));
        }
    }

    @Test
    public void withoutABrokerItSchedulesAReconnect() throws Exception {
        int port;
        // Binding port 0 lets the OS choose a free port, and closing the socket releases it, so
        // almost surely nothing listens there when the service connects.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("wutong.mqtt", "tcp://127.0.0.1:" + port);
        startService();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // the service thread stores the interval, then sets the alarm
        until("reconnect alarm", () -> PreferenceUtils.getPrefLong(app, "pushService", "retryInterval", -1L) > 0
                && shadowOf(alarms).peekNextScheduledAlarm() != null);
        // backs off from 10 s (4x per quick failure), at most half an hour
        long interval = PreferenceUtils.getPrefLong(app, "pushService", "retryInterval", -1L);
        // With 10 000 ms quadrupling, the sequence is 10 000, 40 000, 160 000, 640 000 ms, then 2
        // 560 000 capped at 1 800 000. The range therefore holds however many failures happened
        // before the read.
        assertTrue(String.valueOf(interval), interval >= 10000L && interval <= 1800000L);
        // No message was delivered, so a failed connection must post no notification.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    private static void until(String what, BooleanSupplier done) throws InterruptedException {
        // Waits up to 15 s before failing with the name of the awaited condition.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // Idling runs callbacks posted to the main looper, and the sleep gives the service's
            // background threads time to progress between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
