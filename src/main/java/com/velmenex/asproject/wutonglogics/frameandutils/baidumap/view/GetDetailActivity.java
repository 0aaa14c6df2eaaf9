/*
 * Lets the user pick an address on a Baidu map and returns it to the calling screen. The start
 * point comes from JSON extras or from the user's current location. While the map is dragged, a
 * marker follows the map center, and when the drag ends the center is reverse-geocoded into the
 * address field. Typing a keyword runs a city-scoped POI search whose results appear in a list;
 * tapping one moves the map to it. The accept button hands the point, district, address and city
 * back as the activity result.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.baidumap.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DividerItemDecoration;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.LinearRecyclerViewAdapter;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.WTGeocoder;
import com.velmenex.asproject.wutonglogics.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GetUserLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.List;

public class GetDetailActivity extends AppCompatActivity implements OnGetPoiSearchResultListener {

    private  MapView mapView;
    private  Button btnAccept;//提交返回
    private RecyclerView mRecyclerView;
    private BaiduMap mBaiduMap;
    private EditText etSearch;
    private EditText tvAddress;
    private MyApplication myApplication;
    private List <PoiInfo> mList;
    private Area area;
    private LinearRecyclerViewAdapter recyclerAdapter;
    private PoiSearch mPoiSearch;
    private String nowCity;//当前城市
    private String addressInfo;//地址详情
    private BitmapDescriptor mDescriptor;
    private String district;
    private ImageView imgBack;
    private Iat iat;

    /**
     * The point currently chosen. It is set from extras, getmLatlng, map movement or a POI tap,
     * and is returned as JSON under "mlatlng".
     */
    private LatLng mLatlng;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map);
        myApplication = ((MyApplication) getApplicationContext());
        // The "area" extra is an Area in JSON whose shi field becomes the search city. The
        // "latlng" extra is a LatLng in JSON and wins over the area's coordinates, because
        // getmLatlng only fills mLatlng when it is still null.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            String areaStr = extra.getString("area");

            if(areaStr != null){
                area = new Gson().fromJson(areaStr,Area.class);
                nowCity = area.getShi();
            }

            String string = extra.getString("latlng");
            if(string != null){
                mLatlng = new Gson().fromJson(string,LatLng.class);
            }

        }
        // managerBaiduMap must run after the extras are read because it uses area and mLatlng.
        // initView must run before initData because the listeners added there use etSearch and
        // mRecyclerView.
        managerBaiduMap();

        initView();
        initData();

    }

    /**
     * 设置百度地图
     */
    private void managerBaiduMap() {

        imgBack = ((ImageView) findViewById(R.id.img_map_detail));
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mapView = ((MapView) findViewById(R.id.mapView));
        mapView.showZoomControls(false);

        mBaiduMap = mapView.getMap();
        mLatlng = getmLatlng();
        // Starts a reverse geocode of the start point so the address, city and district are filled
        // without the user moving the map.
        reverLatlng(mLatlng);

        // Centers the map on the start point at zoom level 16, the same level used when a POI
        // result is tapped.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(mLatlng,16);
        mBaiduMap.setMapStatus(msu);
        // Kept in a field so setMark can reuse the same icon each time it redraws the marker.
        mDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_normal);


        MarkerOptions options = new MarkerOptions() //覆盖物选项
                .icon(mDescriptor)
                .position(mLatlng);
        mBaiduMap.addOverlay(options);

        mPoiSearch = PoiSearch.newInstance();
        // Search results come back asynchronously to this activity's onGetPoiResult.
        mPoiSearch.setOnGetPoiSearchResultListener(this);



    }

    /**
     * When area is present, its lat and lng strings are parsed; otherwise the coordinates come
     * from the Area returned by GetUserLocation. Parsing runs even when mLatlng is already set, so
     * a non-numeric string throws NumberFormatException.
     */
    private LatLng getmLatlng() {
        double lat ;
        double lng;
        if(area !=null){
            lat = Double.valueOf(area.getLat());
            lng = Double.valueOf(area.getLng());
        }else{
            Area areaLocation = new GetUserLocation(this).getLocationArea();
            lat =Double.parseDouble(areaLocation.getLat());
            lng = Double.parseDouble(areaLocation.getLng());
        }

        // For example, with no "latlng" extra and area coordinates "30.5" and "114.3", mLatlng
        // becomes LatLng(30.5, 114.3).
        if(mLatlng == null){
            mLatlng = new LatLng(lat,lng);
        }
        return mLatlng;
    }


    private void initView() {
        etSearch = (EditText) getView(R.id.et_search);
        tvAddress = (EditText) getView(R.id.tv_address);

        mRecyclerView = (RecyclerView) getView(R.id.rv_poiseach);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        btnAccept = ((Button) getView(R.id.btn_baidu_map_accept));
        accept();

    }

    private void initData() {
        etSearch.addTextChangedListener(new EtWatcher());
        // During a drag the marker tracks the map center on every change. A reverse geocode runs
        // only when the movement finishes, so there is one request per gesture rather than one per
        // change.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // isRever is true only between the start and the finish of a map movement.
                isRever = true;
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

                mLatlng = mapStatus.target;
                // setMark clears the map and redraws, so the marker moves instead of leaving
                // copies behind.
                setMark();
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                mLatlng = mapStatus.target;
                setMark();
                reverLatlng(mLatlng);
                isRever = false;
            }

        });
    }

    class EtWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the text hides the result list and skips the search.
            int length = s.length();
            if(length<=0) {
                mRecyclerView.setVisibility(View.GONE);
                return;
            }
            String keyword = etSearch.getText().toString();
            // The search city is area's shi when an area was passed; otherwise it is nowCity,
            // which reverse geocoding and POI taps keep updating.
            if(!TextUtils.isEmpty(keyword)){
                // 未传入地区时按当前定位城市搜索
                mPoiSearch.searchInCity((new PoiCitySearchOption())
                        .city(area != null ? area.getShi() : nowCity)
                        .keyword(keyword));
            }


        }

        @Override
        public void afterTextChanged(Editable s) {

        }


    }



    @Override
    public void onGetPoiResult(PoiResult poiResult) {

        // A null result or RESULT_NOT_FOUND shows a toast. Any other error code except NO_ERROR
        // leaves the list as it was, with no message.
        if(poiResult == null ||poiResult.error ==  SearchResult.ERRORNO.RESULT_NOT_FOUND){
            ToastUtils.showToast("抱歉，未查找到");
            return;
        }
        if(poiResult.error == SearchResult.ERRORNO.NO_ERROR){
            mList = poiResult.getAllPoi();
            mRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built for each result set, so the list always shows only the latest
            // search.
            recyclerAdapter = new LinearRecyclerViewAdapter(this,mList);
            mRecyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.setOnclickItem(new LinearRecyclerViewAdapter.setOnclickItem() {
                @Override
                public void onItemClick(PoiInfo info) {
                    // A tap adopts the POI's city, name and location as the current choice. It
                    // then hides the list and animates the map center to that point at zoom 16.
                    nowCity  = info.city;
                    addressInfo = info.name;
                    mLatlng  = info.location;
                    tvAddress.setText(info.name);
                    mRecyclerView.setVisibility(View.GONE);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(mLatlng,16));
                }
            });

        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    private boolean isRever = false;
    /**
     * mLatlng is set before the request is made, so the returned point stays consistent even if
     * geocoding fails. On success the AddressComponent is passed to saveAddress; on failure the
     * address fields keep their previous values.
     */
    private void reverLatlng(LatLng sourceLatLng) {
        this.mLatlng = sourceLatLng;
        new WTGeocoder(getApplicationContext(), sourceLatLng).setSetReverseGeoCodeResult(new WTGeocoder.setReverseGeoCodeResult() {
            @Override
            public void onReverSucceed(ReverseGeoCodeResult.AddressComponent addressComponent) {
                saveAddress(addressComponent);

            }

            @Override
            public void onReverFailed() {
            }
        });
    }

    /**
     * A null component changes nothing. Otherwise nowCity and district are replaced, and the
     * address field shows the province, city and district formatted by AreaUtils, followed by the
     * street and street number. The first value assigned to addressInfo is overwritten by the
     * field's trimmed text.
     */
    private void saveAddress(ReverseGeoCodeResult.AddressComponent addressComponent) {
        if(addressComponent != null){
            nowCity = addressComponent.city;
            String province = addressComponent.province;
            String city = addressComponent.city;
            district = addressComponent.district;
            String street = addressComponent.street;
            String streetNumber = addressComponent.streetNumber;

            tvAddress.setText(AreaUtils.formatAreaSpace(province,city,district,"")+street+streetNumber);
            addressInfo = district+street+streetNumber;
            addressInfo = tvAddress.getText().toString().trim();
        }

    }


    private void setMark() {
        // clear removes every overlay on the map, so exactly one marker remains after each call.
        mBaiduMap.clear();
        MarkerOptions mark = new MarkerOptions()
                .position(mLatlng)
                .icon(mDescriptor);
        mBaiduMap.addOverlay(mark);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is used, not here.
     */
    public <T extends View> T getView(int viewId) {
        return (T) findViewById(viewId);
    }

    private void accept() {
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //填充数据 并返回

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // district and nowCity can be null if no reverse geocode has succeeded and no POI
                // was tapped. The address is taken from the editable field, so manual edits are
                // returned.
                bundle.putString("mlatlng",new Gson().toJson(mLatlng));
                bundle.putString("district",district);
                bundle.putString("address",tvAddress.getText().toString().trim());
                bundle.putString("nowCity",nowCity);
                intent.putExtras(bundle);

                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

    public void doVoice(View view) {

        // getVoice runs only when the audio permission is granted; a denial does nothing.
        PermissionUtils.getInstance().permissionCall(this, PermissionUtils.Audio, PermissionUtils.AudioMsg, new PermissionUtils.PermissionCallBack() {
            @Override
            public void permissionChange(boolean isPermisson) {
                if (isPermisson)
                    getVoice();
            }
        });

    }

    private void getVoice() {
        // A single Iat instance is created the first time it is needed and reused for later
        // requests.
        if(iat == null ){
            iat = new Iat(this);
        }
        iat.iatRecognize(false);
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String string) {
                // Writing into etSearch fires EtWatcher, so recognized speech starts a POI search
                // just as typed text does.
                etSearch.setText(string);
            }

            @Override
            public void failed(String string) {
                ToastUtils.showToast("出现了一个错误，请您重试");
            }
        });


    }
}
