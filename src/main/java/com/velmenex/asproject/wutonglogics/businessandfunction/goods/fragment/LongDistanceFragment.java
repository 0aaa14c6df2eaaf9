/*
 * Builds the long-distance goods publishing form as a fragment that serves as the view for a
 * LinkManFlags presenter. onCreateView inflates the layout, creates the presenter with this
 * fragment, finds and wires the widgets, fills the weight unit spinner, lets the presenter
 * initialise, and only then binds most click listeners. Taps either go to the presenter or open
 * picker screens for a result, and onActivityResult routes each result back to the presenter by
 * request code. The presenter then fills the form through the setters and show methods here, and
 * reads typed values back through the getters. One recycler view shows either recommended cars or
 * recommended lines, depending on the radio group.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.CarRequirementActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishGoodActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.SelectGoodNameActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.CarAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.LineAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.LinkManFlags;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.PublishGoodView;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendCar;
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendLineForLongDistance;
import com.velmenex.asproject.wutonglogics.frameandutils.voice.VoiceRecognizer;

import java.util.List;

/**
 * Serves as the click listener for every clickable widget and as the PublishGoodView, so the
 * presenter changes the screen only through the interface methods below.
 */
public class LongDistanceFragment extends BaseFragment implements View.OnClickListener, PublishGoodView {


    //声明各种View
    private Button publishButton;
    private TextView fromFrequentLinkMan, toFrequentLinkMan;
    private EditText volumeInput, priceInput, remarkInput, weightInput;
    private LinearLayout recommendLayout, elseLayout;
    private FrameLayout fromAreaLayout, toAreaLayout;
    private TextView fromAreaText, toAreaText, fromAreaHint, toAreaHint;
    private TextView fromNameText, toNameText, fromPhoneText, toPhoneText;
    private TextView carRequirementText, goodNameText;

    private RadioGroup infoTypeGroup;

    private PullToOperateRecyclerView recyclerView;

    private View rootView;
    private CarAdapter carAdapter;
    private LineAdapter lineAdapter;

    /**
     * Created on the first voice tap in doVoice and reused on every later tap.
     */
    private VoiceRecognizer voiceHelper;

    /**
     * The order matters: the spinner listener maps position 0 to presenter weight unit 1 and any
     * other position to 0.
     */
    private String[] unitItems = new String[]{"吨   ", "公斤"};

    /**
     * Built in onCreateView before initView runs, so every listener registered below finds a
     * presenter when it fires.
     */
    private LinkManFlags presenter;
    private Spinner weightUnitSpinner;

    private float goodsWeight = 0;

    private int unitIndex = 0;

    /* -----------------------------------
     * *
     * 生命周期
     * *
     * -----------------------------------
     */

