/*
 * Lets the user pick one of the next 15 days and then a six-hour slot or the whole day, using two
 * wheel pickers inside an AlertDialog hosted by a DialogFragment. Changing the date rebuilds the
 * slot list, because today only offers slots that have not yet ended, while later days offer all
 * four. On confirm, the date label is parsed back to month and day and handed to the listener as
 * "MM-dd " followed by the slot label. mTimes holds the list currently shown in the slot wheel.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.NumberPickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class DateTime2InrPicker extends DialogFragment {
    /**
     * Entries are picked by hour / 6, so hours 0–5 map to index 0 and hours 18–23 map to index 3.
     */
    private static String[] timeSequence = {"凌晨(00:00–06:00)", "上午(06:00–12:00)", "下午(12:00–18:00)", "晚上(18:00–24:00)"};
    private String[] mFullTimes;
    private String[] mTimes;
    private String mSelectedDate;
    private String mSelectedTime;
    private OnConfirmListener mOnConfirmListener;

    /**
     * The "MM月dd日" part is exactly six characters, which is why getDates and the confirm handler
     * cut labels with substring(0, 6).
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日EEE", Locale.CHINA);
    private SimpleDateFormat mDate2Format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    /**
     * The trailing space separates the date from the slot label appended on confirm.
     */
    private SimpleDateFormat mDate3Format = new SimpleDateFormat("MM-dd ", Locale.CHINA);
    public DateTime2InrPicker() {
        // This default is overwritten in onCreateDialog with mTimes[0], which is also "全天".
        mSelectedTime = "全天";
    }

    /**
     * The listener is kept only in a field, not in the arguments Bundle, so a restored instance
     * has none; onCreate handles that case.
     */
    public static DateTime2InrPicker newInstance(String title, OnConfirmListener onConfirmListener) {
        DateTime2InrPicker picker = new DateTime2InrPicker();
        Bundle args = new Bundle();
        args.putString("title", title);
        picker.setArguments(args);
        picker.setOnConfirmListener(onConfirmListener);
        return picker;
    }

    /**
     * A copy that the fragment manager restores after a turn has lost its listener, so it closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.picker_date_time_2inr, null);
        NumberPickerView pickerDate = inflate.findViewById(R.id.picker_date);
        final NumberPickerView pickerHour = inflate.findViewById(R.id.picker_hour);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        // getArguments is non-null only when the picker was built through newInstance.
        tvTitle.setText(getArguments().getString("title"));
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Calendar calendar = Calendar.getInstance();
                try {
                    // The first six characters drop the weekday or the 今天/明天 suffix. The pattern
                    // has no year, so the parsed year is the format's default, but only month and
                    // day are output. If parsing fails, the calendar keeps the current date.
                    calendar.setTime(mDate2Format.parse(mSelectedDate.substring(0, 6)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // For example, this produces "MM-dd " followed by "下午(12:00–18:00)" when that slot
                // is chosen.
                mOnConfirmListener.onConfirmed(mDate3Format.format(calendar.getTime()) + mSelectedTime);
            }
        });
        final String[] dates = getDates();
        pickerDate.refreshByNewDisplayedValues(dates);
        pickerHour.setWrapSelectorWheel(false);
        pickerDate.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                int selectedPos = picker.getValue();
                // Position 0 is today, which gets the shortened list; mTimes is replaced as a side
                // effect.
                pickerHour.refreshByNewDisplayedValues(getTimes(selectedPos == 0));
                // Looks up the current slot in the new list; if it is absent, falls back to index 0.
                int i = Arrays.asList(mTimes).indexOf(mSelectedTime);
                pickerHour.setValue(i < 0 ? 0 : i);
                // For example, with 凌晨 chosen on another day, switching back to today at 14:00
                // gives 全天, 下午, 晚上. 凌晨 is absent, so the wheel goes to index 0 and the stored slot
                // becomes 全天.
                if (i == -1) {
                    mSelectedTime = mTimes[0];
                }
                mSelectedDate = picker.getContentByCurrValue();
            }
        });
        // The date wheel starts at today, so the first slot list is today's shortened one.
        final String[] times = getTimes(true);
        pickerHour.refreshByNewDisplayedValues(times);
        pickerHour.setWrapSelectorWheel(false);
        pickerHour.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                mSelectedTime = picker.getContentByCurrValue();
            }
        });
        builder.setView(inflate);
        // These match the wheels' starting positions, so confirming without scrolling still yields
        // today and 全天.
        mSelectedDate = dates[0];
        mSelectedTime = mTimes[0];
        return builder.create();
    }


    /**
     * 从今天起15天的日期，前两天标注为今天、明天
     */
    private String[] getDates() {
        // Index 0 is the current day, and each later index adds one calendar day, so month ends
        // roll over.
        String[] tempDates = new String[15];
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < tempDates.length; i++) {
            tempDates[i] = mDateFormat.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Keeps the month/day part and replaces the weekday with 今天 or 明天 for the first two
        // entries.
        tempDates[0] = tempDates[0].substring(0, 6) + "今天";
        tempDates[1] = tempDates[1].substring(0, 6) + "明天";
        return tempDates;
    }

    /**
     * @param isToday 是否今天
     */
    private String[] getTimes(boolean isToday) {

        // Only a cached list of length 5, the full-day list, is reused; otherwise the list is
        // rebuilt.
        if (!isToday && mFullTimes != null && mFullTimes.length == 5) {
            mTimes = mFullTimes;
            return mFullTimes;
        }
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.MINUTE, 0);
        int quarterLength;
        if (isToday) {
            int hours = instance.get(Calendar.HOUR_OF_DAY); //当前时间小时数
            // For example, hour 14 becomes 12, so the first slot listed is the one starting at
            // noon.
            instance.set(Calendar.HOUR_OF_DAY, hours - hours % 6); //设置小时数为当前最近的时间段
            // For example, hour 14 gives 5 − 2 = 3 entries: 全天, 下午, 晚上. Any hour from 0 to 5 gives
            // all 5.
            quarterLength = 5 - hours / 6; //数组长度(含全天) 凌晨:5 上午:4 下午:3 晚上:2
        } else {
            instance.set(Calendar.HOUR_OF_DAY, 0);
            quarterLength = 5;
        }
        String[] times = new String[quarterLength];
        times[0] = "全天";
        for (int i = 1; i < times.length; i++) {
            // Continuing hour 14: the calendar starts at 12, so index 2 is 下午; adding 6 gives 18,
            // so index 3 is 晚上.
            times[i] = timeSequence[instance.get(Calendar.HOUR_OF_DAY) / 6];
            instance.add(Calendar.HOUR_OF_DAY, 6);
        }
        mTimes = times;
        // Only full-day lists are cached, because today's list depends on the current hour.
        if (!isToday) {
            mFullTimes = times;
        }
        return times;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirmed(String date);
    }
}
