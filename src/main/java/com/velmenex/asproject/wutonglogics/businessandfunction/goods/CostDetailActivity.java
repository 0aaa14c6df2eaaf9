/*
 * Shows the cost breakdown for an order, lets the user choose whether the sender or the receiver
 * bears it, and accepts the order. The presenter comes from buildPresenter. In onCreate it reads
 * the launching Intent only after the views are bound, and it fills the screen through the text
 * setters and the show and hide methods. Row taps drive the two radio buttons by hand and report
 * the bearer to the presenter. Accepting is left entirely to the presenter, which can call back
 * openGoodSourceManager or finishPage.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.CostDetailPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.CostDetailView;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;

public class CostDetailActivity extends
        WTBaseActivity<CostDetailPresenter> implements
        View.OnClickListener,
        CostDetailView {
    private ImageButton backButton;
    private TextView titleText;

    private LinearLayout sendLayout;
    private TextView sendText;

    private LinearLayout lineLayout;

    private LinearLayout fromLayout;
    private LinearLayout toLayout;

    /**
     * Both radios are made non-clickable in bindClickListeners. Their state changes only through
     * the row clicks in onClick, and each of those checks one radio and unchecks the other.
     */
    private RadioButton fromRadio;
    private RadioButton toRadio;

    private TextView expectText;
    private TextView lineDirectText;

    private LinearLayout pickLayout;
    private TextView pickText;
    private LinearLayout protectLayout;
    private TextView protectText;

    private Button acceptButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_detail);
        initViews();
        initTitle();
        bindClickListeners();
        // Runs last because the presenter fills the screen through the setters below, which need
        // the fields bound by initViews.
        presenter.handleIntent(getIntent());
    }

    /**
     * WTBaseActivity's hook for creating the presenter; this activity passes itself as the view.
     */
    @Override
    protected CostDetailPresenter buildPresenter() {
        return new CostDetailPresenter(this);
    }

    private void initViews() {
        sendLayout = (LinearLayout) bindView(R.id.ll_cost_detail_send);
        sendText = (TextView) bindView(R.id.tv_cost_detail_send);

        lineLayout = (LinearLayout) bindView(R.id.ll_cost_detail_line);

        titleText = (TextView) bindView(R.id.tv_title);
        backButton = (ImageButton) bindView(R.id.im_back);

        fromLayout = (LinearLayout) bindView(R.id.ll_cost_detail_from);
        toLayout = (LinearLayout) bindView(R.id.ll_cost_detail_to);

        expectText = (TextView) bindView(R.id.tv_cost_detail_expect);
        lineDirectText = (TextView) bindView(R.id.tv_cost_detail_line_direct);

        pickText = (TextView) bindView(R.id.tv_cost_detail_pick);

        protectText = (TextView) bindView(R.id.tv_cost_detail_protect);

        fromRadio = (RadioButton) bindView(R.id.rb_cost_detail_from);
        toRadio = (RadioButton) bindView(R.id.rb_cost_detail_to);

        acceptButton = (Button) bindView(R.id.btn_cost_detail_accept);

        pickLayout = (LinearLayout) bindView(R.id.ll_cost_detail_pick);

        protectLayout = (LinearLayout) bindView(R.id.ll_cost_detail_protect);
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        fromLayout.setOnClickListener(this);
        toLayout.setOnClickListener(this);
        fromRadio.setClickable(false);
        toRadio.setClickable(false);
    }

    private void initTitle() {
        titleText.setText("费用明细");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_cost_detail_from:   // 选择发货方承担
                // The radios are updated before the presenter is told. Bearer code 1 marks the
                // sender here, and 0 marks the receiver in the branch below.
                fromRadio.setChecked(true);
                toRadio.setChecked(false);
                presenter.selectBearer(1);
                break;
            case R.id.ll_cost_detail_to:     // 选择收货方承担
                toRadio.setChecked(true);
                fromRadio.setChecked(false);
                presenter.selectBearer(0);
                break;
            case R.id.btn_cost_detail_accept:  // 接单
                // Whether acceptance succeeds, and any navigation that follows, is decided by the
                // presenter.
                presenter.accept();
                break;
        }
    }

    @Override
    public void openGoodSourceManager() {
        // Opens the manager screen without finishing this one; closing this page is the separate
        // finishPage callback.
        startActivity(new Intent().setClass(this, GoodSourceManagerActivity.class));
    }

    @Override
    public void finishPage() {
        finish();
    }

    /**
     * The text setters only display what the presenter supplies; no value is kept in this
     * activity.
     */
    @Override
    public void setSendText(String text) {
        sendText.setText(text);
    }

    @Override
    public void setExpectText(String text) {
        expectText.setText(text);
    }

    @Override
    public void setLineDirectText(String text) {
        lineDirectText.setText(text);
    }

    @Override
    public void setPickText(String text) {
        pickText.setText(text);
    }

    @Override
    public void setProtectText(String text) {
        protectText.setText(text);
    }

    /**
     * GONE also frees the row's space in the layout. The pick, protect and send rows each have a
     * show and a hide method, while the line row has only a hide.
     */
    @Override
    public void hidePickLayout() {
        pickLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProtectLayout() {
        protectLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProtectLayout() {
        protectLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLineLayout() {
        lineLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideSendLayout() {
        sendLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSendLayout() {
        sendLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPickLayout() {
        pickLayout.setVisibility(View.VISIBLE);
    }
}
