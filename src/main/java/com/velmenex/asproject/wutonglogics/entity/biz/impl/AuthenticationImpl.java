/*
 * Sends real-name verification requests for the current user to one endpoint through
 * HttpRequest.sendPost, with the "type" parameter choosing the action. Type "3" uploads five
 * picture values with change flags, and type "31" asks for the current verification state at a
 * given width and height. Every request carries huiyuan_id from the user that WTUserManager
 * returned when this object was constructed. Outcomes come back only through the two nested
 * listener interfaces, and the state reply is parsed into Authentication here with Gson.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.Authentication;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthenticationImpl{

    String url = "https://android.freight-app.example/Realname.ashx";

    private MyApplication myApplication;

    /**
     * Read once during construction; every later request uses this same reference.
     */
    private WtUser User = WTUserManager.INSTANCE.getCurrentUser();

    public AuthenticationImpl(Context context) {
        myApplication = (MyApplication) context.getApplicationContext();
    }

    /**
     * flags and list are read by position and must each hold at least five entries. A flags entry
     * equal to 1 marks the matching picture as changed, and any other value sends "0".
     */
    public void sendAuthenticationData(String isFaren, List<Integer> flags, List<String> list,
            final OnSendAuthenticationOperation onSendAuthenticationOperation) {
        Map<String, String> map = new HashMap<>();
        if (flags.get(0) == 1) {
            map.put("isFirstChange", "1");
        } else {
            map.put("isFirstChange", "0");
        }

        // Positions do not map in order: index 0 feeds first, index 4 feeds second, and indexes 1,
        // 2 and 3 feed third, four and fifth. A list [a,b,c,d,e] therefore sends firstPic=a,
        // secondPic=e, thirdPic=b, fourPic=c, fifthPic=d, and each flag follows the same index as
        // its picture.
        map.put("firstPic", list.get(0));

        if (flags.get(4) == 1) {
            map.put("isSecondChange", "1");
        } else {
            map.put("isSecondChange", "0");
        }

        map.put("secondPic", list.get(4));

        if (flags.get(1) == 1) {
            map.put("isThirdChange", "1");
        } else {
            map.put("isThirdChange", "0");
        }

        map.put("thirdPic", list.get(1));

        if (flags.get(2) == 1) {
            map.put("isFourChange", "1");
        } else {
            map.put("isFourChange", "0");
        }

        map.put("fourPic", list.get(2));

        if (flags.get(3) == 1) {
            map.put("isFifthChange", "1");
        } else {
            map.put("isFifthChange", "0");
        }

        map.put("fifthPic", list.get(3));

        map.put("ver_version", "1");
        map.put("IsFaren", isFaren);
        map.put("type", "3");
        map.put("huiyuan_id", String.valueOf(User.getUserId()));

        // Server error messages pass through unchanged, while a network failure reports the fixed
        // text "网络错误". The raw response string is handed on without parsing, so the caller must
        // interpret it.
        HttpRequest.instance().sendPost(url, map, AuthenticationImpl.class, new StringCallBack() {
            @Override
            public void onError(int i, String s) {
                onSendAuthenticationOperation.onSendAuthenticationOperationFailed(s);
            }

            @Override
            public void onResponse(String s) {
                onSendAuthenticationOperation.onSendAuthenticationOperationSuccess(s);
            }

            @Override
            public void onNetError(Exception e) {
                onSendAuthenticationOperation.onSendAuthenticationOperationFailed("网络错误");
            }
        });
    }

    public interface OnSendAuthenticationOperation {
        void onSendAuthenticationOperationSuccess(String json);

        void onSendAuthenticationOperationFailed(String failMsg);
    }


    public void getAuthenticationState(int i, int j, final OnGetAuthenticationOperation onGetAuthenticationOperation) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "31");
        map.put("ver_version", "1");
        map.put("huiyuan_id", String.valueOf(User.getUserId()));
        // The caller's i and j are sent as width and height, in that order.
        map.put("width", String.valueOf(i));
        map.put("height", String.valueOf(j));
        HttpRequest.instance().sendPost(url, map, AuthenticationImpl.class, new StringCallBack() {
            @Override
            public void onError(int i, String s) {
                onGetAuthenticationOperation.onGetAuthenticationOperationFailed(s);
            }

            @Override
            public void onResponse(String s) {
                // A null or empty reply calls neither listener method, so the caller gets no
                // callback in that case. Malformed JSON reports "error" instead of throwing, and a
                // network failure reports the same text.
                if (s != null && !"".equals(s)) {
                    Authentication authentication;
                    try {
                        authentication = new Gson().fromJson(s, Authentication.class);
                    } catch (JsonParseException e) {
                        onGetAuthenticationOperation.onGetAuthenticationOperationFailed("error");
                        return;
                    }
                    onGetAuthenticationOperation.onGetAuthenticationOperationSuccess(authentication);
                }
            }

            @Override
            public void onNetError(Exception e) {
                onGetAuthenticationOperation.onGetAuthenticationOperationFailed("error");
            }
        });
    }

    public interface OnGetAuthenticationOperation {
        void onGetAuthenticationOperationSuccess(Authentication authentication);
        void onGetAuthenticationOperationFailed(String failMsg);
    }
}
