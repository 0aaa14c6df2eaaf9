/*
 * Uploads image bytes synchronously. The caller's bytes are Base64-encoded into a form POST along
 * with the file's bare name, and when "ret" is 0 the JSON reply's "data" field is returned. Every
 * failure, whether network, parsing or a non-zero ret, ends as an empty string, so callers test
 * for emptiness instead of catching exceptions.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.util.Base64;

import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.request.PostRequest;
import com.velmenex.asproject.wutonglogics.config.MyApplication;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

import okhttp3.Response;

/**
 * 上传图片（同步，在子线程调用）：图片内容以Base64表单字段提交，返回图片地址
 */
public class UploadPic {

    private static final String UPLOAD_URL = "https://android.logistics-app.example/UploadPic.ashx";

    private static UploadPic instance;

    public static synchronized UploadPic instance() {
        if (instance == null) {
            instance = new UploadPic();
        }
        return instance;
    }

    /**
     * @return 上传后的图片地址，失败时为空字符串
     */
    public String upload(String path, byte[] data) {
        HashMap<String, String> params = new HashMap<>();
        // Only the last path segment is sent as the name; this method never reads the file,
        // because the bytes come from data.
        params.put("fileName", new File(path).getName());
        // NO_WRAP keeps the Base64 text on a single line, with no line breaks inside the form
        // field.
        params.put("fileData", Base64.encodeToString(data, Base64.NO_WRAP));
        params.put("ver_version", "1");
        // execute blocks the calling thread. The try-with-resources closes the response on every
        // path, including errors.
        try (Response response = HttpRequest.instance().getOkHttpClient()
                .newCall(new PostRequest(UPLOAD_URL, MyApplication.getUserAgent(), params, UploadPic.class).getRequest())
                .execute()) {
            JSONObject json = new JSONObject(response.body().string());
            if (json.optInt("ret", -1) == 0) {
                return json.optString("data", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
