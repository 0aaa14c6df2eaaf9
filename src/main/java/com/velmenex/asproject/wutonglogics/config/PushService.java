/*
 * Keeps an MQTT subscription alive inside an Android Service and turns each received message into
 * a system notification. Static start and stop send action intents that onStart dispatches. START
 * registers a connectivity receiver and a minute-tick receiver, then runs connect on a background
 * task, which subscribes to pushTopic. Alarms wake the service with KEEP_ALIVE, which publishes
 * the stored device id every 28 minutes, and with RECONNECT, which retries after a growing delay.
 * Each message payload is treated as a message id and posted to an HTTP endpoint, and the parsed
 * reply becomes a notification whose tap target depends on its type.
 */
package com.velmenex.asproject.wutonglogics.config;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.GoodsOrderDetailActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.push.MyNotification;
import com.velmenex.asproject.wutonglogics.frameandutils.push.MyNotificationParse;
import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.push.activity.GoodsSourceNewsDetailActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.push.receivers.CheckServiceReceiver;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {
    /**
     * Shared by every client this service creates; initFields creates it lazily and onStart
     * replaces it on each start intent.
     */
    private static MemoryPersistence persistence = null;
    /**
     * Used as the MQTT client id for every connection connect makes.
     */
    public static String clientId = "Android";
    private static boolean keepAliveEnabled = true;
    private static short keepAliveSeconds = 15 * 60;
    /**
     * Used only for keepalive publishes; the subscription in connect passes QoS 0 directly.
     */
    private static int qos = 0;
    private static boolean retained = false;
    /**
     * Prefix of the four action strings below and of the keepalive topic, so changing it changes
     * the intents the alarms carry.
     */
    public static String topicPrefix = "wutonggnwl";
    /**
     * onStart dispatches on these actions, and the alarm PendingIntents are matched by them, so
     * each schedule and its cancel must build the same action.
     */
    private static final String ACTION_START = topicPrefix + ".START";
    private static final String ACTION_STOP = topicPrefix + ".STOP";
    private static final String ACTION_KEEP_ALIVE = topicPrefix + ".KEEP_ALIVE";
    private static final String ACTION_RECONNECT = topicPrefix + ".RECONNECT";
    /**
     * Topic subscribed once a connection succeeds; every message on it goes to
     * MqttCallbackHandler.messageArrived.
     */
    public static String pushTopic = "a";// 订阅的公有信息来源的地址
    /**
     * Null whenever no live connection is held; reconnect only starts an attempt while it is null,
     * so every teardown path sets it back to null.
     */
    private MqttClient mqttClient;
    private NotificationManager notificationManager;
    private ConnectivityManager connectivityManager;
    private TelephonyManager telephonyManager;
    private Notification notification;
    private MyNotification currentNotification;
    private MyApplication app;
    /**
     * Start time handed to scheduleReconnect: a retry soon after it makes the backoff grow, a
     * later one resets it.
     */
    private long lastConnectTime;// 记录上次连接的时间
    /**
     * Set only through saveNotificationEnabled, so it tracks the stored push preference;
     * registerReceivers, unregisterReceivers, reconnect and sendKeepAlive all check it.
     */
    private boolean receiversRegistered;
    private int pushId;
    private String pushPassword;
    private CheckServiceReceiver checkServiceReceiver;
    /**
     * Request code for the next notification PendingIntent; incrementing it keeps each
     * notification's tap intent distinct.
     */
    private int notificationCounter = 0;

    /**
     * Delivers ACTION_START, which onStart turns into registerReceivers.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PushService.class);
        intent.setAction(PushService.ACTION_START);
        context.startService(intent);
    }

    /**
     * 显示一条通知
     */
    @SuppressWarnings("deprecation")
    private void showNotification(MyNotification mynotification, final String messageId) {
        // Ensures the notification manager and the other fields exist, since this runs from an
        // HTTP callback rather than a lifecycle method.
        initFields();
        if (Build.VERSION.SDK_INT > 11) {
            Intent pushIntent;
            // 初始化该intent为空
            pushIntent = null;
            // Type 1 reopens this service, 4 opens the order detail screen and 5 the goods source
            // detail screen; any other type leaves the intent null and nothing is shown.
            switch (mynotification.getType()) {
                case 1:
                    pushIntent = new Intent(this, PushService.class);
                    break;
                case 4:
                    pushIntent = new Intent(this, GoodsOrderDetailActivity.class);
                    break;
                case 5:
                    pushIntent = new Intent(this, GoodsSourceNewsDetailActivity.class);
                    break;
            }
            if (pushIntent != null) {
                pushIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                // The whole notification travels as JSON so the target can rebuild it; origin
                // marks the intent as coming from push.
                bundle.putString("notification", gson.toJson(mynotification));
                bundle.putString("origin","pushServive");
                pushIntent.putExtras(bundle);
                // Type 1 targets a Service and so needs getService, while the others start
                // activities; FLAG_CANCEL_CURRENT only replaces a pending intent with the same
                // request code.
                PendingIntent pendingIntent = mynotification.getType() == 1
                        ? PendingIntent.getService(this, notificationCounter, pushIntent, PendingIntent.FLAG_CANCEL_CURRENT)
                        : PendingIntent.getActivity(this, notificationCounter, pushIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                notificationCounter++;
                // 声明Content
                String content = mynotification.getContent() == null ? "" : mynotification.getContent();
                // 声明Title
                String title = mynotification.getTitle() == null ? "" : mynotification.getTitle();
                // An order notification with no body shows its title as the body under a fixed
                // heading instead.
                if (content.equals("") && mynotification.getType() == 4) {
                    content = title;
                    title = "你有一条新货源订单";
                }
                Notification.Builder builder = new Notification.Builder(this).setSmallIcon(R.drawable.icon_wu_tong_logo)
                        .setTicker(mynotification.getTitle() == null ? "" : mynotification.getTitle())
                        .setContentText(content)
                        .setContentTitle(title)
                        .setContentIntent(pendingIntent);
                Notification notification = builder.getNotification();// 获取到系统的启动栏通知
                // 设置默认参数组合
                notification.defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_ALL;
                // 自定义栏目显示图标
                notification.icon = R.drawable.icon_logo_notification;
                // 设置通知的显示时间
                notification.when = System.currentTimeMillis();
                pushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // 用户点击后自动取消
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                if (notificationManager == null) {
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                }
                // The message id doubles as the notification id, so a repeated id replaces the
                // earlier notification; a non-numeric id throws NumberFormatException, which the
                // catch in onResponse absorbs.
                notificationManager.notify(Integer.parseInt(messageId), notification);
            }
        }
    }

    /**
     * 改变push服务状态的储存值
     *
     * @param enabled
     */
    private void saveNotificationEnabled(boolean enabled) {
        // isPushEnabled reads this stored value on the next onCreate, and the field is updated
        // together with it.
        PreferenceUtils.setPrefBoolean(this, "pushService", "IsPushNotification", enabled);
        receiversRegistered = enabled;
    }

    /**
     * 检查一下push状态，并根据状态重启push
     */
    private void restorePushState() {
        // Runs from onCreate; clearing any pending keepalive alarm first lets connect start a
        // fresh 28-minute cycle.
        if (isPushEnabled()) {
            cancelKeepAlive();
            registerReceivers();
        }
    }

    /**
     * Delivers ACTION_STOP, which onStart turns into a full teardown followed by stopSelf.
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, PushService.class);
        intent.setAction(PushService.ACTION_STOP);
        context.startService(intent);
    }

    /**
     * 返回储存的push状态
     *
     * @return true表示push已经开启
     */
    private boolean isPushEnabled() {
        // Defaults to true, so push stays on until something stores false.
        return PreferenceUtils.getPrefBoolean(this, "pushService", "IsPushNotification", true);
    }

    /**
     * 注册广播监听器
     */
    private synchronized void registerReceivers() {
        if (!receiversRegistered) {
            // connect does blocking network work, so it runs on an AsyncTask thread; the receivers
            // below are registered without waiting for it.
            new ConnectTask().execute();
            registerReceiver(networkChangeReceiver, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            checkServiceReceiver = new CheckServiceReceiver();
            // Registered on the application context, so it has to be unregistered through the same
            // context, as unregisterReceivers does.
            getApplicationContext().registerReceiver(checkServiceReceiver, filter);
        }
    }

    /**
     * 取消注册广播监听器
     */
    private synchronized void unregisterReceivers() {
        if (receiversRegistered) {
            // Stores false first, which also stops reconnect and sendKeepAlive from acting and
            // keeps the next onCreate from restarting push.
            saveNotificationEnabled(false);
            unregisterReceiver(networkChangeReceiver);
            if (checkServiceReceiver != null) {
                getApplicationContext().unregisterReceiver(checkServiceReceiver);
                checkServiceReceiver = null;
            }

            // Both alarms are cancelled so neither can wake the service after a stop.
            cancelReconnect();
            if (mqttClient != null) {
                try {
                    cancelKeepAlive();
                    if (mqttClient.isConnected()) {
                        if (mqttClient.isConnected())
                            mqttClient.disconnect();
                        mqttClient.close();
                    }
                } catch (MqttException e) {
                }
                mqttClient = null;
            }
        }
    }

    /**
     * 监听网络变化的接收器
     */
    private BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the NetworkInfo extra of CONNECTIVITY_ACTION; a missing extra counts as
            // disconnected.
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            boolean isConnected = info != null && info.isConnected();

            if (isConnected) {
                // reconnect does nothing unless push is registered and no client exists.
                reconnect();
            } else if (mqttClient != null) {
                try {
                    if (mqttClient.isConnected()) {
                        cancelKeepAlive();
                        mqttClient.disconnect();
                        mqttClient.close();
                        cancelReconnect();
                    }

                } catch (MqttException e) {
                }
                mqttClient = null;
            }
        }
    };

    /**
     * 连接至服务器
     */
    private synchronized void connect() {
        // A live client makes this a no-op, so repeated ConnectTasks do not open a second
        // connection.
        if (mqttClient == null || !mqttClient.isConnected()) {
            // The password is stored under the push id as its key, e.g. id 42 reads preference
            // "42"; id 0 or an empty password means no credentials.
            pushId = PreferenceUtils.getPrefInt(this, "pushService", "currentIdPush", 0);
            pushPassword = PreferenceUtils.getPrefString(this, "pushService", pushId
                    + "", "");
            String imei = PreferenceUtils.getPrefString(this, "pushService", "imei", "");
            // The broker is a setting (e.g. tcp://127.0.0.1:1883); unset, push does not connect.
            String broker = System.getProperty("wutong.mqtt");
            // Without a device id or a broker nothing is created, scheduled or saved.
            if (imei != null && !"".equals(imei) && broker != null) {
                try {
                    mqttClient = new MqttClient(
                            broker, clientId, persistence);
                    mqttClient.setCallback(new MqttCallbackHandler());
                    MqttConnectOptions conOpt = new MqttConnectOptions();
                    if (pushId != 0 && pushPassword != null && !"".equals(pushPassword)) {
                        conOpt.setUserName(pushId + "");
                        conOpt.setPassword(pushPassword.toCharArray());
                        // With clean session off, the broker keeps the subscription for this
                        // client id across reconnects.
                        conOpt.setCleanSession(false);
                        mqttClient.connect(conOpt);
                    } else {
                        // Without credentials the client is discarded and a retry goes through the
                        // backoff in scheduleReconnect.
                        mqttClient = null;
                        scheduleReconnect(lastConnectTime);
                    }
                    if (mqttClient != null && mqttClient.isConnected()) {
                        mqttClient.subscribe(pushTopic, 0);
                    }
                    // Set even when no connection was made, so the next backoff is measured from
                    // this attempt; the keepalive alarm is scheduled either way.
                    lastConnectTime = System.currentTimeMillis();
                    scheduleKeepAlive();
                } catch (MqttException e) {
                    // A failed connect or subscribe tears the client down so reconnect can start
                    // over later.
                    if (mqttClient != null) {
                        try {
                            cancelKeepAlive();
                            if (mqttClient.isConnected()) {
                                if (mqttClient.isConnected())
                                    mqttClient.disconnect();
                                mqttClient.close();
                            }
                        } catch (MqttException e1) {
                        }
                        mqttClient = null;
                    }
                    // Without a network no alarm is set; the connectivity receiver calls reconnect
                    // once a network returns.
                    if (isNetworkAvailable()) {
                        scheduleReconnect(lastConnectTime);
                    }
                }
                // Reached after success and failure alike, which opens the reconnect and keepalive
                // paths.
                saveNotificationEnabled(true);
            }
        }
    }

    /**
     * 保持连接
     */
    private synchronized void sendKeepAlive() {

        try {
            // Publishes only while push is registered and the client is connected; otherwise the
            // alarm tick does nothing.
            if (receiversRegistered) {
                if (mqttClient != null && mqttClient.isConnected()) {
                    String topic = topicPrefix + "/keepalive";
                    byte[] payloadbyte = PreferenceUtils.getPrefString(PushService.this,
                            "pushService", "imei", "").getBytes();
                    // The payload is the stored device id as bytes.
                    mqttClient.publish(topic, payloadbyte, qos, retained);
                }
            }

        } catch (MqttException e) {
            // A failed publish drops the connection and cancels the reconnect alarm, leaving the
            // network receiver to restart it.
            try {
                if (mqttClient.isConnected()) {
                    cancelKeepAlive();
                    mqttClient.disconnect();
                    mqttClient.close();
                }
            } catch (MqttException e1) {
            }
            mqttClient = null;
            cancelReconnect();
        }

    }

    private void scheduleKeepAlive() {
        Intent i = new Intent();
        i.setClass(this, PushService.class);
        i.setAction(ACTION_KEEP_ALIVE);
        // Request code 0 and the same action make this equal to the PendingIntent cancelKeepAlive
        // builds, and setting it again replaces the earlier alarm instead of adding one.
        PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
        AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);// 每28分钟执行一次
        // The first tick fires one interval after scheduling and then repeats; RTC_WAKEUP wakes
        // the device for it.
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1680000L,
                1680000L, pi);
    }

    /**
     * 取消keepalive计时器
     */
    private void cancelKeepAlive() {
        Intent i = new Intent();
        i.setClass(this, PushService.class);
        i.setAction(ACTION_KEEP_ALIVE);
        PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
        AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmMgr.cancel(pi);
    }

    /**
     * 重新连接
     */
    private synchronized void reconnect() {
        // A connect starts only when push is enabled and the previous client has been dropped.
        if (receiversRegistered && mqttClient == null) {
            new ConnectTask().execute();
        }
    }

    /**
     * Lazily fills fields that onCreate and onStart normally set, for callers such as
     * showNotification.
     */
    private void initFields() {
        if (lastConnectTime == 0) {
            lastConnectTime = System.currentTimeMillis();
        }
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(
                    Context.CONNECTIVITY_SERVICE);
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
        }
        if (app == null) {
            app = (MyApplication) getApplicationContext();
        }
        if (persistence == null) {
            persistence = new MemoryPersistence();
        }
    }

    private boolean isNetworkAvailable() {
        // Relies on connectivityManager having been set by onCreate, onStart or initFields.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return (info != null) && (info.isConnected());
    }

    /**
     * Runs connect on a background thread; the pre- and post-execute hooks only call super.
     */
    class ConnectTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            connect();
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind and must use start intents.
        return null;
    }

    /**
     * 取消任务定时
     */
    public void cancelReconnect() {
        Intent i = new Intent();
        i.setClass(this, PushService.class);
        i.setAction(ACTION_RECONNECT);
        // Matches the PendingIntent from scheduleReconnect by action and request code, so this
        // removes the pending retry.
        PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
        AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmMgr.cancel(pi);
    }

    /**
     * 设定定时任务
     */
    public void scheduleReconnect(long startTime) {
        // 重新连接之前，拿到retryInterval
        long interval = PreferenceUtils.getPrefLong(this, "pushService", "retryInterval", 10000L);
        long now = System.currentTimeMillis();// 取当前日期
        long elapsed = now - startTime; // 距上次连接的时间
        // With 10000 ms stored and a retry 3000 ms after the last attempt, the interval becomes
        // 40000; further quick retries give 160000, 640000 and then the 1800000 ms cap, while a
        // gap at least as long as the stored interval resets it to 10000.
        if (elapsed < interval) { // 若间隔时间小于连接间隔
            interval = Math.min(interval * 4, 1800000L);
        } else { // 若间隔时间大于连接间隔
            interval = 10000;// reset the default
        }
        // Saved so the next call continues the sequence, even after the service restarts.
        PreferenceUtils.setSettingLong(PushService.this, "pushService", "retryInterval", interval);
        Intent i = new Intent();
        i.setClass(this, PushService.class);
        i.setAction(ACTION_RECONNECT);
        PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
        // The alarm fires once, and because the PendingIntent is the same each time, a new
        // schedule replaces any pending retry.
        AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        // 设定下次开启服务时间
        alarmMgr.set(AlarmManager.RTC_WAKEUP, now + interval, pi);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Seeds the start time used by the backoff.
        lastConnectTime = System.currentTimeMillis();
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Stores the device id that connect requires and that keepalives publish.
        PreferenceUtils.setPrefString(this, "pushService", "imei", telephonyManager.getDeviceId());
        // Restarts push on creation unless a stop stored false.
        restorePushState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pushId = 0;
        pushPassword = null;
        // Tears down receivers, alarms and client while push is active, which also stores push as
        // disabled.
        if (receiversRegistered) {
            unregisterReceivers();
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Each start intent resets the backoff start time and replaces the shared persistence
        // before dispatching.
        lastConnectTime = System.currentTimeMillis();
        connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        app = (MyApplication) getApplicationContext();
        persistence = new MemoryPersistence();
        // A null intent, or one without an action, only refreshes the fields above.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(ACTION_STOP)) {
                unregisterReceivers();
                stopSelf();
            } else if (intent.getAction().equals(ACTION_START)) {
                registerReceivers();
            } else if (intent.getAction().equals(ACTION_KEEP_ALIVE)) {
                sendKeepAlive();
            } else if (intent.getAction().equals(ACTION_RECONNECT)) {
                // Retries only while a network is up; otherwise the connectivity receiver handles
                // it.
                if (isNetworkAvailable()) {
                    reconnect();
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default implementation calls onStart, where the actions are handled.
        return super.onStartCommand(intent, flags, startId);
    }

    private class MqttCallbackHandler implements MqttCallback {

        @Override
        public void connectionLost(Throwable cause) {

            // Uses the same teardown as the other paths, then retries at once if a network is
            // available.
            if (mqttClient != null) {
                try {
                    cancelKeepAlive();
                    if (mqttClient.isConnected()) {
                        mqttClient.disconnect();
                        mqttClient.close();
                    }
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
            mqttClient = null;
            if (isNetworkAvailable()) {
                reconnect();
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            // 收到消息，按消息Id获取推送内容
            byte[] messageByte = message.getPayload(); // Push发来的消息
            // The payload is read as a message id string, not as the notification itself.
            final String messageId = new String(messageByte);

            currentNotification = new MyNotification();
            HttpRequest httpClient = HttpRequest.instance();
            Map<String, String> map = new HashMap<>();
            // An empty payload sends no Id parameter, and its reply is never shown because
            // showNotification needs a non-empty id.
            if (messageId != null && !"".equals(messageId)) {
                map.put("Id", messageId);
            }
            // The post runs asynchronously, and its error callbacks do nothing, so a failed fetch
            // produces no notification and no retry.
            httpClient.sendPost("http://push.freight.example/GetPushContent.ashx", map, "TAG", new StringCallBack() {
                @Override
                public void onResponse(String content) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        currentNotification = MyNotificationParse.parseMyNotification(jsonObject);
                        // A parsed type of -1 marks a reply that is not shown.
                        if (currentNotification != null && -1 != currentNotification.getType() && messageId != null && !"".equals(messageId)) {
                            showNotification(currentNotification, messageId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String content) {

                }

                @Override
                public void onNetError(Exception e) {

                }
            });
        }
    }
}
