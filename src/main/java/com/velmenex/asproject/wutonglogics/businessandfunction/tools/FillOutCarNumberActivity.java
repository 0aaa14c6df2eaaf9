/*
 * Provides an on-screen plate keypad in place of the system keyboard: a five-column grid of keys
 * from FillOutCarNumberAdapter writes into an EditText. The first key comes from a string array
 * resource. After that the grid switches to digits and letters, and deleting back to empty
 * restores the first set. arrayList is the list the adapter shows, so it is refilled before each
 * notifyDataSetChanged. Once seven or more characters are entered, tvDelete appears; tapping it
 * returns a plate that passes REUtils.isCarNo as the carNumber result.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.CarNumberItemDecoration;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.FillOutCarNumberAdapter;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class FillOutCarNumberActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tvCancel, tvDelete;
    private EditText etShowCarNumber;
    private RecyclerView mRecyclerView;
    private FillOutCarNumberAdapter mAdapter;
    /**
     * Key labels the adapter displays; the last entry is always an empty string, which the click
     * callback treats as the delete key.
     */
    private ArrayList<String> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_out_car_number);
        // Order matters: initData must fill arrayList before initAdapter hands it to the adapter,
        // and disableShowSoftInput needs the EditText found by initView.
        initView();
        initData();
        disableShowSoftInput();
        initAdapter();
        setListener();
    }

    private void setListener() {
        tvDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void initAdapter() {
        mAdapter = new FillOutCarNumberAdapter(arrayList, 0, this);
        mAdapter.setOnCarNumberItemClickListener(new FillOutCarNumberAdapter.OnCarNumberItemClickListener() {
            @Override
            public void onCarNumberItemClick(String str, int which) {
                // Case 0 replaces the whole text with the chosen key, while case 1 appends to it;
                // both treat an empty key as delete.
                switch (which) {
                    case 0:
                        // A non-empty key starts the plate: it becomes the whole text and
                        // showNumber swaps the grid to digits and letters.
                        if (!str.equals("")) {
                            etShowCarNumber.setText(str);
                            showNumber();
                            setMySelection();
                            mAdapter.setFinish(true);
                        } else {
                            if (etShowCarNumber.getText().toString().length() > 0) {
                                etShowCarNumber.setText(etShowCarNumber.getText().toString().substring(0, etShowCarNumber.getText().toString().length() - 1));
                            }
                            if (etShowCarNumber.getText().toString().length() == 0) {
                                // initData builds a new list object, so the adapter must be handed
                                // it again through setProvinceForShort.
                                initData();
                                mAdapter.setWhichToShow(0);
                                mAdapter.setProvinceForShort(arrayList);
                                mAdapter.initStringList();
                                mAdapter.notifyDataSetChanged();
                            }
                            if (etShowCarNumber.getText().toString().length() < 1) {
                                mAdapter.setFinish(false);
                                mAdapter.notifyDataSetChanged();
                            }
                            setMySelection();
                        }
                        break;
                    case 1:
                        if (!str.equals("")) {
                            etShowCarNumber.append(str);
                            // setFinish(true) is set once any character is present; an empty field
                            // sets it back to false in the delete branch.
                            if (etShowCarNumber.length() >= 1) {
                                mAdapter.setFinish(true);
                                mAdapter.notifyDataSetChanged();
                            }
                            // tvDelete is shown from seven characters up, the same minimum onClick
                            // checks before validating.
                            if (etShowCarNumber.getText().toString().length() >= 7) {
                                tvDelete.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Deleting hides tvDelete, and only a later append shows it again; for
                            // example, at eight characters a delete leaves seven, but the button
                            // stays hidden until the next key is appended.
                            tvDelete.setVisibility(View.GONE);
                            if (etShowCarNumber.getText().toString().length() > 0) {
                                etShowCarNumber.setText(etShowCarNumber.getText().toString().substring(0, etShowCarNumber.getText().toString().length() - 1));
                            }
                            if (etShowCarNumber.getText().toString().length() == 0) {
                                initData();
                                mAdapter.setWhichToShow(0);
                                mAdapter.setProvinceForShort(arrayList);
                                mAdapter.initStringList();
                                mAdapter.notifyDataSetChanged();
                            }
                            if (etShowCarNumber.getText().toString().length() < 1) {
                                mAdapter.setFinish(false);
                                mAdapter.notifyDataSetChanged();
                            }
                            setMySelection();
                        }
                        // Keeps the caret after the last character after every append or delete.
                        setMySelection();
                        break;
                }
            }
        });
        mRecyclerView.addItemDecoration(new CarNumberItemDecoration(this, 0));
        mRecyclerView.addItemDecoration(new CarNumberItemDecoration(this, 1));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initView() {
        etShowCarNumber = findViewById(R.id.et_fill_out_car_number);
        etShowCarNumber.setFocusable(true);
        etShowCarNumber.setFocusableInTouchMode(true);
        etShowCarNumber.requestFocus();

        mRecyclerView = findViewById(R.id.rv_fill_out_car_number);
        // Five keys per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        tvCancel = findViewById(R.id.tv_fill_out_car_number_cancel);
        tvDelete = findViewById(R.id.tv_fill_out_car_number_delete);
    }

    private void initData() {
        String[] strings = getResources().getStringArray(R.array.select_province_for_short);

        // Clearing the old list also empties the instance the adapter still holds until
        // setProvinceForShort gives it the new one.
        if (arrayList != null) {//清空
            arrayList.clear();
        }
        arrayList = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            arrayList.add(strings[i]);
        }
        // Trailing empty entry acts as the delete key.
        arrayList.add("");
    }

    /**
     * Refills the same list object in place, so the adapter sees the new keys without being given
     * a new reference.
     */
    private void showNumber() {
        arrayList.clear();
        for (int i = 0; i < 10; i++) {
            arrayList.add("" + i);
        }
        for (int i = 65; i < 91; i++) {
            char a = (char) i;
            if (a == 'I' || a == 'O') {
                continue;
            }
            arrayList.add("" + a);
        }
        arrayList.add("");
        mAdapter.setWhichToShow(1);
        mAdapter.setProvinceForShort(arrayList);
        mAdapter.initStringList();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fill_out_car_number_cancel:
                finish();
                break;
            case R.id.tv_fill_out_car_number_delete:
                // Taps with fewer than seven characters are ignored without any message.
                if (etShowCarNumber.length() >= 7) {
                    String str = "";
                    str += etShowCarNumber.getText().toString();
                    // The result is set only for a plate that passes the check, so cancelling
                    // after a failed check returns no plate.
                    if (REUtils.isCarNo(etShowCarNumber.getText().toString())) {
                        // The cast selects the putExtra(String, Serializable) overload for the
                        // plate string.
                        setResult(RESULT_OK, new Intent().putExtra("carNumber", (Serializable) str));
                        finish();
                    } else {
                        ToastUtils.showToast("请输入正确车牌号");
                    }
                }
                break;
        }
    }

    private void setMySelection() {
        if (etShowCarNumber != null) {
            etShowCarNumber.setSelection(etShowCarNumber.length());
        }
    }

    // Keep the system soft keyboard hidden while the input field has focus
    public void disableShowSoftInput() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // On API level 10 and below the input type is set to TYPE_NULL; newer levels call the
        // keyboard-on-focus setters by reflection instead.
        if (currentapiVersion <= 10) {
            etShowCarNumber.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                boolean isFlag = true;
                // Invoked with false (!isFlag); any exception, such as the method not existing, is
                // swallowed and the second name is tried.
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(etShowCarNumber, !isFlag);
            } catch (Exception e) {

            }

            try {
                boolean isFlag = true;
                // Second method name tried the same way; if neither exists, the field's keyboard
                // behaviour is left unchanged.
                Method method2 = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                method2.setAccessible(true);
                method2.invoke(etShowCarNumber, !isFlag);
            } catch (Exception e) {

            }
        }
    }
}
