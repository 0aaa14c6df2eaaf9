/*
 * Sends JSON POST requests through one shared OkHttp client and passes the server's "data" field
 * to a caller callback on the main thread. Each loadUrlNew call adds a default "ver_version"
 * parameter, builds the request with PostJsonRequest and the user agent from VideoBox, and
 * enqueues it. The response body is read on the OkHttp worker thread, then parsed inside a
 * Runnable posted through RunOnThreadSwitchUtils.onMainRun. A reply counts as success only when
 * its "status" is 1000; any other reply is reported with a toast. The two overloads differ only in
 * whether failures are also passed back to the caller.
 */
package io.dcloud.uniplugin.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import io.dcloud.uniplugin.utils.http.PostJsonRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.example.baselibrary.network.RetrofitClient;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpUtils {

    /**
     * Created on the first getClient call and reused by every later request.
     */
    private static OkHttpClient client;

    /**
     * Success-only callback. With this type, network errors and error replies are reported by
     * toast alone and the caller hears nothing.
     */
    public interface CallBack {
        void success(String data) throws Exception;
    }

    /**
     * Callback whose fail() runs on the main thread for network errors, a status other than 1000,
     * and exceptions from parsing or from success itself.
     */
    public interface CallBack2 {

        void fail();

        void success(String data) throws Exception;
    }

    public static void loadUrlNew(final String url, HashMap<String, Object> params, final CallBack cb) {
        Log.e("zsd", url + "<=params=>" + JSON.toJSONString(params));
        if (params == null) {
            params = new HashMap<>();
        }
        // Adds "1" only when the key is absent, so a caller's own value wins. A non-null caller
        // map is modified in place.
        if (!params.containsKey("ver_version")) {
            params.put("ver_version", "1");
        }
        Request request = new PostJsonRequest(url, VideoBox.getInstance().getUserAgent(), params, HttpUtils.class).getRequest();
        Call call = getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showMainToast("网络出错啦");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread so the main thread never blocks on
                // the network. Only the finished string is handed to the main thread.
                final String result = response.body().string();
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.e("zsd", url + "<=result=>" + result);
                            JSONObject object = new JSONObject(result);
                            // optInt gives 0 for a missing or non-numeric status, so such replies
                            // take the error branch. For example, {"status":1000,"data":{"id":1}}
                            // calls success with the string {"id":1}.
                            if (object.optInt("status") == 1000) {
                                if (cb != null) {
                                    cb.success(object.optString("data"));
                                }
                            } else {
                                ToastUtils.showMainToast(object.optString("detail", "系统错误"));
                            }
                        } catch (Exception e) {
                            // Also reached when cb.success throws, which then shows the same
                            // parse-error toast.
                            ToastUtils.showMainToast("JSON解析异常");
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public static void loadUrlNew(final String url, HashMap<String, Object> params, final CallBack2 cb) {
        Log.e("zsd", url + "<=params=>" + JSON.toJSONString(params));
        if (params == null) {
            params = new HashMap<>();
        }
        if (!params.containsKey("ver_version")) {
            params.put("ver_version", "1");
        }
        Request request = new PostJsonRequest(url, VideoBox.getInstance().getUserAgent(), params, HttpUtils.class).getRequest();
        Call call = getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showMainToast("网络出错啦");
                // showMainToast posts its own toast. fail() is posted separately so the callback
                // also runs on the main thread.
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
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.e("zsd", url + "<=result=>" + result);
                            JSONObject object = new JSONObject(result);
                            if (object.optInt("status") == 1000) {
                                if (cb != null) {
                                    cb.success(object.optString("data"));
                                }
                            } else {
                                ToastUtils.showMainToast(object.optString("detail", "系统错误"));
                                if (cb != null) {
                                    cb.fail();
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

    public static OkHttpClient getClient() {
        if (null == client) {
            // The builder goes through RetrofitClient.redirect first, then gets 30-second connect,
            // read and write timeouts.
            client = RetrofitClient.redirect(new OkHttpClient.Builder())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

}
