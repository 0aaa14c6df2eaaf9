/*
 * Lets the user pick one of their vehicles from a list fetched from the server and hands the
 * choice back to the calling screen. onCreate loads the layout and handler, then initWidget wires
 * the back button, shows a progress dialog and asks CarNumberImpl for the current user's vehicles.
 * On success the list is stored and, if non-empty, bound through setAdapter; on failure the error
 * is toasted. Either path dismisses the dialog. Tapping a row returns it as JSON and closes the
 * screen.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.SelectCarNumberRecyclerAdapter;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyHandler;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.CarNumber;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CarNumberImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.ArrayList;

public class SelectCarNumberActivity extends BaseActivity {

    /**
     * Used only to post Runnables back; HandlerMsg ignores every message.
     */
    private MyHandler mHandler;

    //标题栏
    private TextView tvTitle;
    //返回键
    private ImageView imgBack;

    //车牌
    private CarNumber selectedCarNumber;
    //车牌列表布局
    private RecyclerView rvSelectCarNumber;
    //车牌列表Adapter
    private SelectCarNumberRecyclerAdapter adapter;
    //车牌数据
    private ArrayList<CarNumber> carNumbers;
    /**
     * Built in initWidget for the user current at that moment.
     */
    private CarNumberImpl carNumberImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car_number);

        // Must be assigned before initWidget, because the request callbacks post through mHandler.
        mHandler = GetHandler(this);
        initWidget();
    }

    /**
     * Left empty; this screen sends no messages to its handler.
     */
    @Override
    public void HandlerMsg(Message message) {

    }

    private void initWidget() {
        tvTitle = findViewById(R.id.tv_select_car_number_title);
        rvSelectCarNumber = findViewById(R.id.rv_select_car_number);
        imgBack = findViewById(R.id.im_selector_car_number_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dialog stays up until one of the two callbacks posts dismissProgressDialog.
        showProgressDialog();
        rvSelectCarNumber.setLayoutManager(new LinearLayoutManager(this));
        carNumberImpl = new CarNumberImpl(this, WTUserManager.INSTANCE.getCurrentUser());
        carNumberImpl.getCarNumberFromServer(new CarNumberImpl.OnGetCarNumberListener() {
            @Override
            public void onGetCarNumberSuccess(ArrayList<CarNumber> carNumbers) {
                SelectCarNumberActivity.this.carNumbers = carNumbers;
                // A null or empty list gets a toast and no adapter, so the list stays blank, but
                // the dialog is still dismissed below.
                if (carNumbers == null || carNumbers.size() == 0) {
                    ToastUtils.showToast("请先增加车辆");
                } else {
                    setAdapter();
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });
            }

            @Override
            public void onGetCarNumberFailed(String errMsg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Concatenating with "" turns a null message into the text "null" instead
                        // of passing null on.
                        ToastUtils.showToast("" + errMsg);
                        dismissProgressDialog();
                    }
                });
            }
        });
    }

    private void setAdapter() {
        // Creating the adapter and attaching it to the RecyclerView changes views, so it is run on
        // the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter = new SelectCarNumberRecyclerAdapter(carNumbers, SelectCarNumberActivity.this);
                adapter.setOnCarNumberClickListener(new SelectCarNumberRecyclerAdapter.OnCarNumberClickListener() {
                    @Override
                    public void onCarNumberClick(int position, CarNumber selectCarNumber) {
                        tvTitle.setText(selectCarNumber.getCarNo());
                        selectedCarNumber = selectCarNumber;

                        // The caller receives RESULT_OK with the chosen CarNumber serialized by
                        // Gson under the key "selectedCarNumber" and must parse it back into a
                        // CarNumber.
                        SelectCarNumberActivity.this.setResult(RESULT_OK, new Intent().putExtra("selectedCarNumber", new Gson().toJson(selectedCarNumber)));
                        finish();
                    }
                });
                rvSelectCarNumber.setAdapter(adapter);
            }
        });
    }
}
