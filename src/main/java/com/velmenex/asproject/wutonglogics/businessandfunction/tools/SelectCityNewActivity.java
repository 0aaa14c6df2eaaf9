/*
 * Lets the user pick a province, city and county from three linked lists and returns the chosen
 * Area to the caller as JSON under "selectedArea". When the intent carries a non-empty "toOrFrom"
 * value, the lists come from a chain of server requests. Otherwise they come from the
 * ZxdtAreaUtils singleton when it reports data, or else from the local area database. Picking a
 * province reloads the cities and picking a city reloads the counties. Picking a county, a search
 * result or one of three provinces that have no cities ends the screen. The adapters, wshiType and
 * mArea are shared by every loading path, so onCreate must set them up before any list loads.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyCityListAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.db.AreaDbUtils;
import com.velmenex.asproject.wutonglogics.entity.bean.AddressNew;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ZxdtAreaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCityNewActivity extends BaseMeActivity {

    private RelativeLayout rl_search_view;
    private TextView et_search;
    private RecyclerView rl_pro, rl_city, rl_area;

    /**
     * Column adapters built with levels 0, 1 and 2. The province and city they report through
     * getPro() and getCity() drive the next query down.
     */
    private MyCityListAdapter proAdapter, cityAdapter, areaAdapter;
    /**
     * Value of the REQUEST_DATA extra. When it is non-empty, every list is fetched from the server
     * and the search bar is hidden.
     */
    private String wshiType;
    public static final String REQUEST_DATA = "toOrFrom";
    public static final String REQUEST_DATA_FROM = "from";
    public static final String REQUEST_DATA_TO = "to";

    /**
     * From the "IS_HAVE" extra. When true, province and city taps are ignored and the search bar
     * is hidden, but a county can still be picked.
     */
    private boolean isHave;
    /**
     * Area passed in as "AREA" and handed to each adapter's setArea to mark the starting entry. It
     * is null when the caller sends none.
     */
    private Area mArea;
    /**
     * Created on the first search tap and reused afterwards.
     */
    private SearchRegionPopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city_new);

        // These extras are read before init() because init() uses isHave to decide whether the
        // search bar shows.
        mArea = (Area) getIntent().getSerializableExtra("AREA");
        isHave = getIntent().getBooleanExtra("IS_HAVE", false);

        // The order matters: init() finds the RecyclerViews that initAdapter() binds to,
        // initClick() needs the adapters, and initData() fills them last.
        init();
        initAdapter();
        initClick();
        initData();
    }

    private void initData() {
        getAllProvince();
    }

    /**
     * Loads the provinces, then cascades to the cities and counties for the province and city that
     * mArea selects.
     */
    private void getAllProvince() {
        // In server mode the type-0 request chains to the city and county requests itself, with
        // isArea true so that mArea is applied at each level.
        if (!TextUtils.isEmpty(wshiType)) {
            updateAddress(0, "", "", true);    //去服务器获取数据
        } else {
            if (ZxdtAreaUtils.getInstance().isExist()) {
                proAdapter.setNewData(ZxdtAreaUtils.getInstance().getAllProvince());
                proAdapter.setArea(mArea);
                getCityByPro(proAdapter.getPro());
                // This replaces the index 0 that getCityByPro set, so the following
                // getCountyByCity reloads counties for the city the adapter now reports rather
                // than the first one.
                cityAdapter.setArea(mArea);
                getCountyByCity(proAdapter.getPro(), cityAdapter.getCity());
                areaAdapter.setArea(mArea);
            } else {
                proAdapter.setNewData(AreaDbUtils.newInstance().queryAllArea());
                proAdapter.setArea(mArea);
                getCityByPro(proAdapter.getPro());
                cityAdapter.setArea(mArea);
                getCountyByCity(proAdapter.getPro(), cityAdapter.getCity());
                areaAdapter.setArea(mArea);
            }
        }
    }

    /**
     * Fills the city column for pro, passes index 0 (the first city) before getCity() is read for
     * the county query, and leaves no county selected.
     */
    private void getCityByPro(String pro) {
        if (!TextUtils.isEmpty(wshiType)) {
            updateAddress(1, pro, "", false);    //去服务器获取数据
        } else {
            if (ZxdtAreaUtils.getInstance().isExist()) {
                cityAdapter.setNewData(ZxdtAreaUtils.getInstance().selectByProvince(pro));
                cityAdapter.setArea(0);
                getCountyByCity(proAdapter.getPro(), cityAdapter.getCity());
                areaAdapter.setArea(-1);
            } else {
                cityAdapter.setNewData(AreaDbUtils.newInstance().queryCityByProName(pro));
                cityAdapter.setArea(0);
                getCountyByCity(proAdapter.getPro(), cityAdapter.getCity());
                areaAdapter.setArea(-1);
            }
        }
    }

    /**
     * Fills the county column for the given province and city names and sets the county index to
     * -1.
     */
    private void getCountyByCity(String pro, String city) {
        if (!TextUtils.isEmpty(wshiType)) {
            updateAddress(2, pro, city, false);    //去服务器获取数据
        } else {
            if (ZxdtAreaUtils.getInstance().isExist()) {
                areaAdapter.setNewData(ZxdtAreaUtils.getInstance().selectByCity(pro, city));
                areaAdapter.setArea(-1);
            } else {
                areaAdapter.setNewData(AreaDbUtils.newInstance().queryDistrictByProAndCityName(pro, city));
                areaAdapter.setArea(-1);
            }
        }
    }

    /**
     * 更新地址
     * type:0 省份，1，城市，2区县
     */
    private void updateAddress(int type, String pro, String city, boolean isArea) {
        // Each request shows the progress dialog, which both success and fail dismiss. A chained
        // call shows it again for the next level.
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "GetWebsiteListNew");
        map.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        map.put("wshiType", wshiType);
        // Type 0 asks for provinces, type 1 for the cities of pro, and any other value for the
        // counties of pro and city.
        if (type == 0) {
            map.put("areaType", "pro");
        } else if (type == 1) {
            map.put("areaType", "city");
            map.put("pro", pro);
        } else {
            map.put("areaType", "area");
            map.put("pro", pro);
            map.put("city", city);
        }

        HttpUtils.loadUrlGet("https://api.freight.example/ManageData.ashx", map,
                new HttpUtils.CallBack2() {
                    @Override
                    public void success(String data) throws Exception {
                        dismissProgressDialog();
                        // Provinces and cities arrive as one comma-separated string, so "A,B"
                        // becomes two Area rows. An empty string still yields one row with an
                        // empty name, because String.split returns the whole input when it finds
                        // no separator.
                        if (type == 0) {
                            AddressNew addressNew = JSON.parseObject(data, AddressNew.class);
                            String pro = addressNew.getPro();
                            String[] split = pro.split(",");
                            List<Area> areaList = new ArrayList<>();
                            for (String str : split) {
                                Area area = new Area();
                                area.setSheng(str);
                                areaList.add(area);
                            }
                            proAdapter.setNewData(areaList);
                            proAdapter.setArea(isArea ? mArea : null);
                            // Chains to the city request for the province the adapter now reports.
                            // isArea is passed on so the whole cascade either applies or skips
                            // mArea.
                            updateAddress(1, proAdapter.getPro(), "", isArea);

                        } else if (type == 1) {
                            AddressNew addressNew = JSON.parseObject(data, AddressNew.class);
                            String pro = addressNew.getCity();
                            String[] split = pro.split(",");
                            List<Area> areaList = new ArrayList<>();
                            for (String str : split) {
                                Area area = new Area();
                                area.setShi(str);
                                areaList.add(area);
                            }
                            cityAdapter.setNewData(areaList);
                            cityAdapter.setArea(isArea ? mArea : null);
                            // Chains to the county request for the province and city the adapters
                            // now report.
                            updateAddress(2, proAdapter.getPro(), cityAdapter.getCity(), isArea);

                        } else {
                            // Counties arrive as a JSON array of full records. Each becomes an
                            // Area carrying the province, city, county name and server id, with
                            // the id stored both as id and as a string in areaId.
                            List<AddressNew> addressNew = JSON.parseArray(data, AddressNew.class);
                            List<Area> areaList = new ArrayList<>();
                            for (AddressNew addressNew1 : addressNew) {
                                Area area = new Area();
                                area.setSheng(addressNew1.getPro());
                                area.setShi(addressNew1.getCity());
                                area.setXian(addressNew1.getArea());
                                area.setId(addressNew1.getId());
                                area.setAreaId(String.valueOf(addressNew1.getId()));
                                areaList.add(area);
                            }
                            areaAdapter.setNewData(areaList);
                            // This is the last level, so the chain stops here.
                            areaAdapter.setArea(isArea ? mArea : null);
                        }
                    }

                    @Override
                    public void fail() {
                        // On failure only the dialog is closed. The columns keep the data they
                        // already held, and the lower levels are not requested.
                        dismissProgressDialog();
                    }
                });
    }


    private void initClick() {
        proAdapter.setOnItemClickListener((adapter, view, position) -> {//省份
            // A locked selection keeps the province and city fixed.
            if (isHave) return;
            flushItemCenter(rl_pro, view);
            proAdapter.setArea(position);
            // Macau, Hong Kong and Taiwan have no city level in the local data, so choosing one
            // there returns the province record at once.
            if (TextUtils.isEmpty(wshiType) && ("澳门".equals(proAdapter.getPro()) || "香港".equals(proAdapter.getPro())
                    || "台湾".equals(proAdapter.getPro()))) {
                // The full record is looked up by the tapped row's id in whichever local source is
                // active, then returned under selectedArea.
                Area area;
                if (ZxdtAreaUtils.getInstance().isExist()) {
                    area = ZxdtAreaUtils.getInstance().getAreaById(proAdapter.getData().get(position).getId());
                } else {
                    area = AreaDbUtils.newInstance().queryAreaById(proAdapter.getData().get(position).getId());
                }
                setResult(Activity.RESULT_OK, new Intent().putExtra("selectedArea", JSON.toJSONString(area)));
                finish();
            } else {
                getCityByPro(proAdapter.getPro());
            }
        });

        cityAdapter.setOnItemClickListener((adapter, view, position) -> { //市
            if (isHave) return;
            flushItemCenter(rl_city, view);
            cityAdapter.setArea(position);
            getCountyByCity(proAdapter.getPro(), cityAdapter.getCity());
        });

        // County taps are not blocked by isHave. The tapped row's id is resolved to a full record
        // from ZxdtAreaUtils or the local database, even in server mode.
        areaAdapter.setOnItemClickListener((adapter, view, position) -> {//区
            Area area;
            if (ZxdtAreaUtils.getInstance().isExist()) {
                area = ZxdtAreaUtils.getInstance().getAreaById(areaAdapter.getData().get(position).getId());
            } else {
                area = AreaDbUtils.newInstance().queryAreaById(areaAdapter.getData().get(position).getId());
            }
            // These checks run only when ZxdtAreaUtils has data. With isSxq set, a "市辖区" county is
            // refused; with isSelect set, an area whose send flag is 1 is refused. In either case
            // a toast is shown and the screen stays open.
            if (ZxdtAreaUtils.getInstance().isExist()) {
                if (ZxdtAreaUtils.getInstance().isSxq()) {
                    if ("市辖区".equals(area.getXian())) {
                        ToastUtils.showToast("为避免抢占线路排名，出发地和到达地只能选择一次“市辖区”哦");
                        return;
                    }
                }
                if (ZxdtAreaUtils.getInstance().isSelect()) {
                    if (area.getSend() == 1) {
                        ToastUtils.showToast("这条线路已经发布过文章了哦，换一条线路试试吧~");
                        return;
                    }
                }
            }
            flushItemCenter(rl_area, view);
            areaAdapter.setArea(position);

            // The caller receives a fastjson string under "selectedArea", the same key used by the
            // province shortcut and the search popup.
            setResult(Activity.RESULT_OK, new Intent().putExtra("selectedArea", JSON.toJSONString(area)));
            finish();
        });
    }

    /**
     * Scrolls rl so the tapped item's center lines up with the list's center. For example, an item
     * at y=300 with height 60 in a list 400 high scrolls by 300+30-200 = 130 pixels.
     */
    private void flushItemCenter(RecyclerView rl, View view) {
        int middle_y = view.getMeasuredHeight() / 2;
        int middle_v = rl.getMeasuredHeight() / 2;
        rl.smoothScrollBy(0, (int) (view.getY() + middle_y - middle_v));
    }

    /**
     * Each adapter is bound to its RecyclerView only after init() has looked the views up and
     * given them vertical linear layouts.
     */
    private void initAdapter() {
        proAdapter = new MyCityListAdapter(0);
        cityAdapter = new MyCityListAdapter(1);
        areaAdapter = new MyCityListAdapter(2);

        proAdapter.bindToRecyclerView(rl_pro);
        cityAdapter.bindToRecyclerView(rl_city);
        areaAdapter.bindToRecyclerView(rl_area);
    }

    private void init() {
        rl_search_view = (RelativeLayout) findViewById(R.id.rl_search_view);
        et_search = (TextView) findViewById(R.id.et_search);

        rl_pro = (RecyclerView) findViewById(R.id.rl_pro);
        rl_city = (RecyclerView) findViewById(R.id.rl_city);
        rl_area = (RecyclerView) findViewById(R.id.rl_area);

        rl_pro.setLayoutManager(new LinearLayoutManager(this));
        rl_city.setLayoutManager(new LinearLayoutManager(this));
        rl_area.setLayoutManager(new LinearLayoutManager(this));

        // wshiType is read here, so getAllProvince depends on init() running before initData().
        wshiType = getIntent().getStringExtra(REQUEST_DATA);
        if (!TextUtils.isEmpty(wshiType)) {
            rl_search_view.setVisibility(View.GONE);
        } else {
            rl_search_view.setVisibility(isHave ? View.GONE : View.VISIBLE);
        }
        // When ZxdtAreaUtils has data, the hint says the search covers only the user's published
        // lines.
        if (ZxdtAreaUtils.getInstance().isExist()) {
            et_search.setHint("在您已发布的专线中搜索城市");
        }
    }

    @Override
    public void onClick(View view) {
        // Back finishes without setting a result; the search bar opens the region popup.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.rl_search_view:
                showPopupWindow();
                break;
        }
    }

    private void showPopupWindow() {
        // Built once with mode 0 and reused. A choice in it ends the screen the same way a county
        // tap does.
        if (mPopupWindow == null) {
            mPopupWindow = new SearchRegionPopupWindow(this,0);
            mPopupWindow.setSelectAreaListener(new SearchRegionPopupWindow.SelectAreaListener() {
                @Override
                public void choseArea(Area area) {
                    setResult(RESULT_OK, new Intent().putExtra("selectedArea", JSON.toJSONString(area)));
                    finish();
                }
            });
        }
        mPopupWindow.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared ZxdtAreaUtils singleton, whose isExist, isSxq and isSelect answers
        // steered this screen.
        ZxdtAreaUtils.getInstance().clear();
    }
}
