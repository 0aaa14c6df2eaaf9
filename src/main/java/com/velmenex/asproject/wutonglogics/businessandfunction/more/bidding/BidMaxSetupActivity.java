/*
 * Shows and edits a daily cap on the logistics coins spent on bidding. onCreate builds the views
 * and fetches the current cap, today's spend, the next-day reopen mode and the balance through
 * IBidSetupModule. changeState then fills the form from those values. The open/close radio group
 * shows or hides the form, and unchecking it cancels the cap on the server. openBId validates the
 * entered amount against the fetched state before sending it. Every network callback hops back
 * with runOnUiThread before touching views, and the parsed counts and the ifMatch flag are shared
 * between these paths.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.BidSetupImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtPxImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IBidSetupModule;

/**
 * 每日竞价上限
 */
public class BidMaxSetupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The cap as returned by the server. "0" means no cap is set, and changeState needs it to be
     * non-null.
     */
    private String mTopScore;
    /**
     * Coins already spent today, as a server string. It is parsed into costCunt wherever it is
     * used.
     */
    private String mCostScore;
    /**
     * Next-day reopen mode: "0" selects the manual row (rg_hands) and "1" the automatic row
     * (rg_auto); openBId sends back the same codes.
     */
    private String openWay;
    /**
     * Balance text from the server. changeState shows it in place of the locally computed balance
     * set in initView.
     */
    private String over;
    private EditText etCount;
    private RadioGroup rgTurn;
    private RadioButton rbOpen, rbClose;
    private ImageView rg_hands, rg_auto;
    private TextView tvTip, tv_money_left;
    private IBidSetupModule bidSetupModule;
    /**
     * ifMatch is true when today's spend equals the cap. In that case openBId only accepts a
     * higher cap. isNeedNet is checked on every close and reset to true, so only one close can
     * skip the network call.
     */
    private boolean ifMatch = false, isNeedNet = true;//ifMatch判断今日物流币是否达到上限 isNeedNet判断是否需要网络请求
    private View ll_auto, ll_hands, ll_note, ll_switch;
    private int costCunt, topCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_setup);
        initTitle();
        initView();
        initData();
    }

    private void initView() {
        rg_hands = (ImageView) getView(R.id.rg_hands);
        rg_auto = (ImageView) getView(R.id.rg_auto);
        // The automatic mode starts selected, so it stays the default unless the server reports
        // "0".
        rg_auto.setSelected(true);

        ll_auto = findViewById(R.id.ll_auto);
        ll_auto.setOnClickListener(this);
        ll_hands = findViewById(R.id.ll_hands);
        ll_hands.setOnClickListener(this);
        WtUser currentUser = WTUserManager.INSTANCE.getCurrentUser();
        tv_money_left = (TextView) findViewById(R.id.tv_money_left);
        if (currentUser != null) {
            // A first balance from local data. changeState overwrites it once the server answers.
            tv_money_left.setText("当前拥有" + WtPxImpl.getInstance().getUserTotalPx() + "物流币");
        } else {
            tv_money_left.setText("当前拥有0物流币");
        }
        ll_switch = getView(R.id.ll_switch);
        ll_note = getView(R.id.ll_note);
        etCount = (EditText) getView(R.id.et_count);
        etCount.setOnClickListener(this);
        rbOpen = (RadioButton) getView(R.id.rb_open);
        rbClose = (RadioButton) getView(R.id.rb_close);
        rgTurn = (RadioGroup) getView(R.id.rg_turn);
        rgTurn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any state other than closed shows the form again and rebuilds the tip from
                // ifMatch and mCostScore, the same way changeState does.
                if (checkedId != R.id.rb_close) {
                    getView(R.id.ll_count).setVisibility(View.VISIBLE);
                    getView(R.id.btn_submit).setVisibility(View.VISIBLE);
                    ll_switch.setVisibility(View.VISIBLE);
                    ll_note.setVisibility(View.VISIBLE);
                    if (ifMatch) {
                        tvTip.setText("今日物流币消耗已达上限，您设置的物流专线竞价已自动暂停");
                    } else {

                        try {
                            // A null or non-numeric spend counts as 0, which hides the tip.
                            costCunt = Integer.valueOf(mCostScore);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            costCunt = 0;
                        }
                        if (costCunt > 0) {
                            tvTip.setText("今日已消耗" + costCunt + "个物流币");
                        } else {
                            tvTip.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A normal close hides the form and cancels the cap on the server through
                    // closeBid.
                    if (isNeedNet) {
                        getView(R.id.ll_count).setVisibility(View.GONE);
                        getView(R.id.btn_submit).setVisibility(View.GONE);
                        ll_switch.setVisibility(View.GONE);
                        ll_note.setVisibility(View.GONE);
                        closeBid();
                        tvTip.setText("当前每日物流币消耗不受限制");
                        tvTip.setVisibility(View.VISIBLE);
                    } else {
                        // Same screen result as the branch above, but without the cancel request.
                        // The flag goes back to true so the next close does call the server.
                        isNeedNet = true;
                        tvTip.setText("当前每日物流币消耗不受限制");
                        tvTip.setVisibility(View.VISIBLE);
                        getView(R.id.ll_count).setVisibility(View.GONE);
                        getView(R.id.btn_submit).setVisibility(View.GONE);
                        ll_switch.setVisibility(View.GONE);
                        ll_note.setVisibility(View.GONE);
                    }
                }
            }
        });
        // tvTip is assigned after the listener is registered. This works because the listener only
        // runs on a later check change.
        tvTip = (TextView) getView(R.id.tv_tip);
    }

    private void initTitle() {
        TextView tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText("上限设置");
        ImageView imBack = (ImageView) getView(R.id.im_back);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        bidSetupModule = new BidSetupImpl();
        requestBidInfo();
    }

    /**
     * Shows the progress dialog until the callback returns. On success it stores all four values
     * before changeState reads them, and on failure it only shows the message.
     */
    private void requestBidInfo() {
        showProgressDialog();
        bidSetupModule.getBidInfo(new IBidSetupModule.OnGetBidInfoListener() {
            @Override
            public void onSuccess(String topScore, String costScore, String openWay, String over) {
                mTopScore = topScore;
                mCostScore = costScore;
                BidMaxSetupActivity.this.openWay = openWay;
                BidMaxSetupActivity.this.over = over;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        changeState();
                    }
                });
            }

            @Override
            public void onFailed(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showShortString(msg);
                    }
                });
            }
        });
    }


    /**
     * Checks the input in order: empty or "0", then no reopen mode chosen, then the numeric
     * bounds. It sends the raw text, not the parsed number.
     */
    public void openBId() {
        String count = etCount.getText().toString();
        if (count.equals("0") || count.equals("")) {
            showShortString("请设置每日物流币消耗上限数量");
        } else if (!rg_hands.isSelected() && !rg_auto.isSelected()) {
            showShortString("请选择次日开启方式");
        } else {
            long countInt;
            try {
                // If either value fails to parse, both become 0. Then the checks below reject the
                // request: it counts as unchanged when ifMatch is set, and as under 500 otherwise.
                countInt = Long.valueOf(count);
                topCount = Integer.valueOf(mTopScore);
            } catch (Exception e) {
                e.printStackTrace();
                showShortString("请检查物流币数量");
                countInt = 0;
                topCount = 0;
            }
            // When today's cap is already reached, the new cap must be higher. With a cap of 800,
            // entering 600 is rejected as too low, 800 as unchanged, and 1000 is accepted.
            if (ifMatch) {
                if (countInt < topCount) {
                    showShortString("不能低于当前物流币数量");
                    return;
                } else if (countInt == topCount) {
                    showShortString("您没有修改每日物流币消耗上限数量");
                    return;
                }
            } else {
                // With no cap reached, the floor is 500. Entering 499 is rejected and 500 passes.
                // An input like "00" passes the first check but fails here as 0.
                if (countInt < 500) {
                    showShortString("最少500物流币");
                    return;
                }
            }

            showProgressDialog();
            // At least one row is selected here because of the earlier check, so openWay ends up
            // as "0" or "1".
            String openWay = "";
            if (rg_hands.isSelected()) {
                openWay = "0";
            } else if (rg_auto.isSelected()) {
                openWay = "1";
            }

            bidSetupModule.setUpBidMax(count, openWay, new IBidSetupModule.OnGetBidInfoListener() {
                @Override
                public void onSuccess(String topScore, String costScore, String openWay, String over) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            ifMatch = false;
                            showShortString("您已成功设置每日物流币消耗上限");
                            // Starts a fresh fetch even though finish() follows at once.
                            requestBidInfo();
                            finish();
                        }
                    });
                }

                @Override
                public void onFailed(final String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            showShortString(msg);
                        }
                    });
                }
            });
        }
    }

    /**
     * Cancels the cap on the server. On success it clears the amount field, and on failure it only
     * dismisses the dialog, showing no message.
     */
    public void closeBid() {
        showProgressDialog();
        bidSetupModule.cancelBidMax(new IBidSetupModule.OnGetBidInfoListener() {
            @Override
            public void onSuccess(String topScore, String costScore, String openWay, String over) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showShortString("每日物流币消耗上限已关闭");
                        etCount.setText("");
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * Sends the cap only while the open button is checked. In any other state it does nothing.
     */
    public void request(View view) {
        if (rbOpen.isChecked()) {
            openBId();
        }
    }

    private void changeState() {
        // A cap of "0" shows the tip panel and checks the close button. If that changes the check,
        // it runs the listener's close branch.
        if (mTopScore.equals("0")) {
            getView(R.id.ll_tip).setVisibility(View.VISIBLE);
            rbClose.setChecked(true);
            rbOpen.setChecked(false);
        } else {
            // Passes null because showSetUp does not use its View argument.
            showSetUp(null);
            etCount.setText(mTopScore);
            // A missing or non-numeric server value counts as 0, as in the listener and openBId.
            try {
                topCount = Integer.valueOf(mTopScore);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                topCount = 0;
            }
            try {
                costCunt = Integer.valueOf(mCostScore);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                costCunt = 0;
            }
            // Any openWay other than "0" or "1" leaves the current row selection, which starts as
            // automatic.
            if ("0".equals(openWay)) {
                rg_hands.setSelected(true);
                rg_auto.setSelected(false);
            } else if ("1".equals(openWay)) {
                rg_hands.setSelected(false);
                rg_auto.setSelected(true);
            }
            tv_money_left.setText("当前拥有" + over + "物流币");
            tvTip.setVisibility(View.VISIBLE);
            // The cap counts as reached only on exact equality. A cap of 500 with 500 spent sets
            // ifMatch, while 300 spent shows "今日已消耗300个物流币" and clears it.
            if (topCount == costCunt) {
                tvTip.setText("今日物流币消耗已达上限，您设置的物流专线竞价已自动暂停");
                ifMatch = true;
            } else {
                if (costCunt > 0) {
                    tvTip.setText("今日已消耗" + costCunt + "个物流币");
                } else {
                    tvTip.setVisibility(View.GONE);
                }
                ifMatch = false;
            }
        }
    }

    /**
     * Swaps the tip panel for the settings panel. It takes a View only so it can also serve as a
     * click handler.
     */
    public void showSetUp(View v) {
        getView(R.id.ll_tip).setVisibility(View.GONE);
        getView(R.id.ll_setting).setVisibility(View.VISIBLE);
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    @Override
    public void onClick(View view) {
        // The two mode rows act as an exclusive pair through setSelected, so exactly one image is
        // selected after a tap.
        if (view.equals(ll_auto)) {
            rg_hands.setSelected(false);
            rg_auto.setSelected(true);
        } else if (view.equals(ll_hands)) {
            rg_hands.setSelected(true);
            rg_auto.setSelected(false);
        } else if (view.equals(etCount)) {
            // Forces the field to be focusable and focused in touch mode before asking for the
            // soft keyboard with SHOW_FORCED.
            etCount.setFocusable(true);
            etCount.setEnabled(true);
            etCount.requestFocus();
            etCount.setFocusableInTouchMode(true);
            etCount.requestFocusFromTouch();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);
            }
        }
    }
}
