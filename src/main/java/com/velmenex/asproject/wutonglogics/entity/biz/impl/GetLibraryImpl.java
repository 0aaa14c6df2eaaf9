/*
 * Posts caller-built parameter maps to HTTP endpoints and turns the replies into lists of
 * PublishGoodLibraryData for the caller's listener. getlibraryData expects a JSON array of library
 * records and builds one object per element. getPhoneNumber expects a single JSON object and wraps
 * it in a one-element list. getCall only writes the outcome to the log. In the two data methods, a
 * network exception reaches only the optional internet-error listener.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import com.velmenex.asproject.wutonglogics.entity.bean.PublishGoodLibraryData;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IGetLibraryModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLibraryImpl implements IGetLibraryModule {

    /**
     * Optional and null until setInternetErrorListener is called; only the onNetError branches of
     * getlibraryData and getPhoneNumber use it, calling netError.
     */
    private IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener listener) {
        this.internetErrorListener = listener;
    }

    @Override
    public void getCall(HashMap<String, String> params, OnGetResponseDataListener listener) {

        String url = "https://android.freight.example/addData.ashx";

        HttpRequest.instance().sendPost(url, params, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.LogEInfo("zhefuing", msg);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo("zhefuing", response);
            }

            @Override
            public void onNetError(Exception e) {
                LogUtils.LogEInfo("zhefuing", e.getMessage());
            }
        });

    }

    //获取企业库数据
    @Override
    public void getlibraryData(HashMap<String, String> params, final OnGetLibraryDataListener onGetLibraryDataListener) {

        // params are forwarded unchanged; this endpoint is shared with getPhoneNumber, so the
        // caller's map must select the operation.
        String url = "https://android.freight.example/QiYeKu.ashx";

        HttpRequest.instance().sendPost(url, params, GetLibraryImpl.class, new StringCallBack() {

            @Override
            public void onError(int code, String msg) {
                onGetLibraryDataListener.onFailed(msg);
            }

            @Override
            public void onResponse(String response) {
                // A non-empty body is parsed as a JSON array, and an empty body is reported
                // through onFailed as an empty string.
                if (response.length() > 0) {
                    PublishGoodLibraryData pDatas;
                    ArrayList<PublishGoodLibraryData> allData = new ArrayList<PublishGoodLibraryData>();

                    // getInt and getString throw on a missing or mistyped key, and the catch sits
                    // outside the loop. Records built before the bad element are still delivered
                    // through onSuccess: with three elements where the second lacks "shouji",
                    // onSuccess gets a list of one.
                    try {
                        JSONObject temp;
                        JSONArray array = new JSONArray(response);


                        for (int i = 0; i < array.length(); i++) {
                            temp = array.getJSONObject(i);
                            pDatas = new PublishGoodLibraryData();

                            pDatas.setId(temp.getInt("id"));
                            pDatas.setMingcheng(temp.getString("mingcheng"));

                            pDatas.setSheng(temp.getString("sheng"));
                            pDatas.setShi(temp.getString("shi"));
                            pDatas.setXian(temp.getString("xian"));
                            pDatas.setDizhi(temp.getString("dizhi"));

                            pDatas.setLat(temp.getString("lng"));
                            pDatas.setLat(temp.getString("lat"));

                            pDatas.setLianxiren(temp.getString("lianxiren"));
                            pDatas.setShouji(temp.getString("shouji"));

                            // IsCheck must be numeric in the reply, or getInt throws and ends the
                            // loop.
                            pDatas.setIsCheck(temp.getInt("IsCheck"));

                            allData.add(pDatas);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onGetLibraryDataListener.onSuccess(allData);
                } else {
                    onGetLibraryDataListener.onFailed(response);
                }
            }

            @Override
            public void onNetError(Exception e) {
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }
        });

    }

    //电话号码
    @Override
    public void getPhoneNumber(HashMap<String, String> params, final OnGetLibraryDataListener onGetLibraryDataListener) {

        String url = "https://android.freight.example/QiYeKu.ashx";

        HttpRequest.instance().sendPost(url, params, GetLibraryImpl.class, new StringCallBack() {

            @Override
            public void onError(int code, String msg) {
                onGetLibraryDataListener.onFailed(msg);
            }

            @Override
            public void onResponse(String response) {
                // A non-empty reply here is read as one JSON object, not an array.
                if (response.length() > 0 && !response.equals("")) {
                    PublishGoodLibraryData pData;

                    ArrayList<PublishGoodLibraryData> mAllPhoneData = new ArrayList<PublishGoodLibraryData>();

                    pData = new PublishGoodLibraryData();

                    try {
                        // If parsing fails partway, pData keeps the fields already set and is
                        // still delivered. A reply lacking "shouji" arrives with state and info
                        // filled.
                        JSONObject object = new JSONObject(response);


                        pData.setState(object.getInt("state"));

                        pData.setInfo(object.getString("info"));

                        pData.setShouji(object.getString("shouji"));


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The single result is wrapped in a list so the same OnGetLibraryDataListener
                    // type serves both methods.
                    mAllPhoneData.add(pData);

                    onGetLibraryDataListener.onSuccess(mAllPhoneData);
                } else {
                    onGetLibraryDataListener.onFailed(response);
                }
            }

            @Override
            public void onNetError(Exception e) {
                // A network exception leaves onGetLibraryDataListener without a callback; only
                // netError on the internet-error listener reports it.
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }
        });

    }
}
