/*
 * Builds the "call a car" form inside a fragment and serves as the view half of a presenter pair.
 * Clicks on the form are forwarded to CallCarPresenter. The presenter answers through the
 * CallCarView callbacks, which set texts, toggle the visibility of the address detail and hint
 * sections, and launch pickers for result. Picker results come back through onActivityResult and
 * are handed to the presenter. The quoted car list shows or hides the car-source and pay-method
 * sections depending on whether it is empty. A lazily built date/time dialog stores the chosen
 * time as display text plus a tag that the presenter reads back through getDataTimeTag.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.NumberPickerView;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.CarListAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.CallCarPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.CallCarView;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.entity.bean.SameCityPriceTrial;

import java.util.Calendar;
import java.util.List;

/**
 * 我要叫车
 */

public class CallCarFragment extends BaseFragment implements View.OnClickListener, CallCarView {

    /**
     * Inflated in onCreateView; every findView lookup, including the later one in showCarList,
     * searches under it, so it must be set before initView runs.
     */
    private View rootView;
    private Button acceptButton;
    private PullToOperateRecyclerView carListView;
    private CarListAdapter carAdapter;
    private LinearLayout fromAreaDetailLayout, toAreaDetailLayout;
    private FrameLayout fromAreaInfoLayout, toAreaInfoLayout;
    private TextView fromFrequentView, toFrequentView;
    private TextView fromAreaHintView, toAreaHintView;
    private TextView fromAreaView, fromPersonNameView, fromPhoneView;
    private TextView toAreaView, toPersonNameView, toPhoneView;
    private TextView carTypeView;
    private TextView goodInfoView;
    private TextView dataTimeView;
    private TextView extraRequirementView;
    private TextView distanceView;
    /**
     * Built on the first call to showDateTimePicker and reused after that, so its hour and minute
     * lists reflect the moment it was first opened.
     */
    private AlertDialog dateTimeDialog;

    private LinearLayout carSourceParentLayout;
    private LinearLayout payMethodParentLayout;
    private RadioButton costDetailFromRadio, costDetailToRadio;
    private LinearLayout costDetailFromLayout, costDetailToLayout;

    /**
     * Created in onCreateView after the views and listeners exist, because its init and later
     * callbacks write straight into the view fields.
     */
    private CallCarPresenter presenter;

    /**
     * Each picker launched by the presenter uses its own code so onActivityResult can send the
     * result to the matching presenter handler; the five values must stay distinct.
     */
    private final static int REQUEST_FROM_ADDRESS = 1;
    private final static int REQUEST_FROM_DETAIL = 2;
    private final static int REQUEST_TO_ADDRESS_PAGE = 3;
    private final static int REQUEST_TO_DETAIL = 4;
    private final static int REQUEST_EXTRA = 5;

