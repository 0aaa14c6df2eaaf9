/*
 * Runs an international freight search screen, covering sea (FCL, LCL and bulk), air, road and
 * rail. It first resolves the user's starting area from the device location. It then builds string
 * parameter maps for paged route lists, single route details, a home list and banners, and sends
 * each one through one FindLogisImpl. Every module callback wraps its result or error in a Message
 * with a code and posts it to one Handler. That Handler clears the loading indicators and passes
 * the typed result to the IInterLogisView. Origin and destination strings are shared within each
 * mode group (sea, air, land), each list keeps its own page counter, and list loads that fall back
 * to the located city need setInitLocation to have run first.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.view.IInterLogisView;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.BannerNewBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterAirDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterListHomeBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterRailDeTailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterRoadDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaBulkBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaBulkDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaFCLDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaLCLDetailBean;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.FindLogisImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IFindLogisModule;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.HashMap;
import java.util.List;

/**
 * Every view call goes through the logisView field set in the constructor. The inherited
 * HandlerMsg hook is left empty, and all results arrive through the private handler field instead.
 */
public class InterLogisPresenter extends WTBasePresenter<IInterLogisView> {
    /**
     * Current origin area. It starts as a blank Area and is replaced by the location lookup or by
     * setFromArea. Detail requests read its lat and lng, and getBanner reads its id.
     */
    private Area fromArea;
    private IInterLogisView logisView;
    private FindLogisImpl findLogisIMpl;
    private MyApplication myApplication;
    private Context context;
    private IAreaModule areaModule;
    /**
     * Short area text produced by AreaUtils.lastArea. Only setInitLocation assigns it, so it is
     * null until then. List builders use it as the origin city when the user has picked none.
     */
    private String strLocation;
    /**
     * Origin and destination strings are split by mode group. The sea pair is shared by the FCL,
     * LCL and bulk lists, air has its own pair, and the land pair is shared by road and rail.
     */
    private String strFromCountrySea;
    private String strFromCitySea;
    private String strFromCountryAir;
    private String strFromCityAir;
    private String strFromCountryLand;
    private String strFromCityLand;
    private String strToCitySea;
    private String strToCountrySea;
    private String strToCityAir;
    private String strToCountryAir;
    private String strToCityLand;
    private String strToCountryLand;
    /**
     * One page counter per list. Each starts at 1, is reset to 1 by refresh, goes up by one on
     * load-more and goes down by one when a later page fails. The handler also reads it to tell a
     * first page from a later one.
     */
    private int pageIndexFCL;
    private int pageIndexLCL;
    private int pageIndexBULK;
    private int pageIndexAir;
    private int pageIndexRoad;
    private int pageIndexRail;
    /**
     * Record id sent by every detail request. It is "0" until setLineID is called.
     */
    private String lineID;
    /**
     * msg.what codes, one per kind of success. Every request shares GET_FAILED, so a failure
     * message does not say which request produced it.
     */
    private static final int GET_SEA_FCL_SUCCESS=1;
    private static final int GET_SEA_FCL_DETAIL_SUCCESS=2;
    private static final int GET_SEA_LCL_SUCCESS=3;
    private static final int GET_SEA_LCL_DETAIL_SUCCESS=4;
    private static final int GET_SEA_BULK_SUCCESS=5;
    private static final int GET_SEA_BULK_DETAIL_SUCCESS=6;
    private static final int GET_AIR_LIST_SUCCESS=7;
    private static final int GET_AIR_DETAIL_SUCCESS=8;
    private static final int GET_LIST_SUCCESS=9;
    private static final int GET_BANNER_SUCCESS=10;
    private static final int GET_ROAD_LIST_SUCCESS=11;
    private static final int GET_ROAD_DETAIL_SUCCESS=12;
    private static final int GET_RAIL_LIST_SUCCESS=13;
    private static final int GET_RAIL_DETAIL_SUCCESS=14;
    private static final int GET_FAILED=15;
    /**
     * Country paired with strLocation in the list fallbacks. It is set once in the constructor and
     * never reassigned in this class.
     */
    private String strLocationCountry;

