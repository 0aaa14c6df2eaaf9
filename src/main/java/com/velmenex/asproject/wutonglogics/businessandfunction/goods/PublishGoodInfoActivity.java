/*
 * Collects cargo details and returns them to the caller as result extras. The name comes from
 * SelectGoodNameActivity rather than typing. Total weight and volume are required, and the piece
 * count is optional but must parse as an int. The weight unit is the spinner index, and the type
 * is 0 for the regular radio or 1 otherwise. A failed check shows a toast, shakes the offending
 * row and keeps the screen open. The back key returns RESULT_CANCELED instead.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.interpo.SpringInterpolator;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

/**
 * 发布货物信息界面
 */
public class PublishGoodInfoActivity extends BaseActivity {
    /**
     * Spinner position, returned as the "unit" extra. 0 is the first entry of unitNames and 1 the
     * second.
     */
    private int unitIndex;
    private String goodName;
    private LinearLayout nameLayout,weightLayout,volumeLayout,countLayout;
    private ImageButton backButton;
    private TextView titleText;
    private RadioButton regularRadio;
    private EditText goodNameEdit,sumWeightEdit,sumVolumeEdit,sumCountEdit;
    private Spinner unitSpinner;
    private Button acceptButton;
    private String[] unitNames = {"公斤","吨   "};
    @Override
    public void HandlerMsg(Message message) {

    }

    private void initViews(){
        nameLayout = getView(R.id.ll_publish_good_info_sum_name);
        weightLayout = getView(R.id.ll_publish_good_info_sum_weight);
        volumeLayout = getView(R.id.ll_publish_good_info_sum_volume);
        countLayout = getView(R.id.ll_publish_good_info_sum_count);
        backButton = getView(R.id.im_back);
        titleText = getView(R.id.tv_title);
        regularRadio = getView(R.id.rb_publish_good_info_regular);
        goodNameEdit = getView(R.id.et_publish_good_info_good_name);
        // Not focusable, so a tap opens no keyboard and reaches the click listener that starts the
        // name picker.
        goodNameEdit.setFocusable(false);
        sumWeightEdit = getView(R.id.et_publish_good_info_sum_weight);
        sumVolumeEdit = getView(R.id.et_publish_good_info_sum_volume);
        sumCountEdit = getView(R.id.et_publish_good_info_sum_count);
        unitSpinner = getView(R.id.sp_publish_good_info_weight_unit);
        acceptButton = getView(R.id.btn_publish_good_info_accept);
        initUnitSpinner();
    }
    private void showTitle(){
        titleText.setText("货物信息");
        regularRadio.setChecked(true);
    }
    private void bindListeners(){
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAcceptClick();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The field and its surrounding row both start the same picker with request code 0 and
        // "show_what" 0. The chosen name comes back through onActivityResult.
        goodNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getBaseContext(),SelectGoodNameActivity.class);
                intent.putExtra("show_what",0);
                startActivityForResult(intent,0);
            }
        });
        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getBaseContext(),SelectGoodNameActivity.class);
                intent.putExtra("show_what",0);
                startActivityForResult(intent,0);
            }
        });
    }
    private void initUnitSpinner(){
        ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(this,R.layout.layout_spinner_close,
                unitNames);
        areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(areaAdapter);
        // Tracks the current spinner position. If nothing is selected, it falls back to index 0.
        unitSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                unitIndex = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                unitIndex=0;
            }
        });


    }
    private void cancel(){
        setResult(RESULT_CANCELED,null);
        finish();
    }
    private String getSumWeight(){
        return sumWeightEdit.getText().toString().trim();
    }
    private String getSumVolume(){
        return sumVolumeEdit.getText().toString().trim();
    }
    private String getSumCount(){
        return sumCountEdit.getText().toString().trim();
    }
    /**
     * Checks run in order: name, weight, volume, count, and the first failure returns. Weight and
     * volume are only checked for emptiness and are passed on as strings, not parsed.
     */
    private void submit(){
        int goodType = getGoodType();
        goodName = getGoodName();
        String sumWeight = getSumWeight();
        String sumVolume = getSumVolume();
        int sumCount=0;
        int unit = getUnit();
        if(goodName.equals("")){
            showShortString("请填写货物名称");
            nameLayout.startAnimation(createShakeAnimation());
            return;
        }
        if(sumWeight.equals("")){
            showShortString("请填写总重量");
            weightLayout.startAnimation(createShakeAnimation());
            return;
        }
        if(sumVolume.equals("")){
            showShortString("请填写总体积");
            volumeLayout.startAnimation(createShakeAnimation());
            return;
        }
        // An empty count leaves sumCount at 0. "12" gives 12. "abc", or a value past int range
        // such as "99999999999", throws NumberFormatException and aborts with a shake.
        if(!TextUtils.isEmpty(getSumCount())) {
            try {
                sumCount = Integer.valueOf(getSumCount());
            } catch (NumberFormatException e) {
                showShortString("请填写正确的件数");
                countLayout.startAnimation(createShakeAnimation());
                return;
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("good_type",goodType);
        bundle.putString("good_name",goodName);
        bundle.putString("sum_weight",sumWeight);
        bundle.putString("sum_volume",sumVolume);
        // Zero is treated as no count, so a typed "0" gives the same result as an empty field: no
        // "sum_count" key.
        if(sumCount!=0)
            bundle.putInt("sum_count",sumCount);
        bundle.putInt("unit",unit);
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }
    private TranslateAnimation createShakeAnimation(){
        // Moves the view 10 px to the right and back. It plays once and repeats twice, three
        // passes of 150 ms each.
        TranslateAnimation animation = new TranslateAnimation(0,10,0,0);
        animation.setDuration(150);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(2);
        animation.setInterpolator(new SpringInterpolator());
        return animation;
    }
    private void onAcceptClick(){
        submit();
    }
    private int getUnit(){
        return unitIndex;
    }
    private int getGoodType(){
        // The regular radio is checked by default in showTitle, so the type is 0 unless the user
        // changes it.
        return regularRadio.isChecked()?0:1;
    }
    private String getGoodName(){
        return goodNameEdit.getText().toString().trim();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 0:
                if(resultCode==RESULT_OK){
                    // Reads the picked name straight from data when RESULT_OK is returned. A
                    // cancelled picker leaves the old name in place.
                    goodName = data.getStringExtra("good_name");
                    goodNameEdit.setText(goodName);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must come before bindListeners and showTitle, because both use the views it
        // looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_good_info);
        initViews();
        bindListeners();
        showTitle();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Marks the result as cancelled before finishing. The event is still passed to
                // super afterwards.
                cancel();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
