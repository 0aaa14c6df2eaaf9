// Stand-in for JPush (cn.jpush.android.api): a notification pushed to the app.
package cn.jpush.android.api;

public class NotificationMessage {
    /** The notification's extra fields, as a JSON object string. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
