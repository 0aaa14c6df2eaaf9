/*
 * Collects the details of a long-distance full-truck goods source (goods name, weight, volume,
 * unit, car requirement, expected price, remark) and acts as the view for GoodSourcePresenter. The
 * presenter reads form values through the getters here and pushes recommended cars or lines back
 * through the show and refresh methods, which build adapters for one shared recycler list.
 * Recommendations are reloaded when a contact is picked, when a car requirement comes back, when a
 * radio button is tapped and on pull-to-refresh. onCreate binds the views before calling
 * presenter.start(), and initViews wires the callbacks and performs the first load.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.FrequentManSelectView;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.CarAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.LineAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.GoodSourcePresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.GoodSourceView;
import com.velmenex.asproject.wutonglogics.config.BasePresenter;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendCar;
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendLineForLongDistance;
import com.velmenex.asproject.wutonglogics.frameandutils.voice.VoiceRecognizer;

import java.util.List;

/**
 * 发布整车零担货源界面
 */
public class PublishGoodSourceForCarAndAllotActivity extends WTBaseActivity
        implements GoodSourceView, View.OnClickListener {

    /**
     * Bound in initFrequentManView and given its selection callback in initViews, so both must run
     * before any contact can be picked.
     */
    FrequentManSelectView manSelectView;
    /**
     * Spinner entries; getUnitPosition returns an index into this array, 0 for the first entry and
     * 1 for the second.
     */
    private String[] unitNames = {"吨   ","公斤"};
    private TextView goodNameText;
    private EditText weightEdit;
    private EditText volumeEdit;
    private Spinner unitSpinner;
    private RadioGroup typeRadioGroup;
    private TextView carRequirementText;
    private EditText exceptPriceEdit;
    private EditText remarkEdit;
    private LinearLayout recommendLayout;
    private PullToOperateRecyclerView recommendList;
    /**
     * Both adapters are rebuilt each time a list is shown; the refresh methods reuse them, so a
     * show call must come first.
     */
    private CarAdapter carAdapter;
    private LineAdapter lineAdapter;
    private RadioButton carRadioButton;
    private RadioButton lineRadioButton;

    /**
     * Delegates to createGoodSourcePresenter, and every cast of presenter to GoodSourcePresenter
     * in this class relies on that method returning one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createGoodSourcePresenter();
    }

    protected GoodSourcePresenter createGoodSourcePresenter() {
        return new GoodSourcePresenter(this);
    }


    /**
     * Each pick stores the contact on the presenter and then reloads recommendations, so the list
     * follows the new origin or destination; onComplete does nothing.
     */
    private class FrequentManListener implements FrequentManSelectView.SelectCallback {

        @Override
        public void onFromSelected(FrequentLinkMan man) {
            ((GoodSourcePresenter) presenter).setFromMan(man);
            ((GoodSourcePresenter) presenter).loadRecommendList();
        }

        @Override
        public void onToSelected(FrequentLinkMan man) {
            ((GoodSourcePresenter) presenter).setToMan(man);
            ((GoodSourcePresenter) presenter).loadRecommendList();
        }

        @Override
        public void onComplete() {
        }
    }

    @Override
    public void showFrequentMan(FrequentLinkMan man) {
        manSelectView.showFromLinkMan(man);
    }

    /**
     * The tag label uses a string resource when a requirement is present and a literal label when
     * it is empty; the value field is always overwritten, so an empty string clears it.
     */
    @Override
    public void showCarRequirement(String car) {
        TextView textView = (TextView) findView(R.id.tv_car_requirement_tag);
        if (!TextUtils.isEmpty(car)) {
            textView.setText(getString(R.string.car_requirement));
        } else {
            textView.setText("车辆需求");
        }
        carRequirementText.setText(car);
    }

    /**
     * The adapter is built and attached even for an empty list, which hides the panel, so
     * refreshCarList still finds an adapter later.
     */
    @Override
    public void showCarList(List<RecommendCar> carList) {
        recommendLayout.setVisibility(View.VISIBLE);

        if (carList.size() == 0) {
            recommendLayout.setVisibility(View.GONE);
        }
        carAdapter = new CarAdapter(getApplicationContext(), carList);
        carAdapter.setCheckListener(new CarAdapter.CarCheckListener() {
            @Override
            public void onCheck(int position, boolean check) {
                ((GoodSourcePresenter) presenter).checkCar(position, check);
            }
        });

        recommendList.setAdapter(carAdapter);

    }

    /**
     * An empty list for the checked mode hides the whole panel (the car list when neither button
     * is checked). Otherwise the checked radio button chooses the adapter. If neither rb_car nor
     * rb_line is checked, the previous adapter stays in place.
     */
    @Override
    public void showRecommendList(List<RecommendCar> carList,
                                  List<RecommendLineForLongDistance> lineList) {
        // The list that decides visibility follows the checked button: with rb_line checked, an
        // empty lineList hides the panel even when carList has entries.
        if (typeRadioGroup.getCheckedRadioButtonId() == R.id.rb_line
                ? lineList.isEmpty() : carList.isEmpty()) {
            recommendLayout.setVisibility(View.GONE);
        } else {
            recommendLayout.setVisibility(View.VISIBLE);
            // Two separate checks on the checked id; only the matching adapter is rebuilt and
            // attached.
            if (typeRadioGroup.getCheckedRadioButtonId() == R.id.rb_car) {
                carAdapter = new CarAdapter(getApplicationContext(), carList);
                carAdapter.setCheckListener(new CarAdapter.CarCheckListener() {
                    @Override
                    public void onCheck(int position, boolean check) {
                        ((GoodSourcePresenter) presenter).checkCar(position, check);
                    }
                });
                recommendList.setAdapter(carAdapter);
            }
            if (typeRadioGroup.getCheckedRadioButtonId() == R.id.rb_line) {
                lineAdapter = new LineAdapter(getApplicationContext(), lineList);
                lineAdapter.setCheckListener(new LineAdapter.LineCheckListener() {
                    @Override
                    public void onCheck(int position, boolean check) {
                        ((GoodSourcePresenter) presenter).checkLine(position, check);
                    }
                });
                recommendList.setAdapter(lineAdapter);
            }
        }
    }

    /**
     * Puts the given contact into the destination slot of the selector.
     */
    @Override
    public void removeFrequentMan(FrequentLinkMan man) {
        manSelectView.showToLinkMan(man);
    }

    /**
     * Returned untrimmed, unlike the other text getters, which trim surrounding whitespace.
     */
    @Override
    public String getCarRequirement() {
        return carRequirementText.getText().toString();
    }

    @Override
    public String getGoodName() {
        return goodNameText.getText().toString().trim();
    }

    @Override
    public String getWeight() {
        return weightEdit.getText().toString().trim();
    }

    @Override
    public String getVolume() {
        return volumeEdit.getText().toString().trim();
    }

    /**
     * Returns a view id (rb_car or rb_line), not a list index, or -1 when no button in the group
     * is checked.
     */
    @Override
    public int getCarTypeId() {
        return typeRadioGroup.getCheckedRadioButtonId();
    }

    @Override
    public String getExceptPrice() {
        return exceptPriceEdit.getText().toString().trim();
    }

    @Override
    public String getRemark() {
        return remarkEdit.getText().toString().trim();
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: 货物名称选择, 2: 车辆需求
        switch (requestCode) {
            case 1:
                // The result intent is read only on RESULT_OK; a cancelled picker leaves the field
                // unchanged.
                if (resultCode == RESULT_OK) {
                    // The "good_name" key must match the extra that the goods name picker puts
                    // into its result.
                    goodNameText.setText(data.getStringExtra("good_name"));
                }
                break;
            case 2:
                // The presenter takes the result before the reload is requested, so the reload
                // comes after the new requirement has been handed over.
                if (resultCode == RESULT_OK) {
                    ((GoodSourcePresenter) presenter).onCarRequirementResult(data);
                    ((GoodSourcePresenter) presenter).loadRecommendList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish_good_car_requirement:
                // Request code 2 pairs with case 2 in onActivityResult.
                startActivityForResult(new Intent().setClass(this, CarRequirementActivity.class), 2);
                break;
            case R.id.tv_publish_good_good_info_name:
                Intent intent = new Intent().setClass(this, SelectGoodNameActivity.class);
                intent.putExtra("show_what", 0);
                // Request code 1 pairs with case 1 in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.img_publish_good_voice:
                initVoiceInput();
                break;
            case R.id.btn_publish_good:
                ((GoodSourcePresenter) presenter).publish();
                break;
            default:
                break;
        }
    }

    /**
     * 0 selects the car button and any other value selects the line button; both buttons are set
     * explicitly, and no reload is triggered here.
     */
    @Override
    public void checkRequirementType(int id) {
        if (id == 0) {
            carRadioButton.setChecked(true);
            lineRadioButton.setChecked(false);
        } else {
            carRadioButton.setChecked(false);
            lineRadioButton.setChecked(true);
        }
    }

    /**
     * Index into unitNames, or -1 if the spinner has no selection.
     */
    @Override
    public int getUnitPosition() {
        return unitSpinner.getSelectedItemPosition();
    }

    /**
     * Created on the first voice tap and reused afterwards.
     */
    private VoiceRecognizer voiceInputHelper;

    private void initVoiceInput() {
        if (voiceInputHelper == null) {
            voiceInputHelper = new VoiceRecognizer(this);
        }
        voiceInputHelper.start();
        // Every tap installs a new callback that replaces the previous one; a recognised result
        // overwrites the remark text instead of appending to it.
        voiceInputHelper.setCallback(new VoiceRecognizer.VoiceCallback() {
            @Override
            public void onResult(String text) {
                remarkEdit.setText(text);
            }

            @Override
            public void onError(String error) {
                showToast("出现了一个错误，请您重试");
            }
        });
    }

    /**
     * The back image finishes the screen without setting a result.
     */
    private void initTitleBar() {
        TextView titleText = (TextView) findView(R.id.tv_title);
        titleText.setText("长途整车发货");
        ImageView backImage = (ImageView) findView(R.id.im_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Must run in onCreate, because initViews attaches the callback and showFrequentMan writes to
     * this view.
     */
    private void initFrequentManView() {
        manSelectView = (FrequentManSelectView) e().a(R.id.view_select_frequent_man);

    }

    private void initUnitSpinner() {
        // The closed spinner uses the app's own layout, while the dropdown rows use the platform's
        // simple item layout.
        ArrayAdapter unitAdapter = new ArrayAdapter(this, R.layout.layout_spinner_close, unitNames);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner = (Spinner) findView(R.id.sp_publish_good_good_info_weight_unit);
        unitSpinner.setAdapter(unitAdapter);
    }

    private void initGoodInfoViews() {
        // Tapping the name opens the goods name picker through onClick.
        goodNameText = (TextView) findView(R.id.tv_publish_good_good_info_name);
        goodNameText.setOnClickListener(this);
        weightEdit = (EditText) findView(R.id.et_publish_good_good_info_weight);
        volumeEdit = (EditText) findView(R.id.et_publish_good_good_info_volume);

    }

    private void initCarRequirementViews() {
        // Tapping the requirement text opens the requirement screen, and the voice image starts
        // speech input for the remark.
        carRequirementText = (TextView) findView(R.id.tv_publish_good_car_requirement);
        carRequirementText.setOnClickListener(this);
        exceptPriceEdit = (EditText) findView(R.id.et_publish_good_except_price);
        remarkEdit = (EditText) findView(R.id.et_publish_good_remark);
        findView(R.id.img_publish_good_voice).setOnClickListener(this);
    }

    private void initPublishButton() {
        findView(R.id.btn_publish_good).setOnClickListener(this);
    }

    /**
     * The panel starts hidden, and rb_car is checked before the presenter starts, so the first
     * recommendations load in car mode.
     */
    private void initTypeViews() {
        recommendLayout = (LinearLayout) findView(R.id.ll_recommend_info);
        recommendLayout.setVisibility(View.GONE);
        typeRadioGroup = (RadioGroup) findView(R.id.rg_info_type);
        typeRadioGroup.check(R.id.rb_car);
        carRadioButton = (RadioButton) findView(R.id.rb_car);
        lineRadioButton = (RadioButton) findView(R.id.rb_line);
    }

    private void initRecyclerView() {
        recommendList = (PullToOperateRecyclerView) findView(R.id.rv_info_list);
        // With 4 spans and horizontal orientation the list shows 4 rows and scrolls sideways.
        recommendList.setLayoutManager(new GridLayoutManager(this, 4,
                OrientationHelper.HORIZONTAL, false));
        // Pull-to-refresh reloads from the start, while load-more asks the presenter for further
        // items.
        recommendList.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((GoodSourcePresenter) presenter).loadRecommendList();
            }
        });
        recommendList.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((GoodSourcePresenter) presenter).loadMoreRecommendList();
            }
        });
    }

    /**
     * Shows the panel, then attaches a fresh line adapter whose checks are forwarded to checkLine.
     */
    @Override
    public void showLineList(List<RecommendLineForLongDistance> lineList) {
        recommendLayout.setVisibility(View.VISIBLE);

        if (lineList.size() == 0) {
        }
        lineAdapter = new LineAdapter(getApplicationContext(), lineList);
        lineAdapter.setCheckListener(new LineAdapter.LineCheckListener() {
            @Override
            public void onCheck(int position, boolean check) {
                ((GoodSourcePresenter) presenter).checkLine(position, check);
            }
        });
        recommendList.setAdapter(lineAdapter);
    }

    /**
     * Returns the launching intent's extras, which are null when the screen was started without
     * any.
     */
    @Override
    public Bundle getIntentExtras() {
        return getIntent().getExtras();
    }

    /**
     * initData runs first; the recycler is set up before the first loadRecommendList because the
     * show methods attach adapters to recommendList.
     */
    @Override
    public void initViews() {
        ((GoodSourcePresenter) presenter).initData();
        initRecyclerView();
        ((GoodSourcePresenter) presenter).loadRecommendList();
        manSelectView.setCallback(new FrequentManListener());
        // Each button sets both check states before reloading, so showRecommendList reads the
        // newly checked id when choosing an adapter.
        carRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carRadioButton.setChecked(true);
                lineRadioButton.setChecked(false);
                ((GoodSourcePresenter) presenter).loadRecommendList();
            }
        });
        lineRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carRadioButton.setChecked(false);
                lineRadioButton.setChecked(true);
                ((GoodSourcePresenter) presenter).loadRecommendList();
            }
        });
    }

    /**
     * Swaps the data into the adapter created by the last show call; it needs that adapter to
     * exist already.
     */
    @Override
    public void refreshCarList(List<RecommendCar> carList) {
        carAdapter.setList(carList);
        carAdapter.d();
    }

    /**
     * Same as refreshCarList for the line adapter, which showLineList or showRecommendList must
     * have created first.
     */
    @Override
    public void refreshLineList(List<RecommendLineForLongDistance> lineList) {
        lineAdapter.setList(lineList);
        lineAdapter.d();
    }

    @Override
    public void openGoodSourceManager() {
        // Opens the goods source manager on top of this screen without finishing it.
        startActivity(new Intent().setClass(this, GoodSourceManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before any findView call, and all views are bound before
        // presenter.start() so that presenter callbacks find their fields set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_car_and_allot);
        initTitleBar();
        initFrequentManView();
        initUnitSpinner();
        initGoodInfoViews();
        initCarRequirementViews();
        initPublishButton();
        initTypeViews();
        ((GoodSourcePresenter) presenter).start();
    }
}
