/*
 * Acts as the passive view for BidDetailPresenter. The activity finds its views, then hands the
 * intent to the presenter, which pushes the title, route, coin totals, suggested bid, ranking and
 * chart back through the IBidDetailView setters. The bid button only forwards to presenter.doBid,
 * and the presenter reports success through backToManager. showChart must run before setBidRank
 * for the chart to get data, since setBidRank only fills the chart when its fragment view exists.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.fragment.LineChartFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.presenter.BidDetailPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.view.IBidDetailView;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

import java.util.List;

/**
 * Bid detail and bid editor of one car source, line or goods source (bid_type 0, 1, 2): the
 * route, the coins the user has, the top and the advised bid, for a line the ranking of the
 * current bids with its chart, and the field to set or change the bid. All logic is in
 * BidDetailPresenter; a successful bid returns RESULT_OK to the list that opened it.
 */
public class BidDetailActivity extends BaseActivity implements IBidDetailView, View.OnClickListener {
    private BidDetailPresenter presenter;
    private TextView tvTitle, tvArea, tvTotalPx, tvTopPx, tvAdvicePx;
    private EditText etPx;
    private View llHasHigh, flChart;
    private LinearLayout llRank;
    private LineChartFragment chartFragment;
    private boolean fromPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_detail);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.im_back).setOnClickListener(this);
        tvArea = findViewById(R.id.tv_bid_area);
        tvTotalPx = findViewById(R.id.tv_total_px);
        tvTopPx = findViewById(R.id.tv_top_px);
        tvAdvicePx = findViewById(R.id.tv_advice_px);
        etPx = findViewById(R.id.et_px);
        llHasHigh = findViewById(R.id.ll_has_high);
        flChart = findViewById(R.id.fl_chart);
        llRank = findViewById(R.id.ll_rank);
        findViewById(R.id.btn_bid).setOnClickListener(this);
        // The presenter is created last because prepareData may call setters at once, and every
        // view field must be bound by then.
        presenter = new BidDetailPresenter(this);
        presenter.prepareData(getIntent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_bid:
                presenter.doBid();
                break;
        }
    }

    @Override
    public void setTotalPx(int totalPx) {
        tvTotalPx.setText("当前拥有" + totalPx + "物流币");
    }

    @Override
    public String getEtPx() {
        // Returned trimmed, so an input of spaces reaches the presenter as an empty string.
        return etPx.getText().toString().trim();
    }

    /**
     * A running line bid (state 3) shows its own bid; otherwise the advised bid is offered.
     */
    @Override
    public void setEtPx(int bidState, int bidPX, String advice) {
        // Example: state 3 with bidPX 120 shows "120". State 3 with bidPX 0 falls back to advice,
        // and a null advice leaves the field empty.
        String text = bidState == 3 && bidPX > 0 ? String.valueOf(bidPX) : advice;
        etPx.setText(text == null ? "" : text);
        // Moves the cursor to the end so the user edits after the prefilled number.
        etPx.setSelection(etPx.getText().length());
    }

    @Override
    public void backToManager() {
        showShortString("竞价成功");
        // Sets RESULT_OK before finishing so the opening screen can tell a completed bid from a
        // plain back press.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setTopPx(SpannableString s) {
        tvTopPx.setText(s);
    }

    @Override
    public void setAdvicePx(SpannableString s) {
        tvAdvicePx.setText(s);
    }

    @Override
    public void setFrom(String goodsSource) {
        // Each "[IMG]" marker in the route text becomes an arrow.
        tvArea.setText(goodsSource.replace("[IMG]", "→"));
    }

    @Override
    public void fromWhere(boolean ifManager) {
        fromPush = ifManager;
    }

    @Override
    public void showChart() {
        flChart.setVisibility(View.VISIBLE);
        chartFragment = new LineChartFragment();
        // commitNow attaches the fragment synchronously, so a setBidRank call right after can
        // already pass its chart view check.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_chart, chartFragment).commitNow();
    }

    @Override
    public void setTitle(String sfc_title) {
        tvTitle.setText(sfc_title);
    }

    @Override
    public void setHasHigh(final boolean hasHigh) {
        // Posted to the UI thread, so the presenter may call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llHasHigh.setVisibility(hasHigh ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * names are the bids of the ranks shown, prices all bids on the route (the chart's points),
     * my the user's own bid, whose rank is marked.
     */
    @Override
    public void setBidRank(List<String> names, List<String> prices, int my) {
        llRank.removeAllViews();
        if (names != null) {
            for (int i = 0; i < names.size(); i++) {
                TextView row = new TextView(this);
                // A row is marked by text equality between the user's bid and that rank's value.
                // For example, with names ["150", "120"] and my 120, the second row reads as rank
                // 2 and is highlighted.
                boolean mine = String.valueOf(my).equals(names.get(i));
                row.setText("第" + (i + 1) + "名  " + names.get(i) + "物流币" + (mine ? "（我）" : ""));
                row.setTextColor(mine ? Color.parseColor("#fe6c00") : Color.parseColor("#333333"));
                llRank.addView(row);
            }
        }
        // Without a shown chart or before its view exists, prices are ignored and only the rank
        // rows are drawn.
        if (chartFragment != null && prices != null && chartFragment.getView() != null) {
            chartFragment.setLineData(prices, my);
        }
    }
}
