/*
 * Loads the list of moving companies. The caller's query map is sent as a GET, and each element of
 * the JSON array body is mapped onto MoveHouseBean with Gson. The collected list then goes to
 * Success, while network and HTTP failures go to Failed.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.entity.bean.MoveHouseBean;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IMoveHouseModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MoveHouseImpl implements IMoveHouseModule {
    private IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    @Override
    public void getMoveHouse(HashMap<String, String> param, final onGetMoveHouseListener onGetMoveHouseListener) {
        HttpRequest.instance().sendGet("https://api.logistics-app.example/MovingCompany.ashx", param, MoveHouseImpl.class, new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                onGetMoveHouseListener.Failed(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                // Created before parsing, so Success always gets a non-null list, which is empty
                // when the body is not a JSON array.
                List<MoveHouseBean> list = new ArrayList<MoveHouseBean>();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is turned back into JSON text by getString and parsed
                            // again by Gson, with a fresh Gson built for every element.
                            MoveHouseBean bean = new Gson().fromJson(jsonArray.getString(i), MoveHouseBean.class);
                            list.add(bean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed outside the try, so elements parsed before a JSONException are still
                // delivered.
                onGetMoveHouseListener.Success(list);
            }

            @Override
            public void onNetError(Exception e) {
                onGetMoveHouseListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener internetErrorListener) {

    }
}
