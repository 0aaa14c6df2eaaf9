/*
 * Manages a user's vehicles through HTTP calls: listing them, adding or editing one, deleting one,
 * and binding or unbinding a GPS device. Each public method builds a parameter map from the WtUser
 * given to the constructor plus its own arguments, sends it with HttpRequest, and reports through
 * the listener passed in with the call. Add and edit share addOrEditCarToServer, which differs
 * only in the operation code and in sending the car id on edit. The two GPS calls share
 * bindOrUnBindGps. Only getMyCarList also tells the optional internetErrorListener about empty
 * results and failures.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonglogics.entity.bean.Car;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ICarModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CarImpl implements ICarModule {

    private IOnInternetErrorModule.InternetErrorListener internetErrorListener;
    /**
     * The user is read fresh on each request, for its id, name and type, so it must stay non-null
     * for the life of this object.
     */
    private WtUser currentUser;
    /**
     * Used only to read the device IMEI for the GPS requests.
     */
    private Context context;

    public CarImpl(Context context, WtUser currentUser) {
        this.context = context;
        this.currentUser = currentUser;
    }

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener errorListener) {
        this.internetErrorListener = errorListener;
    }


    @Override
    public void addNewCar(Car newCar, String imgCl, String imgXcz, String isClChange, String isXczChange, OnAddOrEditCarListener addOrEditCarListener) {
        addOrEditCarToServer(newCar, "1", imgCl, imgXcz, isClChange, isXczChange, addOrEditCarListener);
    }

    @Override
    public void editCar(Car car, String imgCl, String imgXcz, String isClChange, String isXczChange, OnAddOrEditCarListener editOrEditCarListener) {
        addOrEditCarToServer(car, "2", imgCl, imgXcz, isClChange, isXczChange, editOrEditCarListener);
    }


    @Override
    public void getMyCarList(String fwnr, String size, String page, final OnGetMyCarListListener getMyCarListListener) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "GetCarList");
        params.put("huiyuan_id", currentUser.userId + "");
        params.put("pid", fwnr);
        params.put("height", size + "");
        params.put("width", page + "");

        HttpRequest.instance().sendGet("https://android.logistics.example/ManageData.ashx",
                params, CarImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int error, String msg) {
                        // A server error reaches the caller first and then the shared listener as
                        // no data.
                        getMyCarListListener.Failed(msg);
                        if (internetErrorListener != null) {
                            internetErrorListener.noData();
                        }
                    }

                    @Override
                    public void onResponse(String res) {
                        if (TextUtils.isEmpty(res)) {
                            if (internetErrorListener != null) {
                                internetErrorListener.noData();
                            }
                            // An empty body is reported as a no-data failure, not as an empty
                            // list.
                            getMyCarListListener.Failed("没有数据");

                        } else {
                            Gson gson = new Gson();
                            // Assumes a JSON array. A non-empty body that is not an array is
                            // reported through Failed.
                            JsonArray array;
                            try {
                                array = new JsonParser().parse(res)
                                        .getAsJsonArray();
                            } catch (RuntimeException e) {
                                getMyCarListListener.Failed("没有数据");
                                return;
                            }
                            ArrayList<Car> cars = new ArrayList<>();
                            // Each array element is mapped straight onto Car by Gson field names.
                            for (JsonElement element : array) {
                                Car car = gson.fromJson(element, Car.class);
                                cars.add(car);
                            }
                            // An empty array such as "[]" fires noData on the shared listener and
                            // still calls Success with an empty list.
                            if (cars.isEmpty()) {
                                if (internetErrorListener != null) {
                                    internetErrorListener.noData();
                                }
                            }
                            getMyCarListListener.Success(cars);
                        }
                    }

                    @Override
                    public void onNetError(Exception e) {
                        // A network failure gives the caller a fixed message and then tells the
                        // shared listener.
                        getMyCarListListener.Failed("网络错误");
                        if (internetErrorListener != null) {
                            internetErrorListener.netError();
                        }
                    }
                });
    }

    @Override
    public void deleteCar(String carId, final OnOperateCarListener operateCarListener) {
        // Sends fixed operObj and operType codes with the car id and the current user's id as
        // cust_id.
        Map<String, String> params = new HashMap<>();
        params.put("operObj", "3");
        params.put("operType", "1");
        params.put("cust_id", currentUser.userId + "");
        params.put("Id", carId);

        HttpRequest.instance().sendGet("https://android.logistics.example/Manage.ashx",
                params, CarImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int error, String msg) {
                        operateCarListener.Failed(msg);
                    }

                    @Override
                    public void onResponse(String res) {
                        // The body is ignored, so any reply the transport delivers counts as a
                        // successful delete.
                        operateCarListener.Success();
                    }

                    @Override
                    public void onNetError(Exception e) {
                        operateCarListener.Failed("网络错误");
                    }
                });
    }

    @Override
    public void gpsBind(String imei, OnOperateCarListener bindListener) {
        bindOrUnBindGps(imei, "unbind", bindListener);

    }

    @Override
    public void gpsUnBind(String imei, final OnOperateCarListener unBindListener) {
        bindOrUnBindGps(imei, "bind", unBindListener);
    }

    /**
     * Sends a POST with the given type string. The value the caller passes in goes out as carId,
     * while imei is this device's own IMEI, read through WtHeader with the stored context. Success
     * is reported on any reply, whatever its body.
     */
    private void bindOrUnBindGps(String carNumber, String type, final OnOperateCarListener onOperateCarListener) {
        String imei = WtHeader.getIMEI(context);
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("userId", currentUser.userId + "");
        params.put("imei", imei);
        params.put("carId", carNumber);

        HttpRequest.instance().sendPost("https://android.logistics.example/ComServer.ashx",
                params, CarImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int error, String msg) {
                        onOperateCarListener.Failed(msg);
                    }

                    @Override
                    public void onResponse(String res) {
                        onOperateCarListener.Success();
                    }

                    @Override
                    public void onNetError(Exception e) {
                        onOperateCarListener.Failed("网络错误");
                    }
                });
    }

    /**
     * Builds one POST for both add and edit. Operating is "1" for add and "2" for edit. The image
     * names and the change flags are passed through from the caller untouched.
     */
    private void addOrEditCarToServer(Car car, String operation, String imgCl, String imgXcz, String isClChange, String isXczChange, final OnAddOrEditCarListener addOrEditCarListener) {
        Map<String, String> params = new HashMap<>();
        params.put("Operating", operation);
        params.put("type", "Car");
        params.put("huiyuan_id", currentUser.userId + "");
        if (operation.equals("2")) {
            // The car id is sent only when editing; an add lets the server assign one.
            params.put("che_id", car.getCheId() + "");
        }
        params.put("custName", currentUser.userName);
        params.put("custKind", currentUser.getUserType() + "");
        params.put("carNo", car.getChehao());
        params.put("length", car.getChechang());
        params.put("safeLoad", car.getZaizhong());
        params.put("newcar_type", car.getNewchexing());
        // Several fields always go out with fixed values, either "0" or an empty string, whatever
        // the car holds.
        params.put("car_condition", "0");
        params.put("linkMan", car.getSuicheliangxiren());
        params.put("phone", car.getSuichephone());
        params.put("carAddress", car.getCarAddress());
        params.put("modelType", "");
        params.put("xingchehao", "");
        params.put("zhengjian", "");
        params.put("Img_cl", imgCl);
        params.put("Img_xcz", imgXcz);
        params.put("clpicture", "");
        params.put("xczpicture", "");
        params.put("IsClChange", isClChange);
        params.put("IsXczChange", isXczChange);

        HttpRequest.instance().sendPost("https://android.logistics.example/AddData.ashx",
                params, CarImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int error, String msg) {
                        addOrEditCarListener.Failed(msg);
                    }

                    @Override
                    public void onResponse(String res) {
                        // A null body fails. An empty body counts as success, but the caller gets
                        // the fixed text "alert success" instead of a car id.
                        if (res != null) {
                            if (TextUtils.isEmpty(res)) {
                                addOrEditCarListener.Success("alert success");
                            } else {
                                JSONObject json = null;
                                try {
                                    json = new JSONObject(res);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // If the body is not JSON or has no CarID, Failed is called.
                                if (json != null && !json.isNull("CarID")) {
                                    try {
                                        String carID = json.getString("CarID");
                                        addOrEditCarListener.Success(carID);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    addOrEditCarListener.Failed("failed");
                                }
                            }
                        } else {
                            addOrEditCarListener.Failed("failed");
                        }
                    }

                    @Override
                    public void onNetError(Exception e) {
                        // A network failure is reported only to the caller's listener, with a
                        // fixed message.
                        addOrEditCarListener.Failed("网络错误");
                    }
                });
    }

}
