/*
 * Lets the user search vehicle listings on a route: pick a departure and a destination area,
 * optionally a vehicle type and length, then run a plain or a high-quality search. Area picking
 * goes through CarSourcePresenter, which returns a picker Intent via openFromPicker or
 * openToPicker; the picker result comes back in onActivityResult and is handed back to the
 * presenter. Vehicle type and length are picked in SelectCarTypeActivity and kept only as view
 * text. On create, the departure area is prefilled from the application's stored location when a
 * matching area is found. The search callbacks hide the progress indicator that the search buttons
 * show; results open CarSourceInfoActivity, while no results or a network failure show a toast or
 * a dialog.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.car;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.ConfirmDialog2;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.presenter.CarSourcePresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.CarSourceView;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.entity.dao.area.AreaQuery;
import com.velmenex.asproject.wutonglogics.entity.bean.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonglogics.frameandutils.log.Logger;

import java.util.ArrayList;

public class FindCarSourceActivity extends BaseActivity implements View.OnClickListener, CarSourceView {
    private LinearLayout fromLayout;
    private LinearLayout toLayout;
    private TextView fromAreaText;
    private TextView toAreaText;
    /**
     * An empty string marks an area not chosen yet. Both search buttons refuse to run while either
     * id is empty, and only showFromArea or showToArea with a non-null id replace it.
     */
    private String fromAreaId = "";
    private String toAreaId = "";
    private Button searchButton;
    private Button highQualityButton;
    private Button mapButton;
    private ImageView backButton;

    // 车源要求信息
    private TextView carTypeTagText;
    /**
     * The chosen vehicle type lives only as this view's text: the searches read it back as the
     * type parameter, and openCarSourceList forwards it to the result page.
     */
    private TextView carTypeInfoText;
    private TextView carLengthTagText;
    /**
     * Holds the chosen length as text with its 米 unit. Searches strip the unit, so a view showing
     * 9.6米 sends 9.6, while openCarSourceList forwards the text unchanged.
     */
    private TextView carLengthInfoText;

    private CarSourcePresenter presenter;

    private void bindClickListeners() {
        fromLayout.setOnClickListener(this);
        toLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        mapButton.setOnClickListener(this);
        highQualityButton.setOnClickListener(this);
        carTypeInfoText.setOnClickListener(this);
        carLengthInfoText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_find_car_source_back:
                finish();
                break;
            case R.id.ll_find_carsource_from:
                presenter.selectFromArea();
                break;
            case R.id.ll_find_carsource_to:
                presenter.selectToArea();
                break;
            case R.id.tv_car_type_info:        // 点击选择车辆类型
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The select_what extra is the only difference from the length branch below, which
                // opens the same SelectCarTypeActivity with car_length and request code 5846. Code
                // 5845 here is matched in onActivityResult.
                bundle.putString("select_what", "car_type");
                intent.setClass(this, SelectCarTypeActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 5845);
                break;
            case R.id.tv_car_length_info:      // 点击选择车长
                Intent intent1 = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putString("select_what", "car_length");
                intent1.setClass(this, SelectCarTypeActivity.class);
                intent1.putExtras(bundle1);
                startActivityForResult(intent1, 5846);
                break;
            case R.id.btn_find_car_source_search_now:
                // The departure id is checked before the destination, so when both are empty only
                // the departure toast appears, and neither a search nor the progress indicator
                // starts.
                if (!fromAreaId.equals("")) {
                    String carType = carTypeInfoText.getText().toString();
                    if (!toAreaId.equals("")) {
                        presenter.search(fromAreaId, toAreaId, "1", carLengthInfoText.getText().toString().replace("米", ""), "", "", "", carType);
                        // The progress indicator is shown after the request is handed to the
                        // presenter. openCarSourceList, showNoCarSource, both error callbacks and
                        // dismissLoading each hide it again.
                        showProgress();
                    } else {
                        Toast.makeText(this, "请检查收货地是否填写正确", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请检查发货地是否填写正确", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_find_high_quality_car_source:
                // Uses the same checks in the same order as the plain search, but the type text is
                // read before validation. The length, with 米 removed, goes to searchHighQuality.
                String carType = carTypeInfoText.getText().toString();
                if (!fromAreaId.equals("")) {
                    if (!toAreaId.equals("")) {
                        presenter.searchHighQuality(fromAreaId, toAreaId, carType, carLengthInfoText.getText().toString().replace("米", ""), "0", "1");
                        showProgress();
                    } else {
                        Toast.makeText(this, "请检查收货地是否填写正确", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请检查发货地是否填写正确", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_find_car_source_map:
                Intent it = new Intent(this, MainActivity.class);
                it.putExtra("isFromCar", true);
                startActivity(it);
                break;
        }
    }

    /**
     * onCreate calls this before bindClickListeners and before the location prefill, and both of
     * those dereference these fields.
     */
    private void initViews() {
        fromLayout = (LinearLayout) findViewById(R.id.ll_find_carsource_from);
        toLayout = (LinearLayout) findViewById(R.id.ll_find_carsource_to);
        fromAreaText = (TextView) findViewById(R.id.tv_find_carsource_area_from);
        toAreaText = (TextView) findViewById(R.id.tv_find_carsource_area_to);
        searchButton = (Button) findViewById(R.id.btn_find_car_source_search_now);
        highQualityButton = (Button) findViewById(R.id.btn_find_high_quality_car_source);
        backButton = (ImageView) findViewById(R.id.img_find_car_source_back);
        mapButton = (Button) findViewById(R.id.btn_find_car_source_map);

        carTypeTagText = (TextView) findView(R.id.tv_car_type_tag);
        carTypeInfoText = (TextView) findView(R.id.tv_car_type_info);
        carLengthTagText = (TextView) findView(R.id.tv_car_length_tag);
        carLengthInfoText = (TextView) findView(R.id.tv_car_length_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_car_source);
        // The presenter is created first and the views second. The location prefill at the end of
        // onCreate writes to fromAreaText, so initViews has to stay ahead of it.
        presenter = new CarSourcePresenter(this, this);
        initViews();
        bindClickListeners();
        // The application's stored location may be null. In that case the departure area stays
        // empty until the user picks one.
        BDLocation location = ((MyApplication) getApplication()).getLocation();
        if (location != null) {
            Area area = new AreaQuery().findArea(location.getProvince(), location.getCity(), location.getDistrict());
            if (area.getSheng() != null) {
                // The label joins province, city and county names with no separator, and the id is
                // the area's id converted to a string.
                showFromArea(area.getSheng() + area.getShi() + area.getXian(), String.valueOf(area.getId()));
            } else {
                // 按区县查不到时，退回到按省市查找
                Area deepArea = new AreaQuery().findAreaByCity(location.getProvince(), location.getCity());
                Logger.log("FindCar", deepArea.toString());
                // When the city-level lookup also has no province, nothing is shown and fromAreaId
                // stays empty.
                if (deepArea.getSheng() != null) {
                    showFromArea(deepArea.getSheng() + deepArea.getShi() + deepArea.getXian(), String.valueOf(deepArea.getId()));
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 5845 and 5846 come from the type and length pickers in onClick, and 0 and 1 come
        // from openFromPicker and openToPicker. Any result other than RESULT_OK leaves the current
        // values untouched.
        switch (requestCode) {
            case 5845:  //  车辆类型
                if (resultCode == RESULT_OK) {
                    // The tag label is only set after a successful pick, and the chosen text is
                    // read from the car_info extra.
                    carTypeTagText.setText("车辆类型:");
                    carTypeInfoText.setText(data.getExtras().getString("car_info"));
                }
                break;
            case 5846:  // 车长
                if (resultCode == RESULT_OK) {
                    carLengthTagText.setText(getString(R.string.car_info_detail_car_length));
                    carLengthInfoText.setText(data.getExtras().getString("car_info"));
                }
                break;
            case 0:
                if (resultCode == RESULT_OK) {
                    // The raw picker result goes to the presenter untouched; this activity does
                    // not read it.
                    presenter.onFromAreaResult(data);
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    presenter.onToAreaResult(data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null argument leaves the matching value as it was, so a caller can update the label
     * without the id or the reverse. showToArea behaves the same way.
     */
    @Override
    public void showFromArea(String area, String id) {
        if (area != null) {
            fromAreaText.setText(area);
        }
        if (id != null) {
            fromAreaId = id;
        }
    }

    @Override
    public void openFromPicker(Intent data) {
        // Request code 0 here and 1 in openToPicker route the result to onFromAreaResult or
        // onToAreaResult in onActivityResult.
        startActivityForResult(data, 0);
    }

    @Override
    public void showToArea(String area, String id) {
        if (area != null) {
            toAreaText.setText(area);
        }

        if (id != null) {
            toAreaId = id;
        }
    }

    @Override
    public void openToPicker(Intent data) {
        startActivityForResult(data, 1);
    }

    @Override
    public void showNetworkError() {
        // Hides the progress indicator before the dialog appears. The dialog's only button just
        // dismisses it and leaves the form as filled.
        hideProgress();
        showConfirmDialog("提示", "网络不给力，请检查网络", "好的", new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                dismissDialog();
            }

        });
    }

    @Override
    public void showNoCarSource() {
        Toast.makeText(this, "没有找到符合该线路的车源", Toast.LENGTH_SHORT).show();
        hideProgress();
    }

    @Override
    public void showSearchNetworkError() {
        hideProgress();
        showConfirmDialog("提示", "网络不给力，请检查网络", "好的", new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                dismissDialog();
            }
        });
    }

    @Override
    public void openCarSourceList(ArrayList<CarSourceSearch> carSourceSearches, int what) {
        // Passes the result list, the current type and length texts, and what under the key index.
        // The progress indicator is hidden only after the new screen has been requested.
        Intent intent = new Intent(this, CarSourceInfoActivity.class);
        intent.putExtra("carSourceInfo", carSourceSearches);
        intent.putExtra("car_type", carTypeInfoText.getText().toString());
        intent.putExtra("car_length", carLengthInfoText.getText().toString());
        intent.putExtra("index", what);
        startActivity(intent);
        hideProgress();
    }

    @Override
    public void dismissLoading() {
        hideProgress();
    }
}
