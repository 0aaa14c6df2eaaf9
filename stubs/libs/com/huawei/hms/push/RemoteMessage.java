// Stand-in for Huawei HMS Push Kit (com.huawei.hms.push): a pushed message, its data payload
// (a string, empty when there is none) and its notification part (null when there is none).
package com.huawei.hms.push;

public class RemoteMessage {
    private String data = "";
    private Notification notification;

    /**
     * Always empty here, and getNotification always null: nothing in this stub sets either.
     */
    public String getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private String body;

        public String getBody() {
            return body;
        }
    }
}
