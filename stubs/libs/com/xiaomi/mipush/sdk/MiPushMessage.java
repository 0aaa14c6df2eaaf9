// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk): a pushed message and its content text.
package com.xiaomi.mipush.sdk;

/**
 * Only content; MiPush's also has title, description, extras.
 */
public class MiPushMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
