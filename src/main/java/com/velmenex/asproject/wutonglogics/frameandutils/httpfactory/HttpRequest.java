/*
 * Process-wide wrapper around one OkHttp client that builds GET and POST requests carrying the
 * app's user agent, sends them asynchronously and decodes the server's JSON envelope before
 * calling back. sendGet and sendPost add a ver_version parameter and hand the request to
 * deliverResult. praseResponse then maps ret 0 to onResponse with the data text, ret 2 to a
 * synchronous key refresh that rebuilds the user agent, and everything else to onError. A 401
 * status opens the login prompt on the main thread. initializeContext must run before any method
 * that reads the user agent, and all callbacks run on OkHttp worker threads.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.tencent.bugly.crashreport.CrashReport;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.FileCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.RetCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.https.SslUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.request.GetRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.request.PostRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DESUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.MD5Utils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

import io.dcloud.uniplugin.utils.LuBanUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import com.example.baselibrary.network.RetrofitClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {

    /**
     * Public and mutable: setCertificates swaps in a rebuilt client, and calls created afterwards
     * use the new one.
     */
    public OkHttpClient okHttpClient = createOkhttpClient();
    private static HttpRequest httpRequest;
    private MyApplication app;
    /**
     * Bound to the main looper so callers can post UI work from OkHttp's worker threads.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final int VERSION_CODE = 1;

    /**
     * Must be called once before sendGet, sendGetVersion, sendPost or a ret-2 key refresh, because
     * all of them dereference app.
     */
    public void initializeContext(MyApplication app) {
        this.app = app;
    }

    /**
     * Lazily creates the shared instance; the lock is taken only while the instance is still null.
     */
    public static HttpRequest instance() {
        if (httpRequest == null) {
            synchronized (HttpRequest.class) {
                if (httpRequest == null) {
                    httpRequest = new HttpRequest();
                }
            }
        }
        return httpRequest;
    }

    /**
     * create okhttp client
     */
    private OkHttpClient createOkhttpClient() {
        // Sets a 30 s connect timeout and 20 s read and write timeouts on top of the builder that
        // RetrofitClient.redirect returns.
        OkHttpClient.Builder builder = RetrofitClient.redirect(new OkHttpClient().newBuilder());
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);// 读取超时
        builder.writeTimeout(20, TimeUnit.SECONDS); // 写入超时
        return builder.build();
    }

    /**
     * 获取okhttp
     */
    public OkHttpClient getOkHttpClient() {
        // Recreates the client only if the field was cleared; normally the client is built
        // together with the instance.
        if (okHttpClient == null) {
            synchronized (HttpRequest.class) {
                okHttpClient = createOkhttpClient();
            }
        }
        return okHttpClient;
    }


    /**
     * 发送不带UA的get请求 asyncrequest
     *
     * @param url      访问接口
     * @param params   请求所需参数
     * @param tag      tag
     * @param callBack 网络返回接口实现回调
     */
    public void sendGetNoUserAgent(String url, Map<String, String> params, Object tag, final StringCallBack callBack) {
        // A null map is replaced so the version parameter can always be added; a non-null caller
        // map is modified in place.
        if (params == null) {
            params = new HashMap<>();
        }

        params.put("ver_version", "1");

        // Builds the user agent from a fixed key instead of app's stored one. This request
        // therefore depends neither on initializeContext nor on a key fetched earlier.
        String encrpyedString = MD5Utils._MD5("YOUR_UA_KEY");
        String useragent = DESUtils.encrypt("Android&" + "visit", encrpyedString);
        GetRequest getRequest = new GetRequest(url, useragent, params, tag);

        deliverResult(url, getRequest.getRequest(), callBack);

    }

    /**
     * 发送GET请求 asyncrequest
     *
     * @param url      访问接口
     * @param params   请求所需参数
     * @param tag      tag
     * @param callBack 网络返回接口实现回调
     */
    public void sendGet(String url, Map<String, String> params, Object tag, final StringCallBack callBack) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("ver_version", "1");

        // Uses the user agent held by app, which downkey replaces after a ret-2 reply.
        String useragent = app.getUserAgent();

        GetRequest getRequest = new GetRequest(url, useragent, params, tag);
        deliverResult(url, getRequest.getRequest(), callBack);
    }

    /**
     * 发送GET请求获取版本更新
     *
     * @param url      访问接口
     * @param params   请求所需参数
     * @param tag      tag
     * @param callBack 网络返回接口实现回调
     */
    public void sendGetVersion(String url, Map<String, String> params, Object tag, final StringCallBack callBack) {
        // Unlike sendGet, no ver_version parameter is added, so the server sees only the caller's
        // parameters.
        if (params == null) {
            params = new HashMap<>();
        }

        String useragent = app.getUserAgent();

        GetRequest getRequest = new GetRequest(url, useragent, params, tag);
        // Logs only whether a user agent is present and masks its value.
        LogUtils.LogEInfo("dev_loc", "UA = " + (TextUtils.isEmpty(app.getUserAgent()) ? "empty" : "***"));
        deliverResult(url, getRequest.getRequest(), callBack);
    }

    /**
     * 发送GET请求 asyncrequest
     *
     * @param url           访问接口
     * @param params        请求所需参数
     * @param tag           tag
     * @param retCallBack 可返回ret的网络返回接口实现回调
     */
    public void sendGet(String url, Map<String, String> params, Object tag, final RetCallBack retCallBack) {
        if (params == null) {
            params = new HashMap<>();
        }

        params.put("ver_version", "1");

        String useragent = app.getUserAgent();
        GetRequest getRequest = new GetRequest(url, useragent, params, tag);
        Request request = getRequest.getRequest();
        // Bypasses praseResponse: the raw body is handed over without reading ret, and network
        // failures are not sent to crash reporting.
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                retCallBack.onNetError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check because the login prompt receives it,
                // and a body can be read only once.
                final String s = response.body().string();  //返回的json字符串
                if (response.code() == 401) {
                    retCallBack.onError(-1, "登录失效，请重新登录");
                    RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                        @Override
                        public void run() {
                            MyApplication.getInstance().showOneLogin(s);
                        }
                    });
                    return;
                }
                // An empty body is reported as an error with ret -1 instead of being passed on.
                if (!TextUtils.isEmpty(s)) {
                    retCallBack.onResponse(s);
                } else {
                    retCallBack.onError(-1, "没有数据返回");
                }
            }
        });
    }

    /**
     * 发送POST请求
     *
     * @param url      访问接口
     * @param params   请求所需参数
     * @param tag      tag
     * @param callBack 网络返回接口实现回调
     */
    public void sendPost(String url, Map<String, String> params, Object tag, final StringCallBack callBack) {
        if (params == null) {
            params = new HashMap<>();
        }

        // A caller-supplied ver_version is kept; only a missing one defaults to 1.
        if (!params.containsKey("ver_version")) {
            params.put("ver_version", "1");
        }

        String useragent = app.getUserAgent();

        PostRequest postRequest = new PostRequest(url, useragent, params, tag);
        deliverResult(url, postRequest.getRequest(), callBack);

    }


    private void deliverResult(final String url, Request request, final StringCallBack callBack) {
        // enqueue returns at once; exactly one of the two callbacks later runs on an OkHttp worker
        // thread.
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                callBack.onNetError(e);
                // Network failures, unlike HTTP error statuses, are also reported to crash
                // reporting together with the URL.
                pingAndSendEmail(url);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                praseResponse(url, callBack, call, response);
            }
        });

    }

    private void praseResponse(final String url, final StringCallBack callBack, Call call, final Response response) {
        // Starts at -1 so that errors raised before ret is parsed are reported as -1.
        int ret = -1;
        try {
            final String s = response.body().string();  //返回的json字符串
            // A 401 ends handling here: the caller gets onError(-1, ...) and the login prompt
            // opens on the main thread with the body text.
            if (response.code() == 401) {
                callBack.onError(-1, "登录失效，请重新登录");
                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.getInstance().showOneLogin(s);
                    }
                });
                return;
            }
            // Logs the URL and the full body of every non-401 response.
            LogUtils.LogEInfo("dev_http_response", url + "===>>>" + s);

            // The body must be a JSON object with an integer ret. For example,
            // {"ret":0,"data":"ok"} yields onResponse("ok"), while a body that is not JSON yields
            // onError(-1) with the JSON-parse message.
            JSONObject json = new JSONObject(s);
            if (!json.isNull("ret")) {
                ret = json.getInt("ret");

                if (ret == 0) {
                    if (!json.isNull("data")) {
                        // getString returns data as text whatever its JSON type, so callers parse
                        // it again when it is an object or an array.
                        String data = json.getString("data");
                        callBack.onResponse(data);
                    } else {
                        callBack.onError(ret, "服务器返回数据data为空！");
                    }
                } else if (ret == 2) {
                    // The key refresh runs synchronously on this worker thread and still ends in
                    // onError. The original request is not resent.
                    downkey(callBack, call);
                } else if (ret == 4) {
                    // For ret 4 the data field itself carries the message for the caller. A
                    // missing data field throws and is reported as a JSON error.
                    String data = json.getString("data");
                    callBack.onError(ret, data);
                } else {
                    // Falls back to a generic message when msg is absent.
                    String errMsg = json.optString("msg", "系统错误");
                    String type = json.optString("tips", "");

                    if ("priority_popup".equals(type)) {
                        // Marks the message by appending the tips value, e.g. msg "X" becomes
                        // "Xpriority_popup", so callers can detect it by its suffix.
                        errMsg += type;
                        callBack.onError(ret, errMsg);
                    } else
                        callBack.onError(ret, errMsg);
                }
            } else {
                callBack.onError(-1, "服务器无返回数据！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onError(ret, "Json解析异常");
        } catch (IOException e) {
            callBack.onError(ret, "文件异常");
        }

    }

    /**
     * 下载文件
     *
     * @param url
     */
    public void downFile(String url, String path, String fileName, final LuBanUtils.CallBack callback) throws IOException {
        try {
            // PRDownloader saves to path/fileName and calls back when done. Completion hands over
            // the saved File, and an error hands over null.
            PRDownloader.download(url, path, fileName).build().start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    try {
                        // Exceptions thrown by the callback are caught so they do not escape the
                        // downloader's listener.
                        callback.onCompressEnd(new File(path, fileName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(com.downloader.Error error) {
                    // null tells the callback the download failed, and a toast is shown as well.
                    callback.onCompressEnd(null);
                    ToastUtils.showToast("网络异常，下载失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载文件，由 FileCallBack 写入它的目录并回调进度与结果
     */
    public void downFile(String url, final FileCallBack callBack) throws IOException {
        // A plain request with no user agent, parameters or tag, so cancle cannot target it.
        Request request = new Request.Builder().url(url).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onNetError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any non-2xx status is reported with its HTTP code, and the body is not saved.
                if (!response.isSuccessful()) {
                    callBack.onError(response.code(), "文件下载失败");
                    return;
                }
                try {
                    // parseNetworkResponse writes the body out; any exception it throws becomes
                    // onError(-1, ...).
                    callBack.onResponse(callBack.parseNetworkResponse(response));
                } catch (Exception e) {
                    callBack.onError(-1, "文件保存失败");
                }
            }
        });
    }

    //获取安全key接口
    private void downkey(final StringCallBack callBack, Call call) throws IOException {

        Request request = new Request.Builder()
                .url("https://android.logistics-app.example/GetKey.ashx?ver_version=1")
                .build();
        // execute() blocks, which is acceptable only because this runs on the worker thread of an
        // enqueued call.
        Response response = getOkHttpClient().newCall(request).execute();
        if (response.isSuccessful()) {
            String result = response.body().string();   //返回的json字符串
            JSONObject json = null;
            try {
                json = new JSONObject(result);
                if (!json.isNull("ret")) {
                    int ret = json.getInt("ret");
                    if (ret == 0) {
                        if (!TextUtils.isEmpty(json.getString("data"))) {
                            String data = json.getString("data");

                            // commit() writes synchronously, so the key is stored before the user
                            // agent is rebuilt.
                            app.getSharedPreferences("wtkey", Context.MODE_PRIVATE).edit().putString("key", data).commit();

                            // The new user agent is the DES encryption of "Android&" plus the
                            // IMEI, keyed by the MD5 of the fetched key. Later requests read it
                            // from app.
                            String encrpyedString = MD5Utils._MD5(data);
                            String agentSource = "Android&" + WtHeader.getIMEI(app);
                            String useragent = DESUtils.encrypt(agentSource, encrpyedString);


                            app.setUserAgent(useragent);

                            // Even after a successful refresh the caller gets error 2, which asks
                            // the user to repeat the action with the new user agent.
                            callBack.onError(2, "身份验证失败！请重新操作");
                        } else {
                            callBack.onError(2, "无法获取身份验证");
                        }
                    } else {
                        callBack.onError(2, "无法获取身份验证");
                    }
                } else {
                    callBack.onError(2, "无法获取身份验证");
                }

            } catch (JSONException e) {
                callBack.onError(2, "身份信息解析失败");
            }
        } else {
            callBack.onError(2, "无法获取身份验证");
        }

    }


    public int getVersionCode() {
        return VERSION_CODE;
    }

    /**
     * Cancels every call whose request tag equals tag, whether it is still queued or already
     * running. tag must be non-null because equals is called on it.
     */
    public void cancle(Object tag) {

        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }

    }

    /**
     * Builds on the current client, so timeouts and other settings are kept. Calls created before
     * the swap keep the old socket factory.
     */
    public void setCertificates(InputStream[] certificates) {

        SSLSocketFactory sslSocketFactory = SslUtils.getSslSocketFactory(certificates, null, null);
        okHttpClient = getOkHttpClient().newBuilder()
                .sslSocketFactory(sslSocketFactory)
                .build();
    }


    public void setCertificates(InputStream[] certificates, InputStream bksFile, String password) {
        // Same as the overload above, but also passes a key store stream and its password to
        // SslUtils.
        SSLSocketFactory sslSocketFactory = SslUtils.getSslSocketFactory(certificates, bksFile, password);
        okHttpClient = getOkHttpClient().newBuilder()
                .sslSocketFactory(sslSocketFactory)
                .build();
    }


    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Only posts a handled exception carrying the URL to the crash-reporting library; it neither
     * pings nor sends mail.
     */
    private void pingAndSendEmail(String url) {
        Exception exception = new Exception("网络异常上报：：" + url);
        CrashReport.postCatchedException(exception);
    }


}
