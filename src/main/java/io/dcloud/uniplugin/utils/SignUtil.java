/*
 * Adds timestamp, random-number and signature parameters to a request's parameter map, except for
 * requests on an ignore list. The signature is an MD5, via MD5Utils, over the parameters and any
 * URL query pairs. These are sorted by name without regard to case and joined as "k=v&", with a
 * fixed key pair appended. The ignore list is built once in the static initializer. An entry with
 * no parameters exempts any URL containing its path; an entry with parameters exempts it only when
 * all its values match.
 */
package io.dcloud.uniplugin.utils;

import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.frameandutils.utils.MD5Utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class SignUtil {
    /**
     * Entries match on a substring of the URL, so "postGps.ashx" matches any URL containing it.
     */
    private static List<IgnoreRequest> iRequests = new ArrayList<>();

    static {
        iRequests.add(new IgnoreRequest("postGps.ashx", ""));
        iRequests.add(new IgnoreRequest("PostData.ashx", "type", "21"));
        iRequests.add(new IgnoreRequest("GetGps_infor   mation.ashx", ""));
        iRequests.add(new IgnoreRequest("CarGpsPath.ashx", ""));
        iRequests.add(new IgnoreRequest("postGps.ashx", ""));
        iRequests.add(new IgnoreRequest("PostData.ashx", "type", "GetCityNew"));
        iRequests.add(new IgnoreRequest("PostData.ashx", "type", "GetCity"));
        iRequests.add(new IgnoreRequest("/FindPassword/findPassword.aspx", ""));
        iRequests.add(new IgnoreRequest("/FindPassword/findPassword.ashx", ""));
        iRequests.add(new IgnoreRequest("Notify.ashx", ""));
        iRequests.add(new IgnoreRequest("WeNotifyUrl.ashx", ""));
        iRequests.add(new IgnoreRequest("/Gpsinfo/GpsPostData.ashx", ""));
    }

    /**
     * params must not be null unless the URL is exempt. The map is modified in place.
     */
    public static void addSign(String url, Map<String, Object> params) {
        if (filter(url, params)) {
            String timestamp = String.valueOf(System.currentTimeMillis());
            String rNumber = UUID.randomUUID().toString().toUpperCase();
            // timestamp and rNumber are added before signing, so the signature covers them. The
            // signature itself is added afterwards and is not covered.
            params.put("timestamp", timestamp);
            params.put("rNumber", rNumber);
            String signature = sign(url, params);
            params.put("signature", signature);
        }
    }

    private static boolean filter(String url, Map<String, Object> params) {
        for (IgnoreRequest request : iRequests) {
            if (url.contains(request.url)) {
                // An entry built with "" has null params and exempts every URL containing its
                // path.
                if (request.params == null)
                    return false;
                // A null or empty request map cannot match an entry that has parameters, so the
                // loop moves on to the next entry.
                if (params != null && !params.isEmpty()) {
                    boolean ignore = true;
                    for (String key : request.params.keySet()) {
                        // For example, PostData.ashx with type "21" matches the first PostData
                        // entry and is not signed. With type "5" no PostData entry matches, so it
                        // is signed.
                        if (params.containsKey(key) && params.get(key).equals(request.params.get(key))) {
                            continue;
                        }
                        ignore = false;
                        break;
                    }

                    if (ignore) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static String sign(String url, Map<String, Object> params) {

        Map<String, Object> map = new HashMap<>(params);
        // Query pairs override params of the same name. A piece without "=" is dropped, and
        // "a=b=c" keeps only "b".
        if (url.contains("?")) {
            String[] split = url.substring(url.indexOf("?") + 1).split("&");
            for (String s : split) {
                String[] data = s.split("=");
                if (data.length >= 2) {
                    map.put(data[0], data[1]);
                }
            }
        }

        // Ordering ignores case, so keys b, A, c sign as "A=...&b=...&c=...". Keys that differ
        // only in case merge into one entry.
        TreeMap<String, Object> treeMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return obj1.compareToIgnoreCase(obj2);
            }
        });
        treeMap.putAll(map);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : treeMap.entrySet()) {
            // Null values are left out entirely, not written as empty.
            if (null == entry.getValue()) {
                continue;
            }
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        builder.append("key=YOUR_SIGN_KEY");

        return MD5Utils.MD5(builder.toString());
    }

    private static class IgnoreRequest {
        String url;
        Map<String, String> params;

        /**
         * Arguments are name/value pairs, and an empty first argument means no parameter
         * condition. Otherwise an odd count throws, and since entries are built in the static
         * initializer, the class would then fail to load.
         */
        IgnoreRequest(String url, String... param) {
            this.url = url;
            if (param != null) {
                if (!TextUtils.isEmpty(param[0])) {
                    if (param.length % 2 != 0) {
                        throw new IllegalArgumentException("请求参数需成对出现，1个参数名，1个参数值");
                    } else {
                        params = new HashMap<>();
                        for (int i = 0; i < param.length; i++) {
                            // ++i reads the value and moves past it, so i steps by two.
                            params.put(param[i], param[++i]);
                        }
                    }
                }
            }
        }

    }
}
