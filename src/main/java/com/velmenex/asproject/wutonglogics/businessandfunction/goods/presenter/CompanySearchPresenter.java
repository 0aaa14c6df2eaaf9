/*
 * Runs a paged keyword search over one of three list kinds, chosen by the type string given at
 * construction, and passes the results to the view. getSearchList builds request parameters from
 * the page number, the search text and the origin area (type "3" also adds the destination area).
 * It then shows a progress dialog and calls the matching business implementation. Each callback
 * posts a message to a Handler, which clears the view's progress, header/footer and no-data hint,
 * then replaces the list on page 1 or appends to it otherwise. The page counter pid is the shared
 * state: refresh resets it, loadMore increments it, setSearchContent resets it without fetching,
 * and a failed fetch above page 1 steps it back.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.ICompanySearchView;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonglogics.entity.bean.LogisParkBean;
import com.velmenex.asproject.wutonglogics.entity.bean.MoveHouseBean;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.FindLogisImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.LogisParkImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.MoveHouseImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IFindLogisModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ILogisParkModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IMoveHouseModule;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanySearchPresenter {

    // 查询的类型，1为物流园，2为搬家，3为发货方
    private String searchType;
    // 选择的出发地区域
    private Area area = new Area();
    // 目的地
    private Area toArea = new Area();
    // 页数，初始化为1
    private int pid = 1;
    // 搜索的内容
    private String searchContent = "";

    private Context context;
    private LogisParkImpl logisParkImpl;
    private MoveHouseImpl moveHouseImpl;
    private FindLogisImpl findLogisImpl;
    private ICompanySearchView searchView;

    /**
     * Message codes used only by this class's handler to tell the callback outcomes apart.
     */
    private static final int GET_LIST_SUCCESS = 25;
    private static final int GET_LIST_FAILED = 26;

    /**
     * Either area may be passed as null; getSearchList swaps a null area for a fresh Area before
     * reading it.
     */
    public CompanySearchPresenter(Context context, ICompanySearchView searchView,String type,Area fromArea,Area toArea) {
        this.context = context;
        this.searchView = searchView;
        this.searchType = type;
        this.area = fromArea;
        this.toArea = toArea;
        logisParkImpl = new LogisParkImpl();
        moveHouseImpl = new MoveHouseImpl();
        findLogisImpl = new FindLogisImpl();
    }

    /**
     * 设置查询的内容
     * @param searchContent
     */
    public void setSearchContent(String searchContent){
        // Resetting pid means the next fetch asks for page 1 and the handler replaces the list
        // instead of appending; no request is made here.
        this.searchContent = searchContent;
        pid = 1;
    }

    /**
     * 获取查询数据
     */
    public void getSearchList(){

        // The null guards let the area getters below run without dereferencing null.
        if (area == null){
            area = new Area();
        }

        if (toArea == null){
            toArea = new Area();
        }

        HashMap<String,String> params = new HashMap<>();
        // The page number is sent as text, e.g. pid 3 becomes "3".
        params.put("pageIndex",""+pid);
        params.put("searchcontent",searchContent);
        switch (searchType){
            case "1":
                params.put("action","list");
                // Empty area parts are sent as "" so the key is always present in the request.
                params.put("pro",TextUtilWT.isEmpty(area.getSheng())?"":area.getSheng());
                params.put("city",TextUtilWT.isEmpty(area.getShi())?"":area.getShi());
                params.put("area",TextUtilWT.isEmpty(area.getXian())?"":area.getXian());
                // The dialog is shown before the call; the handler dismisses it for both success
                // and failure.
                searchView.showProgressDialog();
                logisParkImpl.getLogisPark(params, new ILogisParkModule.onGetLogisParkListener() {
                    @Override
                    public void Success(List<LogisParkBean> logisParkBeen) {
                        // Callbacks never touch the view directly; they post to the handler so
                        // view updates run on the handler's thread.
                        Message message = new Message();
                        message.what = GET_LIST_SUCCESS;
                        message.obj = logisParkBeen;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void Failed(String msg) {
                        Message message = new Message();
                        message.what = GET_LIST_FAILED;
                        message.obj = msg;
                        handler.sendMessage(message);
                    }
                });
                break;
            case "2":
                params.put("action","list");
                params.put("pro",TextUtilWT.isEmpty(area.getSheng())?"":area.getSheng());
                params.put("city",TextUtilWT.isEmpty(area.getShi())?"":area.getShi());
                params.put("area",TextUtilWT.isEmpty(area.getXian())?"":area.getXian());
                // Only the type "2" request carries servicetype, fixed at "0".
                params.put("servicetype","0");
                searchView.showProgressDialog();
                moveHouseImpl.getMoveHouse(params, new IMoveHouseModule.onGetMoveHouseListener() {
                    @Override
                    public void Success(List<MoveHouseBean> moveHouseBean) {
                        Message message = new Message();
                        message.what = GET_LIST_SUCCESS;
                        message.obj = moveHouseBean;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void Failed(String msg) {
                        Message message = new Message();
                        message.what = GET_LIST_FAILED;
                        message.obj = msg;
                        handler.sendMessage(message);
                    }
                });
                break;
            case "3":
                // Type "3" sends no action key and uses f-prefixed keys for the origin and
                // t-prefixed keys for the destination.
                params.put("fpro",TextUtilWT.isEmpty(area.getSheng())?"":area.getSheng());
                params.put("fcity",TextUtilWT.isEmpty(area.getShi())?"":area.getShi());
                params.put("farea",TextUtilWT.isEmpty(area.getXian())?"":area.getXian());
                params.put("tpro",TextUtilWT.isEmpty(toArea.getSheng())?"":toArea.getSheng());
                params.put("tcity",TextUtilWT.isEmpty(toArea.getShi())?"":toArea.getShi());
                params.put("tarea",TextUtilWT.isEmpty(toArea.getXian())?"":toArea.getXian());
                searchView.showProgressDialog();
                findLogisImpl.getDelivery(params, new IFindLogisModule.onGetListListener<DeliveryBean>() {
                    @Override
                    public void Success(List<DeliveryBean> deliveryBean) {
                        Message message = new Message();
                        message.what = GET_LIST_SUCCESS;
                        message.obj = deliveryBean;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void Failed(String msg) {
                        Message message = new Message();
                        message.what = GET_LIST_FAILED;
                        message.obj = msg;
                        handler.sendMessage(message);
                    }
                });
                break;
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * that thread must have one.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This cleanup runs for every message before branching on the outcome.
            searchView.dismissProgressDialog();
            searchView.dismissHeaderFooter();
            searchView.dismissNoDataHint();
            switch (msg.what){
                case GET_LIST_FAILED:
                    // Undoing the increment from loadMore: if pid went from 2 to 3 and page 3
                    // failed, pid returns to 2, so the next loadMore asks for page 3 again; at
                    // page 1 it stays 1.
                    if (pid > 1){
                        pid--;
                    }
                    break;
                case GET_LIST_SUCCESS:
                    searchView.dismissNoDataHint();
                    switch (searchType){
                        case "1":
                        // The cast matches the list type posted for the same searchType, which
                        // this class never changes after construction.
                        List<LogisParkBean> logisParkBean = (List<LogisParkBean>) msg.obj;

                        // Page 1 replaces the list and any later page appends; refresh yields page
                        // 1 and reFresh, and the first loadMore yields page 2 and loadMore.
                        if (pid == 1){
                            searchView.reFreshLogisList(logisParkBean);
                        }else{
                            searchView.loadMoreLogisList(logisParkBean);
                        }

                        break;

                        case "2":
                            List<MoveHouseBean> moveHouseBean = (List<MoveHouseBean>) msg.obj;

                            if (pid == 1){
                                searchView.reFreshHouseList(moveHouseBean);
                            }else{
                                searchView.loadMoreHouseList(moveHouseBean);
                            }


                            break;

                        case "3":
                            List<DeliveryBean> deliveryBean = (List<DeliveryBean>) msg.obj;

                            if (pid == 1){
                                searchView.reFreshDeliveryList(deliveryBean);
                            }else{
                                searchView.loadMoreDeliveryList(deliveryBean);
                            }

                            break;
                    }
                    break;
            }
        }
    };


    /**
     * 刷新
     */
    public void refresh(){
        // Starts over at page 1 so the reply replaces the list.
        pid = 1;
        getSearchList();
    }

    /**
     * 加载更多
     */
    public void loadMore(){
        // Increments before fetching so the request asks for the next page; a failure steps it
        // back in the handler.
        pid++;
        getSearchList();
    }
}