    /**
     * All route strings start empty so that the isEmpty fallback to the located city applies until
     * setStrFrom is called. The application context is cast to MyApplication, so the context must
     * come from an app whose Application class is MyApplication, or the cast throws
     * ClassCastException.
     */
    public InterLogisPresenter(Context context, IInterLogisView logisView) {
        fromArea = new Area();
        strFromCountrySea = "";
        strFromCitySea = "";
        strFromCountryAir = "";
        strFromCityAir = "";
        strFromCountryLand = "";
        strFromCityLand = "";
        strToCitySea = "";
        strToCountrySea = "";
        strToCityAir = "";
        strToCountryAir = "";
        strToCityLand = "";
        strToCountryLand = "";
        pageIndexFCL = 1;
        pageIndexLCL = 1;
        pageIndexBULK = 1;
        pageIndexAir = 1;
        pageIndexRoad = 1;
        pageIndexRail = 1;
        lineID = "0";

        strLocationCountry = "中国";

        this.context = context;
        this.logisView = logisView;
        // One module instance serves every request this object makes, both lists and details.
        findLogisIMpl = new FindLogisImpl();
        myApplication = (MyApplication) context.getApplicationContext();
        areaModule = new AreaImpl();
    }

    /**
     * Left empty on purpose. Results are delivered by the handler field further down.
     */
    @Override
    public void HandlerMsg(Message msg) {

    }

    //设置当前列表商品信息ID
    public void setLineID(String lineID)
    {
        // Detail methods read lineID at call time, so set it before calling any get...Detail
        // method.
        this.lineID = lineID;
    }

    //设置当前地址
    public void setFromArea(Area area)
    {
        this.fromArea = area;
    }

    /**
     * Returns the live field, which may still be the blank Area from the constructor if location
     * has not resolved.
     */
    public Area getFromArea()
    {
        return this.fromArea;
    }


    //初始化当前位置信息
    public void setStrFrom(String nation,String city,int Index)
    {
        // The same origin is written to all three mode groups. AreaUtils receives the raw "nation
        // city" text, while the fields and the view get the city with every 市 character removed
        // (String.replace removes all occurrences). For example, "X市" becomes "X". Index is passed
        // to the view unchanged.
        AreaUtils.setFromPlace(nation+" "+city);
        this.strFromCountrySea = nation;
        this.strFromCitySea = city.replace("市", "");
        this.strFromCountryAir = nation;
        this.strFromCityAir = city.replace("市", "");
        this.strFromCountryLand = nation;
        this.strFromCityLand = city.replace("市", "");
        logisView.setFromArea(city.replace("市", ""), Index);
    }

    //初始化目的地信息
    public void setStrTo(String nation,String city,int Index)
    {
        // Mirrors setStrFrom for the destination: AreaUtils gets the raw text, the three mode
        // groups get the same nation, and the city is stored with 市 removed.
        AreaUtils.setToPlace(nation+" "+city);
        this.strToCountrySea = nation;
        this.strToCitySea = city.replace("市", "");
        this.strToCountryAir = nation;
        this.strToCityAir = city.replace("市", "");
        this.strToCountryLand = nation;
        this.strToCityLand = city.replace("市", "");
        logisView.setToArea(city.replace("市", ""), Index);

    }

    /**
     * Null until setInitLocation has run at least once.
     */
    public String getStrLocation()
    {
        return this.strLocation;
    }

