/*
 * Fetches and pages the data for a logistics home screen and hands it to an IFindLogisView: two
 * kinds of company list with their hot variants, car and goods sources, a banner, and downloadable
 * home icons. Results from findLogisIMpl are posted as Messages to a Handler, which hides the
 * view's loading indicators and routes each result by message code. The car and goods requests
 * update the view directly from their HttpUtils callbacks. All requests share locationArea and
 * fromArea to choose the origin, plus one page counter per list, pageType and isShow. setLocation
 * is the entry point that stores the area and starts the first fetches.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.view.IFindLogisView;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.BannerNewBean;
import com.velmenex.asproject.wutonglogics.entity.bean.CarNewSource;
import com.velmenex.asproject.wutonglogics.entity.bean.FindLogisBean;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNewSource;
import com.velmenex.asproject.wutonglogics.entity.bean.UpdateHomeIconBean;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.FindLogisImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IFindLogisModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.request.GetRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;

import io.dcloud.uniplugin.utils.FileUtils;
import io.dcloud.uniplugin.utils.LuBanUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommentPresenter {
    /**
     * One-based page counters: Line for type 物流公司, Com for any other type, the Hot pair for the
     * hot lists, and Car. Refresh methods reset a counter to 1, and loadMore methods raise it by
     * one before requesting.
     */
    private int pageIndexLine = 1;
    private int pageIndexLineHot = 1;
    private int pageIndexCom = 1;
    private int pageIndexComHot = 1;
    private int pageIndexCar = 1;
    /**
     * locationArea stays null until setLocation runs, and while it is null the list and banner
     * requests fall back to fixed defaults whatever fromArea holds. fromArea and ToArea start as
     * empty Area objects, not null.
     */
    private Area locationArea, fromArea = new Area(), ToArea = new Area();
    /**
     * Each records the fromArea id last sent by one kind of request, and starts at -1 before any
     * such request.
     */
    private int flagLogisArea = -1, flagLogisHotArea = -1, flagVehicleHotArea = -1, flagCarArea = -1, flagGoodsArea = -1, flagVehicleArea = -1;
    private Activity context;
    private IFindLogisView logisView;
    private IAreaModule areaModule;
    private FindLogisImpl findLogisIMpl;
    /**
     * getLogisList, getCarList and getGoodsList show the progress dialog when this is true; when
     * it is false they skip the dialog and set it back to true. getLogisHotList neither reads nor
     * resets it.
     */
    private boolean isShow = true;
    /**
     * Last list type requested; the Handler compares it with 物流公司 to decide which page counter
     * governs a result. It is set by getLogisList and by the refresh and loadMore methods for the
     * logistics lists, not by getLogisHotList.
     */
    private String pageType;
    /**
     * Handler message codes. NET_ERROR and TIME_OUT only dismiss the indicators, and
     * GET_LOGIS_LIST_FAILED also carries hot-list and banner failures.
     */
    private static final int NET_ERROR = 0;
    private static final int TIME_OUT = 1;
    private static final int GET_LOGIS_LIST_SUCCESS = 11;
    private static final int GET_LOGIS_LIST_FAILED = 12;
    private static final int GET_LOGIS_LIST_HOT_SUCCESS = 13;
    private static final int GET_BANNER_SUCCESS = 7;

    /**
     * Both modules are created here, one per presenter; no request starts until a setter or a get
     * method is called.
     */
    public RecommentPresenter(Activity context, IFindLogisView logisView) {
        this.context = context;
        this.logisView = logisView;
        areaModule = new AreaImpl();
        findLogisIMpl = new FindLogisImpl();
    }

    public Area getLocationArea() {
        // Before setLocation this returns a new empty Area without storing it, so locationArea
        // stays null and requests keep using the defaults.
        if (locationArea == null) {
            return new Area();
        }
        return locationArea;
    }

    /**
     * 设置定位信息,并且初始化数据
     */
    public void setLocation(Area area) {
        // The area goes to AreaUtils as well as to both fields. The 物流公司 list and its hot list are
        // then requested with the current counters, which are 1 on a new presenter, followed by
        // the banner.
        AreaUtils.setFromArea(area);
        fromArea = area;
        locationArea = area;
        logisView.setFromArea(AreaUtils.lastArea(fromArea));
        getLogisList("物流公司");
        getLogisHotList("物流公司");
        getBanner();
    }


    /**
     * 刷新当前选择的城市
     */
    public void setFromArea(Area area, int fromType) {
        AreaUtils.setFromArea(area);
        fromArea = area;

        // fromType picks what to reload for the new origin. 1 and 2 reload the normal and hot
        // lists for 物流公司 or 配货信息部 from page 1, 3 reloads cars from page 1, and 4 reloads goods.
        // Any other value only stores the area.
        switch (fromType) {
            case 1://更新物流信息
                refresh("物流公司");
                refreshHot("物流公司");
                break;
            case 2://更新配货信息
                refresh("配货信息部");
                refreshHot("配货信息部");
                break;
            case 3:
                reFreshCar();
                break;
            case 4: //更新货源
                refreshGoods();
                break;
            default:
                return;
        }

    }

    /**
     * 获得当前选择的城市
     *
     */

    public Area getFromArea() {
        // Reached only after a setter stored null, since the field starts non-null; it then reads
        // the area held by AreaUtils and caches it in the field.
        if (fromArea == null) {
            return fromArea = AreaUtils.getFromArea();
        }
        return fromArea;
    }

    /**
     * 选择目标城市
     */

    public void setToArea(Area area) {
        AreaUtils.setToArea(area);
        ToArea = area;
    }

    /**
     * 获得目标城市
     */

    public Area getToArea() {
        // Same fallback as getFromArea, using the target area in AreaUtils; none of the requests
        // here send ToArea.
        if (ToArea == null) {
            return ToArea = AreaUtils.getToArea();
        }
        return ToArea;
    }

    /**
     * 初始化物流列表
     */
    public void getLogisList(final String type) {
        // Stored before the call so the Handler knows which counter to check when this result
        // arrives.
        pageType = type;
        HashMap<String, String> params = new HashMap<>();
        params.put("linetype", type);
        // Origin id: 9 before any location is set, otherwise the selected fromArea, or the located
        // area if fromArea is null. For example, after setLocation(a) and then setFromArea(b, 1),
        // the id of b is sent.
        if (locationArea == null) {
            params.put("fromareaid", "9");
        } else {
            if (fromArea != null) {
                params.put("fromareaid", fromArea.getId() + "");
            } else {
                params.put("fromareaid", locationArea.getId() + "");
            }
        }
        // Types other than 物流公司, such as 配货信息部 from setFromArea, share pageIndexCom and
        // flagVehicleArea.
        if (type.equals("物流公司")) {
            params.put("pageindex", pageIndexLine + "");
            if (fromArea != null) {
                flagLogisArea = fromArea.getId();
            }
        } else {
            params.put("pageindex", pageIndexCom + "");
            if (fromArea != null) {
                flagVehicleArea = fromArea.getId();
            }
        }
        params.put("pagesize", "15");
        // The page size is 15, and the user type sent is 物流公司 whatever the line type is.
        params.put("usertype", "物流公司");
        if (isShow) {
            logisView.showProgressDialog();
        } else {
            isShow = true;
        }
        // false asks the module for the normal list, while the hot list passes true. Both outcomes
        // go through the Handler, which runs on the Looper of the thread that built the presenter,
        // so view updates happen there.
        findLogisIMpl.getLogisList(false, params, new IFindLogisModule.onGetLogisListener() {
            @Override
            public void Success(List<FindLogisBean> bean) {
                Message msg = new Message();
                msg.what = GET_LOGIS_LIST_SUCCESS;
                msg.obj = bean;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String msg) {
                Message message = new Message();
                message.what = GET_LOGIS_LIST_FAILED;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 刷新热门物流列表
     */
    public void getLogisHotList(final String type) {
        // Builds the same origin and page parameters as getLogisList, using the hot counters and
        // hot flags. Because pageType is left untouched, the Handler routes the result by whatever
        // type was set last.
        HashMap<String, String> params = new HashMap<>();
        params.put("linetype", type);
        if (locationArea == null) {
            params.put("fromareaid", "9");
        } else {
            if (fromArea != null) {
                params.put("fromareaid", "" + fromArea.getId());
            } else {
                params.put("fromareaid", locationArea.getId() + "");
            }
        }
        if (type.equals("物流公司")) {
            params.put("pageindex", pageIndexLineHot + "");
            if (fromArea != null) {
                flagLogisHotArea = fromArea.getId();
            }
        } else {
            params.put("pageindex", pageIndexComHot + "");
            if (fromArea != null) {
                flagVehicleHotArea = fromArea.getId();
            }
        }
        params.put("pagesize", "15");
        params.put("usertype", "物流公司");

        // true selects the hot list. Success posts its own code, while failure shares the normal
        // list's failure code and message.
        findLogisIMpl.getLogisList(true, params, new IFindLogisModule.onGetLogisListener() {
            @Override
            public void Success(List<FindLogisBean> bean) {
                Message msg = new Message();
                msg.what = GET_LOGIS_LIST_HOT_SUCCESS;
                msg.obj = bean;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String msg) {
                Message message = new Message();
                message.what = GET_LOGIS_LIST_FAILED;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 获取图标
     */
    public void checkUpdateIcon() {
        // Asks for the icon configuration. Only when ret is present and 0, data is present and the
        // show flag is true does it download the xxhdpi five-column image list. A network failure
        // is only reported to CrashReport.
        Map<String, String> likeParams = new HashMap<>();
        likeParams.put("type", "ActivityIcons");
        likeParams.put("ver_version", "1");
        GetRequest request = new GetRequest("https://android.logistics.example/ManageData.ashx?", MyApplication.getUserAgent(), likeParams, this);
        HttpRequest.instance().okHttpClient.newCall(request.getRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CrashReport.postCatchedException(new Exception("下载Icon失败" + e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    // The body is read before the status check because a 401 hands the body text
                    // to showOneLogin on the main thread and then stops.
                    final String result = response.body().string();
                    if (response.code() == 401) {//如果出现401，则单点登录
                        RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().showOneLogin(result);
                            }
                        });
                        return;
                    }
                    LogUtils.LogEInfo("hudadage", result);
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.isNull("ret") && jsonObject.getInt("ret") == 0) {
                        if (!jsonObject.isNull("data")) {
                            Gson mGson = new Gson();
                            // Gson parses the whole response text, not just the data object, into
                            // UpdateHomeIconBean.
                            UpdateHomeIconBean homeIconBean = mGson.fromJson(result, UpdateHomeIconBean.class);
                            if (!homeIconBean.getData().isIsShow()) {//不展示图标
                                return;
                            }
                            List<String> fiveColumns = homeIconBean.getData().getAndroid().getFiveColumns().getXxhdpi();
                            downloadImages(fiveColumns);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each URL is saved in FileUtils.getVideoBmpPath() under its index (0.png, 1.png, and so on),
     * so a later call overwrites earlier files. A download's callback adds the path only if the
     * file exists, and the view gets the list once its size equals the URL count. If any download
     * yields no file, showUpdateIcon is not called, and the paths follow the order in which
     * callbacks arrive.
     */
    private void downloadImages(List<String> downUrl) {
        if (downUrl == null || downUrl.size() == 0) {
            return;
        }
        final List<String> imgPaths = new ArrayList<>();
        for (int i = 0; i < downUrl.size(); i++) {
            final String localName = i + ".png";
            final File imgFile = new File(FileUtils.getVideoBmpPath(), localName);
            try {
                HttpRequest.instance().downFile(downUrl.get(i), FileUtils.getVideoBmpPath(), localName, new LuBanUtils.CallBack() {
                    @Override
                    public void onCompressEnd(File outFile) {
                        if (outFile != null && imgFile.exists()) {
                            imgPaths.add(imgFile.getAbsolutePath());
                            if (imgPaths.size() == downUrl.size()) {//所有图片已经下载完成
                                LogUtils.LogEInfo("hudadage", "所有图片下载成功");
                                logisView.showUpdateIcon(imgPaths);
                            }
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.LogEInfo("----", e.getMessage());
            }
        }
    }


    /**
     * 多线程更新操作
     *
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            logisView.dismissHeaderFooter();
            logisView.dismissProgressDialog();
            switch (msg.what) {
                case NET_ERROR:
                case TIME_OUT:

                    break;
                case GET_LOGIS_LIST_HOT_SUCCESS:
                    // Page 1 replaces the list (false) and later pages append (true). Page 5 also
                    // calls showLoadAll, with code 2 for the 物流公司 hot list and 4 for the other
                    // type.
                    List<FindLogisBean> beanHot = (List<FindLogisBean>) msg.obj;
                    if (pageType.equals("物流公司")) {
                        if (pageIndexLineHot == 1) {
                            logisView.setLogisHotList(beanHot, pageType, false);
                        } else {
                            if (pageIndexLineHot == 5) {
                                logisView.setLogisHotList(beanHot, pageType, true);
                                logisView.showLoadAll(2);
                            } else {
                                logisView.setLogisHotList(beanHot, pageType, true);
                            }
                        }

                    } else {
                        if (pageIndexComHot == 1) {
                            logisView.setLogisHotList(beanHot, pageType, false);
                        } else {
                            if (pageIndexComHot == 5) {
                                logisView.setLogisHotList(beanHot, pageType, true);
                                logisView.showLoadAll(4);
                            } else {
                                logisView.setLogisHotList(beanHot, pageType, true);
                            }
                        }
                    }
                    break;
                case GET_LOGIS_LIST_SUCCESS:
                    // Same page rule for the normal list, with showLoadAll codes 1 and 3. For
                    // example, after four loadMore calls pageIndexLine is 5, so that page is
                    // appended and showLoadAll(1) follows.
                    List<FindLogisBean> bean = (List<FindLogisBean>) msg.obj;
                    if (pageType.equals("物流公司")) {
                        if (pageIndexLine == 1) {
                            logisView.setLogisList(bean, pageType, false);
                        } else if (pageIndexLine == 5) {
                            logisView.setLogisList(bean, pageType, true);
                            logisView.showLoadAll(1);
                        } else {
                            logisView.setLogisList(bean, pageType, true);
                        }
                    } else {
                        if (pageIndexCom == 1) {
                            logisView.setLogisList(bean, pageType, false);
                        } else {
                            if (pageIndexCom == 5) {
                                logisView.setLogisList(bean, pageType, true);
                                logisView.showLoadAll(3);
                            } else {
                                logisView.setLogisList(bean, pageType, true);
                            }
                        }
                    }

                    break;
                case GET_LOGIS_LIST_FAILED:
                    // The text is shown as it is; a null text appears as the string null because
                    // of the concatenation.
                    logisView.showShortString(msg.obj + "");
                    break;
                case GET_BANNER_SUCCESS:
                    List<BannerNewBean> data = (List<BannerNewBean>) msg.obj;
                    logisView.setBanner(data);
                    break;
            }
        }
    };

    /**
     * 获取车源信息
     */
    public void getCarList() {
        HashMap<String, String> param = new HashMap<>();
        // Origin: 9 before any location. For a selected fromArea it is its areaId, or its id when
        // areaId is empty or "0"; for example, areaId "0" with id 37 sends 37. Only the fromArea
        // branch records flagCarArea.
        if (locationArea == null) {
            param.put("FromAreaId", "9");
        } else {
            if (fromArea != null) {
                if (TextUtils.isEmpty(fromArea.getAreaId())||"0".equals(fromArea.getAreaId())) {
                    param.put("FromAreaId", fromArea.getId() + "");
                } else {
                    param.put("FromAreaId", fromArea.getAreaId() + "");
                }
                flagCarArea = fromArea.getId();
            } else {
                param.put("FromAreaId", locationArea.getId() + "");
            }
        }
        // ToAreaId is fixed to 0 and every filter is sent empty, so the chosen ToArea plays no
        // part here; the page size is 20.
        param.put("ToAreaId", "0");
        param.put("TruckType", "");
        param.put("MinLength", "");
        param.put("MaxLength", "");
        param.put("MinLoad", "");
        param.put("MaxLoad", "");
        param.put("Source", "");
        param.put("LicensePlate", "");
        param.put("PageNumber", pageIndexCar + "");
        param.put("PageSize", 20 + "");
        param.put("DeviceType", "2");
        if (isShow) {
            logisView.showProgressDialog();
        } else {
            isShow = true;
        }
        // This callback updates the view directly rather than through the Handler, so it hides the
        // indicators itself and parses the body with fastjson.
        HttpUtils.loadUrlGetNew("https://webapi.logistics.example/202/api/TruckDriverLine", param, new HttpUtils.CallBack2() {
            @Override
            public void success(String content) throws Exception {
                logisView.dismissHeaderFooter();
                logisView.dismissProgressDialog();
                CarNewSource newSource = JSON.parseObject(content, CarNewSource.class);
                List<CarNewSource.ItemsBean> items = newSource.getItems();
                // A missing item list becomes empty, so the view receives a list on every success.
                if (items == null) {
                    items = new ArrayList<CarNewSource.ItemsBean>();
                }
                // Same page rule as the logistics lists; page 5 calls showLoadAll(5), the same
                // code getGoodsList uses.
                if (pageIndexCar == 1) {
                    logisView.setCarList(items, false);
                } else if (pageIndexCar == 5) {
                    logisView.setCarList(items, true);
                    logisView.showLoadAll(5);
                } else {
                    logisView.setCarList(items, true);
                }
            }

            @Override
            public void fail() {
                logisView.dismissHeaderFooter();
                logisView.dismissProgressDialog();
                // Only a load-more asks for a page above 1.
                if (pageIndexCar > 1) {
                    pageIndexCar--;
                }
            }
        });
    }


    /**
     * 获取货源信息
     */
    public void getGoodsList() {
        // Sends a province name rather than an id: 北京 before any location, otherwise the sheng of
        // fromArea, or of locationArea when fromArea is null. flagGoodsArea is parsed from areaId
        // only when that is non-empty.
        String strPro = "北京";
        if (locationArea == null) {
            strPro = "北京";
        } else {
            if (fromArea != null) {
                strPro = fromArea.getSheng();
                if (!TextUtils.isEmpty(fromArea.getAreaId()))
                    flagGoodsArea = Integer.parseInt(fromArea.getAreaId());
            } else {
                strPro = locationArea.getSheng();
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("cust_kind", "物流公司");
        params.put("pro", strPro);
        params.put("city", "");
        params.put("userType", "3");
        if (isShow) {
            logisView.showProgressDialog();
        } else {
            isShow = true;
        }
        // A single unpaged request. Each success replaces the list under the name 货源列表 and then
        // calls showLoadAll(5), and the class has no load-more for goods.
        HttpUtils.loadUrlNew("https://webapi.logistics.example/203/api/HuoList/GetAppHomeRecommend", params, new HttpUtils.CallBack2() {
            @Override
            public void success(String content) throws Exception {
                logisView.dismissHeaderFooter();
                logisView.dismissProgressDialog();
                GoodsNewSource source = JSON.parseObject(content, GoodsNewSource.class);
                logisView.setGoodsList(source.getList(), "货源列表", false);
                logisView.showLoadAll(5);
            }

            @Override
            public void fail() {
                logisView.dismissHeaderFooter();
                logisView.dismissProgressDialog();
            }
        });
    }

    /**
     * 获取轮播广告
     */

    public void getBanner() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "BannerList");
        params.put("userType", "3");
        params.put("navbarItem", "index");
        // Uses the current user's id and the located area, not fromArea, with 9 before
        // setLocation. A failure goes through the Handler, so it shows the same short message as a
        // list failure.
        params.put("custID", WTUserManager.INSTANCE.getCurrentUser().getUserId() + "");
        if (locationArea == null) {
            params.put("userAreaID", "9");
        } else {
            params.put("userAreaID", locationArea.getId() + "");
        }

        findLogisIMpl.getBanner(params, new IFindLogisModule.onGetBannerListener() {
            @Override
            public void Success(List<BannerNewBean> ebanner) {
                Message message = new Message();
                message.what = GET_BANNER_SUCCESS;
                message.obj = ebanner;
                handler.sendMessage(message);
            }

            @Override
            public void Failed(String msg) {
                Message message = new Message();
                message.what = GET_LOGIS_LIST_FAILED;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 记录电话点击事件
     */
    public void getCall(HashMap<String, String> params) {
        // Forwards the caller's params as they are. Both callbacks are empty, so the outcome never
        // reaches the view.
        findLogisIMpl.getCall(params, new IFindLogisModule.doCallRequest() {
            @Override
            public void onSuccess(String content) {

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * 刷新列表
     */
    public void refresh(String type) {
        // Resets the counter for the type to 1 so the Handler replaces the list, and skips the
        // dialog for this request.
        isShow = false;
        pageType = type;
        if (pageType.equals("物流公司")) {
            pageIndexLine = 1;
        } else {
            pageIndexCom = 1;
        }
        getLogisList(type);
    }

    /**
     * 刷新热门物流列表
     */
    public void refreshHot(String type) {
        // Resets the hot counter for the type to 1. It also sets pageType, so the hot result is
        // routed by this type.
        isShow = false;
        pageType = type;
        if (pageType.equals("物流公司")) {
            pageIndexLineHot = 1;
        } else {
            pageIndexComHot = 1;
        }
        getLogisHotList(type);
    }

    /**
     * 刷新货源列表
     */
    public void refreshGoods() {
        // Goods have no page counter, so a refresh only suppresses the dialog and repeats the
        // request.
        isShow = false;
        getGoodsList();
    }

    /**
     * 加载更多物流公司
     */
    public void loadMore(String type) {
        // Raises the counter before requesting, and the Handler checks the same counter, so
        // reaching page 5 is what triggers showLoadAll. Nothing here stops the count past 5.
        isShow = false;
        pageType = type;
        if (pageType.equals("物流公司")) {
            pageIndexLine++;
        } else {
            pageIndexCom++;
        }
        getLogisList(type);
    }

    /**
     * 加载更多热门物流
     */
    public void loadMoreHot(String type) {
        // Same as loadMore, but for the hot counters; the hot list request leaves isShow false.
        isShow = false;
        pageType = type;
        if (pageType.equals("物流公司")) {
            pageIndexLineHot++;
        } else {
            pageIndexComHot++;
        }
        getLogisHotList(type);
    }

    /**
     * 刷新车辆
     */
    public void reFreshCar() {
        // Back to page 1, so the car callback replaces the list instead of appending.
        isShow = false;
        pageIndexCar = 1;
        getCarList();
    }

    /**
     * 加载更多车辆
     */
    public void loadMoreCar() {
        isShow = false;
        // The page number is raised before the request and is restored if the request fails.
        pageIndexCar++;
        // getCarList reads pageIndexCar when it builds its parameters, so the increment has to
        // come first.
        getCarList();
    }
}
