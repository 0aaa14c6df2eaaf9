/*
 * Wraps the app's HTTP calls so callers get a response body on the main thread through one of
 * three callback interfaces, and adds helpers that turn a JSON "data" value into Gson models. One
 * group of loaders goes through HttpRequest.sendPost or sendGet with a StringCallBack and hands
 * over the raw body. The other group builds a GetRequest, PostJsonRequest or PostJsonRequest2 and
 * enqueues it on HttpRequest's OkHttpClient. These read the body on OkHttp's callback thread, then
 * switch to the main thread with RunOnThreadSwitchUtils. They also add ver_version=1 when it is
 * absent and send HTTP 401 bodies to MyApplication.showOneLogin. Most of them unwrap a
 * status/data/detail envelope in which status 1000 means success. The variants differ in whether
 * they show error toasts themselves and whether the caller is told about failures.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.request.GetRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.request.PostJsonRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.request.PostJsonRequest2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Stateless helper class with only static members. Every Gson and JsonParser it uses is created
 * inside the call that needs it, so nothing is shared between requests.
 */
public class HttpUtils {

    /**
     * Reads the "data" member of an already parsed envelope as text, re-parses that text as a JSON
     * array and converts each element to clazz. For data [{"id":1},{"id":2}] the result is a list
     * of two clazz instances, in array order.
     */
    public static <T> List<T> stringToList(JSONObject obj, Class<T> clazz) {
        List<T> tList = new ArrayList<T>();
        // optString returns "" when "data" is missing, so a missing or empty value gives an empty,
        // modifiable list rather than an exception. A null obj is not guarded and throws here.
        if (TextUtils.isEmpty(obj.optString("data"))) return tList;
        Gson gson = new Gson();
        // getAsJsonArray throws when "data" holds a JSON object or a scalar instead of an array.
        // Text that is not valid JSON makes the parser throw. Callers wrapped in a CallBack
        // success handler see this as the parse-error path.
        JsonArray array = new JsonParser().parse(obj.optString("data")).getAsJsonArray();
        for (final JsonElement elem : array) {
            // Gson builds each element independently, so one element that does not match clazz
            // makes the whole call throw, and no partial list is returned.
            tList.add(gson.fromJson(elem, clazz));
        }

        return tList;
    }

    /**
     * Same array-to-list conversion as the JSONObject overload, but it takes the array text
     * directly, such as the data string that the loadUrlNew family passes to success.
     */
    public static <T> List<T> stringToList(String str, Class<T> clazz) {
        List<T> tList = new ArrayList<T>();
        // Null or "" both return an empty list, which lets callers pass a missing data value
        // straight through.
        if (TextUtils.isEmpty(str)) return tList;
        Gson gson = new Gson();
        // The text must be a JSON array; "{}" or "5" throws from getAsJsonArray.
        JsonArray array = new JsonParser().parse(str).getAsJsonArray();
        for (final JsonElement elem : array) {
            tList.add(gson.fromJson(elem, clazz));
        }
        return tList;

    }


    /**
     * Converts the "data" member into a single clazz instance. A missing key becomes "", for which
     * Gson returns null, so callers must handle a null model. A data value that does not fit clazz
     * throws.
     */
    public static <T> T stringToModel(JSONObject obj, Class<T> clazz) {
        return new Gson().fromJson(obj.optString("data"), clazz);
    }


    /**
     * Success-only callback. success may throw; every loader that uses it catches the exception
     * and either shows the parse-error toast or only prints the stack trace, so nothing propagates
     * back into the network layer.
     */
    public interface CallBack {
        //主线程中执行
        void success(String result) throws Exception;
    }


    /**
     * Form POST through HttpRequest.sendPost. On success the raw body is posted to the main thread
     * for cb. Server errors and network errors only show a toast, so a CallBack caller is never
     * told that a request failed.
     */
    public static void loadUrl(String urlStr, Map<String, String> map, final CallBack cb) {

        HttpRequest.instance().sendPost(urlStr, map, HttpUtils.class, new StringCallBack() {

            @Override
            public void onResponse(final String object) {
                // Delivery is moved to the main thread whichever thread StringCallBack used. This
                // lets success update views directly.
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        // A null cb is allowed; the request still runs and the body is dropped.
                        if (cb != null) {
                            try {
                                cb.success(object);
                            } catch (Exception e) {
                                // Any exception thrown from the caller's success handler lands
                                // here, including ones unrelated to JSON. All of them show the
                                // same parse-error toast.
                                ToastUtils.showMainToast("JSON解析异常");
                                e.printStackTrace();
                            }
                        }

                    }
                });
            }