    @Override
    protected void initView() {
        // Every lookup searches rootView, so onCreateView must inflate the layout before calling
        // initView.
        publishButton = findView(rootView, R.id.btn_publish_good_publish_now);

        fromAreaLayout = findView(rootView, R.id.fl_publish_good_area_info_from);
        toAreaLayout = findView(rootView, R.id.fl_publish_good_area_info_to);
        fromFrequentLinkMan = findView(rootView, R.id.tv_publish_good_frequent_from);
        toFrequentLinkMan = findView(rootView, R.id.tv_publish_good_frequent_to);

        fromAreaHint = findView(rootView, R.id.tv_publish_good_hint_from_area);
        toAreaHint = findView(rootView, R.id.tv_publish_good_hint_to_area);

        fromAreaText = findView(rootView, R.id.tv_publish_good_from_area);
        fromNameText = findView(rootView, R.id.tv_publish_good_from_person_name);
        fromPhoneText = findView(rootView, R.id.tv_publish_good_from_phone);

        toAreaText = findView(rootView, R.id.tv_publish_good_to_area);
        toNameText = findView(rootView, R.id.tv_publish_good_to_person_name);
        toPhoneText = findView(rootView, R.id.tv_publish_good_to_phone);

        carRequirementText = findView(rootView, R.id.tv_publish_good_car_requirement);
        goodNameText = findView(rootView, R.id.tv_publish_good_good_info_name);

        weightInput = findView(rootView, R.id.et_publish_good_good_info_weight);
        volumeInput = findView(rootView, R.id.et_publish_good_good_info_volume);
        priceInput = findView(rootView, R.id.et_publish_good_except_price);
        remarkInput = findView(rootView, R.id.et_publish_good_remark);

        weightUnitSpinner = findView(rootView, R.id.sp_publish_good_good_info_weight_unit);


        recommendLayout = findView(rootView, R.id.ll_recommend_info);
        elseLayout = findView(rootView, R.id.ll_else);

        infoTypeGroup = findView(rootView, R.id.rg_info_type);
        // Checked before the listener is attached, so this default selection does not call
        // presenter.switchToCar.
        infoTypeGroup.check(R.id.rb_car);
        infoTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the car and line buttons are handled; any other checked id does nothing.
                switch (checkedId) {
                    case R.id.rb_car:
                        presenter.switchToCar();
                        break;
                    case R.id.rb_line:
                        presenter.switchToLine();
                        break;
                }
            }
        });
        // The voice image is bound here rather than in bindClickListeners; both paths end in
        // onClick.
        findView(rootView, R.id.img_publish_good_voice).setOnClickListener(this);

        recyclerView = findView(rootView, R.id.rv_info_list);
        // A horizontal grid with 4 spans lays items out in four rows that scroll sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4, LinearLayout.HORIZONTAL, false));
        // Pull-to-refresh and load-more only notify the presenter; new data comes back through
        // updateCarList or updateLineList.
        recyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        recyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });

    }

    @Override
    protected void initData() {
        // The closed spinner uses the app's own item layout, while the open list uses the
        // platform's standard dropdown item.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(activity, R.layout.layout_spinner_close, unitItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        weightUnitSpinner.setAdapter(spinnerAdapter);
        weightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // For example, choosing the second item (index 1) calls setWeightUnit(0), and the
                // first item calls setWeightUnit(1).
                if (pos == 0) {
                    presenter.setWeightUnit(1);
                } else {
                    presenter.setWeightUnit(0);
                }
            }

            // With no selection, the unit falls back to the same value as position 0.
            public void onNothingSelected(AdapterView<?> parent) {
                presenter.setWeightUnit(1);
            }
        });


    }

    /**
     * Called last in onCreateView, after presenter.init, so these taps reach the presenter only
     * after it has been set up.
     */
    private void bindClickListeners() {
        fromAreaLayout.setOnClickListener(this);
        toAreaLayout.setOnClickListener(this);
        fromFrequentLinkMan.setOnClickListener(this);
        toFrequentLinkMan.setOnClickListener(this);
        carRequirementText.setOnClickListener(this);
        goodNameText.setOnClickListener(this);
        publishButton.setOnClickListener(this);
    }

    /* -----------------------------------
     * *
     * 实现PublishGoodView
     * *
     * -----------------------------------
     */

    //打开发货人收货人列表
    @Override
    public void startLinkManPick(Intent intent) {
        // Request code 0 is matched by case 0 in onActivityResult.
        startActivityForResult(intent, 0);
    }

    //打开车辆需求表单
    private void openCarRequirement() {
        // Request code 2 sends the result to handleCarRequirementResult.
        Intent intent = new Intent().setClass(activity, CarRequirementActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    public String getCustId() {
        // Reads the host activity's launch intent, not the fragment arguments, and returns null
        // when there are no extras or when the key is absent.
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            return bundle.getString("custId");
        } else {
            return null;
        }
    }

    //打开货源管理界面
    @Override
    public void openSourceManager() {
        // Started without a result, so onActivityResult never hears back from this screen.
        Intent intent = new Intent().setClass(activity, GoodSourceManagerActivity.class);
        startActivity(intent);
    }

    //结束发货activity
    @Override
    public void finishActivity() {
        activity.finish();
    }

    //打开货物名称选择
    public void openGoodNameSelect() {
        Intent intent = new Intent().setClass(activity, SelectGoodNameActivity.class);
        // Request code 1 sends the chosen name to handleGoodNameResult.
        intent.putExtra("show_what", 0);
        startActivityForResult(intent, 1);
    }

    //打开地址选择
    @Override
    public void startAddressPick(Intent intent) {
        // Request code 3 is handled in onActivityResult through handleLinkManResult, the same call
        // used for code 0.
        startActivityForResult(intent, 3);
    }

    //设置发货人地址
    @Override
    public void setFromArea(String contentString) {
        fromAreaText.setText(contentString);
    }

    //显示发货人提示
    @Override
    public void showFromPlaceholder() {
        // Shows only the hint and hides all three detail fields; showFromDetails does the exact
        // reverse.
        fromAreaHint.setVisibility(View.VISIBLE);
        fromAreaText.setVisibility(View.GONE);
        fromNameText.setVisibility(View.GONE);
        fromPhoneText.setVisibility(View.GONE);
    }

    //设置发货人姓名
    @Override
    public void setFromName(String contentString) {
        fromNameText.setText(contentString);
    }

    //刷新车源列表
    @Override
    public void updateCarList(List<RecommendCar> carList) {
        // carAdapter is assigned only in showCarList or showRecommendList, so one of them must run
        // before this call.
        carAdapter.setData(carList);
        carAdapter.refresh();
    }

    //显示发货人详细信息
    @Override
    public void showFromDetails() {
        fromAreaHint.setVisibility(View.GONE);
        fromAreaText.setVisibility(View.VISIBLE);
        fromNameText.setVisibility(View.VISIBLE);
        fromPhoneText.setVisibility(View.VISIBLE);
    }

    //设置发货人电话
    @Override
    public void setFromPhone(String contentString) {
        fromPhoneText.setText(contentString);
    }

    //刷新线路列表
    @Override
    public void updateLineList(List<RecommendLineForLongDistance> lineList) {
        // lineAdapter is assigned only in showLineList or showRecommendList, so one of them must
        // run before this call.
        lineAdapter.setData(lineList);
        lineAdapter.refresh();
    }

    //开始语音识别
    public void doVoice() {
        // Creates the recognizer lazily from the host activity and keeps it for later taps.
        if (voiceHelper == null) {
            voiceHelper = new VoiceRecognizer(activity);
        }
        // Recognition is started first, and a fresh callback is then set on every tap. A result
        // overwrites the whole remark field rather than appending to it.
        voiceHelper.start();
        voiceHelper.setCallback(new VoiceRecognizer.VoiceCallback() {
            @Override
            public void onResult(String voiceString) {
                setRemark(voiceString);
            }

            @Override
            public void onError(String errorMessage) {
                showMessage("出现了一个错误，请您重试");
            }
        });
    }

    //设置收货人所在地
    @Override
    public void setToArea(String contentString) {
        toAreaText.setText(contentString);
    }

    //显示收货人提示
    @Override
    public void showToPlaceholder() {
        // Mirrors showFromPlaceholder for the receiving side; showToDetails reverses it.
        toAreaHint.setVisibility(View.VISIBLE);
        toAreaText.setVisibility(View.GONE);
        toNameText.setVisibility(View.GONE);
        toPhoneText.setVisibility(View.GONE);
    }

    //设置收货人姓名
    @Override
    public void setToName(String contentString) {
        toNameText.setText(contentString);
    }

    //显示收货人详细信息
    @Override
    public void showToDetails() {
        toAreaHint.setVisibility(View.GONE);
        toAreaText.setVisibility(View.VISIBLE);
        toNameText.setVisibility(View.VISIBLE);
        toPhoneText.setVisibility(View.VISIBLE);
    }

    //获取货物重量
    @Override
    public String getWeight() {
        // Returns the trimmed raw text without parsing, so an empty field comes back as an empty
        // string.
        return weightInput.getText().toString().trim();
    }

    //设置收货人电话
    @Override
    public void setToPhone(String contentString) {
        toPhoneText.setText(contentString);
    }

    //获取货物体积
    @Override
    public String getVolume() {
        return volumeInput.getText().toString().trim();
    }

    //设置货物名称
    @Override
    public void setGoodName(String contentString) {
        goodNameText.setText(contentString);
    }

    //获取推荐信息类型
    @Override
    public int getInfoType() {
        // Returns the resource id of the checked button, R.id.rb_car or R.id.rb_line, not an
        // index; RadioGroup gives -1 when nothing is checked.
        return infoTypeGroup.getCheckedRadioButtonId();
    }

    //设置车辆需求
    @Override
    public void setCarRequirement(String contentString) {
        // The tag view is looked up on each call because no field holds it.
        TextView filledTag = findView(rootView, R.id.tv_car_requirement_tag);
        // Non-empty text sets the label from a string resource; null or empty text sets the
        // literal label.
        if (!TextUtils.isEmpty(contentString)) {
            filledTag.setText(getString(R.string.car_requirement));
        } else {
            filledTag.setText("车辆需求");
        }
        carRequirementText.setText(contentString);
    }

    //获取期望价格
    @Override
    public String getExceptPrice() {
        return priceInput.getText().toString().trim();
    }

    //填写备注
    public void setRemark(String contentString) {
        remarkInput.setText(contentString);
    }

    //获取备注
    @Override
    public String getRemark() {
        return remarkInput.getText().toString().trim();
    }

    //显示吐司
    @Override
    public void showToast(String contentString) {
        // The toast is built from the application context rather than the activity itself.
        Toast.makeText(activity.getApplicationContext(), contentString, Toast.LENGTH_SHORT).show();
    }

    //获取车主id
    @Override
    public String getCheId() {
        // Works like getCustId but reads the "cheId" extra.
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            return bundle.getString("cheId");
        } else {
            return null;
        }
    }

    @Override
    public void showCarList(List<RecommendCar> carList) {
        // An empty list hides the whole recommendation area. carList must not be null, since
        // size() is called on it.
        if (carList.size() == 0) {
            recommendLayout.setVisibility(View.GONE);
        } else {
            recommendLayout.setVisibility(View.VISIBLE);
        }
        // Each call replaces the previous car adapter. Check events pass the row position and new
        // state to presenter.checkCar.
        carAdapter = new CarAdapter(activity.getApplicationContext(), carList);
        carAdapter.setCheckListener(new CarAdapter.CarCheckListener() {
            @Override
            public void onCheck(int pos, boolean isChecked) {
                presenter.checkCar(pos, isChecked);
            }
        });
        recyclerView.setAdapter(carAdapter);
    }

    //获得货源常用联系人
    @Override
    public FrequentLinkMan getFrequentLinkMan() {
        // The host activity must be a PublishGoodActivity; any other host makes this cast throw
        // ClassCastException.
        return ((PublishGoodActivity) activity).getDefaultLinkMan();
    }

    /**
     * Visibility depends on the list for whichever radio button is checked; an empty list hides
     * the whole recommendation area. Each call builds a new adapter for whichever
     * radio button is checked, replacing the adapter set before.
     */
    @Override
    public void showRecommendList(List<RecommendCar> carList, List<RecommendLineForLongDistance>
            lineList) {
        // Example: with the line button checked, an empty lineList and three cars, the area is
        // hidden and no adapter is set, so the recycler keeps whatever adapter it had before.
        if ((infoTypeGroup.getCheckedRadioButtonId() == R.id.rb_line ? lineList : carList).size() == 0) {
            recommendLayout.setVisibility(View.GONE);
        } else {
            recommendLayout.setVisibility(View.VISIBLE);
            // These are two separate checks; since only one button can be checked, at most one of
            // them builds an adapter.
            if (infoTypeGroup.getCheckedRadioButtonId() == R.id.rb_car) {
                carAdapter = new CarAdapter(activity.getApplicationContext(), carList);
                carAdapter.setCheckListener(new CarAdapter.CarCheckListener() {
                    @Override
                    public void onCheck(int pos, boolean isChecked) {
                        presenter.checkCar(pos, isChecked);
                    }
                });
                recyclerView.setAdapter(carAdapter);
            }
            if (infoTypeGroup.getCheckedRadioButtonId() == R.id.rb_line) {
                lineAdapter = new LineAdapter(activity.getApplicationContext(), lineList);
                lineAdapter.setCheckListener(new LineAdapter.LineCheckListener() {
                    @Override
                    public void onCheck(int pos, boolean isChecked) {
                        presenter.checkLine(pos, isChecked);
                    }
                });
                recyclerView.setAdapter(lineAdapter);
            }

        }
    }

    @Override
    public void showLineList(List<RecommendLineForLongDistance> lineList) {
        // Unlike showCarList, this leaves the recommendation area's visibility unchanged.
        lineAdapter = new LineAdapter(activity.getApplicationContext(), lineList);
        lineAdapter.setCheckListener(new LineAdapter.LineCheckListener() {
            @Override
            public void onCheck(int pos, boolean isChecked) {
                presenter.checkLine(pos, isChecked);
            }
        });
        recyclerView.setAdapter(lineAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first, then the request code picks the presenter handler.
        super.onActivityResult(requestCode, resultCode, data);
        // The codes match the launchers above: 0 for contacts, 1 for goods name, 2 for car
        // requirement and 3 for address. A result other than RESULT_OK is ignored.
        switch (requestCode) {
            case 0://获取联系人
                if (resultCode == Activity.RESULT_OK) {
                    presenter.handleLinkManResult(data);
                    // Recommendations are refreshed after contact, car requirement and address
                    // results, but not after a goods name result.
                    presenter.updateRecommend();
                }
                break;
            case 1://获得货物名称
                if (resultCode == Activity.RESULT_OK) {
                    presenter.handleGoodNameResult(data);
                }
                break;
            case 2://获得车辆需求
                if (resultCode == Activity.RESULT_OK) {
                    presenter.handleCarRequirementResult(data);
                    presenter.updateRecommend();
                }
                break;
            case 3://获取地址
                if (resultCode == Activity.RESULT_OK) {
                    // Address results go through the same handler as contact results before
                    // recommendations are refreshed.
                    presenter.handleLinkManResult(data);
                    presenter.updateRecommend();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Area and frequent-contact taps are passed to the presenter; goods name, car requirement
        // and voice are handled in this fragment; publish goes to the presenter.
        switch (v.getId()) {
            case R.id.fl_publish_good_area_info_from:
                presenter.pickFromArea();
                break;
            case R.id.fl_publish_good_area_info_to:
                presenter.pickToArea();
                break;
            case R.id.tv_publish_good_frequent_from:
                presenter.pickFromFrequent();
                break;
            case R.id.tv_publish_good_frequent_to:
                presenter.pickToFrequent();
                break;
            case R.id.tv_publish_good_good_info_name:
                openGoodNameSelect();
                break;
            case R.id.tv_publish_good_car_requirement:
                openCarRequirement();
                break;
            case R.id.img_publish_good_voice:
                doVoice();
                break;
            case R.id.btn_publish_good_publish_now:
                presenter.publish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_publish_good_long_distance, container, false);
        // The presenter receives this fragment as its view and must exist before the listeners set
        // up in initView and initData can fire.
        presenter = new LinkManFlags(activity, this);

        initView();
        initData();
        // Runs after initView and initData, so every widget the presenter fills through the
        // setters is already found and configured.
        presenter.init();
        bindClickListeners();

        return rootView;
    }

}
