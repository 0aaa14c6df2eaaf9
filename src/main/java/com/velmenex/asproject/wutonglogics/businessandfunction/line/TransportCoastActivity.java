/*
 * Edits the freight price table for a line: up to three heavy-goods rows (weight tiers with a
 * price per kilogram or tonne) and up to three light-goods rows. The caller supplies any existing
 * rows, the unit and the minimum charge as intent extras, which initData() loads into six fixed
 * TransportView rows. The add and delete buttons show or hide rows, tracking the last visible row
 * of each group in intWeight and intLight. sure() validates the visible rows, rebuilds the
 * TransportPrice lists and returns them with RESULT_OK. A two-step guide overlay runs once after
 * layout, and its completion is saved in NavigationConfig.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.NavigationDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.TransportView;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.H5Activity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonglogics.entity.bean.TransportPrice;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TransportCoastActivity extends BaseActivity implements View.OnClickListener{
    private ImageButton imBack;
    private TextView tvTitle;
    private Button btSure;
    /**
     * Light-goods prices: loaded from the "lightList" extra on entry, then rebuilt from the
     * visible rows in sure().
     */
    private ArrayList<TransportPrice> mLight;
    private EditText etLowestPrice;
    /**
     * Minimum charge: read from the "priceMore" extra on entry and from the input field on save.
     */
    private String lowestPrice;
    private ImageView ivDelete, ivDeleteQing;
    /**
     * Spinner position as a string: "0" shows heavy rows in kilograms, "1" in tonnes. sure()
     * returns it as the "unit" extra and uses it to decide when the price cap of 10 applies.
     */
    private String unit = "0";
    /**
     * Heavy-goods prices, handled the same way as mLight but with the "weightList" extra.
     */
    private ArrayList<TransportPrice> mWeight;
    private TransportView transportView1, transportView2, transportView3, transportView4, transportView5, transportView6;
    private Spinner spinner;

    private List<TransportView> weightList;
    private List<TransportView> lightList;
    /**
     * Set when the intent has an "isProtocol" extra of any value. It shows the agreed-price inputs
     * and makes an agreed price required on every filled row.
     */
    private boolean isProtocol;
    private LinearLayout llWeightAdd;
    private LinearLayout llUnit, llAddPrice;

    private TextView tvLightDelete, tvLightAdd, tvWeightAdd, tvWeightDelete;
    private ImageView ivWeightAdd, ivlightAdd;

    //添加标志
    private int intLight = 0;
    /**
     * Index of the last visible row in each group, from 0 to 2. Row 0 is always shown, so 0 means
     * one row and 2 means all three.
     */
    private int intWeight = 0;
    /**
     * The fixed heavy rows (views one to three) and light rows (views four to six), in display
     * order, indexed by intWeight and intLight.
     */
    private ArrayList<TransportView> intentWeightList;
    private ArrayList<TransportView> intentLightList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_coast);
        initView();
        // initData() must run after initView(), because it writes straight into the views and the
        // spinner that initView() looks up.
        initData();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            transportView1.setFocusable(true);
        }
    }

    private void initView() {
        imBack = (ImageButton) getView(R.id.im_back);
        imBack.setOnClickListener(this);

        tvTitle = (TextView) getView(R.id.tv_title);

        ivDelete = (ImageView) getView(R.id.iv_delete);
        ivDeleteQing = (ImageView) getView(R.id.iv_delete_qing);

        spinner = (Spinner) getView(R.id.sp_transport_coast);

        btSure = (Button) getView(R.id.bt_transport_sure);
        btSure.setOnClickListener(this);

        tvLightAdd = (TextView) getView(R.id.tv_transport_light_add);
        tvLightAdd.setOnClickListener(this);

        tvLightDelete = (TextView) getView(R.id.tv_transport_light_delete);
        tvLightDelete.setOnClickListener(this);

        etLowestPrice = (EditText) getView(R.id.et_transport_lowest_price);

        tvWeightAdd = (TextView) getView(R.id.tv_transport_weight_add);
        tvWeightAdd.setOnClickListener(this);

        tvWeightDelete = (TextView) getView(R.id.tv_transport_weight_delete);
        tvWeightDelete.setOnClickListener(this);

        ivWeightAdd = (ImageView) getView(R.id.iv_weight_add);

        ivlightAdd = (ImageView) getView(R.id.iv_light_add);

        transportView1 = (TransportView) findViewById(R.id.transport_view_one);
        transportView1.showSoftInputFromWindow(this);
        transportView2 = (TransportView) findViewById(R.id.transport_view_two);
        transportView3 = (TransportView) findViewById(R.id.transport_view_three);
        transportView4 = (TransportView) findViewById(R.id.transport_view_four);
        transportView5 = (TransportView) findViewById(R.id.transport_view_five);
        transportView6 = (TransportView) findViewById(R.id.transport_view_six);

        llUnit = (LinearLayout) getView(R.id.ll_transport_unit);
        // Posting delays the guide until after layout, so getLocationInWindow in showNavigation()
        // returns real coordinates rather than zeros.
        llUnit.post(new Runnable() {
            @Override
            public void run() {
                showNavigation();
            }
        });
        llAddPrice = (LinearLayout) getView(R.id.ll_transport_add_price);
        //to H5
        getView(R.id.tv_to_h5_light).setOnClickListener(this);
        getView(R.id.tv_to_h5_weight).setOnClickListener(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void initData() {
        tvTitle.setText("运输价格");

        lightList = new ArrayList<>();
        weightList = new ArrayList<>();

        // The first row of each group starts with a weight of "1". Saved rows loaded below
        // overwrite it.
        transportView1.setEtWeight("1");
        transportView4.setEtWeight("1");

        intentWeightList = new ArrayList<>();
        intentWeightList.add(transportView1);
        intentWeightList.add(transportView2);
        intentWeightList.add(transportView3);

        intentLightList = new ArrayList<>();
        intentLightList.add(transportView4);
        intentLightList.add(transportView5);
        intentLightList.add(transportView6);

        Intent intent = getIntent();
        if (intent.hasExtra("isProtocol")) {
            isProtocol = true;
        }
        Bundle bundle = intent.getExtras();
        initSpinner();
        // Defaults to the second unit (tonnes). This is replaced below only when a heavy list is
        // passed in, using its "unit" extra.
        spinner.setSelection(1);
        // An absent or empty light list leaves only the first light row showing.
        if (bundle.getParcelableArrayList("lightList") == null
                || bundle.getParcelableArrayList("lightList").size() == 0) {

        } else {

            mLight = bundle.getParcelableArrayList("lightList");
            if (mLight != null) {
                int size = mLight.size();
                if (size > 1) {
                    tvLightDelete.setTextColor(getResources().getColor(R.color.color_describe));
                    ivDeleteQing.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_red));
                }
                if (size == 3) {
                    ivlightAdd.setImageResource(R.drawable.ic_add_gray);
                    tvLightAdd.setTextColor(getResources().getColor(R.color.color_gray_999));
                }
                // Restores the row counter from the list size. For example, two saved rows give
                // intLight = 1, show views four and five, turn the delete control red and keep add
                // enabled. Three rows also grey out add.
                intLight = size - 1;
                // Assumes at most three saved rows, since intentLightList has only three views.
                for (int i = 0; i < size; i++) {
                    TransportView transportView = intentLightList.get(i);
                    transportView.setEtPrice(mLight.get(i).getPrice());
                    transportView.setEtWeight(mLight.get(i).getWeight());
                    if (isProtocol){
                        transportView.setEtAgreePrice(mLight.get(i).getPriceAgree());
                    }
                    transportView.setVisibility(View.VISIBLE);
                }
            }
        }
        if (bundle.getParcelableArrayList("weightList") == null
                || bundle.getParcelableArrayList("weightList").size() == 0) {

        } else {

            mWeight = bundle.getParcelableArrayList("weightList");
            unit = bundle.getString("unit");

            // Any unit other than "1", including a missing one, selects the kilogram position.
            if ("1".equals(unit)) {
                spinner.setSelection(1);
            } else {
                spinner.setSelection(0);
            }

            if (mWeight != null) {
                int size = mWeight.size();
                if (size > 1) {
                    ivDelete.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_red));
                    tvWeightDelete.setTextColor(getResources().getColor(R.color.color_describe));
                }
                if (size == 3) {
                    ivWeightAdd.setImageResource(R.drawable.ic_add_gray);
                    tvWeightAdd.setTextColor(getResources().getColor(R.color.color_gray_999));
                }
                intWeight = size - 1;
                for (int i = 0; i < size; i++) {
                    TransportView transportView = intentWeightList.get(i);
                    transportView.setEtPrice(mWeight.get(i).getPrice());
                    transportView.setEtWeight(mWeight.get(i).getWeight());
                    if (isProtocol){
                        transportView.setEtAgreePrice(mWeight.get(i).getPriceAgree());
                    }
                    transportView.setVisibility(View.VISIBLE);
                }
            }
        }

        lowestPrice = bundle.getString("priceMore");
        // Leaves the field blank when the stored minimum is empty or a zero written with up to
        // three decimals. For example, "0.00" shows nothing and "12" is filled in.
        if (!TextUtils.isEmpty(lowestPrice) && !"0".equals(lowestPrice) && !"0.0".equals(lowestPrice) && !"0.00".equals(lowestPrice) && !"0.000".equals(lowestPrice)) {
            etLowestPrice.setText(lowestPrice);
        }

        // Protocol mode shows the agreed-price headers and the agreed-price block inside all six
        // rows.
        if (isProtocol){
            getView(R.id.tv_weight_protocol).setVisibility(View.VISIBLE);
            getView(R.id.tv_light_protocol).setVisibility(View.VISIBLE);
            transportView1.findViewById(R.id.liear_protocol).setVisibility(View.VISIBLE);
            transportView2.findViewById(R.id.liear_protocol).setVisibility(View.VISIBLE);
            transportView3.findViewById(R.id.liear_protocol).setVisibility(View.VISIBLE);
            transportView4.findViewById(R.id.liear_protocol).setVisibility(View.VISIBLE);
            transportView5.findViewById(R.id.liear_protocol).setVisibility(View.VISIBLE);
            transportView6.findViewById(R.id.liear_protocol).setVisibility(View.VISIBLE);
        }

    }

    private void initSpinner() {

        // The entries come from the weight_unit string array. Their positions 0 and 1 match the
        // kilogram and tonne branches of the listener below.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_blue_font, this.getResources().getStringArray(R.array.weight_unit));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Runs on each selection, including ones set in code, so unit always follows the
                // spinner. Only the heavy rows get a unit label; light rows are unchanged.
                unit = String.valueOf(i);
                if (i == 0) {
                    transportView1.setUnit("公斤");
                    transportView2.setUnit("公斤");
                    transportView3.setUnit("公斤");
                } else if (i == 1) {
                    transportView1.setUnit("吨");
                    transportView2.setUnit("吨");
                    transportView3.setUnit("吨");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.bt_transport_sure:
                sure();
                break;
            case R.id.tv_to_h5_light:
            case R.id.tv_to_h5_weight:
                Intent intent = new Intent(TransportCoastActivity.this, H5Activity.class);
                intent.putExtra("title", "重轻货说明");
                intent.putExtra("URL", "http://m.logistics.example/mobile/wtapp_help/zqh.html");
                startActivity(intent);
                break;
            case R.id.tv_transport_light_add:
                // A new row is revealed only when the current last row has both weight and price.
                // For example, with intLight = 0 and view four holding only its preset weight "1",
                // the add is refused.
                if (checkInfo(intLight, intentLightList)) {
                    if (intLight < 2) {
                        ivlightAdd.setImageResource(R.drawable.ic_add);
                        intLight++;
                        // After the increment, intLight points at the newly revealed row. Reaching
                        // 2 greys out add, because no hidden row is left.
                        intentLightList.get(intLight).setVisibility(View.VISIBLE);
                        ivDeleteQing.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_red));
                        if (intLight == 1) {
                            tvLightDelete.setTextColor(getResources().getColor(R.color.color_describe));
                        }
                        if (intLight == 2) {
                            tvLightAdd.setTextColor(getResources().getColor(R.color.color_gray_999));
                            ivlightAdd.setImageResource(R.drawable.ic_add_gray);
                        }
                    } else {
                        showShortString("暂时最多只能添加3条哦");
                    }
                }
                break;
            case R.id.tv_transport_light_delete:

                // The first row can never be removed. The last row is cleared before it is hidden,
                // so a later add shows it empty.
                if (intLight > 0) {
                    intentLightList.get(intLight).setEmpty();
                    intentLightList.get(intLight).setVisibility(View.GONE);
                    intLight--;
                    if (intLight == 2){
                        tvLightAdd.setTextColor(getResources().getColor(R.color.color_describe));
                    }
                    if (intLight == 1) {
                        tvLightDelete.setTextColor(getResources().getColor(R.color.color_describe));
                        tvLightAdd.setTextColor(getResources().getColor(R.color.color_title_bg));
                        ivlightAdd.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
                    }
                    // Back to a single row: the delete controls turn grey to show that nothing
                    // more can be removed.
                    if (intLight == 0) {
                        ivDeleteQing.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_gray));
                        tvLightDelete.setTextColor(getResources().getColor(R.color.color_gray_999));
                    }
                }

                break;
            case R.id.tv_transport_weight_add:

                if (checkInfo(intWeight, intentWeightList)) {

                    if (intWeight < 2) {
                        ivWeightAdd.setImageResource(R.drawable.ic_add);
                        intWeight++;
                        intentWeightList.get(intWeight).setVisibility(View.VISIBLE);
                        ivDelete.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_red));
                        if (intWeight == 2){
                            tvWeightAdd.setTextColor(getResources().getColor(R.color.color_gray_999));
                            ivWeightAdd.setImageResource(R.drawable.ic_add_gray);
                        }
                        if (intWeight == 1){
                            tvWeightDelete.setTextColor(getResources().getColor(R.color.color_describe));
                        }
                    } else {
                        showShortString("暂时最多只能添加3条哦");
                    }
                }

                break;
            case R.id.tv_transport_weight_delete:

                // Mirrors the light-row delete. Clearing the row matters because sure() reads only
                // rows up to intWeight, and a re-added row would otherwise show stale values.
                if (intWeight > 0) {
                    intentWeightList.get(intWeight).setEmpty();
                    intentWeightList.get(intWeight).setVisibility(View.GONE);
                    intWeight--;

                    if (intWeight == 2){
                        tvWeightAdd.setTextColor(getResources().getColor(R.color.color_gray_999));
                    }

                    if (intWeight == 1) {
                        tvWeightAdd.setTextColor(getResources().getColor(R.color.color_title_bg));
                        ivWeightAdd.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
                    }
                    if (intWeight == 0) {
                        tvWeightDelete.setTextColor(getResources().getColor(R.color.color_gray_999));
                        ivDelete.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_gray));
                    }
                }

                break;
        }
    }

    /**
     * Checks only the row at index x, which is the last visible row of the given list. On failure
     * it shows a prompt and returns false.
     */
    private boolean checkInfo(int x, List<TransportView> mList) {
        TransportView transportView = mList.get(x);
        String etWeight = transportView.getETWeight();
        String etPrice = transportView.getETPrice();
        if (!TextUtils.isEmpty(etWeight) && !TextUtils.isEmpty(etPrice)) {
            return true;
        } else {
            showShortString("请输入合理运输价格");
            return false;
        }
    }

    public void sure() {
        // The lists are rebuilt from scratch, so rows that were deleted or hidden never reach the
        // result.
        mLight = new ArrayList<>();
        mWeight = new ArrayList<>();

        Intent intent = new Intent();
        // Every visible heavy row must be complete. Row 0 is always checked, so mWeight holds at
        // least one entry once this loop finishes.
        for (int i = 0; i <= intWeight; i++) {
            String etPrice = intentWeightList.get(i).getETPrice();
            String etWeight = intentWeightList.get(i).getETWeight();

            if (TextUtils.isEmpty(etPrice) || TextUtils.isEmpty(etWeight)) {
                // A missing price is reported first. The second message covers a price entered
                // without a weight.
                if (TextUtils.isEmpty(etPrice)) {
                    showShortString("请填写完整的运价信息");
                    return;
                } else if (TextUtils.isEmpty(etWeight) && !TextUtils.isEmpty(etPrice) || TextUtils.isEmpty(etPrice) && !TextUtils.isEmpty(etWeight)) {
                    showShortString("请输入正确的重货价");
                    return;
                }
            } else {
                TransportPrice transportPrice = new TransportPrice();
                transportPrice.setPrice(etPrice);
                transportPrice.setWeight(etWeight);

                if (isProtocol){
                    String etAgreePrice = intentWeightList.get(i).getETAgreePrice();
                    if (TextUtils.isEmpty(etAgreePrice)){
                        showShortString("请输入重货协议报价");
                        return;
                    }else {
                        // The cap of 10 applies only in kilogram mode ("0"). For example, an
                        // agreed price of "12" is rejected per kilogram but accepted per tonne.
                        if (unit.equals("0")) {
                            if (Double.valueOf(etAgreePrice) > 10) {
                                showShortString("重货协议报价不能大于10元/公斤");
                                return;
                            }
                        }
                    }
                    transportPrice.setPriceAgree(etAgreePrice);
                }

                if (unit.equals("0")) {
                    // Parses the online price as a double and checks it against the same
                    // per-kilogram cap as the agreed price.
                    if (Double.valueOf(etPrice) > 10) {
                        showShortString("重货网上报价不能大于10元/公斤");
                        return;
                    }
                }
                mWeight.add(transportPrice);
            }
        }
        for (int i = 0; i <= intLight; i++) {
            String etWeight = intentLightList.get(i).getETWeight();
            String etPrice = intentLightList.get(i).getETPrice();
            // Unlike heavy rows, a light row with both fields blank is skipped silently. Only a
            // half-filled row stops the save.
            if (TextUtils.isEmpty(etWeight) || TextUtils.isEmpty(etPrice)) {
                if (TextUtils.isEmpty(etWeight) && !TextUtils.isEmpty(etPrice) || TextUtils.isEmpty(etPrice) && !TextUtils.isEmpty(etWeight)) {
                    showShortString("请输入正确的轻货价");
                    return;
                }
            } else {
                TransportPrice transportPrice = new TransportPrice();
                transportPrice.setPrice(intentLightList.get(i).getETPrice());
                transportPrice.setWeight(intentLightList.get(i).getETWeight());

                // In protocol mode, a filled light row also needs an agreed price, but light rows
                // have no cap of 10.
                if (isProtocol){
                    String etAgreePrice = intentLightList.get(i).getETAgreePrice();
                    if (TextUtils.isEmpty(etAgreePrice)){
                        showShortString("请输入轻货协议报价");
                        return;
                    }
                    transportPrice.setPriceAgree(etAgreePrice);
                }

                mLight.add(transportPrice);
            }
        }

        // The lists are attached only when both groups have entries. The checks below return
        // before setResult when either group is empty.
        if (mWeight.size() != 0 && mLight.size() != 0) {
            intent.putParcelableArrayListExtra("weightList", mWeight);
            intent.putParcelableArrayListExtra("lightList", mLight);
        }

        if (mLight.size() != 0 && mWeight.size() == 0) {
            ToastUtils.showToast("请输入重货运输价格");
            return;
        }
        // This is reached when every light row was left blank and skipped above.
        if (mWeight.size() != 0 && mLight.size() == 0) {
            ToastUtils.showToast("请输入轻货运输价格");
            return;
        }

        // The minimum charge is sent trimmed and may be empty. Unlike the restore logic in
        // initData(), zero values are not filtered here.
        lowestPrice = etLowestPrice.getText().toString().trim();
        intent.putExtra("priceMore", lowestPrice);
        intent.putExtra("unit", unit);

        // The result carries weightList, lightList, priceMore and unit: the same keys initData()
        // reads, so the caller can pass it back in unchanged.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    private void showNavigation() {
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(this);
        // Shows the guide only when the saved config exists and its add-price flag is still set.
        // saveNavigation() clears that flag after the last step, so the guide is shown once.
        if (navigationConfig == null || !navigationConfig.isAddPrice()) {
            return;
        }
        int[] location = new int[2];
        llUnit.getLocationInWindow(location);
        Display display = getWindowManager().getDefaultDisplay();
        // Passes the display width, the display height, the width again, and the window
        // y-coordinate of the unit row to the dialog.
        float[] mPosition = {display.getWidth(), display.getHeight(), display.getWidth(), location[1]};
        final NavigationDialog mDialog = new NavigationDialog(this, R.style.Navigation,
                R.drawable.tip_publish_line_step_one, "下一步", mPosition);
        mDialog.setListener(new NavigationDialog.NavigationClickListener() {
            @Override
            public void navigationClick() {
                mDialog.dismiss();
                // Step two opens only after step one is tapped, so the two overlays are never
                // shown together.
                showNavigationTwo();
            }
        });
        mDialog.show();
    }

    private void showNavigationTwo() {
        int[] location = new int[2];
        llAddPrice.getLocationInWindow(location);
        Display display = getWindowManager().getDefaultDisplay();
        // Uses the same layout as step one, but anchored to the add-price row's y-coordinate.
        float[] mPosition = {display.getWidth(), display.getHeight(), display.getWidth(), location[1]};
        final NavigationDialog mDialog = new NavigationDialog(this, R.style.Navigation,
                R.drawable.tip_publish_line_step_two, "知道了", mPosition);
        mDialog.setListener(new NavigationDialog.NavigationClickListener() {
            @Override
            public void navigationClick() {
                mDialog.dismiss();
                saveNavigation();
            }
        });
        mDialog.show();
    }

    private void saveNavigation() {
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(this);
        // Clearing the flag and saving it back keeps showNavigation() from showing the guide again
        // on later visits.
        navigationConfig.setAddPrice(false);
        NavigationConfig.updateNavigationConfig(this, navigationConfig);
    }
}
