/*
 * Fetches a user's messages and updates a message's state on the server. The list call sends the
 * user id, a message id as pid and a fixed MsgState of "4". It parses the body with Gson's
 * JsonParser into an array and maps each element onto NewMessage. The state update POSTs the
 * message and user ids and reports "1" on any response. Both calls take the user id from the
 * caller instead of reading WTUserManager.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonglogics.entity.bean.NewMessage;
import com.velmenex.asproject.wutonglogics.entity.biz.module.INewMessageModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;

public class NewMessageImpl implements INewMessageModule {

    @Override
    public void getNewMessageList(String userId, String msgID, final OnGetListListener onGetListListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "GetMessage");
        map.put("huiyuan_id", userId);
        // Both ids are put into the map exactly as given, with no null or empty check made here.
        map.put("pid", msgID);
        map.put("MsgState", "4");
        HttpRequest.instance().sendGet("https://api.logistics-app.example/ManageData.ashx", map, NewMessageImpl.class, new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                onGetListListener.Failed(errorMsg);
            }

            @Override
            public void onNetError(Exception e) {
                onGetListListener.Failed("网络错误");
            }

            @Override
            public void onResponse(String response) {
                // TextUtils.isEmpty covers both null and "", and Failed then receives that same
                // null or empty string as its message.
                if (TextUtils.isEmpty(response)) {
                    onGetListListener.Failed(response);
                } else {
                    try {
                        // One Gson instance serves every element. The list reaches Success only
                        // after all elements parse, so a failure delivers nothing partial.
                        ArrayList<NewMessage> list = new ArrayList<>();
                        Gson gson = new Gson();
                        JsonElement parse = new JsonParser().parse(response);
                        // getAsJsonArray throws IllegalStateException when the body is not an
                        // array, which is reported as "No data"; a JsonParseException from
                        // malformed text is reported the same way.
                        JsonArray asJsonArray = parse.getAsJsonArray();
                        int size = asJsonArray.size();
                        for (int i = 0; i < size; i++) {
                            JsonElement jsonElement = asJsonArray.get(i);
                            // Mapping from the JsonElement avoids parsing text again; an element
                            // that is JSON null becomes a null entry in the list.
                            list.add(gson.fromJson(jsonElement, NewMessage.class));
                        }
                        onGetListListener.Success(list);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        onGetListListener.Failed("No data");
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        onGetListListener.Failed("No data");
                    }

                }


            }
        });
    }

    @Override
    public void getNewMessageCount(OnGetCountListener countListener) {

    }

    @Override
    public void updateMessageState(String MessageId, String userId, final OnGetCountListener onGetCountListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "Message");
        map.put("MsgId", MessageId);
        map.put("huiyuan_id", userId);
        // Sent as a POST to a different endpoint from the list request.
        HttpRequest.instance().sendPost("https://api.logistics-app.example/AddData.ashx", map, NewMessageImpl.class,
                new StringCallBack() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        onGetCountListener.Failed(errorMsg);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        onGetCountListener.Failed("网络错误");
                    }

                    @Override
                    public void onResponse(String response) {
                        // The body is ignored, and any HTTP response becomes Success("1"), so that
                        // value carries nothing from the server.
                        onGetCountListener.Success("1");
                    }
                });
    }

}
