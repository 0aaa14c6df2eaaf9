/*
 * A DatePickerDialog whose myShow sets the earliest selectable date before showing; plain show
 * applies no such limit.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.view;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * 起运日期选择框：只能选今天及以后的日期
 */
public class CustomDatePickerDialog extends DatePickerDialog {

    public CustomDatePickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, themeResId, listener, year, month, dayOfMonth);
    }

    public void myShow() {
        // Clearing the time fields gives local midnight, so a call at 15:30 sets the minimum to
        // 00:00 on the same day and today stays the first choice. The bound is recomputed on every
        // call.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        getDatePicker().setMinDate(today.getTimeInMillis());
        show();
    }
}
