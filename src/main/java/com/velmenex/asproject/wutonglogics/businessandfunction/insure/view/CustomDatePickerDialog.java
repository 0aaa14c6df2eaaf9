package com.velmenex.asproject.wutonglogics.businessandfunction.insure.view;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 起运日期选择框：只能选今天及以后的日期
 */
public class CustomDatePickerDialog extends DatePickerDialog {

    public CustomDatePickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, themeResId, listener, year, month, dayOfMonth);
    }

    public void myShow() {
        getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        show();
    }
}
