/*
 * Shows a paged, filterable list of vehicle sources fetched through CarSourceImpl, with departure,
 * destination, vehicle type and length/load filters plus voice search. Each filter change, radio
 * switch, voice result or pull-to-refresh resets the page to 1 and calls getScreenOutCarData,
 * while load-more bumps the pid field and asks for the next page. Results go into the shared
 * carSourceSearches list, which is shown by one of two adapters chosen by the type value "1" or
 * "4". Voice text is posted to a server on a background callback, and the parsed VoiceBean reaches
 * the main thread through handler, which fills the areas and searches. Dialing a number first logs
 * the call to the server, with a two-second throttle per list mode.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.car;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.Area3LSelectionDialog;
import com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.CarInfoPopWindow;
import com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.CarTypePopWindow;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.CarSourceInfoNewRecyclerAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.SearceCarSourceAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.view.ICarSourceInfo;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishNewGoodActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.CarNewSource;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonglogics.entity.bean.VoiceBean;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CarSourceImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GetUserLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CarSourceInfoNewActivity extends BaseActivity implements View.OnClickListener, ICarSourceInfo, RadioGroup.OnCheckedChangeListener {

  /**
   * Backing list for whichever adapter is showing; page 1 replaces this reference with the
   * server's list, and later pages append to it.
   */
  private List<CarNewSource.ItemsBean> carSourceSearches = new ArrayList<>();
  /**
   * Page counter that load-more increments and every refresh, filter or type change resets to 1; a
   * failed later page rolls it back by one.
   */
  private int pid = 1;
  private String carSourceTypeMode = "";//车源类型
  private String carTypeMode = "";//车的类型
  /**
   * Filled together with lzaizhong in initCarInfoFilter: for a range such as 5–10 lzaizhong holds
   * the first part and this the second, and both are empty when there is no limit.
   */
  private String bzaizhong = "";//重载重量
  private String lzaizhong = "";//轻载重量
  private String chechang = "";//车长
  private SearceCarSourceAdapter adapterCar;
  private ImageView imgBack;
  private ImageView imgVoice;
  private CheckBox cbAreaFrom;
  private CheckBox cbAreaTo;
  private CheckBox cbCarType;
  private CheckBox cbCarInfo;

  private Area3LSelectionDialog areaFromPopUpWindow;
  private Area3LSelectionDialog areaToPopUpWindow;
  private CarInfoPopWindow mCarInfoPopWindowWindow;
  private CarTypePopWindow carTypePopUpWindow;

  private CarSourceInfoNewRecyclerAdapter mAdapter;
  private CarSourceImpl carSourceImpl;
  /**
   * Created on the activity's thread during construction; the CarSourceImpl error callbacks post
   * through it because they touch dialogs and views.
   */
  private Handler mHandler = new Handler();
  /**
   * Records the tapped row before its detail screen opens.
   */
  private int mCurrentPosition = -1;
  /**
   * Set by a filter-driven refresh ("refresh2") so that noData on page 1 shows the no-match hint
   * once, then cleared there.
   */
  private boolean isSelectType = false;
  /**
   * List mode passed as Infotype: "1" shows SearceCarSourceAdapter, any other value (the radio
   * group sets "4") shows CarSourceInfoNewRecyclerAdapter.
   */
  private String type = "1";
  private String phoneNumber = "";

  /**
   * Message codes for handler: two voice search outcomes and two states of the voice icon
   * animation.
   */
  private static final int VOICE_SUCCESS = 101;
  private static final int VOICE_FAILED = 102;
  private static final int CHANGE_IMG_GIF = 103;
  private static final int CHANGE_IMG_PNG = 104;
  private FrameLayout flContent;
  /**
   * Speech input helper, created on first use in doVoice; it stays null until then, so every use
   * is null-checked.
   */
  private Iat iat;

  //语音
  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case VOICE_SUCCESS:
          VoiceBean data = (VoiceBean) msg.obj;
          // The voice result is used only when there is one and the server gave a search type.
          // From and to count as present only with a non-zero id. If neither is present (or there
          // is no place), the dialog shows failure and nothing is searched.
          if (data != null && !TextUtilWT.isEmpty(data.getSearchType())) {
            Area fromArea = new Area();
            // A missing place object leaves both ends null, which counts as neither being present.
            VoiceBean.PlaceBean.FromBean from = data.getPlace() == null ? null : data.getPlace().getFrom();
            VoiceBean.PlaceBean.ToBean to = data.getPlace() == null ? null : data.getPlace().getTo();

            boolean isBlank1 = false;
            boolean isBlank2 = false;
            if (from != null) {
              int id = from.getId();
              if (id != 0)
                isBlank1 = true;
            }
            if (to != null) {
              int id = to.getId();
              if (id != 0)
                isBlank2 = true;
            }
            if (!isBlank1 && !isBlank2) {
              if (iat != null)
                iat.failedDialog();
              return;
            } else {
              if (iat != null)
                iat.disMissDialog();
            }
            // The voice place fields are copied into a fresh Area; coordinates are stored as
            // strings by concatenating with an empty string.
            if (isBlank1) {
              fromArea.setId(from.getId());
              fromArea.setSheng(from.getProvince());
              fromArea.setShi(from.getCity());
              fromArea.setXian(from.getArea());
              fromArea.setLat(from.getLat() + "");
              fromArea.setLng(from.getLng() + "");
            }
            Area toArea = new Area();
            if (isBlank2) {
              toArea.setId(to.getId());
              toArea.setSheng(to.getProvince());
              toArea.setShi(to.getCity());
              toArea.setXian(to.getArea());
              toArea.setLat(to.getLat() + "");
              toArea.setLng(to.getLng() + "");
            }
            // Without a recognized departure the device location is used instead, so a spoken
            // destination alone still searches from where the user is.
            if (isBlank1) {
              setFromAreaInfo(fromArea);
            } else {
              setLocationFrom();
            }
            // toArea may be a bare Area with nothing copied in, and it still replaces the
            // destination label and toId.
            setToAreaInfo(toArea);
            showProgressDialog();
            // Asks for page 1 in the current list mode; the pid field is not reset on this path.
            getScreenOutCarData(type, "1");
          }
          break;

        case VOICE_FAILED:
          if (iat != null)
            iat.disMissDialog();
          showShortString(TextUtilWT.getStringEmpty(msg.obj + ""));
          break;

        // Icon loop: the GIF shows for 3 seconds, then the still image for 30 seconds, repeating;
        // the destroyed check stops the loop once the activity is gone.
        case CHANGE_IMG_GIF:
          if (!ActivityUtils.isDestroy(CarSourceInfoNewActivity.this)) {
            Glide.with(CarSourceInfoNewActivity.this).load(R.drawable.icon_voice_home_gif).into(imgVoice);
            handler.sendEmptyMessageDelayed(CHANGE_IMG_PNG, 3000);
          }
          break;

        case CHANGE_IMG_PNG:
          if (!ActivityUtils.isDestroy(CarSourceInfoNewActivity.this)) {
            imgVoice.setImageResource(R.drawable.icon_voice_list);
            handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 30000);
          }
          break;
      }
    }
  };
  /**
   * Area ids sent to the server as strings in every search; they are updated by the area setters
   * and the area popups.
   */
  private int fromId;
  private int toId;
  /**
   * True when launched with beginLocation and endLocation extras; it stops setDefaultDeparture
   * from overwriting them with the device location.
   */
  public boolean withLocation;
  private RadioGroup rgSelection;

  /**
   * The four views below are filled by ButterKnife.bind in onCreate and are null before it.
   */
  @BindView(R.id.rv_car_source_list)
  RecyclerView rvGoodSourceList;

  @BindView(R.id.smartLayout)
  SmartRefreshLayout smartRefreshLayout;

  @BindView(R.id.classics_head)
  ClassicsHeader classicsHeader;


  @BindView(R.id.footer)
  ClassicsFooter classicsFooter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_car_source_info_new);
    ButterKnife.bind(this);
    setRecyclerView();
    setCarsourceImpl();
    initView();
    initData();
    handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 3000);
    setListener();
    setDefaultDeparture();
  }

  private void initData() {
    withLocation = getIntent().getBooleanExtra("withLocation", false);
    if (withLocation) {
      // The extras are stored in AreaUtils so the area popups later open with them preselected.
      AreaUtils.setFromArea((Area) getIntent().getSerializableExtra("beginLocation"));
      AreaUtils.setToArea((Area) getIntent().getSerializableExtra("endLocation"));
      setFromAreaInfo(AreaUtils.getFromArea());
      setToAreaInfo(AreaUtils.getToArea());

      showProgressDialog();
      getScreenOutCarData(type, "1");
    }
  }

  private void initView() {
    rgSelection = (RadioGroup) findViewById(R.id.rg_selection);
    flContent = (FrameLayout) getView(R.id.fl_content);
    imgBack = (ImageView) findViewById(R.id.image_car_source_info_back);
    imgVoice = (ImageView) findViewById(R.id.img_voice);
    cbAreaFrom = (CheckBox) findViewById(R.id.cb_car_source_info_car_type);
    cbAreaTo = (CheckBox) findViewById(R.id.cb_car_source_info_car_source_type);
    cbCarType = (CheckBox) findViewById(R.id.cb_car_source_info_car_length);
    cbCarInfo = (CheckBox) findViewById(R.id.cb_car_source_info_car_load);
  }

  /**
   * Builds the data source and routes its error callbacks, which may arrive off the main thread,
   * through mHandler.
   */
  private void setCarsourceImpl() {
    //初始化车源数据接口及网络异常处理
    carSourceImpl = new CarSourceImpl(this, WTUserManager.INSTANCE.getCurrentUser());
    carSourceImpl.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
      @Override
      public void netError() {
        mHandler.post(() -> {
          dismissProgressDialog();
          showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", () -> dismissDialog());
        });
      }

      @Override
      public void noData() {
        mHandler.post(() -> {
          dismissProgressDialog();
          // A filter search that returns nothing on page 1 shows the no-match hint; otherwise an
          // already filled list means a later page was empty, and an empty list means the route
          // has no data.
          if (isSelectType && pid == 1) {
            showNoDataHint(null, "抱歉，没有找到符合条件的信息", null, null);
            isSelectType = false;
          } else {
            if (carSourceSearches.size() != 0)
              showShortString("已经加载全部");
            else
              showNoDataHint(null, "没有该线路车源数据", null, null);
          }
        });
      }

      @Override
      public void timeOut() {
        mHandler.post(() -> {
          dismissProgressDialog();
          showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", () -> dismissDialog());
        });
      }
    });
  }

  private void setListener() {
    imgBack.setOnClickListener(this);
    imgVoice.setOnClickListener(this);
    cbAreaFrom.setOnClickListener(this);
    cbAreaTo.setOnClickListener(this);
    cbCarType.setOnClickListener(this);
    cbCarInfo.setOnClickListener(this);
    rgSelection.setOnCheckedChangeListener(this);
  }

  /**
   * 默认尝试获取定位
   */
  private void setDefaultDeparture() {
    // With locations passed in, initData has already searched, so no location lookup or second
    // fetch happens.
    if (withLocation) {
      return;
    }
    // The lookup may yield null, in which case setAreaInfoFrom does nothing and no search starts.
    Area location = new GetUserLocation(CarSourceInfoNewActivity.this).getLocationArea();
    setAreaInfoFrom(location);
  }

  /**
   * 设置出发地
   */
  private void setAreaInfoFrom(Area area) {
    // Unlike setFromAreaInfo, this updates only the label and fromId, leaves AreaUtils untouched,
    // and starts a page 1 search itself.
    if (area != null) {
      cbAreaFrom.setText(AreaUtils.lastArea(area));
      fromId = area.getId();
      showProgressDialog();
      getScreenOutCarData(type, "1");
    }
  }

  private void setLocationFrom() {
    Area location = new GetUserLocation(CarSourceInfoNewActivity.this).getLocationArea();
    setFromAreaInfo(location);
  }

  /**
   * Always stores the area in AreaUtils, even null, but changes the label and fromId only for a
   * non-zero id; it never fetches, so callers search afterwards.
   */
  private void setFromAreaInfo(Area area) {
    AreaUtils.setFromArea(area);
    if (area != null) {
      if (area.getId() != 0) {
        cbAreaFrom.setText(AreaUtils.lastArea(area));
        fromId = area.getId();
        if (fromId == 0 && !TextUtils.isEmpty(area.getAreaId()))
          fromId = Integer.parseInt(area.getAreaId());
      }
    }
  }

  /**
   * Updates the label and toId whatever the id is; when the id is 0, a non-empty areaId is parsed
   * instead, e.g. areaId "12" gives toId 12, and it must be digits or parseInt throws
   * NumberFormatException.
   */
  private void setToAreaInfo(Area area) {
    AreaUtils.setToArea(area);
    cbAreaTo.setText(AreaUtils.lastArea(area));
    toId = area.getId();
    if (toId == 0 && !TextUtils.isEmpty(area.getAreaId()))
      toId = Integer.parseInt(area.getAreaId());
  }

  /**
   * Ignores the frame argument and always places the hint in flContent, so callers can pass null.
   */
  @Override
  public void showNoDataHint(FrameLayout frame, String title, String msg, BaseFragment.OnInternetErrClickListener listener) {
    super.showNoDataHint(flContent, title, msg, listener);
  }

  /**
   * Wires the list shown in mode "4": tapping opens the detail screen with an empty tag, and the
   * delivery button runs only when gotoLoginActivity returns false.
   */
  private void setAdapter() {
    mAdapter.setOnItemClickListener((bean, position) -> {
      mCurrentPosition = position;
      ActivityUtils.startCarDetail(CarSourceInfoNewActivity.this, "", bean);
    });
    mAdapter.setOnDeliveryButtonClickListener(bean -> {
      if (!ActivityUtils.gotoLoginActivity(CarSourceInfoNewActivity.this)) {
        Intent intent = new Intent();
        Bundle data = new Bundle();
        PublishGoodNewBean goodBean = new PublishGoodNewBean();
        // The tapped car source is converted into a goods form and sent to PublishNewGoodActivity
        // as JSON under "PublishGoodInfo", with lineType forced to 0.
        goodBean = goodBean.convertCarSourceSearch2PublishGoodNewBean(bean, goodBean);
        goodBean.lineType = 0;
        data.putString("PublishGoodInfo", new Gson().toJson(goodBean));
        intent.putExtras(data);
        intent.setClass(CarSourceInfoNewActivity.this, PublishNewGoodActivity.class);
        startActivity(intent);
      }
    });
    mAdapter.setOnCallListner((str, itemsBean) -> doCall(str, itemsBean));
  }

  /**
   * Mode "4" requires the login check first; with a number it logs the call and dials, and with an
   * empty number it only shows a toast.
   */
  private void doCall(String str, CarNewSource.ItemsBean itemsBean) {
    if (ActivityUtils.gotoLoginActivity(CarSourceInfoNewActivity.this)) return;
    if (!TextUtilWT.isEmpty(str)) {
      callRecord(str, itemsBean);
      PhoneUtils.callPhone(CarSourceInfoNewActivity.this, str);
      return;
    }
    showShortString("暂无联系方式");
  }

  /**
   * Time of the last logged call from the mode "4" list; starting at 0 means the first call always
   * passes the throttle.
   */
  private long firstTime = 0;

  /**
   * Logs at most one call per two seconds: a call at time T is logged, and a second tap at T+1500
   * ms still dials in doCall but sends no record.
   */
  private void callRecord(String str, CarNewSource.ItemsBean itemsBean) {
    if (System.currentTimeMillis() - firstTime > 2000) {
      firstTime = System.currentTimeMillis();
      Map<String, String> map = new HashMap<>();
      int userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
      map.put("phone", str + "");
      if (TextUtilWT.isEmpty(str))
        return;
      // The record names the car line, its owner and the current user; the reply is only written
      // to the log, and a failure does not stop the dialing.
      map.put("resourceID", "" + itemsBean.getChelineId());
      map.put("custID", "" + itemsBean.getCustId());
      map.put("interviewee", "" + userId);
      map.put("resourceType", "2");
      map.put("type", "dataRecords");
      map.put("source", "Android");
      HttpRequest.instance().sendPost("https://android.logistics-app.example/addData.ashx", map, CarSourceImpl.class, new StringCallBack() {
        @Override
        public void onError(int what, String err) {
          LogUtils.LogEInfo("zhefuing", err);
        }

        @Override
        public void onResponse(String response) {
          LogUtils.LogEInfo("zhefuing", response);
        }

        @Override
        public void onNetError(Exception e) {
          LogUtils.LogEInfo("zhefuing", e.getMessage());
        }
      });
    }
  }

  /**
   * Wires the list shown in mode "1": details open with the "chezhu" tag, and calling goes through
   * doCallCar, which has no login check.
   */
  private void setCarAdapter() {
    adapterCar.setOnItemClickListener((bean, position) -> {
      mCurrentPosition = position;
      ActivityUtils.startCarDetail(CarSourceInfoNewActivity.this, "chezhu", bean);
    });
    adapterCar.setCallPhoneListener((str, bean) -> doCallCar(str, bean));
  }

  private void doCallCar(String str, CarNewSource.ItemsBean bean) {
    if (!TextUtilWT.isEmpty(str)) {
      callRecords(str, bean);
      PhoneUtils.callPhone(CarSourceInfoNewActivity.this, str);
      return;
    }
    showShortString("暂无联系方式");
  }

  /**
   * Separate throttle timestamp for the mode "1" list, so the two lists do not block each other's
   * records.
   */
  private long firstTimes = 0;

  /**
   * Same two-second throttle and record fields as callRecord, for the mode "1" list.
   */
  private void callRecords(String str, CarNewSource.ItemsBean bean) {
    if (System.currentTimeMillis() - firstTimes > 2000) {
      firstTimes = System.currentTimeMillis();
      Map<String, String> map = new HashMap<>();
      int userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
      map.put("phone", str + "");
      map.put("resourceID", "" + bean.getChelineId());
      map.put("custID", "" + bean.getCustId());
      map.put("interviewee", "" + userId);
      map.put("resourceType", "2");
      map.put("type", "dataRecords");
      map.put("source", "Android");
      HttpRequest.instance().sendPost("https://android.logistics-app.example/addData.ashx", map, CarSourceImpl.class, new StringCallBack() {
        @Override
        public void onError(int what, String err) {
          LogUtils.LogEInfo("zhefuing", err);
        }

        @Override
        public void onResponse(String response) {
          LogUtils.LogEInfo("zhefuing", response);
        }

        @Override
        public void onNetError(Exception e) {
          LogUtils.LogEInfo("zhefuing", e.getMessage());
        }
      });
    }
  }

  /**
   * 设置RecyclerView
   */
  private void setRecyclerView() {
    // The refresh and load-more indicators are closed at once, before the request returns; the
    // list changes later when the callback arrives.
    smartRefreshLayout.setRefreshHeader(classicsHeader);
    smartRefreshLayout.setRefreshFooter(classicsFooter);
    smartRefreshLayout.setEnableRefresh(true);
    smartRefreshLayout.setEnableLoadMore(true);
    rvGoodSourceList.setLayoutManager(new LinearLayoutManager(CarSourceInfoNewActivity.this));//线性布局
    smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        smartRefreshLayout.finishRefresh();
        getSelectOverData("refresh");
      }
    });
    smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        smartRefreshLayout.finishLoadMore();
        getSelectOverData("loadMore");
      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.image_car_source_info_back:
        finish();
        break;
      case R.id.img_voice:
        // Voice input starts only after the audio permission callback reports success.
        PermissionUtils.getInstance().permissionCall(CarSourceInfoNewActivity.this, PermissionUtils.Audio, PermissionUtils.AudioMsg, new PermissionUtils.PermissionCallBack() {
          @Override
          public void permissionChange(boolean isGo) {
            if (isGo)
              doVoice();
          }
        });
        break;
      case R.id.cb_car_source_info_car_length:
        if (carTypePopUpWindow == null)
          initCarTypePopWindow();
        carTypePopUpWindow.show(v);
        break;
      case R.id.cb_car_source_info_car_type:
        if (areaFromPopUpWindow == null)
          initAreaFromPopWindow(v);
        areaFromPopUpWindow.setSelectedArea(AreaUtils.getFromArea());
        areaFromPopUpWindow.showPopWindow(v);
        break;
      case R.id.cb_car_source_info_car_source_type:
        if (areaToPopUpWindow == null)
          initAreaToPopWindow(v);
        areaToPopUpWindow.setSelectedArea(AreaUtils.getToArea());
        areaToPopUpWindow.showPopWindow(v);
        break;
      case R.id.cb_car_source_info_car_load:
        if (mCarInfoPopWindowWindow == null)
          initCarInfoFilter();
        mCarInfoPopWindowWindow.show(v);
        break;
    }
  }

  /**
   * Reuses one Iat instance; recognized text gets a fixed suffix and is posted for server-side
   * parsing, and every outcome, including a JSON parse failure, becomes a Message for handler.
   */
  public void doVoice() {
    if (iat == null)
      iat = new Iat(CarSourceInfoNewActivity.this);
    iat.iatDialog("");
    iat.setSetRestult(new Iat.setResult() {
      @Override
      public void succeed(String result) {
        // An empty recognition result is dropped silently, with no message sent and no dialog
        // change.
        if (TextUtilWT.isEmpty(result))
          return;
        String substring = result + "车源";
        Map<String, String> map = new HashMap<String, String>();
        map.put("text", TextUtilWT.getStringEmpty(substring));
        map.put("type", "voiceSearch");
        HttpRequest.instance().sendPost("https://android.logistics-app.example/ComServer.ashx?type=voiceSearch", map, CarSourceInfoNewActivity.this, new StringCallBack() {
          @Override
          public void onError(int what, String err) {
            Message msg = new Message();
            msg.what = VOICE_FAILED;
            msg.obj = err;
            handler.sendMessage(msg);
          }

          @Override
          public void onResponse(String response) {
            try {
              VoiceBean beanList = new Gson().fromJson(response, VoiceBean.class);
              Message msg = new Message();
              msg.what = VOICE_SUCCESS;
              msg.obj = beanList;
              handler.sendMessage(msg);
            } catch (Exception e) {
              Message msg = new Message();
              msg.what = VOICE_FAILED;
              msg.obj = "请重试！";
              handler.sendMessage(msg);
            }
          }

          @Override
          public void onNetError(Exception e) {
            Message msg = new Message();
            msg.what = VOICE_FAILED;
            msg.obj = "请检查您的网络！";
            handler.sendMessage(msg);
          }
        });
      }

      @Override
      public void failed(String msg) {
        Message mes = new Message();
        mes.what = VOICE_FAILED;
        mes.obj = msg;
        handler.sendMessage(mes);
      }
    });
  }

  /**
   * 初始化车长/载重/车源类型筛选
   */
  void initCarInfoFilter() {
    mCarInfoPopWindowWindow = new CarInfoPopWindow(this);
    mCarInfoPopWindowWindow.setOnClickListener(new CarInfoPopWindow.onClickListener() {
      @Override
      public void disMiss() {
        cbCarInfo.setChecked(false);
      }
    });
    mCarInfoPopWindowWindow.setOnFilterListener(new CarInfoPopWindow.OnFilterListener() {
      @Override
      public void onFiltered(String carLength, String loadWeight, String goodSourceType, String areaType) {
        chechang = carLength == null ? "" : carLength;
        if (!TextUtils.isEmpty(loadWeight)) {
          // Load text is split on an en dash: "5–10" gives lzaizhong "5" and bzaizhong "10", text
          // with no dash keeps only its first run of digits as lzaizhong, and more than one dash
          // clears both.
          String[] loadings = loadWeight.split("\u2013");
          if (loadWeight.equals("不限")) {
            lzaizhong = "";
            bzaizhong = "";
          } else {
            if (loadings.length < 2) {
              Pattern p = Pattern.compile("\\d+");
              Matcher m = p.matcher(loadWeight);
              if (m.find()) {
                lzaizhong = m.group();
              } else {
                lzaizhong = "";
              }
              bzaizhong = "";
            } else if (loadings.length == 2) {
              lzaizhong = loadings[0];
              bzaizhong = loadings[1];
            } else {
              lzaizhong = "";
              bzaizhong = "";
            }
          }
        } else {
          lzaizhong = "";
          bzaizhong = "";
        }
        carSourceTypeMode = goodSourceType;
        // The label joins the non-empty parts with "/" and appends the metre and ton units,
        // falling back to the default caption when every part is empty.
        String cLength = GoodsSource.joinString("/", (TextUtils.isEmpty(carLength) ? "" : carLength + "米"), (!TextUtils.isEmpty(loadWeight) ? loadWeight + "吨" : ""), goodSourceType);
        cbCarInfo.setText(TextUtils.isEmpty(cLength) ? "车长/载重" : cLength);
        showProgressDialog();
        getSelectOverData("refresh2");
      }
    });
  }

  /**
   * 出发地弹窗
   */
  private void initAreaFromPopWindow(View v) {
    // A chosen departure goes into AreaUtils, the label and fromId, then triggers a filter refresh
    // from page 1.
    areaFromPopUpWindow = new Area3LSelectionDialog(this, v, false);
    areaFromPopUpWindow.setActivity(this);
    areaFromPopUpWindow.setOnClickListener(() -> cbAreaFrom.setChecked(false));
    areaFromPopUpWindow.setSelectAreaListener((area, str) -> {
      AreaUtils.setFromArea(area);
      cbAreaFrom.setText(AreaUtils.lastArea(area));
      fromId = area.getId();
      showProgressDialog();
      getSelectOverData("refresh2");
    });
  }

  /**
   * 到达地弹窗
   */
  private void initAreaToPopWindow(View v) {
    // Same flow as the departure popup but for the destination and toId.
    areaToPopUpWindow = new Area3LSelectionDialog(this, v, false);
    areaToPopUpWindow.setActivity(this);
    areaToPopUpWindow.setOnClickListener(() -> cbAreaTo.setChecked(false));
    areaToPopUpWindow.setSelectAreaListener((area, str) -> {
      AreaUtils.setToArea(area);
      cbAreaTo.setText(AreaUtils.lastArea(area));
      toId = area.getId();
      showProgressDialog();
      getSelectOverData("refresh2");
    });
  }

  private void initCarTypePopWindow() {
    carTypePopUpWindow = new CarTypePopWindow(this);
    carTypePopUpWindow.setOnClickListener(new CarTypePopWindow.onClickListener() {
      @Override
      public void dismiss() {
        cbCarType.setChecked(false);
      }
    });
    carTypePopUpWindow.setOnCarTypeClicked(new CarTypePopWindow.OnCarTypeClicked() {
      @Override
      public void onCarTypeChecked(String carInfo, String carInfo1) {
        cbCarType.setText(carInfo);
        carTypeMode = carInfo;
        getSelectOverData("refresh2");
        showProgressDialog();
      }
    });
  }

  /**
   * Central fetch: sends the mode, both area ids, the page and every filter field, then fills or
   * extends carSourceSearches and picks the adapter by Infotype. The pid parameter is the
   * requested page, separate from the pid field.
   */
  public void getScreenOutCarData(String Infotype, final String pid) {
    carSourceImpl.FindCarSourceFromServer(Infotype, String.valueOf(fromId), String.valueOf(toId), pid, chechang, bzaizhong, lzaizhong, carSourceTypeMode, carTypeMode, new CarSourceImpl.OnFindCarSourceListener() {
      @Override
      public void onFindCarSourceListenerSuccess(List<CarNewSource.ItemsBean> data) {
        if (data != null && data.size() != 0) {
          if (Infotype.equals("1")) {
            if (pid.equals("1")) {
              // Page 1 replaces the list reference with the server's list, so the adapter is
              // reused and given the new list through setNewData.
              carSourceSearches.clear();
              carSourceSearches = data;
              if (adapterCar == null) {
                adapterCar = new SearceCarSourceAdapter(CarSourceInfoNewActivity.this, carSourceSearches);
                setCarAdapter();
              }
              // In mode "1" only a first page of 6 to 9 items turns load-more off; with 7 items it
              // is off, and with 4 or with 10 it stays on.
              if (data.size() < 10 && data.size() > 5) {
                adapterCar.setNoMore(true);
                smartRefreshLayout.setNoMoreData(true);
                smartRefreshLayout.setEnableLoadMore(false);
              } else {
                adapterCar.setNoMore(false);
                smartRefreshLayout.setNoMoreData(false);
                smartRefreshLayout.setEnableLoadMore(true);
              }
              adapterCar.setNewData(carSourceSearches);
              rvGoodSourceList.setAdapter(adapterCar);
            } else {
              if (carSourceSearches != null) {
                carSourceSearches.addAll(data);
                if (adapterCar == null) {
                  adapterCar = new SearceCarSourceAdapter(CarSourceInfoNewActivity.this, carSourceSearches);
                  setCarAdapter();
                } else {
                  // A later page is appended, and the view scrolls to getOldSize() minus 5 so the
                  // old tail stays in sight.
                  int s = adapterCar.getOldSize();
                  adapterCar.setNewData(carSourceSearches);
                  rvGoodSourceList.scrollToPosition((s - 5));
                }
                // A later page with fewer than 10 items is taken as the last one and disables
                // load-more.
                if (data.size() < 10) {
                  adapterCar.setNoMore(true);
                  smartRefreshLayout.setNoMoreData(true);
                  smartRefreshLayout.setEnableLoadMore(false);
                } else {
                  adapterCar.setNoMore(false);
                  smartRefreshLayout.setNoMoreData(false);
                  smartRefreshLayout.setEnableLoadMore(true);
                }
                rvGoodSourceList.setAdapter(adapterCar);
              }
            }
          } else {
            if (pid.equals("1")) {
              carSourceSearches.clear();
              carSourceSearches = data;
              if (mAdapter == null) {
                mAdapter = new CarSourceInfoNewRecyclerAdapter(CarSourceInfoNewActivity.this, carSourceSearches);
                setAdapter();
              }
              // Mode "4" uses 4 to 9 items as its first-page cutoff and steps back 4 rows when
              // scrolling after a later page.
              if (data.size() < 10 && data.size() > 3) {
                mAdapter.setNoMore(true);
                smartRefreshLayout.setNoMoreData(true);
                smartRefreshLayout.setEnableLoadMore(false);
              } else {
                mAdapter.setNoMore(false);
                smartRefreshLayout.setNoMoreData(false);
                smartRefreshLayout.setEnableLoadMore(true);
              }
              mAdapter.setNewData(carSourceSearches);
              rvGoodSourceList.setAdapter(mAdapter);
            } else {
              if (carSourceSearches != null) {
                carSourceSearches.addAll(data);
                if (mAdapter == null) {
                  mAdapter = new CarSourceInfoNewRecyclerAdapter(CarSourceInfoNewActivity.this, carSourceSearches);
                  setAdapter();
                } else {
                  int s = mAdapter.getOldSize();
                  mAdapter.setNewData(carSourceSearches);
                  rvGoodSourceList.scrollToPosition((s - 4));
                }
                if (data.size() < 10) {
                  mAdapter.setNoMore(true);
                  smartRefreshLayout.setNoMoreData(true);
                  smartRefreshLayout.setEnableLoadMore(false);
                } else {
                  mAdapter.setNoMore(false);
                  smartRefreshLayout.setNoMoreData(false);
                  smartRefreshLayout.setEnableLoadMore(true);
                }
                rvGoodSourceList.setAdapter(mAdapter);
              }
            }
          }
          // Any non-empty result removes an earlier no-data hint.
          dismissNoDataHint();
          dismissProgressDialog();
        } else {
          // An empty result shows the no-match hint on page 1 and a toast for later pages; the pid
          // field is left as it is here.
          dismissProgressDialog();
          if (pid.equals("1"))
            showNoDataHint(flContent, "抱歉，没有找到符合条件的信息", null, null);
          else
            showShortString("已经加载全部");
        }
      }

      @Override
      public void onFindCarSourceListenerFailed(String err) {
        // On failure only page 1 is cleared and redrawn empty. A failed later page keeps the shown
        // items and rolls pid back.
        if (!pid.equals("1") && pid.equals(String.valueOf(CarSourceInfoNewActivity.this.pid))) {
          // Example: with the field at 3, a failed request for page "3" sets it to 2, so the next
          // load-more asks for page 3 again.
          CarSourceInfoNewActivity.this.pid--;
        }
        if (Infotype.equals("1")) {
          if (pid.equals("1")) {
            carSourceSearches.clear();
            if (adapterCar != null) {
              rvGoodSourceList.setAdapter(adapterCar);
              adapterCar.setNewData(carSourceSearches);
            } else {
              adapterCar = new SearceCarSourceAdapter(CarSourceInfoNewActivity.this, carSourceSearches);
              setCarAdapter();
              rvGoodSourceList.setAdapter(adapterCar);
              adapterCar.setNewData(carSourceSearches);
            }
          }

        } else {
          if (pid.equals("1")) {
            carSourceSearches.clear();
            if (mAdapter != null) {
              rvGoodSourceList.setAdapter(mAdapter);
              mAdapter.setNewData(carSourceSearches);
            } else {
              mAdapter = new CarSourceInfoNewRecyclerAdapter(CarSourceInfoNewActivity.this, carSourceSearches);
              setAdapter();
              rvGoodSourceList.setAdapter(mAdapter);
              mAdapter.setNewData(carSourceSearches);
            }
          }

        }
        dismissProgressDialog();
      }
    });
  }

  @Override
  public void getSelectOverData(String type) {
    if (type.equals("refresh2")) {
      this.pid = 1;
      this.isSelectType = true;
      getScreenOutCarData(this.type, "1");
    }
    if (type.equals("refresh")) {
      this.pid = 1;
      getScreenOutCarData(this.type, "1");
    }
    if (type.equals("loadMore")) {
      this.pid++;
      getScreenOutCarData(this.type, String.valueOf(pid));
    }
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (checkedId) {
      case R.id.rb_type_1:
        type = "1";
        break;

      case R.id.rb_type_2:
        type = "4";
        break;
    }
    pid = 1;
    showProgressDialog();
    // The list is emptied before the reload so the old mode's items are not appended to.
    carSourceSearches.clear();
    getScreenOutCarData(type, "1");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (iat != null)
      iat.onDestroyCall();
    if (handler != null) {
      handler.removeMessages(VOICE_SUCCESS);
      handler.removeMessages(VOICE_FAILED);
      handler.removeMessages(CHANGE_IMG_GIF);
      handler.removeMessages(CHANGE_IMG_PNG);
    }
  }

  @Override
  public void HandlerMsg(Message msg) {

  }
}
