/*
 * Shows one searched vehicle passed in the intent and lets a logged-in user phone its contact.
 * onCreate reads the parcelable, fills the labelled text views, loads the picture with Glide and
 * wires the call button. call() then posts a call record to the server through SearchCarImpl and
 * starts dialing straight away. The vehicle field is set once in onCreate and read again by
 * call().
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.SearchCar;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.SearchCarImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ISearchCarModule;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

import java.util.HashMap;

/**
 * A registered vehicle from the vehicle search (extra "searchCar"): plate, type, length, load,
 * resident area, usual line, contact and checks, with a call button that records the call as
 * the list's call button does.
 */
public class CarDetailActivity extends BaseActivity {
    private SearchCar searchCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        searchCar = getIntent().getParcelableExtra("searchCar");
        ((TextView) findViewById(R.id.tv_title)).setText("车辆详情");
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without the extra nothing else is bound, so the call button gets no listener and call()
        // can never run with a null vehicle.
        if (searchCar == null) {
            return;
        }
        setText(R.id.tv_car_plate, searchCar.getPlateNumber());
        setText(R.id.tv_car_type, "车型：" + nonNull(searchCar.getCarType()));
        setText(R.id.tv_car_length, "车长：" + nonNull(searchCar.getCarLength()));
        setText(R.id.tv_car_load, "载重：" + nonNull(searchCar.getCarLoad()));
        setText(R.id.tv_car_area, "常驻地：" + nonNull(searchCar.getResidentArea()));
        setText(R.id.tv_car_line, "常跑线路：" + nonNull(searchCar.getInCommonUseLine()));
        setText(R.id.tv_car_contact, "联系人：" + nonNull(searchCar.getAccessoryContacts()));
        // Only the exact string "1" counts as verified; null or any other value shows the
        // unverified text.
        setText(R.id.tv_car_auth, "1".equals(searchCar.getRealNameAuthentication()) ? "已实名认证" : "未实名认证");
        // An empty or null path leaves the image view as the layout draws it; otherwise Glide
        // shows the placeholder until the picture loads.
        if (!TextUtils.isEmpty(searchCar.getImgPath())) {
            Glide.with(this).load(searchCar.getImgPath()).placeholder(R.drawable.car_placeholder)
                    .into((ImageView) findViewById(R.id.iv_car_img));
        }
        findViewById(R.id.btn_car_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When gotoLoginActivity returns true the click ends here, and neither a record
                // nor a dial happens.
                if (ActivityUtils.gotoLoginActivity(CarDetailActivity.this)) {
                    return;
                }
                call();
            }
        });
    }

    private void call() {
        String phone = searchCar.getAccessoryContactsPhone();
        // A missing number ends with a toast before any record is sent.
        if (TextUtils.isEmpty(phone)) {
            showShortString("暂无联系方式");
            return;
        }
        // The record names the vehicle and its owner as the resource, the current user's id as
        // interviewee, and fixed resourceType, type and source values. Numbers become strings by
        // concatenation with an empty string.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("resourceID", searchCar.getCarId() + "");
        params.put("custID", searchCar.getOwnerId() + "");
        params.put("interviewee", WTUserManager.INSTANCE.getCurrentUser().getUserId() + "");
        params.put("resourceType", "2");
        params.put("type", "dataRecords");
        params.put("source", "Android");
        // Both callbacks are empty, so the record's outcome changes nothing on screen.
        new SearchCarImpl().getCall(params, new ISearchCarModule.CallRequest() {
            @Override
            public void onSuccess(String carId) {
            }

            @Override
            public void onFailed(String message) {
            }
        });
        // Dialing starts right after the record request is issued and does not wait for its
        // result.
        PhoneUtils.callPhone(this, phone);
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * Keeps labels such as the type prefix from ending in "null" when a field is missing.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
