/*
 * Loads a delivery listing for a screen: it picks a starting area from a cached or freshly
 * requested location, or falls back to a fixed city when locating fails, then asks a logistics
 * service for one page of results filtered by origin and destination areas. Service replies arrive
 * in callbacks and are posted as messages to a Handler, which clears the view's loading indicators
 * and then replaces or appends the list, shows a detail, or shows an error. pageIndex is shared by
 * the request builder and the Handler: refresh resets it, load more advances it, and a failed page
 * request rolls it back.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.view.IDeliveryView;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonglogics.entity.bean.DeliveryDetailBean;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.FindLogisImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IFindLogisModule;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.HashMap;
import java.util.List;

/**
 * 全网发货 Presenter
 */

public class DeliveryPresenter {
    private Context context;
    private FindLogisImpl findLogisIMpl;
    private MyApplication application;
    private AreaImpl areaImpl;

    private IDeliveryView view;

    private LatLng latLng;

    /**
     * Pages are 1-based, and page 1 is the one whose results replace the list instead of being
     * appended.
     */
    private int pageIndex = 1;
    /**
     * Starts as an empty Area, so a list request made before any location is known sends blank
     * origin fields.
     */
    private Area fromArea = new Area();//起始地区
    private Area toArea = new Area();//目的地地区

    public DeliveryPresenter(Context context, IDeliveryView view) {
        this.context = context;
        this.view = view;

        findLogisIMpl = new FindLogisImpl();
        application = (MyApplication) context.getApplicationContext();
        areaImpl = new AreaImpl();
    }

