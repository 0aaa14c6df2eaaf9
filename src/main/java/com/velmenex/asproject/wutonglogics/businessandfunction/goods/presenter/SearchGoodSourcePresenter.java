/*
 * Loads pages of goods listings from a remote list endpoint and pushes them into an
 * IGoodSourceListView. A refresh replaces the list and a load-more appends to it. On every
 * request, the origin and destination areas and the car type and length filters are turned into a
 * form map, together with the shared page counter pid. The origin can be set directly, come from
 * the home screen, or be resolved by locate from a cached or fresh Baidu location. The two request
 * paths differ in their infotype value, in whether a missing origin blocks the request, and in
 * which view callback receives appended pages. Error callbacks from the goods module are relayed
 * through mHandler, so their view updates run on the handler's looper thread.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.IGoodSourceListView;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNewSource;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GetUserLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * for search goods source result
 */
public class SearchGoodSourcePresenter extends WTBasePresenter<IGoodSourceListView> {

    private MyApplication myApplication;
    private Context context;
    private IGoodSourceListView goodSourceListView;
    private IGoodsSourceModule goodsSourceModule;
    private BTLocation btLocation;
    private IAreaModule areaModule;

    /**
     * Accumulated listings. A refresh replaces this with the parsed page list, and load-more
     * appends into whatever list it currently references, which is the same object handed to the
     * view.
     */
    private List<GoodsNewSource.ListDTO> goodsSourceArrayList = new ArrayList<>();

    /**
     * Origin area. getGoodSourceData refuses to run while this is null, whereas
     * getFirstGoodSourceData sends empty origin fields instead.
     */
    private Area areaFrom;
    /**
     * Destination area. When it is null or has id 0, all destination fields are sent empty.
     */
    private Area areaTo;
    //货源
    private String carType = "";
    /**
     * Filter text. The literal "不限" sends an empty value, and anything else is sent with "米"
     * removed, so "9.6米" becomes "9.6". It starts empty so that carLength.equals in the request
     * builders has a non-null receiver.
     */
    private String carLength = "";
    /**
     * Page index sent as "pid". It starts at 1, refresh resets it to 1, and load-more increments
     * it before the request; a failed load-more rolls it back.
     */
    private int pid = 1;
    /**
     * Sent as huiyuan_id. It is empty when no current user existed at construction, and it is not
     * re-read afterwards.
     */
    private String userId;


    /**
     * Message codes for mHandler. The handler also handles the literal codes 1234 (network error
     * or timeout) and 1235 (no data), which the module error listener sends; case 4 matches
     * SHOW_MSG.
     */
    private final int GET_DATA_SUCCESS = 0, GET_LOAD_MORE_SUCCESS = 1, GET_FIRST_MORE_SUCCESS = 2, GET_DATA_FAILED = 3,SHOW_MSG=4;


    /**
     * Captures the user id once. It then registers an error listener on the goods module that
     * turns network error and timeout into message 1234, and no data into 1235.
     */
    public SearchGoodSourcePresenter(Context context, IGoodSourceListView goodSourceListView) {
        this.goodSourceListView = goodSourceListView;
        this.context = context;
        WtUser wtUser = WTUserManager.INSTANCE.getCurrentUser();
        if (wtUser != null) userId = String.valueOf(wtUser.getUserId());
        else userId = "";
        // The application object holds the cached BDLocation that locate reads and updates.
        myApplication = (MyApplication) context.getApplicationContext();

        goodsSourceModule = new GoodsSourceImpl(context);
        // mHandler is read only when a callback fires, and as a field initializer it has been
        // assigned before this constructor body runs.
        goodsSourceModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                Message msg = mHandler.obtainMessage();
                msg.what = 1234;
                mHandler.sendMessage(msg);
            }

            @Override
            public void noData() {
                Message msg = mHandler.obtainMessage();
                msg.what = 1235;
                mHandler.sendMessage(msg);
            }

