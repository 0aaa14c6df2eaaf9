/*
 * Edit form for an existing goods listing: route areas, sender and receiver contacts, goods name,
 * weight with unit, volume, vehicle requirement, expected price and a remark. onCreate binds the
 * views, lets the presenter fill the form from the launching Intent through the setters, then
 * calls start. Pickers are launched with request codes 0 for the departure area, 3 for the
 * destination area, 1 for the goods name and 2 for the vehicle requirement, and onActivityResult
 * hands each successful result to the presenter. The getters return the editable fields as raw
 * text, and finishWithResult closes the page with RESULT_OK. The weight unit is reported to the
 * presenter as 1 for tons and 0 for kilograms, driven by the spinner.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.EditGoodSourcePresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.EditGoodSourceView;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.voice.VoiceRecognizer;

public class EditGoodSourceLongActivity extends
        WTBaseActivity<EditGoodSourcePresenter> implements
        View.OnClickListener,
        EditGoodSourceView {
    private TextView fromAreaText;
    private TextView toAreaText;

    private TextView fromPersonNameText;
    private TextView toPersonNameText;

    private TextView fromPhoneText;
    private TextView toPhoneText;

    private TextView goodNameText;

    /**
     * Order matters: index 0 (tons, padded with spaces) maps to presenter unit 1, and index 1
     * (kilograms) maps to unit 0. Both the spinner listener and setWeightAndUnit rely on this
     * order.
     */
    private String[] weightUnits = {"吨   ", "公斤"};
    private Spinner weightUnitSpinner;
    private EditText volumeEdit;
    private EditText weightEdit;

    private TextView carRequirementText;
    private EditText exceptPriceEdit;
    private EditText remarkEdit;

    private ImageView voiceImage;  // 语音

    /**
     * The presenter toggles these hints and area rows through hideFromAreaHint, showFromAreaLayout
     * and their destination counterparts.
     */
    private TextView fromAreaHintText;
    private TextView toAreaHintText;
    private LinearLayout fromAreaLayout;
    private LinearLayout toAreaLayout;

    private void initViews() {
        ((TextView) bindView(R.id.tv_title)).setText("修改货源");
        ((ImageView) bindView(R.id.im_back)).setOnClickListener(this);

        fromAreaHintText = (TextView) bindView(R.id.tv_publish_good_hint_from_area);
        toAreaHintText = (TextView) bindView(R.id.tv_publish_good_hint_to_area);

        fromAreaLayout = (LinearLayout) bindView(R.id.ll_publish_good_from_area_detail);
        fromAreaLayout.setOnClickListener(this);
        toAreaLayout = (LinearLayout) bindView(R.id.ll_publish_good_to_area_detail);
        toAreaLayout.setOnClickListener(this);

        fromAreaText = (TextView) bindView(R.id.tv_publish_good_from_area);
        toAreaText = (TextView) bindView(R.id.tv_publish_good_to_area);

        fromPersonNameText = (TextView) bindView(R.id.tv_publish_good_from_person_name);
        toPersonNameText = (TextView) bindView(R.id.tv_publish_good_to_person_name);

        fromPhoneText = (TextView) bindView(R.id.tv_publish_good_from_phone);
        toPhoneText = (TextView) bindView(R.id.tv_publish_good_to_phone);

        ((TextView) bindView(R.id.tv_publish_good_frequent_from)).setOnClickListener(this);
        ((TextView) bindView(R.id.tv_publish_good_frequent_to)).setOnClickListener(this);

        goodNameText = (TextView) bindView(R.id.tv_publish_good_good_info_name);
        goodNameText.setOnClickListener(this);

        weightUnitSpinner = (Spinner) bindView(R.id.sp_publish_good_good_info_weight_unit);
        volumeEdit = (EditText) bindView(R.id.et_publish_good_good_info_volume);
        weightEdit = (EditText) bindView(R.id.et_publish_good_good_info_weight);

        // The closed spinner uses the app's own layout, while the dropdown uses the platform's
        // standard item layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.layout_spinner_close, weightUnits);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        weightUnitSpinner.setAdapter(adapter);
        weightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is tons and sends unit 1. Any other position, which with two entries
                // can only be kilograms, sends 0.
                if (position == 0) {
                    presenter.setWeightUnit(1);
                } else {
                    presenter.setWeightUnit(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, the unit falls back to tons.
                presenter.setWeightUnit(1);
            }
        });

        carRequirementText = (TextView) bindView(R.id.tv_edit_good_car_requirement);
        carRequirementText.setOnClickListener(this);

        exceptPriceEdit = (EditText) bindView(R.id.et_publish_good_except_price);
        remarkEdit = (EditText) bindView(R.id.et_publish_good_remark);
        voiceImage = (ImageView) bindView(R.id.img_publish_good_voice);
        voiceImage.setOnClickListener(this);

        // 发布货源
        ((Button) bindView(R.id.btn_edit_good_publish_now)).setOnClickListener(this);
    }

    private void loadGoodSource() {
        presenter.handleIntent(getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_good_source_long);
        // Views are bound before the presenter loads the Intent, because loading fills them
        // through the setters. start runs only after the form already holds the existing values.
        initViews();
        loadGoodSource();
        presenter.start();
    }

    @Override
    protected EditGoodSourcePresenter buildPresenter() {
        return new EditGoodSourcePresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Codes 0 and 3 are the two area pickers, and
        // both end in onAreaSelected.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    presenter.onAreaSelected(data);
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    presenter.onGoodNameSelected(data);
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    presenter.onAreaSelected(data);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    presenter.onCarRequirementSelected(data);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:   // 返回
                finish();
                break;
            case R.id.ll_publish_good_from_area_detail: // 选择发货地
                presenter.selectFromArea();
                break;
            case R.id.tv_publish_good_frequent_from: // 常用发货地
                presenter.selectFrequentFrom();
                break;
            case R.id.ll_publish_good_to_area_detail:   // 选择收货地
                presenter.selectToArea();
                break;
            case R.id.tv_publish_good_frequent_to:  // 常用收货地
                presenter.selectFrequentTo();
                break;
            case R.id.tv_publish_good_good_info_name: // 选择货物
                openGoodNameSelector();
                break;
            case R.id.img_publish_good_voice:   // 语音输入
                doVoice(voiceImage);
                break;
            case R.id.tv_edit_good_car_requirement:     // 车源要求
                openCarRequirement();
                break;
            case R.id.btn_edit_good_publish_now:  // 修改货源
                presenter.submit();
                break;
        }
    }

    /**
     * Only an exact 公斤 selects kilograms; any other unit string selects tons. For unit 公斤 and
     * weight 500, the spinner moves to index 1, which lets its listener report unit 0, and the
     * weight field shows 500.
     */
    @Override
    public void setWeightAndUnit(String unit, String weight) {
        if (unit.equals("公斤")) {
            weightUnitSpinner.setSelection(1, true);
        } else {
            weightUnitSpinner.setSelection(0, true);
        }
        weightEdit.setText(weight);
    }

    @Override
    public void setFromPersonName(String name) {
        fromPersonNameText.setText(name);
    }

    @Override
    public void setFromPhone(String phone) {
        fromPhoneText.setText(phone);
    }

    @Override
    public void setToPersonName(String name) {
        toPersonNameText.setText(name);
    }

    @Override
    public void setToPhone(String phone) {
        toPhoneText.setText(phone);
    }

    @Override
    public void setGoodName(String name) {
        goodNameText.setText(name);
    }

    @Override
    public void setVolume(String volume) {
        volumeEdit.setText(volume);
    }

    /**
     * Returns the field's raw text, which is an empty string when the field is blank; parsing is
     * left to the caller.
     */
    @Override
    public String getWeight() {
        return weightEdit.getText().toString();
    }

    @Override
    public void setCarRequirement(String text) {
        carRequirementText.setText(text);
    }

    @Override
    public void setExceptPrice(String price) {
        exceptPriceEdit.setText(price);
    }

    @Override
    public String getExceptPrice() {
        return exceptPriceEdit.getText().toString();
    }

    @Override
    public void setRemark(String remark) {
        remarkEdit.setText(remark);
    }

    @Override
    public String getVolume() {
        return volumeEdit.getText().toString();
    }

    @Override
    public String getRemark() {
        return remarkEdit.getText().toString();
    }

    /**
     * Created on the first voice tap and reused after that.
     */
    private VoiceRecognizer voiceRecognizer;

    public void doVoice(View v) {
        if (voiceRecognizer == null) {
            voiceRecognizer = new VoiceRecognizer(this);
        }
        // The callback is set after start, on every tap. A recognized phrase replaces the whole
        // remark rather than appending to it, and an error only shows a toast.
        voiceRecognizer.start();
        voiceRecognizer.setCallback(new VoiceRecognizer.VoiceCallback() {
            @Override
            public void onResult(String result) {
                setRemark(result);
            }

            @Override
            public void onError(String msg) {
                showToast("出现了一个错误，请您重试");
            }
        });
    }

    private void openCarRequirement() {
        // Request code 2 matches the vehicle requirement case in onActivityResult.
        startActivityForResult(new Intent().setClass(this, CarRequirementActivity.class), 2);
    }

    public void openGoodNameSelector() {
        Intent it = new Intent().setClass(this, SelectGoodNameActivity.class);
        // show_what 0 is passed to the goods-name selector, whose result comes back under request
        // code 1.
        it.putExtra("show_what", 0);
        startActivityForResult(it, 1);
    }

    @Override
    public void setFromAreaText(String area) {
        fromAreaText.setText(area);
    }

    @Override
    public void openFromAreaPicker(Intent it) {
        startActivityForResult(it, 0);
    }

    @Override
    public void setToAreaText(String area) {
        toAreaText.setText(area);
    }

    @Override
    public void openToAreaPicker(Intent it) {
        // The destination picker uses code 3 because code 1 already belongs to the goods-name
        // selector.
        startActivityForResult(it, 3);
    }

    @Override
    public void finishWithResult() {
        // Reports RESULT_OK without a data Intent, so the caller learns only that this page closed
        // with success.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * These reveal an area row, and the hint methods below hide its hint. No method in this class
     * hides the area rows again.
     */
    @Override
    public void showToAreaLayout() {
        toAreaLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFromAreaLayout() {
        fromAreaLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFromAreaHint() {
        fromAreaHintText.setVisibility(View.GONE);
    }

    @Override
    public void hideToAreaHint() {
        toAreaHintText.setVisibility(View.GONE);
    }
}
