/*
 * Lets the user pick a departure area and a destination area, then shows the approximate route
 * mileage between them on a Baidu map. Tapping either text field launches SelectAreaActivity with
 * its own request code. onActivityResult parses the returned JSON into an Area and stores it as
 * fromArea or toArea. The search button shows a progress dialog and the map, then either prompts
 * for the missing area or hands both coordinates to MileageCalculator. The calculator's callback
 * closes the progress dialog and, on success, writes the distance into mileageView.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.ConfirmDialog2;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.Area;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.route.MileageCalculator;

/**
 * 线路查询的Activity
 */

public class SearchMileageActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton backButton;
    private TextView titleView;
    private TextView fromView;
    private TextView toView;
    private Button searchButton;
    private TextView mileageView;

    private MapView mapView;
    private BaiduMap baiduMap;
    private MapStatusUpdate zoomUpdate;
    private MileageCalculator mileageCalculator;

    private Area fromArea;
    private Area toArea;
    /**
     * The two request codes tell onActivityResult which field a picked area belongs to.
     */
    private final int REQUEST_FROM = 0;
    private final int REQUEST_TO = 1;

    @Override
    public void handleMessage(Message msg) {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_mileage);
        initViews();
        initMileageLogic();
    }

    private void initViews() {
        backButton = (ImageButton) findView(R.id.im_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findView(R.id.tv_title);
        fromView = (TextView) findView(R.id.tv_search_mileage_from);
        fromView.setOnClickListener(this);
        toView = (TextView) findView(R.id.tv_search_mileage_to);
        toView.setOnClickListener(this);
        searchButton = (Button) findView(R.id.btn_search_mileage_search);
        searchButton.setOnClickListener(this);
        mileageView = (TextView) findView(R.id.tv_search_mileage_mileage);
        mapView = (MapView) findView(R.id.mapview_search_mileage);
        baiduMap = mapView.getMap();
        // Zoom level 13 is applied once at startup, and the on-screen zoom controls are hidden.
        zoomUpdate = MapStatusUpdateFactory.zoomTo(13);
        baiduMap.setMapStatus(zoomUpdate);
        mapView.showZoomControls(false);
    }

    private void initMileageLogic() {
        titleView.setText("里程数查询");
        // The calculator draws on baiduMap, so initViews must run first to obtain it.
        mileageCalculator = new MileageCalculator(SearchMileageActivity.this, baiduMap);
        mileageCalculator.setCallback(new MileageCalculator.MileageCallback() {
            @Override
            public void onFailure() { dismissProgressDialog(); }

            @Override
            public void onSuccess(double mileage) {
                dismissProgressDialog();
                mileageView.setText("约" + mileage + "公里");
            }
        });
    }

    private void showMap() { mapView.setVisibility(View.VISIBLE); }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_search_mileage_from:
                Intent fromSelectAreaIntent = new Intent(getApplication(),SelectAreaActivity.class);
                startActivityForResult(fromSelectAreaIntent,REQUEST_FROM);
                break;
            case R.id.tv_search_mileage_to:
                Intent toSelectAreaIntent = new Intent(getApplication(),SelectAreaActivity.class);
                startActivityForResult(toSelectAreaIntent,REQUEST_TO);
                break;
            case R.id.btn_search_mileage_search:
                // The progress dialog opens before validation, so each prompt's confirm handler
                // also closes it; without that it would stay on screen.
                showProgressDialog();
                showMap();
                if (fromArea == null) {
                    showConfirmDialog("温馨提示", "请您选择出发地!", "知道了", new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dismissDialog();
                            dismissProgressDialog();
                        }
                    });
                } else if (toArea == null) {
                    showConfirmDialog("温馨提示", "请您选择到达地!", "知道了", new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dismissDialog();
                            dismissProgressDialog();
                        }
                    });
                } else {
                    // Latitude and longitude are stored as strings, and Double.valueOf throws
                    // NumberFormatException if either is not numeric. LatLng takes latitude first.
                    LatLng fromLatlng = new LatLng(Double.valueOf(fromArea.getLat()),Double.valueOf(fromArea.getLng()));
                    LatLng toLatlng = new LatLng(Double.valueOf(toArea.getLat()),Double.valueOf(toArea.getLng()));
                    mileageCalculator.calculate(fromLatlng,toLatlng);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Gson gson = new Gson();
        // A cancelled or failed pick leaves the previous area unchanged. On RESULT_OK, data is
        // assumed to be non-null and to carry a "selectedArea" JSON string.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_FROM:
                    String selectAreaFrom = data.getStringExtra("selectedArea");
                    fromArea = gson.fromJson(selectAreaFrom,Area.class);
                    // The label is getSheng, getShi and getXian joined by single spaces.
                    fromView.setText(fromArea.getSheng()+" "+fromArea.getShi()+" "+fromArea.getXian());
                    break;
                case REQUEST_TO:
                    String selectedAreaTo = data.getStringExtra("selectedArea");
                    toArea = gson.fromJson(selectedAreaTo,Area.class);
                    toView.setText(toArea.getSheng()+" "+toArea.getShi()+" "+toArea.getXian());
                    break;
            }
        }
    }
}
