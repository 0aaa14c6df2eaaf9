/*
 * Loads a paged list of logistics parks for a chosen area and search text, and hands the results
 * to an ILogisParkView. The area comes either from setArea or from a located province and city
 * looked up through IAreaModule. Both paths end in getLogisParkList, which posts the LogisParkImpl
 * callback result to a Handler so the view is updated on the thread that built the presenter. The
 * pid field is the shared page cursor: refresh and setArea reset it to 1, loadMore advances it,
 * and the handler reads it to choose between replacing and appending the list.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.view.ILogisParkView;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.LogisParkBean;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.LogisParkImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ILogisParkModule;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;

import java.util.HashMap;
import java.util.List;

public class LogisParkPresenter {
    private final static int GET_LOGIS_PARK_LIST_SUCCESS = 21;
    private final static int GET_LOGIS_PARK_LIST_FAILED = 22;

    private ILogisParkView logisView;
    private Context context;
    private Area area = new Area();
    private boolean isLoadMore = false;
    /**
     * 1-based page index sent as pageIndex; the value 1 also tells the handler to replace the list
     * rather than append to it.
     */
    private int pid = 1;
    private String searchContent = "";

    private LogisParkImpl logisParkImpl;
    private IAreaModule areaModule;

    public LogisParkPresenter(Context context, ILogisParkView logisView) {
        this.context = context;
        this.logisView = logisView;
        areaModule = new AreaImpl();
        logisParkImpl = new LogisParkImpl();
    }

    public void setArea(Area area) {
        this.area = area;
        // Resets to the first page so the handler replaces the whole list for the new area.
        pid = 1;
        getLogisParkList(true);
    }

    public Area getArea() {
        return area;
    }

    public void setLocation(BDLocation location) {
        if (location != null) {
            // Looks up the stored area by the province and city of the fix; a miss (null or id 0)
            // falls back to an empty Area and no address is shown.
            area = areaModule.selectAreaByPc(location.getProvince(), location.getCity());
            if (area == null || area.getId() == 0) {
                area = new Area();
            } else {
                // A county name that neither equals "市辖区" nor contains "区" is shown via resetXian;
                // otherwise the city name is shown via resetShi.
                if (!area.getXian().equals("市辖区") && !area.getXian().contains("区")) {
                    logisView.setAddress(AreaUtils.resetXian(area.getXian()));
                } else {
                    logisView.setAddress(AreaUtils.resetShi(area.getShi()));
                }
            }
            getLogisParkList(true);
        } else {
            // Without a location fix the lookup uses "北京市" as both province and city, then follows
            // the same display rules as above.
            area = areaModule.selectAreaByPc("北京市", "北京市");
            if (area == null || area.getId() == 0) {
                area = new Area();
            } else {
                if (!area.getXian().equals("市辖区") && !area.getXian().contains("区")) {
                    logisView.setAddress(AreaUtils.resetXian(area.getXian()));
                } else {
                    logisView.setAddress(AreaUtils.resetShi(area.getShi()));
                }
            }
            getLogisParkList(true);
        }
    }

    public void getLogisParkList(boolean showDialog) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "list");
        params.put("pageIndex", pid + "");
        params.put("pro", area.getSheng());
        params.put("city", area.getShi());
        params.put("area", area.getXian());
        params.put("searchcontent", searchContent);
        // Pull-to-refresh and load-more pass false, so only the area-driven loads show the
        // blocking dialog.
        if (showDialog) {
            logisView.showProgressDialog();
        }
        logisParkImpl.getLogisPark(params, new ILogisParkModule.onGetLogisParkListener() {
            @Override
            public void Success(List<LogisParkBean> lists) {
                // Results travel as Messages to handler rather than touching the view directly, so
                // the view is only updated on the handler's thread.
                Message message = new Message();
                message.what = GET_LOGIS_PARK_LIST_SUCCESS;
                message.obj = lists;
                handler.sendMessage(message);
            }

            @Override
            public void Failed(String result) {
                Message message = new Message();
                message.what = GET_LOGIS_PARK_LIST_FAILED;
                message.obj = result;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 下拉刷新
     */
    public void refresh() {
        pid = 1;
        getLogisParkList(false);
    }

    /**
     * 上拉加载更多
     */
    public void loadMore() {
        pid += 1;
        getLogisParkList(false);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clears the dialog, refresh header/footer and empty hint before branching, so both
            // outcomes leave no spinner behind.
            logisView.dismissProgressDialog();
            logisView.dismissHeaderFooter();
            logisView.dismissNoDataHint();
            switch (msg.what) {
                case GET_LOGIS_PARK_LIST_SUCCESS:
                    logisView.dismissNoDataHint();

                    List<LogisParkBean> list = (List<LogisParkBean>) msg.obj;
                    if (pid == 1) {
                        logisView.reFreshList(list);
                    } else {
                        logisView.loadMoreList(list);
                    }

                    break;
                case GET_LOGIS_PARK_LIST_FAILED:
                    // Undoes the loadMore increment so the next loadMore retries the same page;
                    // e.g. pid 3 fails, becomes 2, and the next loadMore asks for page 3 again.
                    // Page 1 is never decremented.
                    if (pid > 1) {
                        pid -= 1;
                    }
                    logisView.showShortString((String) msg.obj);
                    break;
            }
        }
    };
}