    @Override
    protected void initView() {
        acceptButton = (Button) findView(rootView, R.id.btn_publish_good_call_car_accept);
        fromAreaDetailLayout = (LinearLayout) findView(rootView, R.id.ll_publish_good_from_area_detail);
        toAreaDetailLayout = (LinearLayout) findView(rootView, R.id.ll_publish_good_to_area_detail);
        fromAreaInfoLayout = (FrameLayout) findView(rootView, R.id.fl_publish_good_area_info_from);
        toAreaInfoLayout = (FrameLayout) findView(rootView, R.id.fl_publish_good_area_info_to);
        fromFrequentView = (TextView) findView(rootView, R.id.tv_publish_good_frequent_from);
        toFrequentView = (TextView) findView(rootView, R.id.tv_publish_good_frequent_to);
        fromAreaHintView = (TextView) findView(rootView, R.id.tv_publish_good_hint_from_area);
        toAreaHintView = (TextView) findView(rootView, R.id.tv_publish_good_hint_to_area);
        fromAreaView = (TextView) findView(rootView, R.id.tv_publish_good_from_area);
        fromPersonNameView = (TextView) findView(rootView, R.id.tv_publish_good_from_person_name);
        fromPhoneView = (TextView) findView(rootView, R.id.tv_publish_good_from_phone);
        toAreaView = (TextView) findView(rootView, R.id.tv_publish_good_to_area);
        toPersonNameView = (TextView) findView(rootView, R.id.tv_publish_good_to_person_name);
        toPhoneView = (TextView) findView(rootView, R.id.tv_publish_good_to_phone);
        carTypeView = (TextView) findView(rootView, R.id.tv_publish_good_call_car_car_type);
        goodInfoView = (TextView) findView(rootView, R.id.tv_good_info);
        extraRequirementView = (TextView) findView(rootView, R.id.tv_extra_requirement);
        dataTimeView = (TextView) findView(rootView, R.id.tv_data_time);

        carSourceParentLayout = (LinearLayout) findView(rootView, R.id.ll_car_source_parent);
        payMethodParentLayout = (LinearLayout) findView(rootView, R.id.ll_pay_method_parent);
        costDetailFromLayout = (LinearLayout) findView(rootView, R.id.ll_cost_detail_from);
        costDetailToLayout = (LinearLayout) findView(rootView, R.id.ll_cost_detail_to);
        costDetailFromRadio = (RadioButton) findView(rootView, R.id.rb_cost_detail_from);
        costDetailToRadio = (RadioButton) findView(rootView, R.id.rb_cost_detail_to);

        carSourceParentLayout.setVisibility(View.GONE);
        payMethodParentLayout.setVisibility(View.GONE);

        distanceView = (TextView) findView(rootView, R.id.tv_distance);
    }

    @Override
    protected void initData() {

    }