            @Override
            public void timeOut() {
                Message msg = mHandler.obtainMessage();
                msg.what = 1234;
                mHandler.sendMessage(msg);
            }
        });

        // locate uses this module to convert a BDLocation into an Area.
        areaModule = new AreaImpl();
    }


    /**
     * 首页定位
     *
     * @param from from
     * @param to   目的地
     */
    public void fromHomeLocation(Area from, Area to) {
        // Only the origin is pushed to the view. The fetch uses the first-goods path with progress
        // shown and replaces the list, but pid is not reset here.
        this.areaFrom = from;
        this.areaTo = to;
        goodSourceListView.setFromArea(this.areaFrom);
        getFirstGoodSourceData("");
    }


    /**
     * 定位
     */
    public void locate() {
        // Computed before the branch so that the failed callback below can fall back to it.
        Area area = new GetUserLocation(context).getLocationArea();
        BDLocation location = myApplication.getBdLocation();
        // A location already cached in the application skips starting a new locator.
        if (location != null) {
            areaFrom = areaModule.convertLocation2Area(location);
            // When the converted area has no city, nothing is shown or fetched.
            if (areaFrom.getShi() != null) {
                // A district name containing "区" is replaced by "市辖区" before it is displayed and
                // queried.
                if (areaFrom.getXian().contains("区"))
                    areaFrom.setXian("市辖区");
                goodSourceListView.setFromArea(areaFrom);
                getFirstGoodSourceData("");
            }
        } else {
            // With no cached location, a BTLocation is started. Each of its callbacks stops it,
            // then shows the origin and fetches the first page.
            btLocation = new BTLocation(context);
            btLocation.setBTLocation = new BTLocation.setBTLocation() {
                @Override
                public void succeed(BDLocation location1) {

                    btLocation.stop();
                    // Caching the fix lets the next call to locate take the fast branch.
                    myApplication.setBdLocation(location1);
                    areaFrom = areaModule.convertLocation2Area(location1);
                    goodSourceListView.setFromArea(areaFrom);
                    getFirstGoodSourceData("");
                }

                @Override
                public void failed() {
                    btLocation.stop();
                    // Falls back to the area from GetUserLocation. Its lng and lat strings must
                    // parse as doubles, or parseDouble throws.
                    areaFrom = area;
                    BDLocation location2 = new BDLocation();
                    location2.setLongitude(Double.parseDouble(areaFrom.getLng()));
                    location2.setLatitude(Double.parseDouble(areaFrom.getLat()));
                    Address.Builder builder = new Address.Builder();
                    builder.country("中国").province(areaFrom.getSheng()).
                            city(areaFrom.getShi()).district(areaFrom.getXian())
                            .street(areaFrom.getStreet()).streetNumber(areaFrom.getStreet_number());
                    location2.setAddr(builder.build());

                    goodSourceListView.setFromArea(areaFrom);
                    getFirstGoodSourceData("");
                }
            };
            btLocation.start();
        }

    }

    /**
     * Refresh paths reset pid to 1 first, so the request asks for page 1 and the success handler
     * replaces the list.
     */
    public void refreshData() {
        pid = 1;
        getGoodSourceData("refresh");
    }

    /**
     * The flag lets the caller suppress the progress dialog for this refresh.
     */
    public void refreshData(boolean showProgress) {
        pid = 1;
        getGoodSourceData("refresh", showProgress);
    }

    public void firstGoodsrefreshData() {
        pid = 1;
        getFirstGoodSourceData("refresh");
    }

    public void firstGoodsrefreshData(boolean showProgress) {
        pid = 1;
        getFirstGoodSourceData("refresh", showProgress);
    }

    /**
     * Increments before the request so the new page number is sent, and fail rolls it back. For
     * example, pid 3 sends 4 and returns to 3 on failure.
     */
    public void loadMoreData() {
        pid++;
        getGoodSourceData("loadMore");
    }

    /**
     * Works like loadMoreData but on the first-goods path, whose appended results go to
     * firstLoadMore.
     */
    public void firstGoodsLoadMoreData() {
        pid++;
        getFirstGoodSourceData("loadMore");
    }

    @Override
    public void HandlerMsg(Message msg) {

    }


    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            /** 消息处理机制 */

            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    goodSourceListView.dismissNoDataHint();
                    goodSourceListView.dismissProgressDialog();
                    goodSourceListView.showData(goodsSourceArrayList);
                    break;
                case GET_FIRST_MORE_SUCCESS:
                    goodSourceListView.dismissProgressDialog();
                    goodSourceListView.firstLoadMore(goodsSourceArrayList);
                    break;
                case GET_LOAD_MORE_SUCCESS:
                    goodSourceListView.dismissProgressDialog();
                    goodSourceListView.loadMore(goodsSourceArrayList);
                    break;

                case GET_DATA_FAILED:
                    goodSourceListView.dismissProgressDialog();

                    break;
                // On network error or timeout, hides progress, shows the error state and offers a
                // one-button dialog whose button only dismisses it.
                case 1234:
                    goodSourceListView.dismissProgressDialog();
                    goodSourceListView.showInternetErr();
                    goodSourceListView.setViewBack();
                    goodSourceListView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            goodSourceListView.dismissDialog();
                        }
                    });
                    break;
                // Expects msg.obj to be a String. The text is shown briefly and the no-data hint
                // is displayed.
                case 4:
                    String failString = (String) msg.obj;
                    goodSourceListView.showShortString(failString);
                    goodSourceListView.showNoDataHint();
                    break;
                // No data while items are already listed means there are no more pages; with an
                // empty list the empty hint is shown instead.
                case 1235:
                    goodSourceListView.dismissProgressDialog();
                    if (!goodsSourceArrayList.isEmpty()) {
                        goodSourceListView.showNoMoreData();
                    } else {
                        goodSourceListView.showNoDataHint();
                    }
                    break;
            }
        }
    };

    /**
     * Progress is shown for every type except "loadMore", so appending pages is silent.
     */
    private void getGoodSourceData(String type) {
        getGoodSourceData(type, !"loadMore".equals(type));
    }

    private void getGoodSourceData(String type, boolean showProgress) {

        // Without an origin, a dialog asks the user to choose one and no request is made. Both
        // buttons only dismiss the dialog.
        if (areaFrom == null) {
            goodSourceListView.showDialog("", "请选择出发地", 0, "好的", "选择", new SampleDialog.OnClickListener() {
                @Override
                public void onPositive() {
                    goodSourceListView.dismissDialog();
                }

                @Override
                public void onNegative() {
                    goodSourceListView.dismissDialog();
                }
            });
            return;
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("huiyuan_id", userId);
        hashMap.put("condition", "1");
        hashMap.put("infotype", "2");
        hashMap.put("pid", String.valueOf(pid));
        hashMap.put("type", "goodslist");
        hashMap.put("xianzhi", "1");
        hashMap.put("trans_mode", "2");

        // Origin encoding by id: 0 blanks all three fields, -1 blanks only the city, -2 blanks
        // only the district, and other ids send all three. On this path, city and district go
        // through StringUtils.StringDeal.
        if (areaFrom == null || areaFrom.getId() == 0) {
            hashMap.put("fsheng", "");
            hashMap.put("fshi", "");
            hashMap.put("fxian", "");
        } else {
            // Concatenating with "" turns a null province into the text "null".
            hashMap.put("fsheng", "" + areaFrom.getSheng());
            if (areaFrom.getId() != -1)
                hashMap.put("fshi", StringUtils.StringDeal(areaFrom.getShi()));
            else
                hashMap.put("fshi", "");

            if (areaFrom.getId() != -2)
                hashMap.put("fxian", StringUtils.StringDeal(areaFrom.getXian()));
            else
                hashMap.put("fxian", "");

        }

        // Destination encoding: null or id 0 blanks all three fields, -1 blanks city and district,
        // and -2 blanks only the district. For example, id -1 sends tsheng alone.
        if (areaTo == null || areaTo.getId() == 0) {
            hashMap.put("tsheng", "");
            hashMap.put("tshi", "");
            hashMap.put("txian", "");
        } else {
            hashMap.put("tsheng", areaTo.getSheng());

            if (areaTo.getId() != -1)
                hashMap.put("tshi", "" + areaTo.getShi());
            else
                hashMap.put("tshi", "");

            if (areaTo.getId() != -2 && areaTo.getId() != -1)
                hashMap.put("txian", "" + areaTo.getXian());
            else
                hashMap.put("txian", "");

        }

        // The car type compare is null-safe, while the car length check calls equals on carLength,
        // which therefore must be non-null.
        hashMap.put("requirechetype", "不限".equals(carType) ? "" : carType);
        if (carLength.equals("不限"))
            hashMap.put("chechang", "");
        else
            hashMap.put("chechang", carLength.replace("米", ""));

        if (showProgress) goodSourceListView.showProgressDialog();


        goodSourceListView.showProgressDialog();
        // Both paths post to the same endpoint. The outcome arrives in success or fail here, not
        // through the module error listener, which in this class only covers the requests the
        // goods module makes.
        HttpUtils.loadUrlNew("https://api.freight.example/203/api/HuoList/GetAppHomeGoodList", hashMap, new HttpUtils.CallBack2() {
            @Override
            public void success(String str) throws Exception {
                goodSourceListView.dismissProgressDialog();

                if (goodsSourceArrayList == null) goodsSourceArrayList = new ArrayList<>();
                GoodsNewSource goodsNewSource = JSON.parseObject(str, GoodsNewSource.class);
                if (type.equals("loadMore")) {
                    // A null page list on the load-more path appends nothing.
                    int size = goodsNewSource.getList() == null ? 0 : goodsNewSource.getList().size();
                    for (int i = 0; i < size; i++) {
                        goodsSourceArrayList.add(goodsNewSource.getList().get(i));
                    }
                    // The whole accumulated list, not just the new page, is passed to the view.
                    goodSourceListView.loadMore(goodsSourceArrayList);
                } else {
                    // On refresh, a null page list leaves both the current list and the view
                    // untouched.
                    if (goodsNewSource.getList()!=null) {
                        goodsSourceArrayList = goodsNewSource.getList();
                        goodSourceListView.dismissNoDataHint();
                        goodSourceListView.showData(goodsSourceArrayList);
                    }
                }
                // If items are listed but the latest page was null or empty, the view shows
                // no-more-data; if no items are listed, it shows the empty hint. For example, a
                // refresh returning [] replaces the list with [], calls showData, then
                // showNoDataHint.
                if (!goodsSourceArrayList.isEmpty()) {
                    if (goodsNewSource.getList()!=null&&!goodsNewSource.getList().isEmpty()) {
                    } else {
                        goodSourceListView.showNoMoreData();
                    }
                } else {
                    goodSourceListView.showNoDataHint();
                }
            }

            @Override
            public void fail() {
                goodSourceListView.dismissProgressDialog();
                // Only load-more undoes its pid step; after a failed refresh pid stays at 1.
                if (type.equals("loadMore")) {
                    pid--;
                }
            }
        });
    }


    private void getFirstGoodSourceData(String type) {
        getFirstGoodSourceData(type, !"loadMore".equals(type));
    }

    /**
     * Builds the same request as getGoodSourceData, but without the origin check, with infotype 1,
     * and with city and district concatenated to "" rather than passed through StringDeal.
     */
    private void getFirstGoodSourceData(String type, boolean showProgress) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("huiyuan_id", userId);
        hashMap.put("condition", "1");
        hashMap.put("infotype", "1");
        hashMap.put("pid", String.valueOf(pid));
        hashMap.put("type", "goodslist");
        hashMap.put("xianzhi", "1");
        hashMap.put("trans_mode", "2");

        if (areaFrom == null || areaFrom.getId() == 0) {
            hashMap.put("fsheng", "");
            hashMap.put("fshi", "");
            hashMap.put("fxian", "");
        } else {
            hashMap.put("fsheng", "" + areaFrom.getSheng());
            if (areaFrom.getId() != -1)
                hashMap.put("fshi", "" + areaFrom.getShi());
            else
                hashMap.put("fshi", "");

            if (areaFrom.getId() != -2)
                hashMap.put("fxian", "" + areaFrom.getXian());
            else
                hashMap.put("fxian", "");

        }

        if (areaTo == null || areaTo.getId() == 0) {
            hashMap.put("tsheng", "");
            hashMap.put("tshi", "");
            hashMap.put("txian", "");
        } else {
            hashMap.put("tsheng", areaTo.getSheng());

            if (areaTo.getId() != -1)
                hashMap.put("tshi", "" + areaTo.getShi());
            else
                hashMap.put("tshi", "");

            if (areaTo.getId() != -2 && areaTo.getId() != -1)
                hashMap.put("txian", "" + areaTo.getXian());
            else
                hashMap.put("txian", "");

        }

        hashMap.put("requirechetype", "不限".equals(carType) ? "" : carType);
        if (carLength.equals("不限"))
            hashMap.put("chechang", "");
        else
            hashMap.put("chechang", carLength.replace("米", ""));

        if (showProgress) goodSourceListView.showProgressDialog();

        HttpUtils.loadUrlNew("https://api.freight.example/203/api/HuoList/GetAppHomeGoodList", hashMap, new HttpUtils.CallBack2() {
            @Override
            public void success(String str) throws Exception {
                goodSourceListView.dismissProgressDialog();

                if (goodsSourceArrayList == null) goodsSourceArrayList = new ArrayList<>();
                GoodsNewSource goodsNewSource = JSON.parseObject(str, GoodsNewSource.class);

                if (type.equals("loadMore")) {
                    // As on the other path, a null page list appends nothing here when loading
                    // more.
                    int size = goodsNewSource.getList() == null ? 0 : goodsNewSource.getList().size();
                    for (int i = 0; i < size; i++) {
                        goodsSourceArrayList.add(goodsNewSource.getList().get(i));
                    }

                    // On this path, appended pages go to firstLoadMore.
                    goodSourceListView.firstLoadMore(goodsSourceArrayList);
                } else {
                    if (goodsNewSource.getList() != null) {
                        goodsSourceArrayList = goodsNewSource.getList();

                        goodSourceListView.dismissNoDataHint();
                        goodSourceListView.showData(goodsSourceArrayList);
                    }
                }
                if (!goodsSourceArrayList.isEmpty()) {
                    if (goodsNewSource.getList() != null && !goodsNewSource.getList().isEmpty()) {
                    } else {
                        goodSourceListView.showNoMoreData();
                    }
                } else {
                    goodSourceListView.showNoDataHint();
                }
            }

            @Override
            public void fail() {
                goodSourceListView.dismissProgressDialog();
                if (type.equals("loadMore")) {
                    pid--;
                }
            }
        });
    }

    /**
     * The setters only store values; nothing is fetched until a refresh or load method is called.
     */
    public void setAreaFrom(Area areaFrom) {
        this.areaFrom = areaFrom;
    }

    public void setAreaTo(Area areaTo) {
        this.areaTo = areaTo;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }


    /**
     * 拨打电话
     */
    public void getCall(HashMap<String, String> hashMap) {
        // The result of the call request is ignored, because both callbacks are empty.
        goodsSourceModule.getCall(hashMap, new IGoodsSourceModule.CallRequest() {
            @Override
            public void onSuccess(String method) {

            }

            @Override
            public void onFailed(String error) {

            }
        });
    }
}
