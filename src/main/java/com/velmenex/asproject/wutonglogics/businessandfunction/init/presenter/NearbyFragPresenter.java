/*
 * Resolves the user's position for a nearby-vehicle map and fetches vehicles to mark on it.
 * startLocation prefers the location cached on MyApplication. Otherwise it starts a one-shot
 * BTLocation and, if that fails, builds a BDLocation from the area GetUserLocation returns, so the
 * view gets onLocationSucceed on every path. fetchDataFromServer issues a GET with caller-built
 * parameters and hands the parsed vehicle list to the view as map markers.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.DiTuNewCheYuan;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.FindCarByMapImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.FindCarByMapModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.NearbyView;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GetUserLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NearbyFragPresenter {


    private Context context;
    private NearbyView nearbyView;

    private FindCarByMapModule findCarModule;

    /**
     * Last known location, set from the application cache, a successful fix, or the fallback built
     * in failed().
     */
    private BDLocation bdLocation;

    private MyApplication app;

    public NearbyFragPresenter(Context context, NearbyView nearbyView) {
        this.context = context;
        this.nearbyView = nearbyView;
        app = (MyApplication) context.getApplicationContext();
        findCarModule = new FindCarByMapImpl();
    }


    public void startLocation() {
        bdLocation = app.getBdLocation();
        if (bdLocation == null) {
            // Declared final so the anonymous listener can stop it once a single result arrives.
            final BTLocation btLocation = new BTLocation(context);
            btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
                @Override
                public void succeed(BDLocation bdLocation) {

                    btLocation.stop();
                    // The parameter shadows the field here, so the outer instance is named
                    // explicitly to store the fix.
                    NearbyFragPresenter.this.bdLocation = bdLocation;
                    nearbyView.onLocationSucceed(bdLocation);
                }

                @Override
                public void failed() {
                    btLocation.stop();
                    Area area = new GetUserLocation(context).getLocationArea();
                    // No parameter shadows the field in failed(), so this assignment writes the
                    // presenter's bdLocation directly.
                    bdLocation = new BDLocation();
                    // Double.parseDouble throws NumberFormatException if the stored longitude or
                    // latitude text is not numeric, and NullPointerException if it is null.
                    bdLocation.setLongitude(Double.parseDouble(area.getLng()));
                    bdLocation.setLatitude(Double.parseDouble(area.getLat()));
                    Address.Builder addressB = new Address.Builder();
                    // Country is fixed to "中国"; the rest of the address is copied field by field
                    // from the stored area.
                    addressB.country("中国")
                            .province(area.getSheng())
                            .city(area.getShi())
                            .district(area.getXian())
                            .street(area.getStreet())
                            .streetNumber(area.getStreet_number());
                    Address address = addressB.build();
                    bdLocation.setAddr(address);
                    nearbyView.onLocationSucceed(bdLocation);
                }
            });
            btLocation.start();

        } else {
            nearbyView.onLocationSucceed(bdLocation);
        }
    }

    public void getcall(HashMap<String, String> param) {
        findCarModule.getcall(param, new FindCarByMapModule.RequestCall() {
            @Override
            public void Succeed(String result) {

            }

            @Override
            public void Failed(String result) {

            }
        });

    }

    /**
     * 请求服务器数据
     *
     * @param params map参数
     */
    public void fetchDataFromServer(HashMap<String, String> params) {
        nearbyView.showProgressDialog();
        HttpUtils.loadUrlGetNew("https://webapi.logistics.example/202/api/TruckDriverLine/GetCarByMap",
                params, new HttpUtils.CallBack2() {
                    @Override
                    public void success(String result) throws Exception {
                        // Dismissed before parsing, so the dialog closes even if parseArray
                        // throws.
                        nearbyView.dismissProgressDialog();
                        List<DiTuNewCheYuan> list = JSON.parseArray(result, DiTuNewCheYuan.class);
                        // Both a null parse result and an empty array count as no matching
                        // vehicles and produce the toast instead of markers.
                        if (null == list || list.isEmpty()) {
                            nearbyView.showToast("没有这种类型的车辆");
                        } else {
                            nearbyView.addMark2Map(list);
                        }
                    }

                    @Override
                    public void fail() {
                        nearbyView.dismissProgressDialog();
                        // On request failure the view still gets addMark2Map, with an empty list,
                        // rather than the toast.
                        nearbyView.addMark2Map(new ArrayList<DiTuNewCheYuan>());
                    }
                });
    }

}