    /**
     * Sends every tappable part of the form to onClick; it dereferences fields bound in initView,
     * so it has to run after it.
     */
    private void setListeners() {
        acceptButton.setOnClickListener(this);
        fromAreaInfoLayout.setOnClickListener(this);
        toAreaInfoLayout.setOnClickListener(this);
        fromFrequentView.setOnClickListener(this);
        toFrequentView.setOnClickListener(this);
        carTypeView.setOnClickListener(this);
        goodInfoView.setOnClickListener(this);
        extraRequirementView.setOnClickListener(this);
        dataTimeView.setOnClickListener(this);

        costDetailFromLayout.setOnClickListener(this);
        costDetailToLayout.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation must come first, since initView and setListeners look their views up under
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_publish_good_call_car, container, false);
        initView();
        initData();
        setListeners();
        presenter = new CallCarPresenter(activity, this);
        presenter.init();
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Most cases just delegate to the presenter. The date field opens the local dialog, and
        // the two cost rows also update their radio buttons here.
        switch (view.getId()) {
            case R.id.btn_publish_good_call_car_accept:
                presenter.publish();
                break;

            case R.id.fl_publish_good_area_info_from:
                presenter.chooseFromArea();
                break;

            case R.id.tv_publish_good_frequent_from:
                presenter.chooseFrequentFrom();
                break;

            case R.id.fl_publish_good_area_info_to:
                presenter.chooseToArea();
                break;

            case R.id.tv_publish_good_frequent_to:
                presenter.chooseFrequentTo();
                break;

            case R.id.tv_publish_good_call_car_car_type:
                presenter.chooseCarType();
                break;

            case R.id.tv_good_info:
                presenter.editGoodInfo();
                break;

            case R.id.tv_extra_requirement:
                presenter.editExtraRequirement();
                break;

            case R.id.tv_data_time:
                showDateTimePicker();
                break;

            case R.id.ll_cost_detail_from:
                // The radios are not in a group, so each branch checks one radio and clears the
                // other by hand to keep exactly one selected; "from" maps to cost type 1 and "to"
                // to 0.
                presenter.setCostType(1);
                costDetailFromRadio.setChecked(true);
                costDetailToRadio.setChecked(false);
                break;

            case R.id.ll_cost_detail_to:
                presenter.setCostType(0);
                costDetailFromRadio.setChecked(false);
                costDetailToRadio.setChecked(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void finishActivity() {
        activity.finish();
    }

    @Override
    public void startFromAddressPicker(Intent intent) {
        startActivityForResult(intent, REQUEST_FROM_ADDRESS);
    }

    @Override
    public void startFromDetailPicker(Intent intent) {
        startActivityForResult(intent, REQUEST_FROM_DETAIL);
    }

    @Override
    public void startToAddressPicker(Intent intent) {
        startActivityForResult(intent, REQUEST_TO_ADDRESS_PAGE);
    }

    @Override
    public void startToDetailPicker(Intent intent) {
        startActivityForResult(intent, REQUEST_TO_DETAIL);
    }

    @Override
    public void startExtraPicker(Intent intent) {
        startActivityForResult(intent, REQUEST_EXTRA);
    }

    @Override
    public void setFromArea(String area) {
        fromAreaView.setText(area);
    }

    @Override
    public void setFromPersonName(String name) {
        fromPersonNameView.setText(name);
    }

    @Override
    public void setFromPhone(String phone) {
        fromPhoneView.setText(phone);
    }

    @Override
    public void setToArea(String area) {
        toAreaView.setText(area);
    }

    @Override
    public void setToPersonName(String name) {
        toPersonNameView.setText(name);
    }

    @Override
    public void setToPhone(String phone) {
        toPhoneView.setText(phone);
    }

    @Override
    public void setCarType(String carType) {
        carTypeView.setText(carType);
    }

    @Override
    public void setGoodInfo(String info) {
        goodInfoView.setText(info);
    }

    @Override
    public String getDataTimeTag() {
        return dataTimeView.getTag().toString();
    }

    public void setDataTimeText(String data) {
        dataTimeView.setText(data);
    }

    public void setDataTimeTag(String tag) {
        dataTimeView.setTag(tag);
    }

    @Override
    public void setExtraRequirement(String extra) {
        extraRequirementView.setText(extra);
    }

    @Override
    public void showFromAreaDetail() {
        fromAreaDetailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFromAreaDetail() {
        fromAreaDetailLayout.setVisibility(View.GONE);
    }

    @Override
    public void showToAreaDetail() {
        toAreaDetailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToAreaDetail() {
        toAreaDetailLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFromAreaHint() {
        fromAreaHintView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFromAreaHint() {
        fromAreaHintView.setVisibility(View.GONE);
    }

    @Override
    public void showToAreaHint() {
        toAreaHintView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToAreaHint() {
        toAreaHintView.setVisibility(View.GONE);
    }

    @Override
    public void setDistance(String s) {
        distanceView.setText(s);
    }

    @Override
    public void showCarList(List<SameCityPriceTrial> data) {
        if (data.isEmpty()) {
            carSourceParentLayout.setVisibility(View.GONE);
            payMethodParentLayout.setVisibility(View.GONE);
        } else {
            carSourceParentLayout.setVisibility(View.VISIBLE);
            payMethodParentLayout.setVisibility(View.VISIBLE);
        }
        // Looked up here rather than in initView, so the field stays null until the first call.
        carListView = (PullToOperateRecyclerView) findView(rootView, R.id.rv_car_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.b(LinearLayoutManager.HORIZONTAL);
        carListView.setLayoutManager(layoutManager);
        carAdapter = new CarListAdapter(getActivity(), data);
        // Selecting a car forces cost type 1 and its radio. Deselecting clears both radios but
        // does not reset the presenter's cost type.
        carAdapter.setItemClickListener(new CarListAdapter.ItemClickListener() {
            @Override
            public void onItemSelected(int position, boolean checked) {
                if (checked) {
                    presenter.setCostType(1);
                    costDetailFromRadio.setChecked(true);
                    costDetailToRadio.setChecked(false);
                } else {
                    costDetailFromRadio.setChecked(false);
                    costDetailToRadio.setChecked(false);
                }
            }
        });
        carListView.setAdapter(carAdapter);
        // Refresh and load-more are only forwarded; the presenter is expected to answer through
        // refreshCarList.
        carListView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refreshCars();
            }
        });
        carListView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreCars();
            }
        });
    }

    @Override
    public void refreshCarList(List<SameCityPriceTrial> data) {
        if (data.isEmpty()) {
            carSourceParentLayout.setVisibility(View.GONE);
            payMethodParentLayout.setVisibility(View.GONE);
        } else {
            carSourceParentLayout.setVisibility(View.VISIBLE);
            payMethodParentLayout.setVisibility(View.VISIBLE);
        }
        carAdapter.setData(data);
        carAdapter.d();
    }

    @Override
    public String getSelectedCarId() {
        // Returns an empty string until showCarList has created the adapter; the two methods below
        // follow the same rule.
        return carAdapter != null ? carAdapter.getSelectedCarId() : "";
    }

    @Override
    public String getSelectedCarTypeId() {
        return carAdapter != null ? carAdapter.getSelectedCarTypeId() : "";
    }

    @Override
    public String getSelectedCarName() {
        return carAdapter != null ? carAdapter.getSelectedCarName() : "";
    }

    @Override
    public void openGoodSourceManager() {
        startActivity(new Intent().setClass(activity, GoodSourceManagerActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_FROM_ADDRESS:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onFromAddressResult(intent);
                }
                break;

            case REQUEST_TO_ADDRESS_PAGE:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onToAddressResult(intent);
                }
                break;

            case REQUEST_FROM_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onFromAddressResult(intent);
                }
                break;

            case REQUEST_TO_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onToDetailResult(intent);
                }
                break;

            case REQUEST_EXTRA:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onExtraResult(intent);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    // 选时间
    public void showDateTimePicker() {
        if (dateTimeDialog == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(calendar.getTimeInMillis());
            // Moved back one day so that the loop below, which adds a day before every entry after
            // the first, lands entry 1 on today and entry i on today plus i-1 days.
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Rounds the current minute up to its ten-minute slot, for example 23 → 3 (the "30"
            // slot) and 40 → 4; a minute of 51-59 gives 6, meaning no slot is left in this hour.
            int minute = calendar.get(Calendar.MINUTE) % 10 == 0 ?
                    calendar.get(Calendar.MINUTE) / 10 :
                    calendar.get(Calendar.MINUTE) / 10 + 1;

            final String[] hours;
            final String[] minutes;
            final String[] remainHours;
            final String[] remainminutes;
            final String[] dates;
            final String[] datesForInterface;

            hours = new String[24];
            minutes = new String[6];
            // Holds the slots still open this hour, for example minute 3 gives "30", "40", "50".
            // When it is empty the earliest bookable hour moves to the next one, so 14:55 starts
            // at 15.
            remainminutes = new String[6 - minute];
            if (remainminutes.length == 0) {
                hour++;
            }
            // Hours from the current (or bumped) hour to 23, for example hour 15 gives 9 entries,
            // "15" to "23". After 23:50 the bump makes hour 24 and this array empty.
            remainHours = new String[24 - hour];

            // One pass fills all four lists. The minute lists only use i < 6 because there are six
            // ten-minute slots in an hour.
            for (int i = 0; i < 24; i++) {
                hours[i] = i + "";
                if (i >= hour) {
                    remainHours[i - hour] = i + "";
                }
                if (i < 6) {
                    minutes[i] = i + "0";
                }
                if (i >= minute && i < 6) {
                    remainminutes[i - minute] = i + "0";
                }
            }

            int chooses = 8;
            dates = new String[chooses];
            datesForInterface = new String[chooses];
            for (int i = 0; i < chooses; i++) {
                if (i != 0) {
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                }
                if (i == 0) {
                    dates[i] = "现在";
                } else if (i == 1) {
                    // When no hour remains today, entry 1 is labelled 明天 instead of 今天 and entry 2
                    // switches to the weekday form; otherwise entry 2 carries the 明天 label.
                    if (remainHours.length == 0) {
                        dates[i] = DateFormat.format("MM月dd日", calendar) + "明天";
                    } else {
                        dates[i] = DateFormat.format("MM月dd日", calendar) + "今天";
                    }
                } else if (i == 2) {
                    if (remainHours.length == 0) {
                        dates[i] = (String) DateFormat.format("MM月dd日EEE", calendar);
                    } else {
                        dates[i] = DateFormat.format("MM月dd日", calendar) + "明天";
                    }
                } else {
                    dates[i] = (String) DateFormat.format("MM月dd日EEE", calendar);
                }
                // Machine-readable date for each entry, indexed like dates, later used to build
                // the tag read through getDataTimeTag.
                datesForInterface[i] = (String) DateFormat.format("yyyy-MM-dd", calendar);
            }

            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_date_time, null);
            final NumberPickerView datePicker = (NumberPickerView) contentView.findViewById(R.id.picker_date);
            final NumberPickerView hourPicker = (NumberPickerView) contentView.findViewById(R.id.picker_hour);
            final NumberPickerView minutePicker = (NumberPickerView) contentView.findViewById(R.id.picker_minute);

            contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dateTimeDialog.dismiss();
                }
            });

            contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dateTimeDialog.dismiss();
                    // Entry 0 sets time type 0 and shows just "现在". Any other entry sets type 1
                    // and shows the date label joined with the hour and minute, for example
                    // "05月07日明天" + "14" + ":" + "30".
                    if (datePicker.getValue() == 0) {
                        presenter.setTimeType(0);
                        setDataTimeText(datePicker.getContentByCurrValue());
                    } else {
                        presenter.setTimeType(1);
                        setDataTimeText(datePicker.getContentByCurrValue() + hourPicker.getContentByCurrValue() + ":" + minutePicker.getContentByCurrValue());
                    }

                    // The tag is always rebuilt from the selected date entry and the current
                    // picker contents, for example "yyyy-MM-dd 14:30" in that shape, even when
                    // "现在" was chosen.
                    setDataTimeTag(datesForInterface[datePicker.getValue()] + " " + hourPicker.getContentByCurrValue() + ":" + minutePicker.getContentByCurrValue());
                }
            });

            datePicker.updateDisplayedValues(dates);

            // The "现在" entry hides the hour and minute pickers. Entry 1 (today) limits both
            // pickers to the remaining slots, and any later day restores the full lists.
            datePicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
                @Override
                public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                    if (picker.getValue() == 0) {
                        hourPicker.setVisibility(View.GONE);
                        minutePicker.setVisibility(View.GONE);
                    } else {
                        if (picker.getValue() == 1) {
                            // Wrapping is turned off for today's hours so the wheel cannot roll
                            // from 23 back to the earliest remaining hour.
                            if (remainHours.length != 0) {
                                hourPicker.setWrapSelectorWheel(false);
                                hourPicker.setDisplayedValuesAndPickedIndex(remainHours, 0, true);
                            }
                            if (remainminutes.length == 0) {
                                minutePicker.setDisplayedValues(minutes, true);
                            } else {
                                minutePicker.setDisplayedValuesAndPickedIndex(remainminutes, 0, true);
                            }
                        } else {
                            hourPicker.setWrapSelectorWheel(true);
                            hourPicker.setDisplayedValues(hours, true);
                            minutePicker.setDisplayedValues(minutes, true);
                        }
                        hourPicker.setVisibility(View.VISIBLE);
                        minutePicker.setVisibility(View.VISIBLE);
                    }
                }
            });

            hourPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
                @Override
                public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                    if (remainminutes.length == 0) {
                        minutePicker.setDisplayedValues(minutes, true);
                    } else {
                        // Index 0 of today's hour list is the earliest bookable hour, the only one
                        // with minutes already past; every other hour gets all six minute slots.
                        if (datePicker.getValue() == 1 && hourPicker.getValue() == 0) {
                            minutePicker.setDisplayedValuesAndPickedIndex(remainminutes, 0, true);
                        } else {
                            minutePicker.setDisplayedValues(minutes, true);
                        }
                    }
                }
            });

            // Initial selection before any change events: the current (or bumped) hour in the full
            // hour list, and the minute slot rounded down.
            hourPicker.setDisplayedValuesAndPickedIndex(hours, hour, true);
            minutePicker.setDisplayedValuesAndPickedIndex(minutes, calendar.get(Calendar.MINUTE) / 10, true);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.b(contentView);
            dateTimeDialog = builder.b();
        }
        // Later calls only show the cached dialog, keeping the user's last picker positions.
        dateTimeDialog.show();
    }

}
