/*
 * Wraps three image calls to the backend: fetching one page of display images, updating which
 * images are displayed, and deleting images. Each method builds a query map and sends it as a GET
 * through the shared HttpRequest singleton. It then turns the string callback into the caller's
 * result interface. Fetching reads the current user from WTUserManager on every call. The update
 * and delete calls instead use the user captured when this object was built, so an instance
 * created before a login change keeps sending the earlier user id.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.CompanyAllImagesBean;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IImageShowModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class ImageShowImpl implements IImageShowModule {
    /**
     * User snapshot taken in the constructor; updateDispalyImgs and deletePics read its userId
     * directly, so it has to be non-null by the time either of them runs.
     */
    private WtUser user;

    public ImageShowImpl() {
        user = WTUserManager.INSTANCE.getCurrentUser();
    }

    @Override
    public void getNewAllPic(int page, final ImagesRequestResult requestResult) {
        // Re-read here instead of using the field, so a page fetch sends the user who is current
        // at call time; userId is read directly, so a current user is required.
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        Map<String, String> map = new HashMap<>();
        map.put("type", "displayImages");
        map.put("custID", user.userId + "");
        // The page number is sent unchanged, with no range check on zero or negative values.
        map.put("pageIndex", String.valueOf(page));
        map.put("ver_version", "1");
        HttpRequest.instance().sendGet("https://api.logistics-app.example/ManageData.ashx?",
                map, ImageShowImpl.class.getName(), new StringCallBack() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        requestResult.onFailed(errorMsg);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.LogEInfo("hudadage", "response = " + response);
                        // An empty body is rejected here before Gson is ever called, so onFailed
                        // gets the fixed no-data message rather than the parse-error one.
                        if (response.isEmpty()) {
                            requestResult.onFailed("没有数据返回");
                            return;
                        } else {
                            CompanyAllImagesBean.DataBean result = new CompanyAllImagesBean().getData();
                            // The DataBean built on the previous line is discarded; the result is
                            // whatever Gson parses, and malformed JSON is reported through
                            // onFailed.
                            try {
                                result = new Gson().fromJson(response, CompanyAllImagesBean.DataBean.class);
                            } catch (JsonParseException e) {
                                requestResult.onFailed("数据解析错误");
                                return;
                            }
                            requestResult.onSuccess(result);
                        }
                    }

                    @Override
                    public void onNetError(Exception e) {
                        requestResult.onNetError("网络错误");
                    }
                });
    }


    @Override
    public void updateDispalyImgs(String picIds, final OperateResult operateResult) {
        Map<String, String> map = new HashMap<>();
        map.put("operObj", "UpdateDispalyImage");
        map.put("picIds", picIds);
        map.put("custID", String.valueOf(user.userId));
        HttpRequest.instance().sendGet("https://api.logistics-app.example/Manage.ashx", map,
                ImageShowImpl.class.getName(), new StringCallBack() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        operateResult.onFailed(errorMsg);
                    }


                    @Override
                    public void onResponse(String response) {
                        // The body is not inspected: any HTTP response, whatever it contains, is
                        // reported as success.
                        operateResult.onSuccess();
                    }


                    @Override
                    public void onNetError(Exception e) {
                        operateResult.onFailed("网络错误");
                    }
                });


    }


    @Override
    public void deletePics(String s, final OperateResult operateResult) {
        // drop the trailing separator from the id list
        if (s.endsWith(";")) {
            // Only one trailing ';' is removed, so "12;15;" becomes "12;15" while "12;15;;"
            // becomes "12;15;". The argument must be non-null, since endsWith is called on it.
            s = s.substring(0, s.length() - 1);
        }
        Map<String, String> param = new HashMap<>();
        param.put("operObj", "7");
        param.put("operType", "1");
        param.put("Id", s);
        // Delete identifies the user under huiyuan_id, while the other two requests in this class
        // send it as custID.
        param.put("huiyuan_id", String.valueOf(user.userId));


        HttpRequest.instance().sendGet("https://api.logistics-app.example/Manage.ashx", param,
                ImageShowImpl.class.getName(), new StringCallBack() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        operateResult.onFailed(errorMsg);
                    }


                    @Override
                    public void onResponse(String response) {
                        // As with the display update, success is reported for any body the server
                        // returns.
                        operateResult.onSuccess();
                    }


                    @Override
                    public void onNetError(Exception e) {
                        operateResult.onFailed("网络错误");
                    }
                });
    }
}
