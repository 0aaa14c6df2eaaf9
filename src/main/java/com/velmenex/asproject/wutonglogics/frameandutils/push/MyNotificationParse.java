/*
 * Builds a MyNotification from a push message's JSON object. Each known key is copied into the
 * matching setter with a default value, so keys that are missing never stop the parse.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.push;

import org.json.JSONObject;

/*解析自定义消息*/
public class MyNotificationParse {

    /**
     * optString and optInt return "" or 0 when a key is absent, so any subset of keys gives a
     * usable object. optInt also converts a numeric string such as "12" to 12. A null argument
     * fails with a NullPointerException at the first read.
     */
    public static MyNotification parseMyNotification(JSONObject jsonObjects) throws Exception {
        JSONObject jsonObject = jsonObjects;
        MyNotification myNotification = new MyNotification();
        myNotification.setContent(jsonObject.optString("Content", ""));
        myNotification.setType(jsonObject.optInt("Type", 0));
        myNotification.setTitle(jsonObject.optString("Title", ""));
        myNotification.setURL(jsonObject.optString("URL", ""));
        myNotification.setFrom_area(jsonObject.optString("from_area", ""));
        myNotification.setTo_area(jsonObject.optString("to_area", ""));
        myNotification.setCustId(jsonObject.optString("CustId", ""));
        myNotification.setPassWord(jsonObject.optString("PassWord", ""));
        myNotification.setGoodsId(jsonObject.optString("goodsId", ""));

        myNotification.setTuisong_id(jsonObject.optInt("Tuisong_id", 0));
        myNotification.setHuo_Order_id(jsonObject.optInt("Huo_Order_id", 0));
        myNotification.setTui_Kind(jsonObject.optString("Tui_Kind", ""));
        myNotification.setTui_KindID(jsonObject.optInt("Tui_KindID", 0));
        myNotification.setMessage_id(jsonObject.optInt("Message_id", 0));
        return myNotification;
    }
}