            @Override
            public void onError(int errorNo, String errorMsg) {
                // The server-supplied message is shown as is. errorNo is not used.
                ToastUtils.showMainToast(errorMsg);
            }

            @Override
            public void onNetError(Exception e) {
                // A fixed network-error toast; the exception is discarded.
                ToastUtils.showMainToast("网络出错啦");
            }

        });
    }


    /**
     * Same POST flow as loadUrl with CallBack, but silent. Exceptions from success are only
     * printed, and the onError and onNetError bodies are empty. A failed request therefore
     * produces no toast and no call to cb.
     */
    public static void loadUrlNoToast(String urlStr, HashMap<String, String> map, final CallBack cb) {

        HttpRequest.instance().sendPost(urlStr, map, HttpUtils.class, new StringCallBack() {

            @Override
            public void onResponse(final String object) {
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        // As in loadUrl, a null cb just means the body is ignored.
                        if (cb != null) {
                            try {
                                cb.success(object);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
            }


            // Left empty on purpose of this variant's contract: server errors neither toast nor
            // reach the caller.
            @Override
            public void onError(int errorNo, String errorMsg) {

            }

            @Override
            public void onNetError(Exception e) {

            }

        });
    }


    /**
     * GET counterpart of loadUrl with CallBack. Parameters go to HttpRequest.sendGet, and the
     * success, toast and error handling match the POST version line for line.
     */
    public static void loadUrlGet(String urlStr, HashMap<String, String> map, final CallBack cb) {

        HttpRequest.instance().sendGet(urlStr, map, HttpUtils.class, new StringCallBack() {

            @Override
            public void onResponse(final String object) {
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        if (cb != null) {
                            try {
                                cb.success(object);
                            } catch (Exception e) {
                                ToastUtils.showMainToast("JSON解析异常");
                                e.printStackTrace();
                            }
                        }

                    }
                });
            }


            @Override
            public void onError(int errorNo, String errorMsg) {
                ToastUtils.showMainToast(errorMsg);
            }

            @Override
            public void onNetError(Exception e) {
                ToastUtils.showMainToast("网络出错啦");
            }

        });
    }

    /**
     * Adds fail() to CallBack, so callers can end a loading state on every outcome. The loaders
     * that take it call fail on the main thread.
     */
    public interface CallBack2 {
        //主线程中执行
        void success(String result) throws Exception;

        /**
         * Takes no argument: the caller learns that the request did not succeed but not why. Any
         * message has already been toasted, or suppressed, by the loader.
         */
        void fail();
    }

    /**
     * POST via sendPost with full outcome reporting. A body reaches success; a thrown success
     * handler, a server error or a network error each lead to exactly one fail call, after the
     * toast.
     */
    public static void loadUrl(String urlStr, Map<String, String> map, final CallBack2 cb) {

        HttpRequest.instance().sendPost(urlStr, map, HttpUtils.class, new StringCallBack() {

            @Override
            public void onResponse(final String object) {
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        if (cb != null) {
                            try {
                                cb.success(object);
                            } catch (Exception e) {
                                ToastUtils.showMainToast("JSON解析异常");
                                // fail follows a success that threw. A caller's cleanup in fail
                                // must tolerate success having partly run.
                                cb.fail();
                                e.printStackTrace();
                            }
                        }

                    }
                });
            }


            // The toast is shown from whatever thread onError runs on, while fail is posted to the
            // main thread, so the toast is raised before fail runs.
            @Override
            public void onError(int errorNo, String errorMsg) {
                ToastUtils.showMainToast(errorMsg);
                // fail is posted rather than called inline, so it runs on the main thread like
                // success.
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        if (cb != null) {
                            cb.fail();
                        }
                    }
                });
            }

            // Same order as onError: fixed toast first, then fail posted to the main thread.
            @Override
            public void onNetError(Exception e) {
                ToastUtils.showMainToast("网络出错啦");
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        if (cb != null) {
                            cb.fail();
                        }
                    }
                });
            }

        });
    }


    /**
     * GET counterpart of loadUrl with CallBack2, using sendGet. Toasts and fail calls match the
     * POST version.
     */
    public static void loadUrlGet(String urlStr, HashMap<String, String> map, final CallBack2 cb) {

        HttpRequest.instance().sendGet(urlStr, map, HttpUtils.class, new StringCallBack() {

            @Override
            public void onResponse(final String object) {
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        if (cb != null) {
                            try {
                                cb.success(object);
                            } catch (Exception e) {
                                ToastUtils.showMainToast("JSON解析异常");
                                cb.fail();
                                e.printStackTrace();
                            }
                        }

                    }
                });
            }


            @Override
            public void onError(int errorNo, String errorMsg) {
                ToastUtils.showMainToast(errorMsg);
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        if (cb != null) {
                            cb.fail();
                        }
                    }
                });
            }

            @Override
            public void onNetError(Exception e) {
                ToastUtils.showMainToast("网络出错啦");
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        if (cb != null) {
                            cb.fail();
                        }
                    }
                });
            }

        });
    }

    /**
     * GET with CallBack2 where server and network errors only call fail, without a toast. A
     * success handler that throws still shows the parse-error toast before fail.
     */
    public static void loadUrlGetNoToast(String urlStr, HashMap<String, String> map, final CallBack2 cb) {

        HttpRequest.instance().sendGet(urlStr, map, HttpUtils.class, new StringCallBack() {

            @Override
            public void onResponse(final String object) {
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        if (cb != null) {
                            try {
                                cb.success(object);
                            } catch (Exception e) {
                                // This toast remains in the otherwise silent variant. Only
                                // transport and server errors are muted.
                                ToastUtils.showMainToast("JSON解析异常");
                                cb.fail();
                                e.printStackTrace();
                            }
                        }

                    }
                });
            }

            // No toast here; fail is the only signal, so the caller must show its own message if
            // one is wanted.
            @Override
            public void onError(int errorNo, String errorMsg) {
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {
                        if (cb != null) {
                            cb.fail();
                        }
                    }
                });
            }

            @Override
            public void onNetError(Exception e) {
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {
                        if (cb != null) {
                            cb.fail();
                        }
                    }
                });
            }

        });
    }

    /**
     * GET on the shared OkHttpClient that hands the raw body to success without reading any status
     * field. Only HTTP 401 is treated as failure, so a 500 response body still goes to success.
     */
    public static void loadUrlGetNoCheck(String httpUrl, HashMap<String, String> map, final CallBack2 cb) {

        // A null map is replaced locally, so the caller keeps null and the request carries only
        // ver_version.
        if (map == null) {
            map = new HashMap<>();
        }

        // When absent, ver_version is written into the caller's own map, which therefore still
        // holds it after the call. A value the caller already set is kept.
        if (!map.containsKey("ver_version")) {
            map.put("ver_version", "1");
        }

        // GetRequest receives the MyApplication user agent and HttpUtils.class. The request is
        // built here instead of going through sendGet, which lets this method see the HTTP status
        // code.
        Request request = new GetRequest(httpUrl, MyApplication.getUserAgent(), map, HttpUtils.class).getRequest();
        // enqueue runs the call asynchronously, so this method returns before any callback fires.
        // Both callbacks start on an OkHttp background thread.
        HttpRequest.instance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                ToastUtils.showMainToast("网络出错啦");
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        if (cb != null) {
                            cb.fail();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the OkHttp thread because string() does blocking I/O and can
                // be read only once. Only the resulting text and the Response, whose code() needs
                // no I/O, are passed to the main thread.
                final String result = response.body().string();
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 401 calls fail before showOneLogin receives the body, so the
                            // caller's cleanup runs before whatever showOneLogin shows.
                            if (response.code() == 401) {
                                if (cb != null) {
                                    cb.fail();
                                }
                                MyApplication.getInstance().showOneLogin(result);
                            } else {
                                // Every non-401 body is logged in full under the same tag that the
                                // other loaders use.
                                LogUtils.LogEInfo("zhefu_http_response", result);
                                if (cb != null) {
                                    cb.success(result);
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showMainToast("JSON解析异常");
                            if (cb != null) {
                                cb.fail();
                            }
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * JSON POST that unwraps the status envelope and passes only "data" to success. Non-1000
     * statuses toast the server's detail. A network failure only toasts. With a CallBack, the
     * caller is never told that the request failed.
     */
    public static void loadUrlNew(String httpUrl, HashMap<String, String> map, final CallBack cb) {

        if (map == null) {
            map = new HashMap<>();
        }

        if (!map.containsKey("ver_version")) {
            map.put("ver_version", "1");
        }

        // PostJsonRequest receives the map and the MyApplication user agent; everything in the map
        // becomes part of the request, including the added ver_version.
        Request request = new PostJsonRequest(httpUrl, MyApplication.getUserAgent(), map, HttpUtils.class).getRequest();
        HttpRequest.instance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Unlike the response path, this toast is raised directly on the OkHttp thread,
                // without a switch to the main thread.
                ToastUtils.showMainToast("网络出错啦");

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // Reading the body consumes it; any later read of response.body() would fail, so
                // result is the only copy.
                final String result = response.body().string();
                // Logs the status code and URL before the main-thread switch, so the line appears
                // even if the later parse throws.
                LogUtils.LogEInfo("zhefu_http_response", "========" + response.code() + "=" + httpUrl);

                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A 401 goes only to showOneLogin. With CallBack there is no failure
                            // method, so the caller just never hears back.
                            if (response.code() == 401) {
                                MyApplication.getInstance().showOneLogin(result);
                            } else {

                                LogUtils.LogEInfo("zhefu_http_response", result);
                                // A body that is not a JSON object throws JSONException, which the
                                // catch below turns into the parse-error toast.
                                JSONObject obj = new JSONObject(result);
                                // optInt gives 0 for a missing or non-numeric status and converts
                                // the string "1000" to 1000, so both 1000 and "1000" count as
                                // success.
                                if (obj.optInt("status") == 1000) {
                                    if (cb != null) {
                                        // optString stringifies whatever "data" holds. For
                                        // {"status":1000,"data":{"id":1}} success receives
                                        // {"id":1}; a missing data gives "".
                                        cb.success(obj.optString("data"));
                                    }
                                } else {
                                    // A missing detail falls back to the fixed system-error text
                                    // shown here; an empty detail string is shown as is.
                                    ToastUtils.showMainToast(obj.optString("detail", "系统错误"));
                                }
                            }

                        } catch (Exception e) {
                            ToastUtils.showMainToast("JSON解析异常");
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * CallBack2 version of the JSON POST loader. It follows the same envelope rules, and every
     * non-success path calls fail exactly once: network failure, 401, a status other than 1000,
     * and a parse or success exception.
     */
    public static void loadUrlNew(String httpUrl, HashMap<String, String> map, final CallBack2 cb) {

        if (map == null) {
            map = new HashMap<>();
        }

        if (!map.containsKey("ver_version")) {
            map.put("ver_version", "1");
        }

        Request request = new PostJsonRequest(httpUrl, MyApplication.getUserAgent(), map, HttpUtils.class).getRequest();
        HttpRequest.instance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                ToastUtils.showMainToast("网络出错啦");
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        if (cb != null) {
                            cb.fail();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                LogUtils.LogEInfo("zhefu_http_response", "========" + response.code() + "=" + httpUrl);
                final String result = response.body().string();
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // As in loadUrlGetNoCheck, fail runs before showOneLogin.
                            if (response.code() == 401) {
                                if (cb != null) {
                                    cb.fail();
                                }
                                MyApplication.getInstance().showOneLogin(result);

                            } else {
                                LogUtils.LogEInfo("zhefu_http_response", result);
                                JSONObject obj = new JSONObject(result);
                                if (obj.optInt("status") == 1000) {
                                    if (cb != null) {
                                        cb.success(obj.optString("data"));
                                    }
                                } else {
                                    // Toast and fail are both raised inside the same main-thread
                                    // runnable, the toast first.
                                    ToastUtils.showMainToast(obj.optString("detail", "系统错误"));
                                    if (cb != null) {
                                        cb.fail();
                                    }
                                }

                            }
                        } catch (Exception e) {
                            ToastUtils.showMainToast("JSON解析异常");
                            if (cb != null) {
                                cb.fail();
                            }
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as loadUrlNew with CallBack2, but the map holds Object values and is sent through
     * PostJsonRequest2, so parameters need not be strings. ver_version is still added as the
     * string "1".
     */
    public static void loadUrlNew2(String httpUrl, HashMap<String, Object> map, final CallBack2 cb) {

        if (map == null) {
            map = new HashMap<>();
        }

        if (!map.containsKey("ver_version")) {
            map.put("ver_version", "1");
        }

        // This is the only place in this class that builds a PostJsonRequest2.
        Request request = new PostJsonRequest2(httpUrl, MyApplication.getUserAgent(), map, HttpUtils.class).getRequest();
        HttpRequest.instance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                ToastUtils.showMainToast("网络出错啦");
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        if (cb != null) {
                            cb.fail();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                LogUtils.LogEInfo("zhefu_http_response", "========" + response.code() + "=" + httpUrl);
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            if (response.code() == 401) {
                                if (cb != null) {
                                    cb.fail();
                                }
                                MyApplication.getInstance().showOneLogin(result);

                            } else {
                                LogUtils.LogEInfo("zhefu_http_response", result);
                                JSONObject obj = new JSONObject(result);
                                if (obj.optInt("status") == 1000) {
                                    if (cb != null) {
                                        cb.success(obj.optString("data"));
                                    }
                                } else {
                                    ToastUtils.showMainToast(obj.optString("detail", "系统错误"));
                                    if (cb != null) {
                                        cb.fail();
                                    }
                                }

                            }
                        } catch (Exception e) {
                            ToastUtils.showMainToast("JSON解析异常");
                            if (cb != null) {
                                cb.fail();
                            }
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Failure callback that carries a message. The loaders that use it show no toasts, so showing
     * that text is up to the caller.
     */
    public interface CallBack3 {
        //主线程中执行
        void success(String result) throws Exception;

        /**
         * msg is either the server's detail, its fallback text, or one of the fixed network,
         * login-expired or parse-error texts.
         */
        void fail(String msg);
    }

    /**
     * The map is written to when "ver_version" is missing, so a caller's map gains that key; a
     * map that cannot be changed will throw on put.
     */
    public static void loadUrlNewNoUserAgent(String httpUrl, Map<String, String> map, final CallBack3 cb) {
        // The null replacement is local, as in the other loaders.
        if (map == null) {
            map = new HashMap<>();
        }

        if (!map.containsKey("ver_version")) {
            map.put("ver_version", "1");
        }

        // The key is recomputed on every call from a fixed text by MD5Utils._MD5.
        String key2 = MD5Utils._MD5("YOUR_SPECIAL_CODE");
        // In place of MyApplication.getUserAgent(), the second PostJsonRequest argument is the
        // value DESUtils.encrypt returns for the fixed text under key2. The rest of the request
        // and response handling matches loadUrlNew with CallBack3.
        Request request = new PostJsonRequest(httpUrl, DESUtils.encrypt("Android&visit", key2), map, HttpUtils.class).getRequest();

        HttpRequest.instance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        if (cb != null) {
                            // The fixed network-error text is passed to the caller instead of
                            // being toasted.
                            cb.fail("网络出错啦");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // On 401 the caller gets a login-expired message first, and then the
                            // body goes to showOneLogin.
                            if (response.code() == 401) {
                                if (cb != null) {
                                    cb.fail("登录失效，请重新登录");
                                }
                                MyApplication.getInstance().showOneLogin(result);

                            } else {
                                LogUtils.LogEInfo("zhefu_http_response", result);
                                JSONObject obj = new JSONObject(result);
                                if (obj.optInt("status") == 1000) {
                                    if (cb != null) {
                                        cb.success(obj.optString("data"));
                                    }
                                } else {

                                    if (cb != null) {
                                        // The server's detail, or its fallback, becomes the fail
                                        // message, so the caller decides how to show it.
                                        cb.fail(obj.optString("detail", "系统错误"));
                                    }
                                }

                            }
                        } catch (Exception e) {

                            if (cb != null) {
                                // Exceptions from JSON parsing and from the caller's success end
                                // here as a fixed message, so cb.fail can follow cb.success.
                                cb.fail("JSON解析异常");
                            }
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Message-reporting JSON POST with the app user agent. It takes any Map rather than only a
     * HashMap, and it never toasts, so every outcome reaches cb, either as success with data or as
     * fail with a message.
     */
    public static void loadUrlNew(String httpUrl, Map<String, String> map, final CallBack3 cb) {
        if (map == null) {
            map = new HashMap<>();
        }

        if (!map.containsKey("ver_version")) {
            map.put("ver_version", "1");
        }

        Request request = new PostJsonRequest(httpUrl, MyApplication.getUserAgent(), map, HttpUtils.class).getRequest();

        HttpRequest.instance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        if (cb != null) {
                            cb.fail("网络出错啦");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                LogUtils.LogEInfo("zhefu_http_response", "========" + response.code() + "=" + httpUrl);
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            if (response.code() == 401) {
                                if (cb != null) {
                                    cb.fail("登录失效，请重新登录");
                                }
                                MyApplication.getInstance().showOneLogin(result);

                            } else {
                                LogUtils.LogEInfo("zhefu_http_response", result);
                                JSONObject obj = new JSONObject(result);
                                if (obj.optInt("status") == 1000) {
                                    if (cb != null) {
                                        cb.success(obj.optString("data"));
                                    }
                                } else {

                                    if (cb != null) {
                                        cb.fail(obj.optString("detail", "系统错误"));
                                    }
                                }

                            }
                        } catch (Exception e) {

                            if (cb != null) {
                                cb.fail("JSON解析异常");
                            }
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * JSON POST that, on status 1000, also stores token.access_token through
     * PermissionUtils.setToken before calling success, so success can already rely on the new
     * token.
     */
    public static void loadUrlNewToken(String httpUrl, HashMap<String, String> map, final CallBack2 cb) {

        if (map == null) {
            map = new HashMap<>();
        }

        if (!map.containsKey("ver_version")) {
            map.put("ver_version", "1");
        }

        Request request = new PostJsonRequest(httpUrl, MyApplication.getUserAgent(), map, HttpUtils.class).getRequest();

        HttpRequest.instance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                ToastUtils.showMainToast("网络出错啦");
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        if (cb != null) {
                            cb.fail();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                LogUtils.LogEInfo("zhefu_http_response", "========" + response.code() + "=" + httpUrl);
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // 401 handling matches the other CallBack2 loaders: fail, then
                            // showOneLogin.
                            if (response.code() == 401) {
                                if (cb != null) {
                                    cb.fail();
                                }
                                MyApplication.getInstance().showOneLogin(result);

                            } else {
                                // the response carries the access token, so its body is not logged
                                JSONObject obj = new JSONObject(result);
                                // Only status 1000 touches the stored token; failure statuses
                                // leave the earlier token unchanged.
                                if (obj.optInt("status") == 1000) {
                                    // A missing or non-object "token" makes optJSONObject return
                                    // null. The NullPointerException then goes to the catch, which
                                    // shows the parse-error toast and calls fail, so success is
                                    // skipped even though the status was 1000.
                                    PermissionUtils.setToken(obj.optJSONObject("token").optString("access_token"));
                                    if (cb != null) {
                                        cb.success(obj.optString("data"));
                                    }
                                } else {
                                    ToastUtils.showMainToast(obj.optString("detail", "系统错误"));
                                    if (cb != null) {
                                        cb.fail();
                                    }
                                }

                            }
                        } catch (Exception e) {
                            ToastUtils.showMainToast("JSON解析异常");
                            if (cb != null) {
                                cb.fail();
                            }
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * GET version of loadUrlNew with CallBack, with the same envelope rules. Network failures and
     * 401 never reach cb, and failure statuses only toast. It does not log the status code and URL
     * line that the POST loaders write.
     */
    public static void loadUrlGetNew(String httpUrl, HashMap<String, String> map, final CallBack cb) {

        if (map == null) {
            map = new HashMap<>();
        }

        if (!map.containsKey("ver_version")) {
            map.put("ver_version", "1");
        }

        Request request = new GetRequest(httpUrl, MyApplication.getUserAgent(), map, HttpUtils.class).getRequest();

        HttpRequest.instance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                ToastUtils.showMainToast("网络出错啦");

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // With CallBack, 401 is handed only to showOneLogin.
                            if (response.code() == 401) {
                                MyApplication.getInstance().showOneLogin(result);
                            } else {

                                LogUtils.LogEInfo("zhefu_http_response", result);
                                JSONObject obj = new JSONObject(result);
                                if (obj.optInt("status") == 1000) {
                                    if (cb != null) {
                                        cb.success(obj.optString("data"));
                                    }
                                } else {

                                    ToastUtils.showMainToast(obj.optString("detail", "系统错误"));
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showMainToast("JSON解析异常");

                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * GET version of loadUrlNew with CallBack2. Every failure path both toasts, where applicable,
     * and calls fail on the main thread.
     */
    public static void loadUrlGetNew(String httpUrl, HashMap<String, String> map, final CallBack2 cb) {

        if (map == null) {
            map = new HashMap<>();
        }

        if (!map.containsKey("ver_version")) {
            map.put("ver_version", "1");
        }

        Request request = new GetRequest(httpUrl, MyApplication.getUserAgent(), map, HttpUtils.class).getRequest();

        HttpRequest.instance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                ToastUtils.showMainToast("网络出错啦");
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        if (cb != null) {
                            cb.fail();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            if (response.code() == 401) {
                                if (cb != null) {
                                    cb.fail();
                                }
                                MyApplication.getInstance().showOneLogin(result);


                            } else {
                                LogUtils.LogEInfo("zhefu_http_response", result);
                                JSONObject obj = new JSONObject(result);
                                if (obj.optInt("status") == 1000) {
                                    if (cb != null) {
                                        cb.success(obj.optString("data"));
                                    }
                                } else {
                                    ToastUtils.showMainToast(obj.optString("detail", "系统错误"));
                                    if (cb != null) {
                                        cb.fail();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showMainToast("JSON解析异常");
                            if (cb != null) {
                                cb.fail();
                            }
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Same as loadUrlGetNew with CallBack2, except that two status values count as success instead
     * of one.
     */
    public static void loadUrlGetCheckNew(String httpUrl, HashMap<String, String> map, final CallBack2 cb) {

        if (map == null) {
            map = new HashMap<>();
        }

        if (!map.containsKey("ver_version")) {
            map.put("ver_version", "1");
        }

        Request request = new GetRequest(httpUrl, MyApplication.getUserAgent(), map, HttpUtils.class).getRequest();

        HttpRequest.instance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                ToastUtils.showMainToast("网络出错啦");
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {

                        if (cb != null) {
                            cb.fail();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            if (response.code() == 401) {
                                if (cb != null) {
                                    cb.fail();
                                }
                                MyApplication.getInstance().showOneLogin(result);
                            } else {
                                LogUtils.LogEInfo("zhefu_http_response", result);
                                JSONObject obj = new JSONObject(result);
                                // Read once into a local so both accepted values are compared
                                // against the same parsed status.
                                int status = obj.optInt("status");
                                // Statuses 1000 and 1004 both pass data to success; for example
                                // status 1004 with data [] gives success("[]"). Any other value,
                                // including a missing status that reads as 0, toasts detail and
                                // calls fail.
                                if (status == 1000 || status == 1004) {
                                    if (cb != null) {
                                        cb.success(obj.optString("data"));
                                    }
                                } else {

                                    ToastUtils.showMainToast(obj.optString("detail", "系统错误"));
                                    if (cb != null) {
                                        cb.fail();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showMainToast("JSON解析异常");
                            if (cb != null) {
                                cb.fail();
                            }
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


}
