/*
 * Adds a request signature to parameter maps, except for requests matched by a fixed ignore list.
 * addSign and addSign2 first check the list, then write timestamp and rNumber into the map. Next
 * they sign the map merged with the URL's query pairs and write the resulting signature back. The
 * signature is the MD5 of the non-empty pairs sorted by key ignoring case, joined as key=value&,
 * followed by a fixed key entry. The two variants differ only in the map's value type and in which
 * values they skip.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory;

import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.frameandutils.utils.MD5Utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class SignUtil {

    /**
     * Ignore rules: an entry without params skips signing for every URL containing its path. An
     * entry with params skips signing only when the request carries all of those name/value pairs.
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


    public static void addSign(String url, Map<String, String> mapParams) {
        // filter returns false for ignored requests, and those leave the map untouched.
        if (!filter(url, mapParams)) {
            return;
        }

        // timestamp and rNumber are added before signing so they are part of the signed text. The
        // signature is added afterwards, so it never signs itself. mapParams must be non-null and
        // mutable.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String rNumber = UUID.randomUUID().toString().toUpperCase();

        mapParams.put("timestamp", timestamp);
        mapParams.put("rNumber", rNumber);

        String signature = sign(url, mapParams);

        mapParams.put("signature", signature);
    }


    public static void addSign2(String url, Map<String, Object> mapParams) {
        if (!filter2(url, mapParams)) {
            return;
        }

        String timestamp = String.valueOf(System.currentTimeMillis());
        String rNumber = UUID.randomUUID().toString().toUpperCase();

        mapParams.put("timestamp", timestamp);
        mapParams.put("rNumber", rNumber);

        String signature = sign2(url, mapParams);

        mapParams.put("signature", signature);
    }

    /**
     * Returns true when the request must be signed. For example, a URL containing "PostData.ashx"
     * with type=21 matches that rule and returns false. The same URL with type=5 matches no
     * PostData rule and returns true.
     */
    private static boolean filter(String url, Map<String, String> mapParams) {
        for (IgnoreRequest request : iRequests) {
            if (url.contains(request.url)) {
                if (request.params == null) {
                    return false;
                } else {
                    if (mapParams == null || mapParams.isEmpty()) {
                        // A request without parameters cannot match a rule that has parameters, so
                        // the next rule is tried.
                        continue;
                    } else {
                        boolean pass = true;
                        for (String key : request.params.keySet()) {
                            if (!mapParams.containsKey(key)) {
                                pass = false;
                                break;
                            }
                            if (!mapParams.get(key).equals(request.params.get(key))) {
                                pass = false;
                                break;
                            }
                        }
                        if (pass) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    private static boolean filter2(String url, Map<String, Object> mapParams) {
        for (IgnoreRequest request : iRequests) {
            if (url.contains(request.url)) {
                if (request.params == null) {
                    return false;
                } else {
                    if (mapParams == null || mapParams.isEmpty()) {
                        continue;
                    } else {
                        boolean pass = true;
                        for (String key : request.params.keySet()) {
                            if (!mapParams.containsKey(key)) {
                                pass = false;
                                break;
                            }
                            // Uses object equality, so an Integer 21 does not equal the rule's
                            // String "21" and such a request is signed.
                            if (!mapParams.get(key).equals(request.params.get(key))) {
                                pass = false;
                                break;
                            }
                        }
                        if (pass) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    private static String sign(String url, Map<String, String> params) {

        // Copied so URL query pairs can be merged in without changing the caller's map; a query
        // pair overrides a map entry with the same key.
        Map<String, String> allParams = new HashMap<>(params);

        if (url.contains("?")) {
            String splits = url.substring(url.indexOf("?") + 1);
            String[] paramsSplits = splits.split("&");
            for (String split : paramsSplits) {
                String[] kv = split.split("=");
                // Pairs without a value, such as "a=" or "a", are left out. For "a=b=c" only "b"
                // is kept as the value.
                if (kv.length >= 2) {
                    allParams.put(kv[0], kv[1]);
                }
            }
        }


        //TreeMap按键排序，内部使用红黑树实现
        Map<String, String> treeMap = new TreeMap(new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                // 忽略大小写升序排序
                return key1.compareToIgnoreCase(key2);
            }
        });
        // Keys that differ only in case compare equal and collapse into one entry. Example: {B=2,
        // a=1, c=""} gives "a=1&B=2&", because c is empty and skipped.
        treeMap.putAll(allParams);

        StringBuilder sb = new StringBuilder();
        Set set = treeMap.entrySet();
        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            Map.Entry mapentry = (Map.Entry) iterator.next();
            if (TextUtils.isEmpty((String) mapentry.getValue())) {
                continue;
            }
            sb.append(mapentry.getKey()).append("=").append(mapentry.getValue()).append("&");
        }

        // The fixed key entry always comes last and is never sorted in with the parameters.
        sb.append("key=").append("YOUR_SIGN_KEY");
        String signature = MD5Utils.MD5(sb.toString());

        return signature;
    }

    private static String sign2(String url, Map<String, Object> params) {

        Map<String, Object> allParams = new HashMap<>(params);

        if (url.contains("?")) {
            String splits = url.substring(url.indexOf("?") + 1);
            String[] paramsSplits = splits.split("&");
            for (String split : paramsSplits) {
                String[] kv = split.split("=");
                if (kv.length >= 2) {
                    allParams.put(kv[0], kv[1]);
                }
            }
        }


        //TreeMap按键排序，内部使用红黑树实现
        Map<String, Object> treeMap = new TreeMap(new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                // 忽略大小写升序排序
                return key1.compareToIgnoreCase(key2);
            }
        });
        treeMap.putAll(allParams);

        StringBuilder sb = new StringBuilder();
        Set set = treeMap.entrySet();
        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            Map.Entry mapentry = (Map.Entry) iterator.next();
            // Only null values are skipped here, so an empty string is still signed as "name=&".
            // Other values are written as their toString text.
            if (mapentry.getValue() == null) {
                continue;
            }
            sb.append(mapentry.getKey()).append("=").append(mapentry.getValue()).append("&");
        }

        sb.append("key=").append("YOUR_SIGN_KEY");
        String signature = MD5Utils.MD5(sb.toString());

        return signature;
    }


    private static class IgnoreRequest {
        String url;
        Map<String, String> params;

        /**
         * Arguments alternate name and value, and an empty first argument means no params. For
         * example, ("PostData.ashx", "type", "21") yields params {type=21}.
         */
        IgnoreRequest(String url, String... _params) {
            this.url = url;
            if (_params == null || TextUtils.isEmpty(_params[0])) {
                return;
            }
            if (_params.length % 2 != 0) {
                throw new IllegalArgumentException("请求参数需成对出现，1个参数名，1个参数值");
            }
            params = new HashMap<>();
            for (int i = 0; i < _params.length; i++) {
                // ++i steps to the value, and the loop's own i++ then moves on to the next name.
                params.put(_params[i], _params[++i]);
            }
        }
    }

}
