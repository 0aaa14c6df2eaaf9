/*
 * Drives the car search screen. It keeps the current filters (area, car type, length and two load
 * values) and a page counter, asks ISearchCarModule for one page of cars at a time, and hands the
 * growing list to ISearchCarView. initListData must run first because it creates the searchCars
 * list that refreshes and request callbacks use. Each save method stores a filter and calls
 * refreshListData, which returns to page 1, clears the list and reloads, while loadMoreListData
 * appends the next page. Each result or error path ends in changeListData, so the view can close
 * its progress dialog.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.car.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.businessandfunction.car.view.ISearchCarView;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.SearchCar;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.SearchCarImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ISearchCarModule;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GetUserLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchCarPresenter extends WTBasePresenter<ISearchCarView> {
    private Context mContext;
    private ISearchCarView iSearchCarView;
    private ISearchCarModule searchCarModule;
    private ArrayList<SearchCar> searchCars;
    /**
     * An empty string means no filter and is sent as-is in the request map; all four start empty,
     * so the first load is unfiltered.
     */
    private String carTypeStr = "",carLengthStr = "",lzaizhong = "",bzaizhong = "";
    private Area residentArea;
    /**
     * One-based page number sent as "pid"; reset to 1 on refresh and advanced by loadMoreListData.
     */
    private int pid = 1;

    public SearchCarPresenter(Activity mActivity) {
        // The activity must implement ISearchCarView, or this cast throws ClassCastException.
        iSearchCarView = (ISearchCarView) mActivity;
        this.mContext = mActivity.getBaseContext();
        searchCarModule = new SearchCarImpl();
        // May be null or lack a province, and getDataFromServer then sends no request.
        residentArea = new GetUserLocation(mContext).getLocationArea();
    }

    public void initListData() {
        // Creates the list that refreshListData clears and the callbacks append to; calling those
        // before this method reaches a null list.
        searchCars = new ArrayList<>();
        iSearchCarView.setResidentArea(AreaUtils.lastAreaCity(residentArea));
        getDataFromServer(true);
    }

    public void getCall(HashMap<String, String> params) {
        searchCarModule.getCall(params, new ISearchCarModule.CallRequest() {

            @Override
            public void onSuccess(String carId) {

            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    public void refreshListData() {
        refreshListData(true);
    }

    public void refreshListData(boolean showProgressBar){
        pid = 1;
        // The list is cleared in place before the request, so page 1 replaces the earlier results
        // rather than being appended to them.
        searchCars.clear();
        getDataFromServer(showProgressBar);
    }

    /**
     * Advances the page before requesting; a failed load moves pid back, so a retry asks for the
     * same page again.
     */
    public void loadMoreListData() {
        pid++;
        getDataFromServer(false);
    }

    private void getDataFromServer(boolean showProgressBar) {
        // Only the first load and refreshes pass true; loadMoreListData passes false and shows no
        // dialog.
        if (showProgressBar)iSearchCarView.showProgressDialog();

        Map<String, String> map = new HashMap<>();
        map.put("pid", String.valueOf(pid));
        // Without a location or province no request is sent, and the current list is handed to the
        // view so a progress dialog already shown is closed.
        if (residentArea == null || TextUtils.isEmpty(residentArea.getSheng())) {
            showData();
            return;
        }
        map.put("areaId", String.valueOf(residentArea.getId()));
        map.put("carType", carTypeStr);
        map.put("chechang", carLengthStr);
        map.put("bzaizhong", bzaizhong);
        map.put("lzaizhong", lzaizhong);
        searchCarModule.getDataFromServer(map, new ISearchCarModule.RequestResult() {
            @Override
            public void onSuccess(ArrayList<SearchCar> cars) {
                // Appends to the shared list, so page N follows pages 1 to N-1; a refresh clears
                // it first.
                searchCars.addAll(cars);
                showData();
            }

            @Override
            public void onFailed(String msg) {
                // Undoes the advance made by loadMoreListData, e.g. a failed page 3 leaves pid at
                // 2; page 1 is never lowered.
                if (pid > 1) pid--;
                // When earlier pages are already listed, the server's no-data message is replaced
                // by the all-loaded message, so paging past the last page reads as the end of the
                // list.
                if (searchCars != null &&
                        !searchCars.isEmpty() &&
                        msg.equals("没有获取到相关数据"))
                    msg = "已加载全部数据";
                showMsg(msg);
                showData();
            }
        });
    }

    /**
     * 保存常住城市
     */
    public void saveResidentArea(Area residentArea) {
        // The reload is skipped when the new area has the same id as a stored area that has a
        // province; a stored area without a province is always replaced.
        if (this.residentArea != null &&
                this.residentArea.getSheng() != null &&
                this.residentArea.getId() == residentArea.getId()) {
            return;
        }
        this.residentArea = residentArea;
        refreshListData();
    }

    /**
     * 保存车型
     */
    public void saveCarType(String carType) {
        if (this.carTypeStr != null && this.carTypeStr.equals(carType)) return;
        // The "不限" choice is stored as an empty string, so the request carries no car-type filter.
        if (carType.equals("不限")) {
            this.carTypeStr = "";
        } else {
            this.carTypeStr = carType;
        }
        refreshListData();
    }

    /**
     * 保存车长
     */
    public void saveCarLength(String carLength) {
        // The "米" suffix is removed before comparing and storing, e.g. "4.2米" is kept as "4.2",
        // while "不限" is stored as empty.
        if (this.carLengthStr != null &&
                this.carLengthStr.equals(carLength.replace("米",""))){
            return;
        }
        if (carLength.equals("不限")){
            this.carLengthStr = "";
        }else {
            this.carLengthStr = carLength.replace("米","");
        }
        refreshListData();
    }

    /**
     * 保存车载
     */
    public void saveCarLoad(String lzaizhong,String bzaizhong) {
        // There is no equality check here, so every call reloads page 1 even when the values are
        // unchanged.
        this.lzaizhong = lzaizhong;
        this.bzaizhong = bzaizhong;
        refreshListData();
    }

    private void showData() {
        // Passes the same list instance on every call, so the view receives all pages loaded so
        // far.
        iSearchCarView.changeListData(searchCars);
    }

    private void showMsg(String msg) {
        iSearchCarView.showMsg(msg);
    }

    public Area getResidentArea() {
        return residentArea;
    }

    @Override
    public void HandlerMsg(Message msg) {

    }
}
