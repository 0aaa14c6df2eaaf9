/*
 * Lets the user pick one vehicle type and one vehicle length from two four-column grids filled
 * from string-array resources, and returns the choice to the calling screen. onCreate builds the
 * views, loads the arrays and wires clicks, then creates one CarRequirementRecyclerAdapter per
 * grid. accept reads each adapter's checked position, a string where empty means nothing is
 * chosen, and returns both as the extras "car_type" and "car_length". The back key instead returns
 * RESULT_OK with both extras empty, so the caller tells a cancel from a choice by the empty
 * strings, not by the result code.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.CarRequirementRecyclerAdapter;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

/**
 * @Description: 车辆需求Activity
 */
public class CarRequirementActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgBack;
    private TextView tvTitle;
    private Button btnAccept;// 接受车辆需求
    private RecyclerView rvCarType;
    private RecyclerView rvCarLength;

    /**
     * Both arrays are filled in initData and passed to the adapter constructors, so they must be
     * loaded before initCarLengthAdapter and initCarTypeAdapter run.
     */
    private String[] carTypes;
    private String[] carLengths;

    private CarRequirementRecyclerAdapter typeAdapter;
    private CarRequirementRecyclerAdapter lengthAdapter;

    /**
     * Required by BaseActivity; this screen handles no messages.
     */
    @Override
    public void HandlerMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_requirement);

        // The order matters: initViews must run first because initData sets text on tvTitle and
        // setListener attaches to imgBack and btnAccept, and initData must come before the adapter
        // setup because both adapters are built from carTypes and carLengths.
        initViews();
        initData();
        setListener();

        initCarLengthAdapter();
        // Passing "" makes the type grid start with no checked item; the length adapter is given
        // no starting position here.
        initCarTypeAdapter("");
    }

    private void initViews() {
        imgBack = (ImageView) getView(R.id.im_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnAccept = (Button) findViewById(R.id.btn_car_requirement_accept);
        rvCarType = (RecyclerView) findViewById(R.id.rv_car_type);
        // Four columns, so the items fill the grid row by row, four to a row.
        rvCarType.setLayoutManager(new GridLayoutManager(this, 4));
        rvCarLength = (RecyclerView) findViewById(R.id.rv_car_length);
        rvCarLength.setLayoutManager(new GridLayoutManager(this, 4));
    }

    private void setListener() {
        imgBack.setOnClickListener(this);
        btnAccept.setOnClickListener(this);
    }

    private void initData() {
        tvTitle.setText("车辆需求");
        carTypes = getResources().getStringArray(R.array.car_type);
        carLengths = getResources().getStringArray(R.array.car_length);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_car_requirement_accept:
                accept();
                break;
            default:
                break;
        }
    }

    private void accept(){
        Intent data = new Intent();
        // An empty checked position means nothing is selected. The type is checked first: with no
        // type chosen, the same type prompt appears whether or not a length is chosen, and a
        // missing length is reported only once a type is selected.
        if (typeAdapter.getCheckedItemPosition().equals("")) {
            if (lengthAdapter.getCheckedItemPosition().equals("")) {
                ToastUtils.showToast("请选择车型");
            } else {
                ToastUtils.showToast("请选择车型");
            }
        } else {
            if (lengthAdapter.getCheckedItemPosition().equals("")) {
                ToastUtils.showToast("请选择车长");
            } else {
                // Integer.valueOf parses the stored position and the result is turned back into a
                // string, so a checked "2" goes out as "2"; a non-numeric value would throw
                // NumberFormatException here.
                data.putExtra("car_type", "" + Integer.valueOf(typeAdapter.getCheckedItemPosition()));
                data.putExtra("car_length", "" + Integer.valueOf(lengthAdapter.getCheckedItemPosition()));
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * Sends RESULT_OK, not a cancel code, with empty extras, so the receiver must test the strings
     * to see that nothing was chosen.
     */
    private void backTo(){
        Intent data = new Intent();
        data.putExtra("car_type", "");
        data.putExtra("car_length", "");
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After backTo finishes the activity, super.onKeyDown still runs and handles the key as
        // usual; other keys go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backTo();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 车型
     */
    private void initCarTypeAdapter(String checkedItemPosition) {
        typeAdapter = new CarRequirementRecyclerAdapter(carTypes, this);
        typeAdapter.setCheckedItemPosition("" + checkedItemPosition);
        // The listener body is empty: the selection is only read from the adapter when accept
        // runs.
        typeAdapter.setOnItemCheckedChangedListener(new CarRequirementRecyclerAdapter.OnItemCheckedChangedListener() {
            @Override
            public void itemCheckedChanged(int position) {

            }
        });
        rvCarType.setAdapter(typeAdapter);
    }

    /**
     * 车长
     */
    private void initCarLengthAdapter() {
        lengthAdapter = new CarRequirementRecyclerAdapter(carLengths, this);
        lengthAdapter.setOnItemCheckedChangedListener(new CarRequirementRecyclerAdapter.OnItemCheckedChangedListener() {
            @Override
            public void itemCheckedChanged(int position) {

            }
        });
        rvCarLength.setAdapter(lengthAdapter);
    }
}