    /**
     * 初始化定位 并 加载界面
     */
    public void initLocation() {
        // The application keeps an earlier location result, so a new locating round is only
        // started when none is cached yet.
        BDLocation bdLocation = application.bdLocation;
        if (bdLocation == null) {//尚无定位结果，重新定位
            BTLocation btLocation = new BTLocation(context);
            btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
                @Override
                public void succeed(BDLocation bdLocation) {
                    // The locator is stopped before the list request, so this request does not
                    // wait on further location updates.
                    btLocation.stop();
                    latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    fromArea = areaImpl.convertLocation2Area(bdLocation);
                    view.setFromArea(fromArea.getShi());//显示当前位置
                    getList();//设置好初始条件后请求列表
                }

                @Override
                public void failed() {
                    btLocation.stop();
                    //定位失败，默认传北京
                    fromArea = areaImpl.selectAreaByPc("北京市", "北京市");
                    // The fallback coordinates are stored as strings, and parseDouble throws if
                    // they are missing or not numeric.
                    latLng = new LatLng(Double.parseDouble(fromArea.getLat()), Double.parseDouble(fromArea.getLng()));
                    view.setFromArea(fromArea.getShi());//显示当前位置
                    getList();//设置好初始条件后请求列表
                }
            });
            btLocation.start();
        } else {
            // Same steps as the success callback, so every path sets fromArea and latLng, updates
            // the view, and then requests the list once.
            fromArea = areaImpl.convertLocation2Area(bdLocation);
            latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            view.setFromArea(fromArea.getShi());//显示当前位置
            getList();//设置好初始条件后请求列表
        }
    }

    /**
     * 设置出发地范围
     */
    public void setFromArea(Area area) {
        this.fromArea = area;
    }

    /**
     * 设置目的地范围
     */
    public void setToArea(Area toArea) {
        this.toArea = toArea;
    }


    /**
     * 请求全网发货列表
     */
    public void getList() {
        HashMap map = new HashMap();
        map.put("pageIndex", pageIndex + "");
        // Empty area parts are sent as "", so the request always carries all eight keys.
        map.put("fpro", TextUtilWT.isEmpty(fromArea.getSheng()) ? "" : fromArea.getSheng());
        map.put("fcity", TextUtilWT.isEmpty(fromArea.getShi()) ? "" : fromArea.getShi());
        map.put("farea", TextUtilWT.isEmpty(fromArea.getXian()) ? "" : fromArea.getXian());
        map.put("tpro", TextUtilWT.isEmpty(toArea.getSheng()) ? "" : toArea.getSheng());
        map.put("tcity", TextUtilWT.isEmpty(toArea.getShi()) ? "" : toArea.getShi());
        map.put("tarea", TextUtilWT.isEmpty(toArea.getXian()) ? "" : toArea.getXian());
        map.put("searchcontent", "");

        // Keeps the page this request asked for, so the Handler can tell whether a failure belongs
        // to the current page. For example, if loadMore raised pageIndex to 3 and that request
        // fails, arg1 is 3 and the page goes back to 2, but if refresh has already reset it to 1,
        // nothing changes.
        final int sentPage = pageIndex;
        findLogisIMpl.getDelivery(map, new IFindLogisModule.onGetListListener<DeliveryBean>() {
            @Override
            public void Success(List<DeliveryBean> list) {
                // The result goes through the Handler, so the view is updated on the thread that
                // owns the Handler.
                Message message = new Message();
                message.what = GET_LIST_SUCCESS;
                message.obj = list;
                handler.sendMessage(message);
            }

            @Override
            public void Failed(String s) {
                Message message = new Message();
                message.what = GET_LIST_FAILED;
                message.arg1 = sentPage;
                message.obj = s;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 获取全网发货详情
     */
    public void getDeliveryDetail(HashMap map) {
        findLogisIMpl.getDeliveryDetail(map, new IFindLogisModule.onGetDataListener() {
            @Override
            public void Success(Object o) {
                Message message = new Message();
                message.what = GET_DETAIL_SUCCESS;
                message.obj = o;
                handler.sendMessage(message);
            }

            @Override
            public void Failed(String s) {
                Message message = new Message();
                // Detail failures reuse the list failure code but leave arg1 at 0, so the Handler
                // shows the text and does not roll back the page.
                message.what = GET_LIST_FAILED;
                message.obj = s;
                handler.sendMessage(message);
            }
        });
    }


    public void reFresh() {
        // With the page reset to 1, a successful result replaces the list instead of appending to
        // it.
        pageIndex = 1;
        getList();
    }

    public void loadMore() {
        // The page number goes up before the request and is rolled back if that request fails,
        // so the next loadMore asks for the same page again.
        pageIndex++;
        getList();
    }

    private static final int GET_LIST_SUCCESS = 1;//请求列表成功
    private static final int GET_DETAIL_SUCCESS = 2;//请求详情成功
    private static final int GET_LIST_FAILED = 3;//请求失败
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the presenter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // All three indicators are cleared on every reply, whether it succeeded or failed.
            view.dismissProgressDialog();
            view.dismissRefreshLoad();
            view.dismissNoDataHint();
            switch (msg.what) {
                case GET_LIST_SUCCESS:
                    List<DeliveryBean> list = (List<DeliveryBean>) msg.obj;
                    // Uses the current page, not the page that was sent, to choose between
                    // replacing and appending.
                    if (pageIndex == 1) {
                        view.setList(list);
                    } else {
                        view.setListMore(list);
                    }
                    break;
                case GET_DETAIL_SUCCESS:
                    DeliveryDetailBean deliveryDetailBean = (DeliveryDetailBean) msg.obj;
                    view.setDetail(deliveryDetailBean);
                    break;
                case GET_LIST_FAILED:
                    // The arg1 > 1 check means a failed first page never lowers the page below 1.
                    if (msg.arg1 > 1 && pageIndex == msg.arg1) {
                        pageIndex--;
                    }
                    // Concatenating with "" turns a null error text into the string "null" instead
                    // of throwing.
                    view.showShortString(msg.obj+"");
                    break;
            }
        }
    };

    /**
     * Returns null until initLocation has set a location.
     */
    public LatLng getLatLng(){
        return latLng;
    }
}
