/*
 * Screen for editing an existing goods listing, split between this activity and
 * EditGoodSourceSamePresenter. The activity binds the form widgets and forwards clicks,
 * weight-unit choices and picker results to the presenter. It exposes setters and getters through
 * which the form is filled and read back. Address and contact pickers are launched with request
 * codes 1 to 4, and their results are routed back to the matching presenter handler. Voice input
 * fills the remark field. On creation the layout is inflated, the views are bound, and then the
 * presenter is initialised from the launching intent.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.EditGoodSourceSamePresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.EditGoodSourceSameView;
import com.velmenex.asproject.wutonglogics.config.BasePresenter;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.voice.VoiceRecognizer;

/**
 * Acts as the click listener for every tappable widget handled in onClick, and as the view
 * interface that the presenter drives.
 */
public class EditGoodSourceSameActivity extends WTBaseActivity implements View.OnClickListener, EditGoodSourceSameView {
    private LinearLayout fromAreaDetailLayout;
    private LinearLayout toAreaDetailLayout;
    private TextView fromAreaHintText;
    private TextView toAreaHintText;

    private TextView fromAreaText;
    private TextView fromPersonNameText;
    private TextView fromPhoneText;

    private TextView toAreaText;
    private TextView toPersonNameText;
    private TextView toPhoneText;

    private TextView goodsInfoNameText;
    private Spinner weightUnitSpinner;
    private TextView carTypeText;
    private EditText weightInput;
    private EditText volumeInput;
    private EditText exceptPriceInput;
    private EditText remarkInput;

    private VoiceRecognizer voiceHelper;
    private ImageView voiceButton;

    /**
     * The spinner position doubles as the unit code sent to the presenter: 0 is kilograms (公斤) and
     * 1 is tonnes (吨).
     */
    private String[] weightUnits = new String[]{"公斤", "吨   "};

