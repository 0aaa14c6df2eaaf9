/*
 * Presenter for a special-line search screen. It works out a starting area from the application's
 * cached location, from a new location fix, or from a fallback area. It pushes area labels and
 * coordinates to the view, then asks SpeLineImpl for pages of line results. Request callbacks only
 * store data and post messages; the Handler field then updates the view on its own thread. The
 * fields pid, isLoadMore, lineResponses and lastSize carry paging state between the requests and
 * that handler.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.present;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SearchFactoryView;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineImpl;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineModule;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.SeachLineResponse;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.BTLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchFactoryNewPresenter extends WTBasePresenter<SearchFactoryView> {

    private SearchFactoryView searchView;
    private Area area;
    private LatLng latLng;
    private SpeLineImpl speLineImpl;//专线的实现类
    private String fromArea = "0";//查询起点
    private String toArea = "0";//查询终点
    /**
     * Page index sent as pageindex; it is 1 for a fresh search and goes up by one for each
     * load-more.
     */
    private int pid = 1;//当前页数
    /**
     * Tells the handler whether to append the received page to the list or replace the list with
     * it.
     */
    private boolean isLoadMore = false;//加载更多就为true
    private boolean isWithLocation = false;//携带地址查询
    private BDLocation mBdLocation;//定位信息
    private Context context;
    private MyApplication app;
    private BTLocation btLocation;
    //请求状态码
    private static final int GET_SPELINEDATA_SUCCCESS = 5;
    private static final int GET_SPELINEDATA_FAILED = 6;

    /**
     * Holds only the page from the latest successful response; each success callback replaces it
     * rather than adding to it.
     */
    private List<SeachLineResponse> lineResponses = new ArrayList<>();//本次数据
    /**
     * Size of the last page received. It starts at 0, so loadMoreListData does nothing until a
     * first page has arrived.
     */
    private int lastSize = 0;


    public SearchFactoryNewPresenter(SearchFactoryView activity, Context context) {
        this.searchView = activity;
        this.context = context;
        // The context's application must be a MyApplication, or this cast throws
        // ClassCastException.
        app = (MyApplication) context.getApplicationContext();
        speLineImpl = new SpeLineImpl(context);
    }

    /**
     * Result messages are handled by the handler field below, so this base-class hook does nothing
     * here.
     */
    @Override
    public void HandlerMsg(Message msg) {

    }

    /**
     * A Handler built without a Looper binds to the looper of the thread that creates the
     * presenter, so the view is updated on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SPELINEDATA_FAILED: {
                    // The no-data hint appears only when the first page fails; after a failed
                    // load-more the rows already shown stay in place.
                    if (pid == 1) {
                        searchView.showNoDataHint();
                    }
                    // A failed load-more rolls the page number back, so the next load-more asks
                    // for the failed page again.
                    if (isLoadMore) {
                        pid--;
                    }

                    searchView.dismissProgressDialog();
                    searchView.showShortString((String) msg.obj);
                }
                break;
                case GET_SPELINEDATA_SUCCCESS: {
                    searchView.dismissProgressDialog();
                    searchView.dismissNoDataHint();

                    // For example, a 10-row page sets lastSize to 10 and allows the next
                    // load-more, while a 7-row page blocks further paging.
                    if (lineResponses != null) {
                        lastSize = lineResponses.size();
                    }

                    // Only a fresh search resets the view, so load-more results add to the current
                    // list.
                    if (!isLoadMore) {
                        searchView.setViewBack();
                    }

                    if (isLoadMore) {
                        searchView.setListMoreNew(lineResponses);
                    } else {
                        searchView.setListNew(lineResponses);
                    }

                }
                break;
            }
        }
    };


    /**
     * 获取专线数据
     */
    private void getList(String type) {
        final HashMap<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("type", type);
        infoMap.put("pageindex", "" + pid);
        infoMap.put("fromAreaID", fromArea);
        infoMap.put("toAreaID", toArea);
        infoMap.put("userType", "3");
        infoMap.put("version", "2");
        // Both callbacks only hand their result to the handler; a second response that arrives
        // before the handler runs overwrites lineResponses.
        speLineImpl.getSeacerLineList(infoMap, new SpeLineModule.onSearchLineListener() {
            @Override
            public void onSuccess(List<SeachLineResponse> lineResponses) {
                SearchFactoryNewPresenter.this.lineResponses = lineResponses;
                handler.sendEmptyMessage(GET_SPELINEDATA_SUCCCESS);
            }

            @Override
            public void onFailed(String Msg) {
                Message msg = new Message();
                msg.what = GET_SPELINEDATA_FAILED;
                msg.obj = Msg;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * 获取定位地址
     */
    public Area getLocation() {
        // Returns the converted area only when it has a city; with no cached location or no city,
        // it returns an empty Area.
        BDLocation bdLocation = app.getBdLocation();
        if (bdLocation != null) {
            Area area = new AreaImpl().convertLocation2Area(bdLocation);
            if (area.getShi() != null) {
                return area;
            }

        }

        return new Area();
    }

    /**
     * 获取定位地址
     */
    public Area getLocation(String type) {
        // With a cached location, the view is updated and the search starts at once. Otherwise
        // BTLocation runs asynchronously, and the value returned is whatever area held before the
        // call, which is null on first use.
        mBdLocation = app.getBdLocation();
        if (mBdLocation != null) {
            searchView.setMapLocation(mBdLocation);
            searchView.notifyLocation(mBdLocation);
            latLng = new LatLng(mBdLocation.getLatitude(), mBdLocation.getLongitude());
            searchView.setLocationState(latLng);
            area = new AreaImpl().convertLocation2Area(mBdLocation);
            fromArea = "" + area.getId();

            searchView.setMapFromID(fromArea);
            searchView.setFromArea(dealWithLocation(area));
            // The destination is reset to id 0, the id that the view labels 全国, so the search runs
            // from the new start to anywhere.
            toArea = "0";

            reFreshListData(type);
        } else {
            btLocation = new BTLocation(context);
            btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
                @Override
                public void succeed(BDLocation bdLocation) {
                    // Stopping after the first fix keeps later updates from starting more
                    // searches.
                    btLocation.stop();

                    searchView.dismissProgressDialog();
                    mBdLocation = bdLocation;
                    searchView.setMapLocation(mBdLocation);
                    // Caching the fix in the application lets later calls take the synchronous
                    // branch above.
                    app.setBdLocation(bdLocation);
                    latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    area = (new AreaImpl()).convertLocation2Area(mBdLocation);
                    fromArea = "" + area.getId();
                    searchView.setMapFromID(fromArea);
                    searchView.setFromArea(dealWithLocation(area));
                    toArea = "0";
                    reFreshListData(type);
                    searchView.notifyLocation(bdLocation);
                }

                @Override
                public void failed() {
                    searchView.dismissProgressDialog();
                    btLocation.stop();
                    // 定位失败时使用默认地区
                    area = (new AreaImpl()).getAreaById(9);
                    mBdLocation = new BDLocation();
                    mBdLocation.setLongitude(Double.parseDouble(area.getLng()));
                    mBdLocation.setLatitude(Double.parseDouble(area.getLat()));
                    Address.Builder addr = new Address.Builder();
                    addr.country("中国");
                    addr.province(area.getSheng());
                    addr.city(area.getShi());
                    addr.district(area.getXian());
                    addr.street(area.getStreet());
                    addr.streetNumber(area.getStreet_number());
                    Address address = addr.build();
                    mBdLocation.setAddr(address);
                    searchView.setMapLocation(mBdLocation);
                    // Because the built location is cached, later calls reuse it and do not try to
                    // locate again.
                    app.setBdLocation(mBdLocation);
                    latLng = new LatLng(mBdLocation.getLatitude(), mBdLocation.getLongitude());
                    fromArea = "" + area.getId();

                    searchView.setMapFromID(fromArea);
                    searchView.setFromArea(dealWithLocation(area));
                    toArea = "0";
                    reFreshListData(type);

                    searchView.notifyLocation(mBdLocation);
                }
            });
            btLocation.start();
        }

        return area;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /**
     * These setters keep the map in step but start no search; a later reFreshListData must send
     * the new ids.
     */
    public void setFromArea(String fromArea) {
        this.fromArea = fromArea;
        searchView.setMapFromID(fromArea);
    }

    public void setToArea(String toArea) {
        this.toArea = toArea;
        searchView.setMapToID(toArea);
    }


    /**
     * 刷新本页面的专线数据
     */
    public void reFreshListData(String type) {
        // Going back to page 1 and clearing isLoadMore makes the handler replace the list and show
        // the no-data hint if this request fails.
        pid = 1;
        isLoadMore = false;
        getList(type);
    }

    /**
     * 获取下页用于更多按钮加载更多数据
     */
    public void loadMoreListData(String type) {
        // Paging continues only after a full page of at least 10 rows. pid is raised before the
        // request and lowered again if the request fails.
        if (lastSize >= 10) {
            pid++;
            isLoadMore = true;
            getList(type);
        }

    }

    /**
     * 携带参数具体查询
     */
    public void withLocation(Area from, Area to, String type) {
        isWithLocation = true;
        // Coordinates are applied only when both are non-empty. The from labels map id 0 to 全国,
        // and any other id goes through dealWithLocation.
        if (!TextUtils.isEmpty(from.getLat()) && !TextUtils.isEmpty(from.getLng())) {
            latLng = new LatLng(Double.parseDouble(from.getLat()), Double.parseDouble(from.getLng
                    ()));
            searchView.setLocationState(latLng);
        }
        fromArea = "" + from.getId();
        if (from != null && from.getId() != 0) {
            searchView.setFromArea(dealWithLocation(from));
        } else if (from != null && from.getId() == 0) {
            searchView.setFromArea("全国");
        }

        if (to != null && to.getId() != 0) {
            searchView.setToArea(dealWithLocation(to));
        } else if (to != null && to.getId() == 0) {
            searchView.setToArea("全国");
        }
        // The destination id is taken as a string, so an id of 0 searches to everywhere, matching
        // the 全国 label.
        toArea = "" + to.getId();
        reFreshListData(type);
    }

    /**
     * 携带参数具体查询
     */
    public void initLocation(Area from, Area to, String type) {
        isWithLocation = true;
        // Unlike withLocation, the coordinates are parsed with no emptiness check, so from must
        // carry numeric lat and lng. A from id of 0 leaves the start label unchanged.
        latLng = new LatLng(Double.parseDouble(from.getLat()), Double.parseDouble(from.getLng()));
        searchView.setLocationState(latLng);
        fromArea = "" + from.getId();
        if (from != null && from.getId() != 0) {
            searchView.setFromArea(dealInitLocation(from));
        }

        if (to != null && to.getId() != 0) {
            searchView.setToArea(dealInitLocation(to));
        } else if (to != null && to.getId() == 0) {
            searchView.setToArea("全国");
        }
        toArea = "" + to.getId();
        reFreshListData(type);
    }


    /**
     * 设置定位数据，为null的时候处理下
     */
    private String dealWithLocation(Area area) {
        // Turns a null or empty county into an empty label and replaces 市辖区 with the city name;
        // any other county name is returned as it is.
        String xian = area.getXian();
        if (TextUtils.isEmpty(xian)) {
            xian = "";
        }
        if (xian.equals("市辖区")) {
            xian = area.getShi();
        }
        return xian;
    }

    /**
     * 区县为市辖区或含"区"时显示城市名
     */
    private String dealInitLocation(Area area) {
        String xian = area.getXian();
        if (TextUtils.isEmpty(xian)) {
            xian = "";
        }
        // Any county containing 区, 市辖区 included, is shown as its city, while a name ending in 县
        // stays as it is.
        if (xian.equals("市辖区") || xian.contains("区")) {
            xian = area.getShi();
        }
        return xian;
    }
}
