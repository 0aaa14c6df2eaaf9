/*
 * Shows a pull-to-refresh list of car listings with four filter check boxes (area, car type,
 * length, load). Each box opens a popup, and the chosen value is written back into the box text
 * and passed to the presenter. onCreate builds the title, the check boxes, the popups and then the
 * list, and only after that asks the presenter for the first page. The popups must come after the
 * boxes because each one is constructed with its box as anchor. Results return through
 * changeListData and showMsg, which switch to the UI thread, then close the progress dialog and
 * the refresh indicator.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.Area3LSelectionDialog;
import com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.CarTypePopUpWindow;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.adpater.SearchCarRecyclerAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.presenter.SearchCarPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.view.ISearchCarView;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishNewGoodActivity;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonglogics.entity.bean.SearchCar;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜车单
 */
public class SearchCarActivity extends WTBaseActivity<ISearchCarView, SearchCarPresenter> implements ISearchCarView {

    /**
     * Pull-to-refresh list; its refresh and load-more callbacks drive the presenter's paging
     * calls.
     */
    private PullToOperateRecyclerView rvList;
    private SearchCarRecyclerAdapter mAdapter;

    /**
     * Builds the presenter with this activity as its view, so presenter results arrive through the
     * ISearchCarView methods below.
     */
    @Override
    protected SearchCarPresenter createPresenter() {
        return new SearchCarPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_car);
        initView();
        // Runs after initView so that rvList and mAdapter already exist when the presenter answers
        // through changeListData.
        mPresenter.initListData();
    }

    /**
     * The order matters: initCondition assigns the check boxes that initPopWindow passes to the
     * popup constructors, so swapping them would hand the popups null anchors.
     */
    private void initView() {
        initTitle();
        initCondition();
        initPopWindow();
        initList();
    }

    private void initTitle() {
        ((TextView) getView(R.id.tv_title)).setText("车辆信息");
        ((ImageView) getView(R.id.im_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Filter boxes; a checked box marks its popup as open, and each popup's dismiss callback
     * unchecks the box again.
     */
    private CheckBox cbArea, cbType, cbLength, cbLoad;

    private void initCondition() {
        cbArea = (CheckBox) getView(R.id.cb_station_area);
        // The lambda reads areaPopUpWindow only at click time, so it can be wired here before
        // createAreaWindow assigns it.
        cbArea.setOnClickListener(view -> areaPopUpWindow.showPopWindow(view));

        cbType = (CheckBox) getView(R.id.cb_car_source_info_car_source_type);
        cbType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carTypePopWindow.showPopWindow(view);
            }
        });

        cbLength = (CheckBox) getView(R.id.cb_car_source_info_car_length);
        cbLength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // carTypePopUpWindow is the length popup built in createLengthWindow, anchored at
                // cbLength.
                carTypePopUpWindow.showPopWindow(cbLength);
            }
        });

        cbLoad = (CheckBox) getView(R.id.cb_car_source_info_car_load);
        cbLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carLoadPopUpWindow.showPopWindow(cbLoad);
            }
        });
    }

    private void initPopWindow() {
        createAreaWindow();
        createLengthWindow();
        createLoadWindow();
        createSourceTypeWindow();
    }

    /**
     * Three-level area picker tied to cbArea.
     */
    private Area3LSelectionDialog areaPopUpWindow;

    private void createAreaWindow() {
        areaPopUpWindow = new Area3LSelectionDialog(this, cbArea);
        areaPopUpWindow.setActivity(this);
        // Preselects the area the presenter has stored, so the picker opens on the current choice.
        areaPopUpWindow.setSelectedArea(mPresenter.getResidentArea());
        areaPopUpWindow.setOnClickListener(() -> cbArea.setChecked(false));
        areaPopUpWindow.setSelectAreaListener((area, view) -> {
            // The box shows only the last city level from AreaUtils, while the full area value
            // goes to the presenter.
            cbArea.setText(AreaUtils.lastAreaCity(area));
            mPresenter.saveResidentArea(area);
        });
    }

    /**
     * Car-type popup; carTypePopUpWindow below is the separate length popup.
     */
    private CarTypePopUpWindow carTypePopWindow;

    private void createSourceTypeWindow() {
        carTypePopWindow = new CarTypePopUpWindow(this, cbType, CarTypePopUpWindow.SHOW_CAR_TYPE);
        // Closing either the type or the length popup unchecks both boxes, because the two dismiss
        // callbacks clear the same pair.
        carTypePopWindow.setOnClickListener(new CarTypePopUpWindow.onClickListener() {
            @Override
            public void dismiss() {
                cbType.setChecked(false);
                cbLength.setChecked(false);
            }
        });
        carTypePopWindow.setSelectCarTypeListener(new CarTypePopUpWindow.SelectCarTypeListener() {
            @Override
            public void refreshData(String carTypeId) {

            }

            @Override
            public void selectItemOk(int itemPosition, String type, View view) {
                cbType.setText(type);
                // The presenter receives the displayed label text, not the item position.
                mPresenter.saveCarType(type);
            }
        });
    }

    /**
     * Length popup, opened from cbLength.
     */
    private CarTypePopUpWindow carTypePopUpWindow;

    private void createLengthWindow() {
        carTypePopUpWindow = new CarTypePopUpWindow(this, cbLength, CarTypePopUpWindow.SHOW_CAR_LENGTH);
        carTypePopUpWindow.setOnClickListener(new CarTypePopUpWindow.onClickListener() {
            @Override
            public void dismiss() {
                cbType.setChecked(false);
                cbLength.setChecked(false);
            }
        });
        carTypePopUpWindow.setSelectCarTypeListener(new CarTypePopUpWindow.SelectCarTypeListener() {
            @Override
            public void refreshData(String carTypeId) {

            }

            @Override
            public void selectItemOk(int itemPosition, String type, View view) {
                cbLength.setText(type);
                mPresenter.saveCarLength(type);
            }
        });
    }

    /**
     * Load popup; only this popup maps its position to numeric bounds.
     */
    private CarTypePopUpWindow carLoadPopUpWindow;

    private void createLoadWindow() {
        carLoadPopUpWindow = new CarTypePopUpWindow(this, cbLoad, CarTypePopUpWindow.SHOW_CAR_LOAD);
        carLoadPopUpWindow.setOnClickListener(new CarTypePopUpWindow.onClickListener() {
            @Override
            public void dismiss() {
                cbLoad.setChecked(false);
            }
        });
        carLoadPopUpWindow.setSelectCarTypeListener(new CarTypePopUpWindow.SelectCarTypeListener() {
            @Override
            public void refreshData(String carTypeId) {

            }

            @Override
            public void selectItemOk(int itemPosition, String type, View view) {
                cbLoad.setText(type);
                // These defaults apply only to position 9, which overrides just maxLoad, so it
                // sends min "40" and max "400".
                String maxLoad = "400";
                String minLoad = "40";
                // Maps the tapped row to a min/max pair. For example, position 3 gives min "11"
                // and max "15", and any position above 9 gives "0" for both.
                switch (itemPosition) {
                    case 0:
                        // Position 0 sets both bounds to the same empty value.
                        maxLoad = "";
                        minLoad = maxLoad;
                        break;
                    case 1:
                        maxLoad = "5";
                        minLoad = "2";
                        break;
                    case 2:
                        maxLoad = "10";
                        minLoad = "6";
                        break;
                    case 3:
                        maxLoad = "15";
                        minLoad = "11";
                        break;
                    case 4:
                        maxLoad = "20";
                        minLoad = "16";
                        break;
                    case 5:
                        maxLoad = "25";
                        minLoad = "21";
                        break;
                    case 6:
                        maxLoad = "30";
                        minLoad = "26";
                        break;
                    case 7:
                        maxLoad = "35";
                        minLoad = "31";
                        break;
                    case 8:
                        maxLoad = "40";
                        minLoad = "36";
                        break;
                    case 9:
                        maxLoad = "400";
                        break;
                    default:
                        maxLoad = "0";
                        minLoad = maxLoad;
                        break;
                }
                // The minimum is passed first, then the maximum.
                mPresenter.saveCarLoad(minLoad, maxLoad);
            }
        });
    }

    /**
     * Called by the presenter to show the stored area text in the area box.
     */
    @Override
    public void setResidentArea(String area) {
        cbArea.setText(area);
    }

    private void initList() {
        rvList = (PullToOperateRecyclerView) getView(R.id.rv_search_car_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Puts the list into its refreshing state before the request; refreshListData is
                // called with false.
                rvList.setRefresh();
                mPresenter.refreshListData(false);
            }
        });
        rvList.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMoreListData();
            }
        });
        mAdapter = new SearchCarRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(new SearchCarRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, SearchCar searchCar) {//跳转详情页
                // The whole SearchCar goes to CarDetailActivity as a Parcelable under "searchCar".
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("searchCar", searchCar);
                intent.putExtras(bundle);
                intent.setClass(SearchCarActivity.this, CarDetailActivity.class);
                startActivity(intent);
            }

            @Override
            public void itemCall(int pos, SearchCar searchCar) {
                // When gotoLoginActivity returns true, the tap stops here and no call is placed.
                if (ActivityUtils.gotoLoginActivity(SearchCarActivity.this)) {
                    return;
                }
                // Keeps the car being called in the field before dialing.
                searchCarCall = searchCar;
                callPhone(searchCar);
            }

            @Override
            public void publishGood(int pos, SearchCar searchCar) {
                // Publishing runs only when gotoLoginActivity returns false.
                if (!ActivityUtils.gotoLoginActivity(SearchCarActivity.this)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    PublishGoodNewBean temp = new PublishGoodNewBean();
                    // Converts the car into a goods-publishing bean and forces lineType to 0. The
                    // bean goes to PublishNewGoodActivity as a Gson JSON string under
                    // "PublishGoodInfo".
                    temp = temp.convertSearchCar2PublishGoodNewBean(searchCar, temp);
                    temp.lineType = 0;
                    Gson gson = new Gson();
                    String info = gson.toJson(temp);
                    bundle.putString("PublishGoodInfo", info);
                    intent.putExtras(bundle);
                    intent.setClass(SearchCarActivity.this, PublishNewGoodActivity.class);
                    startActivity(intent);
                }
            }
        });
        rvList.setAdapter(mAdapter);
    }

    /**
     * Last car the user chose to call.
     */
    private SearchCar searchCarCall;
    /**
     * Time of the last recorded call, in milliseconds; it starts at 0, so the first call is always
     * recorded.
     */
    private long firstTimes = 0;

    /**
     * Records the call and then dials when a contact phone exists, otherwise shows a short
     * message.
     */
    private void callPhone(SearchCar searchCarCall) {
        String callPhone = searchCarCall.getAccessoryContactsPhone();
        if (!TextUtilWT.isEmpty(callPhone)) {
            callRecord(callPhone, searchCarCall);
            PhoneUtils.callPhone(this, callPhone);
        } else
            showShortString("暂无联系方式");
    }

    /**
     * Builds the request parameters that log a call. Only the logging is throttled; callPhone
     * still dials on every tap.
     */
    private void callRecord(String phone, SearchCar searchCarCall) {
        // ignore repeated calls within two seconds
        if (System.currentTimeMillis() - firstTimes <= 2000L)
            return;
        // Example: a call recorded at time 1000 sets firstTimes to 1000. A tap at 2500 differs by
        // 1500 and is skipped, while one at 3200 is recorded. The stamp is updated before the
        // empty-phone check.
        firstTimes = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<>();
        // The current user's id is sent as the interviewee; the car id and owner id identify the
        // listing.
        int userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
        params.put("phone", phone + "");
        if (TextUtilWT.isEmpty(phone)) {
            return;
        }
        params.put("resourceID", searchCarCall.getCarId() + "");
        params.put("custID", searchCarCall.getOwnerId() + "");
        params.put("interviewee", userId + "");
        params.put("resourceType", 2 + "");
        params.put("type", "dataRecords");
        params.put("source", "Android");
        // Sends the parameters through the presenter; no result is handled here.
        mPresenter.getCall(params);
    }

    @Override
    public void changeListData(final ArrayList<SearchCar> list) {
        // Adapter and dialog updates go through runOnUiThread, so the presenter may call this from
        // any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.setList(list);
                dismissProgressDialog();
                setRefreshFinish();
            }
        });
    }

    @Override
    public void setRefreshFinish() {
        // Ends the refresh or load-more indicator; it is called after both data and message
        // callbacks.
        rvList.setViewBack();
    }

    @Override
    public void showMsg(String s) {
        // Errors also close the dialog and the refresh indicator, so the list does not stay in its
        // loading state.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShortString(s);
                dismissProgressDialog();
                setRefreshFinish();
            }
        });
    }
}