    /**
     * Must run after setContentView, because findView looks widgets up in the inflated layout.
     * Each widget given this as its listener needs a matching case in onClick, or the tap falls
     * through to default and is ignored.
     */
    private void initViews() {
        //title
        ((TextView) findView(R.id.tv_title)).setText("修改货源");
        ((ImageView) findView(R.id.im_back)).setOnClickListener(this);
        //语音输入按钮
        voiceButton = (ImageView) findView(R.id.img_publish_good_voice);
        voiceButton.setOnClickListener(this);

        ((Button) findView(R.id.btn_edit_good_call_car_accept)).setOnClickListener(this);
        //发货详情输入区域
        fromAreaDetailLayout = (LinearLayout) findView(R.id.ll_publish_good_from_area_detail);
        //收货详情区域
        toAreaDetailLayout = (LinearLayout) findView(R.id.ll_publish_good_to_area_detail);
        //发货信息入口
        FrameLayout fromAreaLayout = (FrameLayout) findView(R.id.fl_publish_good_area_info_from);
        fromAreaLayout.setOnClickListener(this);
        //收货信息入口
        FrameLayout toAreaLayout = (FrameLayout) findView(R.id.fl_publish_good_area_info_to);
        toAreaLayout.setOnClickListener(this);
        //常发货地址
        ((TextView) findView(R.id.tv_publish_good_frequent_from)).setOnClickListener(this);
        //常到货地址
        ((TextView) findView(R.id.tv_publish_good_frequent_to)).setOnClickListener(this);
        //地址的提示输入
        fromAreaHintText = (TextView) findView(R.id.tv_publish_good_hint_from_area);
        toAreaHintText = (TextView) findView(R.id.tv_publish_good_hint_to_area);
        //地址信息
        fromAreaText = (TextView) findView(R.id.tv_publish_good_from_area);
        fromPersonNameText = (TextView) findView(R.id.tv_publish_good_from_person_name);
        fromPhoneText = (TextView) findView(R.id.tv_publish_good_from_phone);
        toAreaText = (TextView) findView(R.id.tv_publish_good_to_area);
        toPersonNameText = (TextView) findView(R.id.tv_publish_good_to_person_name);
        toPhoneText = (TextView) findView(R.id.tv_publish_good_to_phone);
        //货物信息
        goodsInfoNameText = (TextView) findView(R.id.tv_publish_good_good_info_name);
        goodsInfoNameText.setOnClickListener(this);

        //重量单位
        ArrayAdapter weightAdapter = new ArrayAdapter(this, R.layout.layout_spinner_close, weightUnits);

        weightAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        weightUnitSpinner = (Spinner) findView(R.id.sp_publish_good_good_info_weight_unit);

        weightUnitSpinner.setAdapter(weightAdapter);

        // Every position change is pushed to the presenter. onNothingSelected falls back to 0
        // (kilograms), so the presenter is never left without a unit.
        weightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((EditGoodSourceSamePresenter) presenter).setWeightUnit(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                ((EditGoodSourceSamePresenter) presenter).setWeightUnit(0);
            }
        });
        carTypeText = (TextView) findView(R.id.tv_edit_good_call_car_car_type);
        carTypeText.setOnClickListener(this);
        weightInput = (EditText) findView(R.id.et_publish_good_good_info_weight);
        volumeInput = (EditText) findView(R.id.et_publish_good_good_info_volume);
        exceptPriceInput = (EditText) findView(R.id.et_publish_good_except_price);
        remarkInput = (EditText) findView(R.id.et_publish_good_remark);
    }

    /**
     * Runs after initViews, so any setter the presenter calls while reading the intent finds its
     * widget already bound.
     */
    private void initData() {
        ((EditGoodSourceSamePresenter) presenter).initFromIntent(getIntent());
    }

    /**
     * 设置发货地址
     */
    @Override
    public void setFromArea(String fromArea) {
        fromAreaText.setText(fromArea);
    }

    /**
     * 设置货物重量
     */
    @Override
    public void setWeightAndUnit(String weight, int weightUnit) {
        // weightUnit is used directly as a spinner position, so it must be 0 or 1 to match
        // weightUnits. When the position changes, the spinner listener reports it back to the
        // presenter.
        weightInput.setText(weight);
        weightUnitSpinner.setSelection(weightUnit, true);
    }

    /**
     * 设置发货联系人
     */
    @Override
    public void setFromPersonName(String personName) {
        fromPersonNameText.setText(personName);
    }

    /**
     * 启动发货详细地址选择界面
     */
    @Override
    public void startFromAreaPicker(Intent intent) {
        // Request code 1 is matched in onActivityResult and goes to handleAreaResult.
        startActivityForResult(intent, 1);
    }

    /**
     * 设置发货联系电话
     */
    @Override
    public void setFromPhone(String phone) {
        fromPhoneText.setText(phone);
    }

    @Override
    public void startToAreaPicker(Intent intent) {
        // Request code 2 uses the same handleAreaResult as code 1; only the returned data reaches
        // the presenter, not which side was picked.
        startActivityForResult(intent, 2);
    }

    /**
     * 设置到货地址
     */
    @Override
    public void setToArea(String toArea) {
        toAreaText.setText(toArea);
    }

    /**
     * 到货联系人
     */
    @Override
    public void startToPersonPicker(Intent intent) {
        // Request code 3 is routed to handleToPersonResult.
        startActivityForResult(intent, 3);
    }

    /**
     * 到货联系电话
     */
    @Override
    public void startToPhonePicker(Intent intent) {
        // Request code 4 is routed to handleToPhoneResult.
        startActivityForResult(intent, 4);
    }

    /**
     * 收货联系人
     */
    @Override
    public void setToPersonName(String personName) {
        toPersonNameText.setText(personName);
    }

    /**
     * 设置到货联系电话
     */
    @Override
    public void setToPhone(String phone) {
        toPhoneText.setText(phone);
    }

    @Override
    public void setGoodsInfoName(String goodsInfoName) {
        goodsInfoNameText.setText(goodsInfoName);
    }

    @Override
    public void setCarType(String carType) {
        carTypeText.setText(carType);
    }

    @Override
    public void setExceptPrice(String exceptPrice) {
        exceptPriceInput.setText(exceptPrice);
    }

    @Override
    public String getWeight() {
        // Returns the raw field text, which may be empty; no trimming or number parsing happens
        // here.
        return weightInput.getText().toString();
    }

    @Override
    public String getVolume() {
        return volumeInput.getText().toString();
    }

    @Override
    public String getExceptPrice() {
        return exceptPriceInput.getText().toString();
    }

    @Override
    public String getRemark() {
        return remarkInput.getText().toString();
    }

    @Override
    public void setWeight(String weight) {
        weightInput.setText(weight);
    }

    @Override
    public void finishWithOk() {
        // RESULT_OK lets the launching screen tell an accepted edit apart from leaving with back,
        // which sets no result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setVolume(String volume) {
        volumeInput.setText(volume);
    }

    /**
     * 显示发货地址输入栏
     */
    @Override
    public void showFromAreaDetail() {
        fromAreaDetailLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void setRemark(String remark) {
        remarkInput.setText(remark);
    }

    /**
     * 隐藏发货输入地址提示
     */
    @Override
    public void hideFromAreaHint() {
        fromAreaHintText.setVisibility(View.GONE);
    }


    /**
     * 显示收货详情输入栏
     */
    @Override
    public void showToAreaDetail() {
        toAreaDetailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏收货地址输入提示
     */
    @Override
    public void hideToAreaHint() {
        toAreaHintText.setVisibility(View.GONE);
    }


    /**
     * Results whose resultCode is not RESULT_OK (for example a cancelled picker) are dropped
     * without telling the presenter. Unknown request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK)
                    ((EditGoodSourceSamePresenter) presenter).handleAreaResult(data);
                break;
            case 2:
                if (resultCode == RESULT_OK)
                    ((EditGoodSourceSamePresenter) presenter).handleAreaResult(data);
                break;
            case 3:
                if (resultCode == RESULT_OK)
                    ((EditGoodSourceSamePresenter) presenter).handleToPersonResult(data);
                break;
            case 4:
                if (resultCode == RESULT_OK)
                    ((EditGoodSourceSamePresenter) presenter).handleToPhoneResult(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back finishes without calling setResult, so the caller receives the default
            // cancelled result.
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_publish_good_frequent_from://常发货地址
                ((EditGoodSourceSamePresenter) presenter).onFrequentFromClick();
                break;
            case R.id.tv_publish_good_frequent_to://常到货地址
                ((EditGoodSourceSamePresenter) presenter).onFrequentToClick();
                break;
            case R.id.tv_edit_good_call_car_car_type://车型选择
                ((EditGoodSourceSamePresenter) presenter).onCarTypeClick();
                break;
            case R.id.fl_publish_good_area_info_from://从发货地址入口
                ((EditGoodSourceSamePresenter) presenter).onFromAreaClick();
                break;
            case R.id.fl_publish_good_area_info_to://从收货地址入口
                ((EditGoodSourceSamePresenter) presenter).onToAreaClick();
                break;
            case R.id.tv_publish_good_good_info_name://货物名称
                ((EditGoodSourceSamePresenter) presenter).onGoodsNameClick();
                break;
            case R.id.img_publish_good_voice://语音输入
                doVoice(voiceButton);
                break;
            case R.id.btn_edit_good_call_car_accept://确认修改
                ((EditGoodSourceSamePresenter) presenter).submit();
                break;
            default:
                break;
        }
    }

    /**
     * The recognizer is created on the first tap and reused afterwards. Each tap calls start and
     * then installs a fresh callback. A recognised phrase replaces the whole remark text rather
     * than being appended.
     */
    public void doVoice(View v) {
        if (voiceHelper == null)
            voiceHelper = new VoiceRecognizer(this);
        voiceHelper.start();
        voiceHelper.setCallback(new VoiceRecognizer.VoiceCallback() {
            @Override
            public void onResult(String message) {
                remarkInput.setText(message);
            }

            @Override
            public void onError(String errorMessage) {
                showToast("出现了一个错误，请您重试");
            }
        });
    }
    /**
     * Every cast of presenter to EditGoodSourceSamePresenter in this class relies on
     * createPresenter returning this type; a subclass overriding newPresenter must keep to it.
     */
    protected EditGoodSourceSamePresenter newPresenter() {
        return new EditGoodSourceSamePresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order is fixed: the layout must exist before initViews looks up widgets, and the
        // widgets must exist before initData lets the presenter fill them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_good_source_same);
        initViews();
        initData();
    }


}
