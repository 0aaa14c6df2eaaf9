// Stand-in for Tencent MTA statistics (com.tencent.wxop.stat, part of the WeChat SDK with MTA):
// the service holding the common key-values added to KV events. None are registered here.
package com.tencent.wxop.stat;

import java.util.Properties;

public class StatServiceImpl {

    /** The common properties registered for the event id: none, so null. */
    public static Properties getCommonKeyValueForKVEvent(String eventId) {
        return null;
    }
}
