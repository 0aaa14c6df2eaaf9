/*
 * Shows a paged, filterable list of car sources that arrives with the launching intent, and
 * reloads it from CarSourceRepository when the user refreshes, pages, or changes a filter. The
 * intent's sourceTypeIndex picks one of two modes: 0 queries by route with concrete length and
 * load values, and 1 queries by type with the selected option indexes. The filter popups write
 * shared fields such as carType, carLength, minLoad/maxLoad and sourceType, which loadData later
 * reads. Repository callbacks post their results to a Handler, which updates carSourceList, the
 * adapter and the pull-to-refresh view, and rolls pageIndex back when a page fails.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.car;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.popup.FilterPopup;
import com.velmenex.asproject.wutonglogics.autoview.popup.OptionPopup;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.ConfirmDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.ConfirmDialog2;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.CarSourceAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishGoodSourceForCarAndAllotActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.CompleteInfoActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.data.repository.CarSourceRepository;
import com.velmenex.asproject.wutonglogics.entity.data.callback.LoadStateCallbacks;
import com.velmenex.asproject.wutonglogics.entity.bean.CarSourceSearch;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener for the filter boxes and back button, and
 * CarSourceActions.CarSourceCallback, which brings in the loadData entry point.
 */
public class CarSourceInfoActivity extends BaseActivity implements View.OnClickListener,
        CarSourceActions.CarSourceCallback {
    private CarSourceAdapter adapter;
    private ArrayList<CarSourceSearch> carSourceList;
    private PullToOperateRecyclerView recyclerView;
    private FrameLayout contentLayout;
    private CarSourceRepository repository;
    /**
     * One-based page number for the next request; "refresh" resets it to 1 and "loadMore"
     * increments it before sending.
     */
    private int pageIndex = 1;
    private ImageView backButton;
    private CheckBox carTypeBox, sourceTypeBox, carLengthBox, carLoadBox;
    private FilterPopup filterPopup;
    /**
     * Route endpoints, taken from the first list item in onCreate and sent unchanged with every
     * query.
     */
    private String fromArea, toArea;
    /**
     * Filter values stored as strings, because they are passed straight through as query
     * parameters; an empty string means the filter was never set.
     */
    private String sourceType = "";
    private String carLengthIndex = "";
    private String loadIndex = "";
    private String carType = "";
    private String maxLoad = "";
    private String minLoad = "";
    private String carLength = "";
    /**
     * True when the last setSourceType call changed the value; nothing else in this class reads
     * it.
     */
    private boolean sourceTypeChanged = false;
    private OptionPopup sourceTypePopup;
    /**
     * Mode from the launching intent: 0 means route mode with the source-type filter shown, 1
     * means type mode with it hidden, and -1 (the default) matches neither branch, so no load
     * runs.
     */
    private int sourceTypeIndex = -1;
    /**
     * Created while the activity initialises, so it posts to the main thread; repository callbacks
     * go through it before they touch any views.
     */
    private Handler handler = new Handler();
    /**
     * Item taps are handled only while this is false, and nothing here sets it to true.
     */
    private boolean itemClickEnabled = false;
    /**
     * Index of the last tapped row, read by onActivityResult to know which item to replace; -1
     * until a row is tapped.
     */
    private int selectedPosition = -1;
    /**
     * One-shot flag set by a "refresh2" load, so the next empty result shows the no-match message
     * instead of the no-route-data message.
     */
    private boolean showNoMatch = false;

    /**
     * The popup is built once and reused, but its listener is set again on every open.
     */
    private void showSourceTypePopup(View v) {
        if (sourceTypePopup == null) {
            sourceTypePopup = new OptionPopup(this, v, this);
        }
        sourceTypePopup.setOnOptionSelectListener(new OptionPopup.OptionSelectListener() {
            @Override
            public void onOptionSelected(int index) {
                // Option indexes 0, 1 and 2 become sourceType "0", "1" and "2", and the box label
                // is updated to match; any other index changes nothing but still reaches
                // showLoading.
                switch (index) {
                    case 0:
                        setSourceType("0");
                        sourceTypeBox.setText("不限");
                        break;
                    case 1:
                        setSourceType("1");
                        sourceTypeBox.setText("回程车");
                        break;
                    case 2:
                        setSourceType("2");
                        sourceTypeBox.setText("本地车");
                        break;
                }
                showLoading();
            }
        });
    }

    /**
     * Unlike the source-type popup, a new FilterPopup is built on every call, so each open starts
     * fresh; filterType 0 is car type, 1 is load, and 2 is length.
     */
    private void showFilterPopup(View view, final int filterType) {
        filterPopup = new FilterPopup(this, view, filterType, this);
        filterPopup.setOnFilterSelectListener(new FilterPopup.FilterSelectListener() {
            @Override
            public void onFilterSelected(int index, String value, View view) {
                switch (filterType) {
                    case 0:
                        // The "不限" entry is stored as carType "0", not an empty string, so the
                        // request still carries a value for car type.
                        if (!value.equals("不限")) {
                            carType = value;
                            carTypeBox.setText(carType);
                        } else {
                            carType = "0";
                            carTypeBox.setText("不限");
                        }
                        showLoading();
                        break;
                    case 1:
                        // Type mode sends this index as a string, while route mode sends the
                        // minLoad/maxLoad pair set below.
                        loadIndex = String.valueOf(index);
                        // Map the selected load option to its min/max range
                        switch (index) {
                            // Example: index 3 gives minLoad "11" and maxLoad "15", and index 9
                            // gives 40 to 400; an index outside 0–9 leaves the previous range in
                            // place.
                            case 0:
                                minLoad = "0";
                                maxLoad = "0";
                                break;
                            case 1:
                                minLoad = "2";
                                maxLoad = "5";
                                break;
                            case 2:
                                minLoad = "6";
                                maxLoad = "10";
                                break;
                            case 3:
                                minLoad = "11";
                                maxLoad = "15";
                                break;
                            case 4:
                                minLoad = "16";
                                maxLoad = "20";
                                break;
                            case 5:
                                minLoad = "21";
                                maxLoad = "25";
                                break;
                            case 6:
                                minLoad = "26";
                                maxLoad = "30";
                                break;
                            case 7:
                                minLoad = "31";
                                maxLoad = "35";
                                break;
                            case 8:
                                minLoad = "36";
                                maxLoad = "40";
                                break;
                            case 9:
                                minLoad = "40";
                                maxLoad = "400";
                                break;
                        }
                        if (!value.equals("不限")) {
                            carLoadBox.setText(value);
                        } else {
                            carLoadBox.setText("不限");
                        }
                        showLoading();
                        break;
                    case 2:
                        // Type mode sends this index; route mode sends carLength with the "米"
                        // suffix removed.
                        carLengthIndex = String.valueOf(index);
                        String carLengths[] = getResources().getStringArray(R.array.carlength);
                        // This first value is always overwritten by one of the two branches below.
                        carLength = index < carLengths.length ? carLengths[index].replace("米", "") : "";
                        if (!value.equals("不限")) {
                            carLengthBox.setText(value);
                            // The selected option index is one position ahead of the carlength
                            // array, so a pick at index 3 reads carLengths[2].
                            carLength = carLengths[index - 1].replace("米", "");
                        } else {
                            carLengthBox.setText("不限");
                            carLength = "";
                        }
                        showLoading();
                        break;
                }
            }
        });
    }

    /**
     * Runs from onCreate after sourceTypeIndex, carType and carLength are read from the intent,
     * because the visibility and label choices at the end depend on them.
     */
    private void initViews() {
        contentLayout = (FrameLayout) findView(R.id.fl_content);
        LinearLayout carSourceLayout = (LinearLayout) findViewById(R.id.ll_car_source_info_car_source_type);
        backButton = (ImageView) findViewById(R.id.image_car_source_info_back);
        carTypeBox = (CheckBox) findViewById(R.id.cb_car_source_info_car_type);
        sourceTypeBox = (CheckBox) findViewById(R.id.cb_car_source_info_car_source_type);
        carLengthBox = (CheckBox) findViewById(R.id.cb_car_source_info_car_length);
        carLoadBox = (CheckBox) findViewById(R.id.cb_car_source_info_car_load);
        // The repository is tied to the user who is logged in at creation; a later login change is
        // not picked up here.
        repository = new CarSourceRepository(this, WTUserManager.INSTANCE.getCurrentUser());
        // All three callbacks post to handler, return the list view to its resting state, and hide
        // the loading indicator before they show any message.
        repository.setLoadStateListener(new LoadStateCallbacks.LoadStateListener() {
            @Override
            public void onNetworkError() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setViewBack();
                        hideLoading();
                        showNoticeDialog("提示", "网络不给力，请检查网络", "好的", new ConfirmDialog2.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                dismissDialog();
                            }
                        });
                    }
                });
            }

            @Override
            public void onNoMoreData() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setViewBack();
                        hideLoading();
                        // Empty-result messages, in order: after a "refresh2" load, the no-match
                        // message, which also clears the flag; with items already shown, a "loaded
                        // everything" toast; with nothing shown, the no-route-data message.
                        if (showNoMatch) {
                            showEmptyView(null, "抱歉，没有找到符合条件的车源", null, null);
                            showNoMatch = false;
                        } else if (carSourceList.size() != 0) {
                            hideEmptyView();
                            showToast("已经加载全部");
                        } else {
                            showEmptyView(null, "没有该线路车源数据", null, null);
                        }
                    }
                });
            }

            @Override
            public void onRequestFailed() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setViewBack();
                        hideLoading();
                        showNoticeDialog("提示", "网络不给力，请检查网络", "好的", new ConfirmDialog2.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                dismissDialog();
                            }
                        });
                    }
                });
            }
        });
        // Only route mode (0) offers the source-type filter; type mode (1) hides both the box and
        // its container.
        if (sourceTypeIndex == 0) {
            sourceTypeBox.setVisibility(View.VISIBLE);
            carSourceLayout.setVisibility(View.VISIBLE);
        } else if (sourceTypeIndex == 1) {
            sourceTypeBox.setVisibility(View.GONE);
            carSourceLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(carType)) {
            carTypeBox.setText(carType);
        }
        // carLength is stored without the "米" suffix, so the suffix is added back for display.
        if (!TextUtils.isEmpty(carLength)) {
            carLengthBox.setText(carLength + "米");
        }
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        carLoadBox.setOnClickListener(this);
        carTypeBox.setOnClickListener(this);
        sourceTypeBox.setOnClickListener(this);
        carLengthBox.setOnClickListener(this);
    }

    /**
     * Item taps open the detail screen, and publish taps hand the chosen car source to the
     * goods-publishing screen.
     */
    private void setAdapterListeners() {
        adapter.setOnItemClickListener(new CarSourceAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Recorded before any check, so onActivityResult knows which row to replace when
                // the detail screen returns.
                selectedPosition = position;
                if (!itemClickEnabled) {
                    // Route mode opens the detail screen for a result, request code 0, so an
                    // edited item can come back; type mode first checks the user's state.
                    if (sourceTypeIndex == 0) {
                        Intent intent = new Intent(CarSourceInfoActivity.this, CarSourceSearchListActivity.class);
                        intent.putExtra("carSourceSearch", carSourceList.get(position));
                        startActivityForResult(intent, 0);
                    } else {
                        // The user's state is stored as a string and parsed here, so a non-numeric
                        // value throws.
                        int state = Integer.valueOf(WTUserManager.INSTANCE.getCurrentUser().getState());
                        // States 0–2 get a prompt leading to CompleteInfoActivity, states 3–5 open
                        // the detail screen without expecting a result, and any other state gets
                        // an error toast.
                        if (state == 0 || state == 1 || state == 2) {
                            showConfirmDialog("温馨提示", "完善资料并通过审核之后才能查看优质车源", 1,
                                    "取消", "立即完善", new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            Intent intent = new Intent(CarSourceInfoActivity.this, CompleteInfoActivity.class);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onCancel() {
                                            dismissDialog();
                                        }
                                    });
                        } else if (state == 3 || state == 4 || state == 5) {
                            // Also passes the row position, which the route-mode launch does not.
                            Intent intent = new Intent(CarSourceInfoActivity.this, CarSourceSearchListActivity.class);
                            intent.putExtra("carSourceSearch", carSourceList.get(position));
                            intent.putExtra("position", position);
                            startActivity(intent);
                        } else {
                            Toast.makeText(CarSourceInfoActivity.this, "用户状态异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        adapter.setOnPublishClickListener(new CarSourceAdapter.PublishListener() {
            @Override
            public void onPublishClick(View view, int position) {
                Intent intent = new Intent(CarSourceInfoActivity.this, PublishGoodSourceForCarAndAllotActivity.class);
                CarSourceSearch carSourceSearch = carSourceList.get(position);
                Bundle bundle = new Bundle();
                // The item is sent as a JSON string under "CarSource" rather than as a
                // Serializable extra.
                String json = new Gson().toJson(carSourceSearch);
                bundle.putString("CarSource", json);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Pull-to-refresh asks for page 1 again, and load-more asks for the next page; both go through
     * loadData.
     */
    private void initRecyclerView() {
        recyclerView = (PullToOperateRecyclerView) findView(R.id.car_source_info_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setRefresh();
                loadData("refresh");
            }
        });
        recyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData("loadMore");
            }
        });
    }

    /**
     * Every load path calls this once a response arrives, so the pull header or footer does not
     * stay visible.
     */
    private void restoreRecyclerView() {
        recyclerView.setViewBack();
    }

    @Override
    public void onHandleMessage(Message message) {

    }

    /**
     * Ignores the layout argument and always draws into contentLayout, so callers can pass null,
     * as the no-data messages do.
     */
    @Override
    public void showEmptyView(FrameLayout layout, String text, String positiveText, BaseFragment.FragmentCallback callback) {
        super.showEmptyView(contentLayout, text, positiveText, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_source_info);
        Intent intent = getIntent();
        // Needs a non-empty list in "carSourceInfo", because fromArea and toArea are read from
        // item 0.
        carSourceList = (ArrayList<CarSourceSearch>) intent.getSerializableExtra("carSourceInfo");
        fromArea = carSourceList.get(0).getFrom_area();
        toArea = carSourceList.get(0).getTo_area();
        carType = intent.getStringExtra("car_type");
        // "car_length" must be present, and its "米" suffix is removed so carLength is stored as a
        // plain number.
        carLength = intent.getStringExtra("car_length").replace("米", "");
        sourceTypeIndex = intent.getIntExtra("index", -1);
        // initViews needs the intent values above; the adapter wraps the same carSourceList
        // object, so appending to it in place shows up after refreshData.
        initViews();
        adapter = new CarSourceAdapter(this, carSourceList);
        setAdapterListeners();
        initRecyclerView();
        setClickListeners();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Does nothing unless in type mode; p is the page number as a string.
     */
    public void loadCarSourcesByType(final String p) {
        if (sourceTypeIndex == 1) {
            if (carSourceList != null && !carSourceList.equals("")) {
                // Sends indexes (carLengthIndex, loadIndex) rather than values, and does not send
                // sourceType.
                repository.queryCarSourcesByType(fromArea, toArea, carType, carLengthIndex, loadIndex, p, new CarSourceRepository.RequestCallback() {
                    @Override
                    public void onFailure(String msg) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // When page 1 fails, the list is emptied; when a later page fails,
                                // pageIndex goes back one only if it still equals p, so the next
                                // load-more asks for the same page again.
                                if (p.equals("1")) {
                                    carSourceList.clear();
                                    adapter.setData(carSourceList);
                                    adapter.refreshData();
                                } else if (p.equals(String.valueOf(pageIndex))) {
                                    pageIndex--;
                                }
                                restoreRecyclerView();
                                hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final ArrayList<CarSourceSearch> carSourceSearches) {
                        if (carSourceSearches != null && !carSourceSearches.equals("")) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Page 1 replaces the list with the returned list object;
                                    // later pages are appended to the current list, in order.
                                    if (p.equals("1")) {
                                        carSourceList.clear();
                                        carSourceList = carSourceSearches;
                                        adapter.setData(carSourceList);
                                        adapter.refreshData();
                                        restoreRecyclerView();
                                    } else {
                                        restoreRecyclerView();
                                        if (carSourceList != null) {
                                            for (int i = 0; i < carSourceSearches.size(); i++) {
                                                carSourceList.add(carSourceSearches.get(i));
                                            }
                                            adapter.setData(carSourceList);
                                            adapter.refreshData();
                                        }
                                    }
                                    // The type-mode success path also dismisses any open dialog,
                                    // which the route-mode path does not.
                                    dismissDialog();
                                    hideLoading();
                                    hideEmptyView();
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing unless in route mode; page handling follows loadCarSourcesByType, but this
     * request carries concrete length, load range, source type and car type.
     */
    public void loadCarSourcesByRoute(final String p) {
        if (sourceTypeIndex == 0) {
            if (carSourceList != null && !carSourceList.equals("")) {
                repository.queryCarSourcesByRoute(fromArea, toArea, p, carLength, maxLoad, minLoad, sourceType, carType, new CarSourceRepository.RequestCallback() {
                    @Override
                    public void onFailure(String s) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (p.equals("1")) {
                                    carSourceList.clear();
                                    adapter.setData(carSourceList);
                                    adapter.refreshData();
                                } else if (p.equals(String.valueOf(pageIndex))) {
                                    pageIndex--;
                                }
                                restoreRecyclerView();
                                hideLoading();
                            }
                        });

                    }

                    @Override
                    public void onSuccess(final ArrayList<CarSourceSearch> carSourceSearches) {
                        if (carSourceSearches != null && !carSourceSearches.equals("")) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (p.equals("1")) {
                                        carSourceList.clear();
                                        carSourceList = carSourceSearches;
                                        adapter.setData(carSourceList);
                                        adapter.refreshData();
                                        restoreRecyclerView();
                                    } else {
                                        restoreRecyclerView();
                                        if (carSourceList != null) {
                                            for (int i = 0; i < carSourceSearches.size(); i++) {
                                                carSourceList.add(carSourceSearches.get(i));
                                            }
                                            adapter.setData(carSourceList);
                                            adapter.refreshData();
                                        }
                                    }
                                    hideEmptyView();
                                    hideLoading();
                                }
                            });

                        }
                    }
                });
            }
        }
    }

    /**
     * Example: from the initial "" a call with "0" marks the value changed, and a second call with
     * "0" marks it unchanged.
     */
    public void setSourceType(String type) {
        if (!sourceType.equals(type)) {
            sourceTypeChanged = true;
        } else {
            sourceTypeChanged = false;
        }
        sourceType = type;
    }

    /**
     * The three type strings are checked one after another, not as alternatives; only "loadMore"
     * also calls showLoading after sending.
     */
    @Override
    public void loadData(String type) {
        // Same as "refresh", but it also turns on showNoMatch, so an empty result reads as "no
        // match for these filters".
        if (type.equals("refresh2")) {
            pageIndex = 1;
            showNoMatch = true;
            if (sourceTypeIndex == 0) {
                loadCarSourcesByRoute("1");
            } else if (sourceTypeIndex == 1) {
                loadCarSourcesByType("1");
            }
        }
        if (type.equals("refresh")) {
            pageIndex = 1;
            if (sourceTypeIndex == 0) {
                loadCarSourcesByRoute("1");
            } else if (sourceTypeIndex == 1) {
                loadCarSourcesByType("1");
            }
        }
        if (type.equals("loadMore")) {
            // The page counter is bumped before the request and rolled back on failure, so a failed
            // load-more asks for that page again on the next try.
            pageIndex++;
            if (sourceTypeIndex == 0) {
                loadCarSourcesByRoute(String.valueOf(pageIndex));
            } else if (sourceTypeIndex == 1) {
                loadCarSourcesByType(String.valueOf(pageIndex));
            }
            showLoading();
        }
    }

    /**
     * Only handles request code 0 with RESULT_OK, which comes from the route-mode detail launch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case RESULT_OK:
                        if (data != null) {
                            CarSourceSearch carSourceSearch = (CarSourceSearch) data.getSerializableExtra("carSourceSearch");
                            if (carSourceSearch != null) {
                                // The returned item replaces the one at the tapped index; the
                                // adapter is not told here.
                                if (selectedPosition != -1) {
                                    carSourceList.remove(selectedPosition);
                                    carSourceList.add(selectedPosition, carSourceSearch);
                                }
                            }
                        }
                        break;
                }
        }
    }

    /**
     * Each filter box builds or reuses its popup first, because showAt is called on the popup
     * field right after.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_car_source_info_back:
                CarSourceInfoActivity.this.finish();
                break;
            case R.id.cb_car_source_info_car_type:
                showFilterPopup(v, 0);
                filterPopup.showAt(v);
                break;
            case R.id.cb_car_source_info_car_source_type:
                showSourceTypePopup(v);
                sourceTypePopup.showAt(v);
                break;
            case R.id.cb_car_source_info_car_length:
                showFilterPopup(v, 2);
                filterPopup.showAt(v);
                break;
            case R.id.cb_car_source_info_car_load:
                showFilterPopup(v, 1);
                filterPopup.showAt(v);
                break;
        }
    }
}