    //获取当前位置，再获取当前的AreaID
    //type值判断当前哪个主页面的调用 home为智能找货 seaList为海运 airList为空运 roadList为陆运
    public void initLocation(final String type)
    {
        // Uses the location already cached on the application first. Only when none is cached does
        // it start a new location request.
        BDLocation bdLocation = myApplication.bdLocation;
        if (bdLocation!=null) {
            // The province and city are mapped to a local Area record. It is accepted only if it
            // is non-null with a nonzero id. Otherwise fromArea becomes a blank Area and
            // setInitLocation is skipped, so no list request or progress dialog happens for this
            // type.
            fromArea = areaModule.selectAreaByPc(bdLocation.getProvince(), bdLocation.getCity());
            if (fromArea != null&&fromArea.getId()!=0) {
                setInitLocation(type);
            } else {
                fromArea = new Area();
            }
        }
        else {
            // No cached fix is available, so a one-shot location request is made. Its callbacks
            // run later, after initLocation has already returned.
            final BTLocation btLocation = new BTLocation(myApplication);
            btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
                @Override
                public void succeed(BDLocation bdLocation) {
                    // The request is stopped before anything else, so each start handles at most
                    // one result.
                    btLocation.stop();
                    fromArea = areaModule.selectAreaByPc(bdLocation.getProvince(), bdLocation.getCity());
                    if (fromArea != null&&fromArea.getId()!=0) {
                        setInitLocation(type);
                    } else {
                        fromArea = new Area();
                    }
                }

                @Override
                public void failed() {
                    // On location failure the origin falls back to the area with id 9.
                    // setInitLocation then runs unconditionally, unlike the success path, which
                    // checks the id first.
                    btLocation.stop();
                    AreaImpl areaIMpl = new AreaImpl();
                    fromArea = areaIMpl.getAreaById(9);
                    setFromArea(fromArea);
                    setInitLocation(type);
                }
            });
            btLocation.start();
        }
        // The home list is requested right away whenever type is "home", without waiting for
        // location. On the asynchronous path it can therefore be sent before fromArea is resolved.
        if(!TextUtilWT.isEmpty(type)&&type.equals("home"))
        {
            getListHome(true);
        }
    }

    public void setInitLocation(String type)
    {
        // strLocation and the view's origin text come from the same lastArea call, and the view is
        // given index 1.
        strLocation = AreaUtils.lastArea(fromArea);
        logisView.setFromArea(AreaUtils.lastArea(fromArea),1);

        // At most one branch runs. Each branch shows the progress dialog, and the handler
        // dismisses it when any message arrives. "home" or an unmatched type only updates the
        // location text. "seaList" loads only the FCL list, at whatever pageIndexFCL currently
        // holds.
        if(!TextUtilWT.isEmpty(type)&&type.equals("seaList")) {
            logisView.showProgressDialog();
            getSeaListFCL();
        }
        else if(!TextUtilWT.isEmpty(type)&&type.equals("airList"))
        {
            logisView.showProgressDialog();
            getAirList();
        }
        else if(!TextUtilWT.isEmpty(type)&&type.equals("roadList"))
        {
            logisView.showProgressDialog();
            getRoadList();
        }
        else if(!TextUtilWT.isEmpty(type)&&type.equals("FCLDetial"))
        {
            logisView.showProgressDialog();
            getSeaListFCLDetail();
        }
        else if(!TextUtilWT.isEmpty(type)&&type.equals("LCLDetial"))
        {
            logisView.showProgressDialog();
            getSeaListLCLDetail();
        }
        else if(!TextUtilWT.isEmpty(type)&&type.equals("BulkDetail"))
        {
            logisView.showProgressDialog();
            getSeaListBulkDetail();
        }
        else if(!TextUtilWT.isEmpty(type)&&type.equals("AirDetail"))
        {
            logisView.showProgressDialog();
            getAirListDetail();
        }
        else if(!TextUtilWT.isEmpty(type)&&type.equals("RoadDetail"))
        {
            logisView.showProgressDialog();
            getRoadListDetail();
        }
        else if(!TextUtilWT.isEmpty(type)&&type.equals("RailDetail"))
        {
            logisView.showProgressDialog();
            getRailListDetail();
        }
    }

    /**
     * isVisible only decides whether the dialog is shown. The handler dismisses indicators on
     * every message anyway. This request carries no parameters and no page counter.
     */
    public void getListHome(boolean isVisible) {
        if (isVisible) {
            logisView.showProgressDialog();
        }
        findLogisIMpl.getInterListHome(new IFindLogisModule.onGetInterListHomeListener() {
            @Override
            public void Success(InterListHomeBean result) {
                Message msg = new Message();
                msg.what = GET_LIST_SUCCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorString) {
                Message msg = new Message();
                msg.what = GET_FAILED;
                msg.obj = errorString;
                handler.sendMessage(msg);
            }
        });
    }

    private void getSeaListFCL()
    {
        // Fallback to the located city. Because the sea fields are shared, once this fills them
        // the LCL and bulk lists also use the same origin.
        if(TextUtilWT.isEmpty(strFromCitySea))
        {
            strFromCountrySea = strLocationCountry;
            strFromCitySea = strLocation;
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("type","FCLSearch");
        map.put("fromNation",strFromCountrySea);
        // A city equal to this exact name gets 市 appended to the stored field, not just to the map
        // value. After that the field no longer equals the bare name, so repeated calls append
        // only once, until setStrFrom strips it again.
        if("胡志明".equals(strFromCitySea))
        {
            strFromCitySea+="市";
        }
        map.put("fromCity",strFromCitySea);
        map.put("toNation",strToCountrySea);
        if("胡志明".equals(strToCitySea))
        {
            strToCitySea+="市";
        }
        map.put("toCity",strToCitySea);
        // The counter is sent as a decimal string. For example, after one load-more it sends "2".
        map.put("pageIndex",String.valueOf(pageIndexFCL));
        findLogisIMpl.getInterListSeaFCL(map, new IFindLogisModule.onGetListListener() {
            @Override
            public void Success(List result) {
                Message msg = new Message();
                msg.what = GET_SEA_FCL_SUCCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorString) {
                // Rolls back the pre-incremented counter. A load-more from 2 moves it to 3, and a
                // failure returns it to 2 so the next load-more asks for 3 again. Page 1 is never
                // decremented.
                if(pageIndexFCL>1) pageIndexFCL--;
                Message msg = new Message();
                msg.what = GET_FAILED;
                msg.obj = errorString;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * Resetting to 1 also makes the handler pass false for this result.
     */
    public void reFreshSeaFCL()
    {
        pageIndexFCL = 1;
        getSeaListFCL();
    }

    public void onLoadSeaFCL()
    {
        // The counter is advanced before the request. A failed load-more moves the counter back.
        pageIndexFCL++;
        // After the increment the counter is at least 2, so on success the handler passes true.
        getSeaListFCL();
    }

    /**
     * lat and lng are first taken from fromArea and then overwritten by the live fix when one
     * exists, since HashMap.put replaces the earlier value. Numbers are turned into strings by
     * concatenation with "". Detail requests have no page counter and nothing to roll back.
     */
    public void getSeaListFCLDetail()
    {
        HashMap<String ,String> map = new HashMap<>();
        map.put("type","FCLDetail");
        map.put("id",lineID);
        map.put("lat",fromArea.getLat()+"");
        map.put("lng",fromArea.getLng()+"");
        BDLocation bdLocation = ((MyApplication)context.getApplicationContext()).getBdLocation();
        if(bdLocation!=null) {
            map.put("lng", bdLocation.getLongitude()+"");
            map.put("lat", bdLocation.getLatitude()+"");
        }
        findLogisIMpl.getInterListSeaFCLDetial(map, new IFindLogisModule.onGetDataListener() {
            @Override
            public void Success(Object result) {
                Message msg = new Message();
                msg.what = GET_SEA_FCL_DETAIL_SUCCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorString) {
                Message msg = new Message();
                msg.what = GET_FAILED;
                msg.obj = errorString;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * Builds the same request as the FCL list, differing only in the type value, the counter and
     * the success code. It reads and rewrites the shared sea fields.
     */
    private void getSeaListLCL()
    {
        if(TextUtilWT.isEmpty(strFromCitySea))
        {
            strFromCountrySea = strLocationCountry;
            strFromCitySea = strLocation;
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("type","LCLSearch");
        map.put("fromNation",strFromCountrySea);
        if("胡志明".equals(strFromCitySea))
        {
            strFromCitySea+="市";
        }
        map.put("fromCity",strFromCitySea);
        map.put("toNation",strToCountrySea);
        if("胡志明".equals(strToCitySea))
        {
            strToCitySea+="市";
        }
        map.put("toCity",strToCitySea);
        map.put("pageIndex",String.valueOf(pageIndexLCL));
        findLogisIMpl.getInterListSeaLCL(map, new IFindLogisModule.onGetListListener() {
            @Override
            public void Success(List result) {
                Message msg = new Message();
                msg.what = GET_SEA_LCL_SUCCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorString) {
                if(pageIndexLCL>1) pageIndexLCL--;
                Message msg = new Message();
                msg.what = GET_FAILED;
                msg.obj = errorString;
                handler.sendMessage(msg);
            }
        });

    }

    public void reFreshSeaLCL()
    {
        pageIndexLCL = 1;
        getSeaListLCL();
    }

    public void onLoadSeaLCL()
    {
        // The counter is advanced before the request, and is rolled back on failure.
        pageIndexLCL++;
        getSeaListLCL();
    }

    /**
     * Same parameter rules as the FCL detail: fromArea coordinates, replaced by the live fix if
     * present, plus lineID.
     */
    public void getSeaListLCLDetail()
    {
        HashMap<String ,String> map = new HashMap<>();
        map.put("type","LCLDetail");
        map.put("id",lineID);
        map.put("lat",fromArea.getLat()+"");
        map.put("lng",fromArea.getLng()+"");
        BDLocation bdLocation = ((MyApplication)context.getApplicationContext()).getBdLocation();
        if(bdLocation!=null) {
            map.put("lng", bdLocation.getLongitude()+"");
            map.put("lat", bdLocation.getLatitude()+"");
        }
        findLogisIMpl.getInterListSeaLCLDetail(map, new IFindLogisModule.onGetDataListener() {
            @Override
            public void Success(Object result) {
                Message msg = new Message();
                msg.what = GET_SEA_LCL_DETAIL_SUCCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorString) {
                Message msg = new Message();
                msg.what = GET_FAILED;
                msg.obj = errorString;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * Bulk list over the shared sea fields, with the same fallback, city suffix and rollback rules
     * as FCL, using pageIndexBULK.
     */
    private void getSeaListBulk()
    {
        if(TextUtilWT.isEmpty(strFromCitySea))
        {
            strFromCountrySea = strLocationCountry;
            strFromCitySea = strLocation;
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("type","BulkSearch");
        map.put("fromNation",strFromCountrySea);
        if("胡志明".equals(strFromCitySea))
        {
            strFromCitySea+="市";
        }
        map.put("fromCity",strFromCitySea);
        map.put("toNation",strToCountrySea);
        if("胡志明".equals(strToCitySea))
        {
            strToCitySea+="市";
        }
        map.put("toCity",strToCitySea);
        map.put("pageIndex",String.valueOf(pageIndexBULK));
        findLogisIMpl.getInterListSeaBulk(map, new IFindLogisModule.onGetListListener() {
            @Override
            public void Success(List result) {
                Message msg = new Message();
                msg.what = GET_SEA_BULK_SUCCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorString) {
                if(pageIndexBULK>1) pageIndexBULK--;
                Message msg = new Message();
                msg.what = GET_FAILED;
                msg.obj = errorString;
                handler.sendMessage(msg);
            }
        });
    }

    public void reFreshSeaBulk()
    {
        pageIndexBULK = 1;
        getSeaListBulk();
    }

    public void onLoadSeaBulk()
    {
        // The counter is advanced before the request, and is rolled back on failure.
        pageIndexBULK++;
        getSeaListBulk();
    }

    /**
     * Bulk detail, built with the same coordinate overwrite order as the other detail requests.
     */
    public void getSeaListBulkDetail()
    {
        HashMap<String ,String> map = new HashMap<>();
        map.put("type","BulkDetail");
        map.put("id",lineID);
        map.put("lat",fromArea.getLat()+"");
        map.put("lng",fromArea.getLng()+"");
        BDLocation bdLocation = ((MyApplication)context.getApplicationContext()).getBdLocation();
        if(bdLocation!=null) {
            map.put("lng", bdLocation.getLongitude() + "");
            map.put("lat", bdLocation.getLatitude() + "");
        }
        findLogisIMpl.getInterListSeaBulkDetail(map, new IFindLogisModule.onGetDataListener() {
            @Override
            public void Success(Object result) {
                Message msg = new Message();
                msg.what = GET_SEA_BULK_DETAIL_SUCCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorString) {
                Message msg = new Message();
                msg.what = GET_FAILED;
                msg.obj = errorString;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Uses only the air fields, so origin and destination picked for sea do not leak in unless
     * setStrFrom or setStrTo set all groups.
     */
    public void getAirList()
    {
        if(TextUtilWT.isEmpty(strFromCityAir))
        {
            strFromCountryAir = strLocationCountry;
            strFromCityAir = strLocation;
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("type","AirTransportSearch");
        map.put("fromNation",strFromCountryAir);
        if("胡志明".equals(strFromCityAir))
        {
            strFromCityAir+="市";
        }
        map.put("fromCity",strFromCityAir);
        map.put("toNation",strToCountryAir);
        if("胡志明".equals(strToCityAir))
        {
            strToCityAir+="市";
        }
        map.put("toCity",strToCityAir);
        map.put("pageIndex",String.valueOf(pageIndexAir));
        findLogisIMpl.getInterListAir(map, new IFindLogisModule.onGetListListener() {
            @Override
            public void Success(List result) {
                Message msg = new Message();
                msg.what = GET_AIR_LIST_SUCCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorString) {
                if(pageIndexAir>1) pageIndexAir--;
                Message msg = new Message();
                msg.what = GET_FAILED;
                msg.obj = errorString;
                handler.sendMessage(msg);
            }
        });

    }

    public void reFreshAir()
    {
        pageIndexAir = 1;
        getAirList();
    }

    public void onLoadAir()
    {
        // The counter is advanced before the request, and is rolled back on failure.
        pageIndexAir++;
        getAirList();
    }

    /**
     * Air detail, built with the same lineID and coordinate rules as the other detail requests.
     */
    public void getAirListDetail()
    {
        HashMap<String ,String> map = new HashMap<>();
        map.put("type","AirTransportDetail");
        map.put("id",lineID);
        map.put("lat",fromArea.getLat()+"");
        map.put("lng",fromArea.getLng()+"");
        BDLocation bdLocation = ((MyApplication)context.getApplicationContext()).getBdLocation();
        if(bdLocation!=null) {
            map.put("lng", bdLocation.getLongitude() + "");
            map.put("lat", bdLocation.getLatitude() + "");
        }
        findLogisIMpl.getInterListAirDetail(map, new IFindLogisModule.onGetDataListener() {
            @Override
            public void Success(Object result) {
                Message msg = new Message();
                msg.what = GET_AIR_DETAIL_SUCCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorString) {
                Message msg = new Message();
                msg.what = GET_FAILED;
                msg.obj = errorString;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * Road list over the land fields, which the rail list also reads and rewrites.
     */
    private void getRoadList()
    {
        if(TextUtilWT.isEmpty(strFromCityLand))
        {
            strFromCountryLand = strLocationCountry;
            strFromCityLand = strLocation;
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("type","LandTransportSearch");
        map.put("fromNation",strFromCountryLand);
        if("胡志明".equals(strFromCityLand))
        {
            strFromCityLand+="市";
        }
        map.put("fromCity",strFromCityLand);
        map.put("toNation",strToCountryLand);
        if("胡志明".equals(strToCityLand))
        {
            strToCityLand+="市";
        }
        map.put("toCity",strToCityLand);
        map.put("pageIndex",String.valueOf(pageIndexRoad));
        findLogisIMpl.getInterListRoad(map, new IFindLogisModule.onGetListListener() {
            @Override
            public void Success(List result) {
                // Debug log line written on every road list success.
                LogUtils.LogEInfo("hudadage","getInterListRoad success");
                Message msg = new Message();
                msg.what = GET_ROAD_LIST_SUCCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorString) {
                if(pageIndexRoad>1) pageIndexRoad--;
                Message msg = new Message();
                msg.what = GET_FAILED;
                msg.obj = errorString;
                handler.sendMessage(msg);
            }
        });

    }

    public void reFreshRoad()
    {
        pageIndexRoad = 1;
        getRoadList();
    }

    public void onLoadRoad()
    {
        // The counter is advanced before the request, and is rolled back on failure.
        pageIndexRoad++;
        getRoadList();
    }

    public void getRoadListDetail()
    {
        HashMap<String ,String> map = new HashMap<>();
        map.put("type","LandTransportDetail");
        map.put("id",lineID);
        map.put("lat",fromArea.getLat()+"");
        map.put("lng",fromArea.getLng()+"");
        BDLocation bdLocation = ((MyApplication)context.getApplicationContext()).getBdLocation();
        if(bdLocation!=null) {
            map.put("lng", bdLocation.getLongitude() + "");
            map.put("lat", bdLocation.getLatitude() + "");
        }
        findLogisIMpl.getInterListRoadDetail(map, new IFindLogisModule.onGetDataListener() {
            @Override
            public void Success(Object result) {
                Message msg = new Message();
                msg.what = GET_ROAD_DETAIL_SUCCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorString) {
                Message msg = new Message();
                msg.what = GET_FAILED;
                msg.obj = errorString;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * Uses the same land fields and fallback as the road list, so a road search and a rail search
     * share one origin and destination. Only the type value, the counter and the success code
     * differ.
     */
    private void getRailList()
    {
        if(TextUtilWT.isEmpty(strFromCityLand))
        {
            strFromCountryLand = strLocationCountry;
            strFromCityLand = strLocation;
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("type","RailTransportSearch");
        map.put("fromNation",strFromCountryLand);
        if("胡志明".equals(strFromCityLand))
        {
            strFromCityLand+="市";
        }
        map.put("fromCity",strFromCityLand);
        map.put("toNation",strToCountryLand);
        if("胡志明".equals(strToCityLand))
        {
            strToCityLand+="市";
        }
        map.put("toCity",strToCityLand);
        map.put("pageIndex",String.valueOf(pageIndexRail));
        findLogisIMpl.getInterListRail(map, new IFindLogisModule.onGetListListener() {
            @Override
            public void Success(List result) {
                Message msg = new Message();
                msg.what = GET_RAIL_LIST_SUCCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorString) {
                if(pageIndexRail>1) pageIndexRail--;
                Message msg = new Message();
                msg.what = GET_FAILED;
                msg.obj = errorString;
                handler.sendMessage(msg);
            }
        });
    }

    public void reFreshRail()
    {
        pageIndexRail = 1;
        getRailList();
    }

    public void onLoadRail()
    {
        // The counter is advanced before the request, and is rolled back on failure.
        pageIndexRail++;
        getRailList();
    }

    /**
     * Rail detail, built with the same lineID and coordinate rules as the other detail requests.
     */
    public void getRailListDetail()
    {
        HashMap<String ,String> map = new HashMap<>();
        map.put("type","RailTransportDetail");
        map.put("id",lineID);
        map.put("lat",fromArea.getLat()+"");
        map.put("lng",fromArea.getLng()+"");
        BDLocation bdLocation = ((MyApplication)context.getApplicationContext()).getBdLocation();
        if(bdLocation!=null){
            map.put("lng", bdLocation.getLongitude() + "");
            map.put("lat", bdLocation.getLatitude() + "");
        }
        findLogisIMpl.getInterListRailDetail(map, new IFindLogisModule.onGetDataListener() {
            @Override
            public void Success(Object result) {
                Message msg = new Message();
                msg.what = GET_RAIL_DETAIL_SUCCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorString) {
                Message msg = new Message();
                msg.what = GET_FAILED;
                msg.obj = errorString;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * userAreaID is the current fromArea id, so call this after location has resolved to send the
     * located area instead of the blank one. The other three parameters are fixed.
     */
    public void getBanner()
    {
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("type","BannerList");
        map.put("userType","3");
        map.put("navbarItem","interLogistics");
        map.put("userAreaID",fromArea.getId()+"");
        findLogisIMpl.getBanner(map, new IFindLogisModule.onGetBannerListener() {
            @Override
            public void Success(List<BannerNewBean> bannerNewBeen) {
                Message msg = new Message();
                msg.what = GET_BANNER_SUCCESS;
                msg.obj = bannerNewBeen;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorString) {
                Message msg = new Message();
                msg.what = GET_FAILED;
                msg.obj = errorString;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds this object. Module callbacks post here, so all view updates run on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // All three indicators are cleared for every message, whether it reports success or
            // failure.
            logisView.dismissProgressDialog();
            logisView.dismissHeaderFooter();
            logisView.dismissNoDataHint();
            switch (msg.what) {
                case GET_SEA_FCL_SUCCESS:
                    List fclBeanList = (List)msg.obj;
                    // The counter is read when the message is handled, not when the request was
                    // sent. A result arriving at counter 1 passes false, and one arriving at 3
                    // passes true.
                    if(pageIndexFCL==1) {
                        logisView.setListSeaFCL(fclBeanList,false);
                    }
                    else
                    {
                        logisView.setListSeaFCL(fclBeanList,true);
                    }
                    break;
                case GET_SEA_FCL_DETAIL_SUCCESS:
                    InterSeaFCLDetailBean seaFCLDetailBean = (InterSeaFCLDetailBean) msg.obj;
                    logisView.setListSeaFCLDetial(seaFCLDetailBean);
                    break;
                case GET_SEA_LCL_SUCCESS:
                    List LCLBeanList = (List)msg.obj;
                    if(pageIndexLCL==1) {
                        logisView.setListSeaLCL(LCLBeanList,false);
                    }
                    else
                    {
                        logisView.setListSeaLCL(LCLBeanList,true);
                    }
                    break;
                case GET_SEA_LCL_DETAIL_SUCCESS:
                    InterSeaLCLDetailBean seaLCLDetailBean = (InterSeaLCLDetailBean)msg.obj;
                    logisView.setListSeaLCLDetial(seaLCLDetailBean);
                    break;
                case GET_SEA_BULK_SUCCESS:
                    List<InterSeaBulkBean> bulkBeanList = (List<InterSeaBulkBean>)msg.obj;
                    // Logs each bulk item's id joined with its company name before the list
                    // reaches the view.
                    for (int i=0;i<bulkBeanList.size();i++)
                    {
                        LogUtils.LogEInfo("zhefusanza",bulkBeanList.get(i).getId()+bulkBeanList.get(i).getCompany().getCompanyName());
                    }
                    if(pageIndexBULK==1) {
                        logisView.setListSeaBulk(bulkBeanList,false);
                    }
                    else
                    {
                        logisView.setListSeaBulk(bulkBeanList,true);
                    }
                    break;
                case GET_SEA_BULK_DETAIL_SUCCESS:
                    InterSeaBulkDetailBean seaBulkDetailBean = (InterSeaBulkDetailBean)msg.obj;
                    logisView.setListSeaBulkDetail(seaBulkDetailBean);
                    break;
                case GET_AIR_LIST_SUCCESS:
                    List airBeanList = (List)msg.obj;
                    if(pageIndexAir==1) {
                        logisView.setListAir(airBeanList,false);
                    }
                    else
                    {
                        logisView.setListAir(airBeanList,true);
                    }
                    break;
                case GET_AIR_DETAIL_SUCCESS:
                    InterAirDetailBean airDetailBean = (InterAirDetailBean) msg.obj;
                    logisView.setListAirDetail(airDetailBean);
                    break;
                case GET_LIST_SUCCESS:
                    InterListHomeBean interListHomeBean = (InterListHomeBean)msg.obj;
                    logisView.setListHome(interListHomeBean);
                    break;
                case GET_BANNER_SUCCESS:
                    List<BannerNewBean> bannerBeens = (List<BannerNewBean>)msg.obj;
                    logisView.setBanner(bannerBeens);
                    break;
                case GET_ROAD_LIST_SUCCESS:
                    List roadBeanList = (List)msg.obj;
                    if(pageIndexRoad==1) {
                        logisView.setListRoad(roadBeanList,false);
                    }
                    else
                    {
                        logisView.setListRoad(roadBeanList,true);
                    }
                    break;
                case GET_ROAD_DETAIL_SUCCESS:
                    InterRoadDetailBean roadDetailBean = (InterRoadDetailBean) msg.obj;
                    logisView.setListRoadDetail(roadDetailBean);
                    break;
                case GET_RAIL_LIST_SUCCESS:
                    List railBeanList = (List)msg.obj;
                    if(pageIndexRail==1) {
                        logisView.setListRail(railBeanList,false);
                    }
                    else
                    {
                        logisView.setListRail(railBeanList,true);
                    }
                    break;
                case GET_RAIL_DETAIL_SUCCESS:
                    InterRailDeTailBean railDeTailBean = (InterRailDeTailBean)msg.obj;
                    logisView.setListRailDetail(railDeTailBean);
                    break;
                case GET_FAILED:
                    // String concatenation turns a null obj into the text "null" before the helper
                    // receives it.
                    logisView.showShortString(TextUtilWT.isEmptyString(""+msg.obj));
                    break;
            }
        }
    };

}
