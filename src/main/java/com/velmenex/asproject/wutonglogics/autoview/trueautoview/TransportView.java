/*
 * A FrameLayout that inflates a fixed layout holding three input fields (weight, expected price
 * and agreed price) and three unit labels. Getters return the trimmed input or null when a field
 * is empty, setters ignore empty values, setUnit rewrites the labels, and setEmpty clears every
 * field.
 */
package com.velmenex.asproject.wutonglogics.autoview.trueautoview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;

/**
 * 填写物品重量、价格框架
 */
public class TransportView extends FrameLayout {

    /**
     * 货源重量
     */
    private TextView tvWeight;

    /**
     * 期望报价
     */
    private TextView tvPrice, tvAgreePrice;

    /**
     * 货源重量、期望报价
     */
    private EditText etWeight, etPrice, etAgreePrice;

    private Context context;

    public TransportView(Context context) {
        this(context, null);
    }

    public TransportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated layout to the frame and returns the
        // frame, so the lookups below search the frame's own children.
        View view = View.inflate(context, R.layout.transport_view, this);
        tvWeight = (TextView) view.findViewById(R.id.tv_transport_view_weight);
        tvPrice = (TextView) view.findViewById(R.id.tv_transport_view_price_unit);
        tvAgreePrice = (TextView) view.findViewById(R.id.tv_agree_price);
        etWeight = (EditText) view.findViewById(R.id.et_transport_view_weight);
        etPrice = (EditText) view.findViewById(R.id.et_transport_view_price);
        // The cursor goes to the end of whatever text the layout gives the price field.
        etPrice.setSelection(etPrice.getText().length());
        etAgreePrice = (EditText) view.findViewById(R.id.et_agree_price);
    }

    public String getETWeight() {
        // Only a zero-length field gives null; a field holding only spaces passes this check and
        // trims to "".
        if (!TextUtils.isEmpty(etWeight.getText().toString().toString()))
            return etWeight.getText().toString().trim();
        return null;
    }

    public String getETPrice() {
        if (!TextUtils.isEmpty(etPrice.getText().toString().toString()))
            return etPrice.getText().toString().trim();
        return null;
    }

    public String getETAgreePrice() {
        if (!TextUtils.isEmpty(etAgreePrice.getText().toString().toString()))
            return etAgreePrice.getText().toString().trim();
        return null;
    }

    public void setEtWeight(String weight) {
        // Null or empty input is ignored, so these setters cannot clear a field; setEmpty does
        // that.
        if (!TextUtils.isEmpty(weight))
            etWeight.setText(weight);
    }

    public void setEtPrice(String price) {
        if (!TextUtils.isEmpty(price))
            etPrice.setText(price);
        // This runs even when the price is ignored, so the cursor always ends up after the current
        // text.
        etPrice.setSelection(etPrice.getText().length());
    }

    public void setEtAgreePrice(String agreePrice) {
        if (!TextUtils.isEmpty(agreePrice))
            etAgreePrice.setText(agreePrice);
    }

    /**
     * 设置单位
     *
     * @param unit
     */
    public void setUnit(String unit) {
        // The unit is inserted into fixed label text; for example, a unit u gives "u以上" for weight
        // and "元/u" for both price labels.
        tvWeight.setText(unit + "以上");
        tvPrice.setText("元/" + unit);
        tvAgreePrice.setText("元/" + unit);
    }


    public void setEmpty() {
        etWeight.setText("");
        etPrice.setText("");
        etAgreePrice.setText("");
    }

    /**
     * 给输入框添加焦点并弹出软键盘
     *
     */
    public void showSoftInputFromWindow(Activity activity) {
        etPrice.setFocusable(true);
        etPrice.setFocusableInTouchMode(true);
        etPrice.requestFocus();
        // Focus moves to the price field first, so the soft keyboard the window is told to show
        // opens for that field.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


}
