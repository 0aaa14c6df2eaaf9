/*
 * Provides the screen for publishing a goods shipment on a dedicated line. The activity only binds
 * views and forwards every tap, checked change and sub-screen result to a SpeLinePublishPresenter.
 * The presenter drives the screen back through the PublishGoodSourceView methods: it reads the
 * trimmed field text, shows or hides sections, sets labels and starts sub-activities with request
 * codes 2, 4 and 5. Request code 3 is started here for the goods description. A "speline" JSON
 * extra, when present, pre-fills sender and receiver and gives the line to the presenter before
 * the presenter's start() runs as the last step of onCreate.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.PriceInputDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.FrequentManSelectView;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.TipCheckBox;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.MerchantAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.SpeLinePublishPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.PublishGoodSourceView;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.config.BasePresenter;
import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendedMerchant;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.frameandutils.voice.VoiceRecognizer;

import java.util.List;

/**
 * 专线直达发货
 * the activity to publish a good source for company.
 */
public class PublishGoodSourceForCompanySpeLineActivity extends WTBaseActivity
        implements View.OnClickListener, PublishGoodSourceView {

    /**
     * View fields are bound once in onCreate through the init methods and are read later by the
     * view-interface methods, so none may be used before onCreate finishes.
     */
    private TextView descriptionText, descriptionDetailText;//物品说明，物品说明详情
    private LinearLayout descriptionLayout;//物品说明的布局
    private Button nextButton;
    private EditText goodNameEdit, sumWeightEdit, sumVolumeEdit, sumCountEdit, exceptPriceEdit, remarkEdit;

    /**
     * The click handling in onClick keeps this option and the recommended-merchant box checked in
     * turn, never both.
     */
    private RadioButton freeRadio;//与推荐物流公司互斥的选项
    private TipCheckBox recommendedMerchantBox;//推荐物流公司
    private TipCheckBox pickCheckBox, sendCheckBox, protectCheckBox;//取货//送货//保价
    private TextView returnOrderText, returnOrderTagText, returnOrderDetailText;//回单Text//回单提示Text//回单详情
    private TextView descriptionTagText;//物品说明提示
    private LinearLayout lineDirectTagLayout, lineDirectTipLayout;//专线推荐的提示
    private PullToOperateRecyclerView lineDirectList;//专线推荐的结果
    private LinearLayout returnOrderLayout, returnOrderDescriptionLayout;//专线回单
    private LinearLayout insteadPriceLayout, insteadPriceDescriptionLayout;//专线代收货款
    private TextView insteadPriceText, insteadPriceTagText, insteadPriceDetailText;//专线代收货款信息
    private LinearLayout sumParentLayout;//合计信息父布局
    private LinearLayout remarkDetailLayout;//备注详情布局
    private LinearLayout descriptionParentLayout;//物品说明父布局
    private LinearLayout lineDirectSelectGroup;//专线选择布局
    private LinearLayout expertLayout;//专家建议

    /**
     * These are the entries of the weight-unit spinner, shown in this order.
     */
    private String[] unitNames = {"公斤", "吨   "};

    /**
     * Created on the first voice tap and reused for later taps.
     */
    private VoiceRecognizer voiceRecognizer;
    /**
     * Created on the first protect-price request and reused; its callback is replaced on each
     * show.
     */
    private PriceInputDialog priceInputDialog;

    /**
     * Stays null until initMerchantList runs, so updateMerchants must not be called before it.
     */
    private MerchantAdapter merchantAdapter;

    /**
     * Order matters here: the content view must be set before any findView call, and the
     * presenter's start() comes last so every field the presenter may touch through the view
     * methods is already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_company_speline);
        /**
         * 设置标题
         */
        initTitle();
        /**
         * 设置常用联系人
         */
        initFrequentView();
        /**
         * 设置编辑框
         */
        initEditTexts();

        initViews();
        /**
         * 设置下一步按钮
         */
        initNextButton();
        /**
         * 设置语音输入按钮
         */
        ImageView publishVoice = (ImageView) findView(R.id.img_publish_good_voice);
        publishVoice.setOnClickListener(this);

        ((SpeLinePublishPresenter) mPresenter).start();
    }

    /**
     * The base class calls this hook to obtain its presenter; the casts throughout this class rely
     * on the result being a SpeLinePublishPresenter.
     */
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Protected so a subclass can supply its own SpeLinePublishPresenter while keeping the rest of
     * this screen.
     */
    protected SpeLinePublishPresenter createPresenter() {
        return new SpeLinePublishPresenter(this);
    }

    private void initTitle() {
        /**
         * 设置标题
         */
        TextView textView = (TextView) findView(R.id.tv_title);
        textView.setText("专线直达发货");

        ImageView backImg = (ImageView) findView(R.id.im_back);
        backImg.setOnClickListener(this);
    }

    /**
     * 常用联系人view
     */
    private void initFrequentView() {
        // The contact picker is looked up through the activity delegate rather than the findView
        // helper used elsewhere.
        FrequentManSelectView frequentView = (FrequentManSelectView) getDelegate()
                .findViewById(R.id.view_select_frequent_man);

        frequentView.setClickEnabled(false);
        // User picks made later in the picker reach the presenter through this callback and
        // replace any link men set from the extra below.
        frequentView.setCallback(new FrequentManCallback());

        // Without extras, or with an empty "speline" string, nothing is pre-filled, and the
        // presenter receives no link men or line from this method.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle && !TextUtils.isEmpty(bundle.getString("speline"))) {
            Gson gson = new Gson();
            // Gson throws JsonSyntaxException on malformed JSON, which would end onCreate with an
            // exception.
            SpeLine speLine = gson.fromJson(bundle.getString("speline"), SpeLine.class);

            FrequentLinkMan sender = new FrequentLinkMan();
            FrequentLinkMan receiver = new FrequentLinkMan();

            // String concatenation turns the area value into text; for a null reference Java
            // produces the text "null".
            sender.setArea(speLine.getFrom_area() + "");
            receiver.setArea(speLine.getTo_area() + "");

            sender.setName(speLine.getFrom_contact());
            receiver.setName(speLine.getTo_contact());

            sender.setPhone(speLine.getFrom_phone());
            receiver.setPhone(speLine.getTo_phone());

            sender.setAddress(speLine.getFrom_address());
            receiver.setAddress(speLine.getTo_address());

            // Latitude and longitude are copied per side, so each link man carries its own
            // position.
            sender.setLat(speLine.getFrom_lat());
            sender.setLng(speLine.getFrom_lng());

            receiver.setLat(speLine.getTo_lat());
            receiver.setLng(speLine.getTo_lng());

            // The same sender and receiver objects are given both to the picker for display and to
            // the presenter.
            frequentView.showFromLinkMan(sender);
            frequentView.showToLinkMan(receiver);

            ((SpeLinePublishPresenter) mPresenter).setFromLinkMan(sender);
            ((SpeLinePublishPresenter) mPresenter).setToLinkMan(receiver);

            ((SpeLinePublishPresenter) mPresenter).setSpeLine(speLine);

            // The null-or-empty check guards the equals call. Only the exact text "2" sets the
            // flag: "2" gives true, while "02", "" or null leave it false.
            if (!TextUtils.isEmpty(speLine.getFid()) && speLine.getFid().equals("2")) {
                isFidTwo = true;
            }

        }

    }

    /**
     * The initializer runs during construction, before onCreate, so it cannot overwrite the value
     * set in initFrequentView; the flag is later passed to MerchantAdapter.
     */
    private boolean isFidTwo = false;


    /**
     * 常用联系人view回调
     *
     */
    private class FrequentManCallback implements FrequentManSelectView.SelectCallback {

        /**
         * Forwards the sender picked in the contact view to the presenter.
         */
        @Override
        public void onFromSelected(FrequentLinkMan man) {
            ((SpeLinePublishPresenter) mPresenter).setFromLinkMan(man);
        }

        /**
         * Forwards the receiver picked in the contact view to the presenter.
         */
        @Override
        public void onToSelected(FrequentLinkMan man) {
            ((SpeLinePublishPresenter) mPresenter).setToLinkMan(man);
        }

        /**
         * Signals the presenter that picking in the contact view has finished.
         */
        @Override
        public void onComplete() {
            ((SpeLinePublishPresenter) mPresenter).onFrequentManComplete();
        }
    }

    /**
     * 设置编辑框
     */
    private void initEditTexts() {
        // All goods fields are only bound here; their values are pulled on demand through the
        // getters further down.
        goodNameEdit = (EditText) findView(R.id.et_publish_good_info_good_name);
        // Not focusable, so a tap does not open the keyboard and instead reaches onClick, which
        // asks the presenter for the good name like a tap on the sum-name row does.
        goodNameEdit.setFocusable(false);
        goodNameEdit.setOnClickListener(this);
        sumWeightEdit = (EditText) findView(R.id.et_publish_good_info_sum_weight);
        sumVolumeEdit = (EditText) findView(R.id.et_publish_good_info_sum_volume);
        sumCountEdit = (EditText) findView(R.id.et_publish_good_info_sum_count);
        exceptPriceEdit = (EditText) findView(R.id.et_publish_good_except_price);
        remarkEdit = (EditText) findView(R.id.et_publish_good_remark);
    }

    /**
     * Binds the option, list and section views and routes their clicks to onClick and their
     * checked changes to the presenter.
     */
    private void initViews() {
        /**
         * 选择物品描述
         */
        descriptionText = (TextView) findView(R.id.tv_publish_good_good_description);
        descriptionLayout = (LinearLayout) findView(R.id.ll_publish_good_good_description);

        /**
         * 详细描述
         */
        descriptionDetailText = (TextView) findView(R.id.tv_publish_good_good_description_detail);
        // Shown and hidden by the presenter through showLineDirectSelect and hideLineDirectSelect.
        lineDirectSelectGroup = (LinearLayout) findView(R.id.rg_publish_good_line_direct_select);

        /**
         * 推荐物流公司
         */
        recommendedMerchantBox = (TipCheckBox) findView(R.id.rb_recommended_merchant);

        freeRadio = (RadioButton) findView(R.id.rb_publish_good_free);

        /**
         * 取货
         */
        pickCheckBox = (TipCheckBox) findView(R.id.tcb_publish_line_direct_pick);
        /**
         * 送货
         */
        sendCheckBox = (TipCheckBox) findView(R.id.tcb_publish_line_direct_send);
        /**
         * 需要保价
         */
        protectCheckBox = (TipCheckBox) findView(R.id.tcb_publish_line_direct_protect);

        lineDirectTagLayout = (LinearLayout) findView(R.id.ll_publish_good_line_direct_tag);
        /**
         * 实际的公司列表
         */
        lineDirectList = (PullToOperateRecyclerView) findView(R.id.rv_publish_good_line_direct_list);
        /**
         * 提示布局
         */
        lineDirectTipLayout = (LinearLayout) findView(R.id.ll_publish_good_line_direct_tip);
        /**
         * 货物合计信息的父布局
         */
        sumParentLayout = (LinearLayout) findView(R.id.ll_publish_good_info_sum_parent);
        /**
         * 备注的详情布局
         */
        remarkDetailLayout = (LinearLayout) findView(R.id.ll_publish_good_remark_detail_parent);
        /**
         * 物品说明父布局
         */
        descriptionParentLayout = (LinearLayout) findView(R.id.ll_publish_good_good_description_parent);
        descriptionDetailText = (TextView) findView(R.id.tv_publish_good_good_description_detail);
        /**
         * 专家建议
         */
        expertLayout = (LinearLayout) findView(R.id.ll_publish_good_line_direct_expert);
        /**
         * 代收货款布局
         */
        insteadPriceLayout = (LinearLayout) findView(R.id.ll_publish_good_line_direct_instead_price);
        // A tap on the whole instead-price row goes to onClick, which asks the presenter to handle
        // it.
        insteadPriceLayout.setOnClickListener(this);
        /**
         * 回单布局
         */
        returnOrderLayout = (LinearLayout) findView(R.id.ll_publish_good_line_direct_return_order);
        /**
         * 回单Text
         */
        returnOrderText = (TextView) findView(R.id.tv_publish_good_line_direct_return_order);
        /**
         * 合计名称布局
         */
        LinearLayout sumNameLayout = (LinearLayout) findView(R.id.ll_publish_good_info_sum_name);
        /**
         * 下一步按钮
         */
        nextButton = (Button) findView(R.id.btn_publish_good_line_direct_next);


        /**
         * 设置重量单位的选择器
         */
        Spinner unit = (Spinner) findView(R.id.sp_publish_good_info_weight_unit);
        // Uses a custom layout for the closed spinner and the platform dropdown layout for the
        // open list.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_close, unitNames);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unit.setAdapter(spinnerAdapter);
        unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        /**
         * 回单详情
         */
        returnOrderDetailText = (TextView) findView(R.id.tv_publish_good_line_direct_return_order_detail);
        returnOrderTagText = (TextView) findView(R.id.tv_publish_good_line_direct_return_order_tag);
        returnOrderDescriptionLayout = (LinearLayout) findView(R.id.ll_publish_good_line_direct_return_order_description);

        /**
         * 代收货款详情
         */
        insteadPriceDetailText = (TextView) findView(R.id.tv_publish_good_line_direct_instead_price_detail);
        insteadPriceText = (TextView) findView(R.id.tv_publish_good_line_direct_instead_price);
        insteadPriceTagText = (TextView) findView(R.id.tv_publish_good_line_direct_instead_price_tag);
        insteadPriceDescriptionLayout = (LinearLayout) findView(R.id.ll_publish_good_line_direct_instead_price_description);

        descriptionTagText = (TextView) findView(R.id.tv_publish_good_good_description_tag);

        // Each of these clicks is routed to onClick by view id.
        sumNameLayout.setOnClickListener(this);
        returnOrderLayout.setOnClickListener(this);
        descriptionParentLayout.setOnClickListener(this);

        recommendedMerchantBox.setOnClickListener(this);
        freeRadio.setOnClickListener(this);
        pickCheckBox.setOnClickListener(this);
        protectCheckBox.setOnClickListener(this);
        sendCheckBox.setOnClickListener(this);

        /**
         * 推荐物流公司
         */
        recommendedMerchantBox.setOnCheckedListener(new TipCheckBox.OnTipCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                ((SpeLinePublishPresenter) mPresenter).onRecommendedMerchantChecked(isChecked);
            }
        });
        // CompoundButton reports programmatic setChecked calls as well, so unchecking this radio
        // from onClick or from setFreeChecked also reaches the presenter's onFreeChecked.
        freeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((SpeLinePublishPresenter) mPresenter).onFreeChecked(isChecked);
            }
        });
    }

    /**
     * Looks the button up by its id and attaches the shared click listener.
     */
    private void initNextButton() {
        /**
         * 下一步按钮
         */
        nextButton = (Button) findView(R.id.btn_publish_good_line_direct_next);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            /**
             * 推荐物流公司
             */
            case R.id.rb_recommended_merchant:
                // A tap never leaves the merchant box unchecked; it is checked if needed and the
                // free option is cleared, so the two behave like one radio pair.
                if (!recommendedMerchantBox.isChecked()) {
                    recommendedMerchantBox.setChecked(true);
                }
                freeRadio.setChecked(false);
                break;
            /**
             * 与推荐物流公司互斥
             */
            case R.id.rb_publish_good_free:
                // A RadioButton click only checks and never unchecks, so after the tap the free
                // option stays checked while the merchant box is cleared.
                if (freeRadio.isChecked()) {
                    freeRadio.setChecked(true);
                }
                recommendedMerchantBox.setChecked(false);
                break;
            case R.id.tcb_publish_line_direct_pick:
                ((SpeLinePublishPresenter) mPresenter).onPickClick();
                break;
            case R.id.tcb_publish_line_direct_send:
                ((SpeLinePublishPresenter) mPresenter).onSendClick();
                break;
            case R.id.tcb_publish_line_direct_protect:
                ((SpeLinePublishPresenter) mPresenter).onProtectClick();
                break;
            case R.id.ll_publish_good_line_direct_instead_price:
                ((SpeLinePublishPresenter) mPresenter).onInsteadPriceClick();
                break;
            case R.id.ll_publish_good_line_direct_return_order:
                ((SpeLinePublishPresenter) mPresenter).onReturnOrderClick();
                break;
            case R.id.btn_publish_good_line_direct_next:
                ((SpeLinePublishPresenter) mPresenter).onNextClick();
                break;
            case R.id.ll_publish_good_good_description_parent:
                // Request code 3 is answered in onActivityResult, which hands an OK result to the
                // presenter's onGoodInfoResult.
                startActivityForResult(new Intent().setClass(getApplicationContext(), PublishGoodInfoActivity.class), 3);
                break;
            case R.id.ll_publish_good_info_sum_name:
                ((SpeLinePublishPresenter) mPresenter).onGoodNameClick();
                break;
            case R.id.et_publish_good_info_good_name:
                /**
                 * 为名称的Edit绑定事件，与合计包装绑定一致
                 */
                ((SpeLinePublishPresenter) mPresenter).onGoodNameClick();
                break;
            case R.id.img_publish_good_voice:
                doVoice();
                break;
        }
    }

    /**
     * Starts speech recognition; a recognized result replaces the remark text.
     */
    private void doVoice() {
        if (voiceRecognizer == null) {
            voiceRecognizer = new VoiceRecognizer(this);
        }

        //开始语音识别，并把结果填入备注
        voiceRecognizer.start();
        // A fresh callback is set on each tap, replacing the previous one.
        voiceRecognizer.setCallback(new VoiceRecognizer.VoiceCallback() {
            @Override
            public void onResult(String results) {
                // Replaces, not appends to, whatever the remark field held before.
                remarkEdit.setText(results);
            }

            @Override
            public void onError(String message) {
                // The recognizer's own message is not shown; the user sees a fixed retry prompt.
                showMessage("出现了一个错误，请您重试");
            }
        });
    }

    /**
     * Each text getter returns the field trimmed, so a field holding only spaces reads as an empty
     * string to the presenter.
     */
    @Override
    public String getGoodName() {
        return goodNameEdit.getText().toString().trim();
    }

    @Override
    public String getSumWeight() {
        return sumWeightEdit.getText().toString().trim();
    }

    @Override
    public String getSumVolume() {
        return sumVolumeEdit.getText().toString().trim();
    }

    @Override
    public String getSumCount() {
        return sumCountEdit.getText().toString().trim();
    }

    @Override
    public String getExceptPrice() {
        return exceptPriceEdit.getText().toString().trim();
    }

    @Override
    public String getRemark() {
        return remarkEdit.getText().toString().trim();
    }

    /**
     * Reports the current checked state of the pick-up option.
     */
    @Override
    public boolean isPickChecked() {
        return pickCheckBox.isChecked();
    }

    @Override
    public boolean isSendChecked() {
        return sendCheckBox.isChecked();
    }

    /**
     * Lets the presenter end this screen.
     */
    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the price dialog with the given hint; the chosen price or the cancel result goes back
     * to the presenter.
     */
    @Override
    public void showProtectPriceDialog(String hint) {
        if (priceInputDialog == null) {
            priceInputDialog = new PriceInputDialog(this);
        }
        priceInputDialog.setHint(hint);
        priceInputDialog.setCallback(new PriceInputDialog.PriceInputCallback() {
            @Override
            public void onConfirm(String price) {
                ((SpeLinePublishPresenter) mPresenter).onProtectPriceInput(price);
            }

            // Cancelling reports a price of "0" and unchecks the protect box, so both the amount
            // and the option are cleared.
            @Override
            public void onCancel() {
                ((SpeLinePublishPresenter) mPresenter).onProtectPriceInput("0");
                protectCheckBox.setChecked(false);
            }
        });

        priceInputDialog.show();
    }

    @Override
    public void initMerchantList(List<RecommendedMerchant> merchants) {
        // Builds a new adapter each call; isFidTwo has already been fixed from the intent extra
        // during onCreate.
        merchantAdapter = new MerchantAdapter(isFidTwo, this, merchants);
        merchantAdapter.setOnMerchantClickListener(new MerchantAdapter.MerchantClickListener() {
            @Override
            public void onMerchantClick(int position, boolean isChecked) {
                ((SpeLinePublishPresenter) mPresenter).onMerchantChecked(position, isChecked);
            }
        });

        // With horizontal orientation the span count of 3 sets rows, not columns. For example, 7
        // merchants fill three columns holding 3, 3 and 1 items.
        lineDirectList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false));
        lineDirectList.setAdapter(merchantAdapter);
        // Refresh and load-more only ask the presenter; new data comes back through
        // updateMerchants.
        lineDirectList.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((SpeLinePublishPresenter) mPresenter).refreshMerchants();
            }
        });

        lineDirectList.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((SpeLinePublishPresenter) mPresenter).loadMoreMerchants();
            }
        });
    }

    @Override
    public void setRecommendedMerchantChecked(boolean isChecked) {
        recommendedMerchantBox.setChecked(isChecked);
    }

    /**
     * Request code 2 pairs with case 2 in onActivityResult, which forwards an OK result to
     * onRequestTwoResult.
     */
    @Override
    public void startForRequestTwo(Intent intent) {
        startActivityForResult(intent, 2);
    }

    /**
     * Fills the good name field, which users cannot type into directly.
     */
    @Override
    public void setGoodName(String title) {
        goodNameEdit.setText(title);
    }

    @Override
    public void setFreeChecked(boolean isChecked) {
        freeRadio.setChecked(isChecked);
    }

    /**
     * Request code 4 pairs with case 4 in onActivityResult.
     */
    @Override
    public void startForRequestFour(Intent intent) {
        startActivityForResult(intent, 4);
    }

    @Override
    public void setDescriptionDetail(String info) {
        descriptionDetailText.setText(info);
    }

    /**
     * Enables or disables taps on the pick-up option at the presenter's request.
     */
    @Override
    public void setPickClickable(boolean able) {
        pickCheckBox.setOnClickable(able);
    }

    /**
     * Request code 5 pairs with case 5 in onActivityResult.
     */
    @Override
    public void startForRequestFive(Intent intent) {
        startActivityForResult(intent, 5);
    }

    @Override
    public void setNextButtonText(String text) {
        nextButton.setText(text);
    }

    @Override
    public void setSendClickable(boolean able) {
        sendCheckBox.setOnClickable(able);
    }

    @Override
    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Shows the collected-payment amount given by the presenter.
     */
    @Override
    public void setInsteadPriceDetail(String instead_amount) {
        insteadPriceDetailText.setText(instead_amount);
    }

    @Override
    public void setProtectClickable(boolean able) {
        protectCheckBox.setOnClickable(able);
    }

    @Override
    public void setReturnOrderDetail(String receipt) {
        returnOrderDetailText.setText(receipt);
    }

    @Override
    public void setPickChecked(boolean isChecked) {
        pickCheckBox.setChecked(isChecked);
    }

    /**
     * Sets a two-part label with the price in the second part, for example "100" becomes "100元".
     */
    @Override
    public void setProtectPrice(String price) {
        protectCheckBox.setText("需要保价", price + "元");
    }

    @Override
    public void setSendChecked(boolean isChecked) {
        sendCheckBox.setChecked(isChecked);
    }

    @Override
    public void setProtectChecked(boolean isChecked) {
        protectCheckBox.setChecked(isChecked);
    }

    /**
     * The show and hide methods from here on switch a section between VISIBLE and GONE; GONE also
     * removes the view from layout, so the neighbouring sections close up.
     */
    @Override
    public void hideReturnOrderTag() {
        returnOrderTagText.setVisibility(View.GONE);
    }

    @Override
    public void showReturnOrderDescription() {
        returnOrderDescriptionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInsteadPriceDescription() {
        insteadPriceDescriptionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Requires initMerchantList to have run, since merchantAdapter is null before then. The whole
     * list is redrawn.
     */
    @Override
    public void updateMerchants(List<RecommendedMerchant> merchants) {
        merchantAdapter.setMerchants(merchants);
        merchantAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideReturnOrderText() {
        returnOrderText.setVisibility(View.GONE);
    }

    @Override
    public void showReturnOrderText() {
        returnOrderText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReturnOrderTag() {
        returnOrderTagText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDescriptionTag() {
        descriptionTagText.setVisibility(View.GONE);
    }

    @Override
    public void hideInsteadPriceDescription() {
        insteadPriceDescriptionLayout.setVisibility(View.GONE);
    }

    @Override
    public void showInsteadPriceText() {
        insteadPriceText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInsteadPriceText() {
        insteadPriceText.setVisibility(View.GONE);
    }

    @Override
    public void showInsteadPriceTag() {
        insteadPriceTagText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInsteadPriceTag() {
        insteadPriceTagText.setVisibility(View.GONE);
    }

    @Override
    public void showLineDirectSelect() {
        lineDirectSelectGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLineDirectSelect() {
        lineDirectSelectGroup.setVisibility(View.GONE);
    }

    @Override
    public void hideReturnOrderDescription() {
        returnOrderDescriptionLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLineDirectTag() {
        lineDirectTagLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLineDirectTag() {
        lineDirectTagLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLineDirectList() {
        lineDirectList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLineDirectList() {
        lineDirectList.setVisibility(View.GONE);
    }

    @Override
    public void showLineDirectTip() {
        lineDirectTipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLineDirectTip() {
        lineDirectTipLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSumParent() {
        sumParentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSumParent() {
        sumParentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRemarkDetail() {
        remarkDetailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRemarkDetail() {
        remarkDetailLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDescriptionParent() {
        descriptionParentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDescriptionParent() {
        descriptionParentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showExpert() {
        expertLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideExpert() {
        expertLayout.setVisibility(View.GONE);
    }

    @Override
    public void showInsteadPrice() {
        insteadPriceLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInsteadPrice() {
        insteadPriceLayout.setVisibility(View.GONE);
    }

    @Override
    public void showReturnOrder() {
        returnOrderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideReturnOrder() {
        returnOrderLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDescriptionText() {
        descriptionText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDescriptionText() {
        descriptionText.setVisibility(View.GONE);
    }

    @Override
    public void showDescriptionLayout() {
        descriptionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDescriptionLayout() {
        descriptionLayout.setVisibility(View.GONE);
    }


    /**
     * Each request code hands an OK result to its own presenter method; cancelled results and
     * unknown codes are dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class receives every result first, whatever the code or outcome.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    ((SpeLinePublishPresenter) mPresenter).onRequestTwoResult(data);
                }
                break;

            case 3:
                if (resultCode == RESULT_OK) {
                    ((SpeLinePublishPresenter) mPresenter).onGoodInfoResult(data);
                }
                break;

            case 4:
                if (resultCode == RESULT_OK) {
                    ((SpeLinePublishPresenter) mPresenter).onRequestFourResult(data);
                }
                break;

            case 5:
                if (resultCode == RESULT_OK) {
                    ((SpeLinePublishPresenter) mPresenter).onRequestFiveResult(data);
                }
                break;
        }
    }

}
