/*
 * Shows logistics lines for a chosen origin and destination, either as a paged list or as markers
 * on a Baidu map, and acts as the view half of a presenter that does the loading. The intent extra
 * show_what sets the flavour: 13 draws WebSiteLine markers coloured by type, 15 draws Picking
 * markers with one icon, and the same value steers titles, navigation tips and which publish
 * screen opens. A checkbox toggles between list and map, while area pickers and zoom changes call
 * into the presenter, which answers through the SearchFactoryView methods here. The flags
 * needReload and areaChanged carry pending reloads across mode switches, and per-band zoom flags
 * gate marker reloads until resetMapState re-arms them.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.area.AreaPicker;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.NavigationView;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishGoodSourceForCarAndAllotActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishGoodSourceForCompanySpeLineActivity;
import com.velmenex.asproject.wutonglogics.config.BasePresenter;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonglogics.entity.bean.Picking;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSiteLine;
import com.velmenex.asproject.wutonglogics.frameandutils.format.AreaFormatter;

import java.util.ArrayList;
import java.util.List;

//物流公司找物流列表

public class SearchFactoryActivity extends WTBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		BaiduMap.OnMapStatusChangeListener,
		BaiduMap.OnMarkerClickListener, SearchFactoryView {
	/**
	 * The list half of the screen; it and mMapView are swapped between VISIBLE and INVISIBLE when
	 * factoryCheckBox toggles.
	 */
	private LinearLayout listLayout;
	private ImageButton backButton;
	private TextView titleText;
	/**
	 * Checked means map mode and unchecked means list mode; back navigation unchecks it before the
	 * screen can close.
	 */
	private CheckBox factoryCheckBox;
	private PullToOperateRecyclerView recyclerView;
	private BaiduMap mBaiduMap;
	private MapView mMapView;

	private View rootView;

	/**
	 * Marker bitmaps loaded once in initViews: the location icon marks the device position, blue,
	 * green and red are picked per WebSiteLine colour type, and allotIcon is used for every
	 * Picking marker.
	 */
	private BitmapDescriptor locationIcon, blueIcon, greenIcon, redIcon, allotIcon;

	private CheckBox fromCheckBox, toCheckBox;
	private AreaPicker fromPicker, toPicker;
	private Area toArea;

	/**
	 * Device position from the last onLocated call, used for the location marker.
	 */
	private LatLng currentLatLng;

	private boolean isLoading = true;
	/**
	 * currentLevel is the zoom band whose markers are on the map and targetLevel the band the
	 * latest zoom asked for; band 1 is zoom 13 and above. selectedPosition is the list row last
	 * tapped, -1 until one is tapped, and marks where onActivityResult writes a returned line.
	 */
	private int currentLevel, targetLevel, selectedPosition = -1;
	/**
	 * One flag per zoom band (13 and above, 12, 11 and below); true means that band has not been
	 * selected since the last resetMapState.
	 */
	private boolean zmLv13 = true, zmLv12 = true, zmLv11 = true;
	/**
	 * Options for the device-location marker, built in onLocated and added again each time a
	 * marker set is drawn, because clearing the map removes it.
	 */
	private OverlayOptions markerOptions;
	private MapStatusUpdate zoomUpdate;
	private FrameLayout emptyContainer;

	/**
	 * A single inflated info-window layout reused for every marker tap; its views are rewritten by
	 * fillWebSiteInfo or fillPickingInfo, and its two buttons get new listeners on each tap.
	 */
	private View infoWindowView;
	private InfoWindow mInfoWindow;
	private SpeLineAdapter adapter;
	/**
	 * Backing list handed to SpeLineAdapter when it is first built, so positions from adapter
	 * clicks index into it.
	 */
	private List<SpeLine> speLines;
	private WebSiteLine webSiteLine;
	private Picking picking;
	/**
	 * Line attached to the marker last tapped; read by the info-window buttons and updated from
	 * onActivityResult.
	 */
	private SpeLine speLine;//专线
	private Button toButton, detailButton;

	/**
	 * Flavour read from the intent extra show_what; 13 and 15 are the only values acted on.
	 */
	private int showWhat;
	private boolean isListShown;//是否显示的列表
	private MapStatus mMapStatus;

	/**
	 * Delegates to createPresenter so a subclass can supply its own presenter; every cast to
	 * SearchFactoryPresenter in this class relies on the result being one.
	 */
	@Override
	protected BasePresenter initPresenter() {
		return createPresenter();
	}

	protected SearchFactoryPresenter createPresenter() {
		return new SearchFactoryPresenter(this, this);
	}

	/**
	 * Writes to the layout's own title TextView; as a String overload it sits beside Activity's
	 * setTitle(CharSequence) rather than replacing it.
	 */
	public void setTitle(String text) {
		titleText.setText(text);
	}

	/**
	 * Views must be bound before initData, which attaches listeners to them and reads the intent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = View.inflate(this, R.layout.activity_search_factory, null);
		setContentView(rootView);
		initViews();
		initData();
	}

	private void initViews() {
		listLayout = (LinearLayout) findView(R.id.ll_search_speline);
		backButton = (ImageButton) findView(R.id.im_back);
		titleText = (TextView) findView(R.id.tv_title);
		factoryCheckBox = (CheckBox) findView(R.id.cb_factory_list);
		recyclerView = (PullToOperateRecyclerView) findView(R.id.rcy_speline);
		fromCheckBox = (CheckBox) findView(R.id.cb_search_factory_list_from);
		toCheckBox = (CheckBox) findView(R.id.cb_search_factory_list_to);
		mMapView = (MapView) findView(R.id.mapView_line);

		mMapView.showScaleControl(true);
		mMapView.showZoomControls(false);

		mBaiduMap = mMapView.getMap();
		// The starting zoom of 13 matches currentLevel 1, so the first settle at that zoom
		// triggers no reload.
		zoomUpdate = MapStatusUpdateFactory.zoomTo(13.0f);
		mBaiduMap.setMapStatus(zoomUpdate);

		locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_loction_new);
		blueIcon = BitmapDescriptorFactory.fromResource(R.drawable.blue);
		greenIcon = BitmapDescriptorFactory.fromResource(R.drawable.green);
		redIcon = BitmapDescriptorFactory.fromResource(R.drawable.red);
		allotIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_allot);

		infoWindowView = View.inflate(this, R.layout.info_window_website, null);
		toButton = (Button) infoWindowView.findViewById(R.id.bt_infowin_to);
		detailButton = (Button) infoWindowView.findViewById(R.id.bt_infowin_detail);
		// Container handed to showEmptyView when the presenter reports no lines.
		emptyContainer = (FrameLayout) findView(R.id.fl_rv);
	}

	@Override
	public void resetListView() {
		recyclerView.setViewBack();
	}

	@Override
	public void dismissProgressDialog() {
		super.dismissProgressDialog();
	}

	@Override
	public void showEmpty() {
		super.showEmptyView(emptyContainer, "没有专线信息！", null, null);
	}

	/**
	 * Lets the presenter open the destination picker itself, creating it lazily, exactly as a tap
	 * on toCheckBox would.
	 */
	@Override
	public void showToAreaPicker() {
		if (toPicker == null) {
			initToPicker(toCheckBox);
		}
		toPicker.show(toCheckBox);
	}

	/**
	 * Builds the destination picker. A selection stores the id with the presenter, resets the zoom
	 * bands, then reloads whichever mode is showing: in list mode it searches lines and sets
	 * needReload so the map reloads when next shown, and in map mode it clears overlays and loads
	 * markers at once. areaChanged makes the next return to the list reset paging.
	 */
	private void initToPicker(View view) {
		toPicker = new AreaPicker(this, view);
		toPicker.setOnAreaSelectedListener(new AreaPicker.OnAreaSelectedListener() {
			@Override
			public void onAreaSelected(Area area, View view) {
				// The switch checks the anchor view id, so only a picker anchored to toCheckBox
				// acts on a selection.
				switch (view.getId()) {
					case R.id.cb_search_factory_list_to: {
						areaChanged = true;
						toArea = area;
						toCheckBox.setText(area.getShi());
						((SearchFactoryPresenter) presenter).setToId("" + area.getId());//终点
						// Reset runs before loading so markers load for band 1 at zoom 13 instead
						// of for the band the user last zoomed to.
						resetMapState();
						if (isListShown) {
							((SearchFactoryPresenter) presenter).searchLines();
							needReload = true;
						} else {
							// Clearing removes old markers and the location marker as well; the
							// marker callbacks add the location marker back.
							mBaiduMap.clear();
							((SearchFactoryPresenter) presenter).loadMarkers();
						}
					}
					break;
				}
			}
		});
	}

	@Override
	public void setToText(String text) {
		toCheckBox.setText(text);
	}

	/**
	 * Same flow as the destination picker, except the whole Area is passed to the presenter
	 * alongside its id.
	 */
	private void initFromPicker(View view) {
		fromPicker = new AreaPicker(this, view);
		fromPicker.setOnAreaSelectedListener(new AreaPicker.OnAreaSelectedListener() {
			@Override
			public void onAreaSelected(Area area, View view) {
				switch (view.getId()) {
					case R.id.cb_search_factory_list_from:
						areaChanged = true;
						fromCheckBox.setText(area.getShi());
						((SearchFactoryPresenter) presenter).setFromId("" + area.getId());//始发地
						((SearchFactoryPresenter) presenter).setFromArea(area);
						resetMapState();
						if (isListShown) {
							((SearchFactoryPresenter) presenter).searchLines();
							needReload = true;
						} else {
							mBaiduMap.clear();
							((SearchFactoryPresenter) presenter).loadMarkers();
						}
						break;
				}
			}
		});
	}

	private void initData() {
		// getExtras is dereferenced directly, so the starting intent must carry extras; a missing
		// show_what reads as 0, which matches neither flavour. parseIntent runs here, before the
		// presenter's start call that showNavigationTip makes later.
		showWhat = getIntent().getExtras().getInt("show_what");
		if (showWhat == 13) {
			setTitle("");
		}
		if (showWhat == 15) {
			setTitle("");
		}
		((SearchFactoryPresenter) presenter).parseIntent(getIntent());
		// Band 1 matches the zoom of 13 set in initViews.
		currentLevel = 1;
		// The screen opens in list mode with the checkbox unchecked.
		isListShown = true;
		speLines = new ArrayList<SpeLine>();
		backButton.setOnClickListener(this);
		factoryCheckBox.setOnCheckedChangeListener(this);
		// Clicks on this box fall to onClick's default branch; the mode switch itself happens in
		// onCheckedChanged.
		factoryCheckBox.setOnClickListener(this);
		mBaiduMap.setOnMapStatusChangeListener(this);
		mBaiduMap.setOnMarkerClickListener(this);
		fromCheckBox.setOnClickListener(this);
		toCheckBox.setOnClickListener(this);
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				// Tapping empty map closes any open info window.
				mBaiduMap.hideInfoWindow();
			}

			@Override
			public boolean onMapPoiClick(MapPoi mapPoi) {
				return false;
			}
		});
		// Posting defers the tip until after the first layout pass, so getLocationInWindow on the
		// checkbox returns its placed position.
		factoryCheckBox.post(new Runnable() {
			@Override
			public void run() {
				showNavigationTip();
			}
		});
	}

	/**
	 * Decides whether a first-use tip overlay is shown before loading starts. The presenter's
	 * start runs on each path: at once when there is no config, no pending tip, or no tip for this
	 * flavour, and otherwise only when the user confirms the tip. For example showWhat 13 with
	 * findLogic true shows tip_search_allot and waits, while showWhat 15 with only findLogic true
	 * goes straight to start.
	 */
	private void showNavigationTip() {
		NavigationConfig config = NavigationConfig.getNavigationConfig(this);
		if (config != null) {
			if (config.isFindAllot() || config.isFindLogic()) {
				int[] localtion = new int[2];
				factoryCheckBox.getLocationInWindow(localtion);
				Display display = getWindowManager().getDefaultDisplay();
				// Screen width and height plus the checkbox's window y coordinate, handed to
				// NavigationView to place the tip.
				float[] points = new float[]{display.getWidth(), display.getHeight(), display.getWidth(), localtion[1]};
				if (showWhat == 13 && config.isFindLogic()) {
					final NavigationView navigationView = new NavigationView(this);
					navigationView.show(this, R.style.Navigation, R.drawable.tip_search_allot, "", points);
					navigationView.setListener(new NavigationView.NavigationListener() {
						@Override
						public void onConfirm() {
							navigationView.dismiss();
							markNavigationTipShown();
							((SearchFactoryPresenter) presenter).start();
						}
					});
				} else if (showWhat == 15 && config.isFindAllot()) {
					final NavigationView navigationView = new NavigationView(this);
					navigationView.show(this, R.style.Navigation, R.drawable.tip_search_company, "", points);
					navigationView.setListener(new NavigationView.NavigationListener() {
						@Override
						public void onConfirm() {
							navigationView.dismiss();
							markNavigationTipShown();
							((SearchFactoryPresenter) presenter).start();
						}
					});
				} else {
					((SearchFactoryPresenter) presenter).start();
				}
			} else {
				((SearchFactoryPresenter) presenter).start();
			}
		} else {
			((SearchFactoryPresenter) presenter).start();
		}
	}

	/**
	 * Clears the flag for the current flavour and saves the config, so the tip for 13 or 15 stops
	 * appearing once it has been confirmed.
	 */
	private void markNavigationTipShown() {
		NavigationConfig config = NavigationConfig.getNavigationConfig(this);
		if (showWhat == 13) {
			config.setFindLogic(false);
		}
		if (showWhat == 15) {
			config.setFindAllot(false);
		}
		NavigationConfig.updateNavigationConfig(this, config);
	}

	/**
	 * Back leaves map mode first when the map is showing, and finishes only when the list is
	 * already showing. The from and to boxes open their pickers, each created on first tap and
	 * anchored to the tapped box.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.im_back:
				if (factoryCheckBox.isChecked()) {
					factoryCheckBox.setChecked(false);
				} else {
					finish();
				}
				break;
			default:
				break;
			case R.id.cb_search_factory_list_from:
				if (fromPicker == null) {
					initFromPicker(view);
				}
				fromPicker.show(view);
				break;
			case R.id.cb_search_factory_list_to:
				if (toPicker == null) {
					initToPicker(view);
				}
				toPicker.show(view);
				break;
		}
	}

	/**
	 * Centres the map on the fix and builds, but does not add, the location marker; it appears
	 * when markers are next drawn.
	 */
	@Override
	public void onLocated(BDLocation location) {
		currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(currentLatLng);
		mBaiduMap.setMapStatus(mapStatusUpdate);
		//定位点给一个气泡
		markerOptions = new MarkerOptions()
				.position(currentLatLng)
				.icon(locationIcon);
	}

	/**
	 * A failed location fix shows a toast and closes the screen.
	 */
	@Override
	public void onLocateFailed() {
		showToast(getResources().getString(R.string.location_failed));
		finish();
	}

	/**
	 * newLatLng recentres the map and leaves the zoom as it is, so the current band is kept.
	 */
	@Override
	public void moveTo(LatLng latLng) {
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
		mBaiduMap.setMapStatus(mapStatusUpdate);
	}

	@Override
	public void setFromText(String text) {
		fromCheckBox.setText(text);
	}

	@Override
	public void showCurrentLocation(LatLng latLng) {
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);//地图显示当前位置
		mBaiduMap.setMapStatus(mapStatusUpdate);
	}

	/**
	 * Checked switches to the map: needReload, true on first use or after an area change made
	 * while the list showed, triggers a fresh marker load before the map is shown over the hidden
	 * list. Unchecked switches back, and when areaChanged is set the presenter resets paging
	 * before refresh. Since checking always sets areaChanged, every return from the map resets
	 * paging and refreshes.
	 */
	@Override
	public void onCheckedChanged(CompoundButton check, boolean arg1) {
		if (check.getId() == R.id.cb_factory_list) {
			if (arg1) {
				areaChanged=true;
				isListShown = false;
				if (showWhat == 13) {
					setTitle("附近的物流公司");
				}
				if (showWhat == 15) {
					setTitle("附近的配货站");
				}
				// needReload is cleared after the load, so toggling back and forth does not reload
				// markers unless an area change sets it again.
				if (needReload) {
					mBaiduMap.clear();
					((SearchFactoryPresenter) presenter).loadMarkers();
					needReload = false;
				}
				mMapView.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.INVISIBLE);
			} else {
				if (showWhat == 13) {
					setTitle("");
				}
				if (showWhat == 15) {
					setTitle("");
				}
				if (areaChanged) {
					areaChanged=false;
					((SearchFactoryPresenter) presenter).resetPage();
				}
				isListShown = true;
				// INVISIBLE, unlike GONE, keeps both views laid out while hidden.
				mMapView.setVisibility(View.INVISIBLE);
				listLayout.setVisibility(View.VISIBLE);
				((SearchFactoryPresenter) presenter).refresh();
			}
		}
	}

	/**
	 * Keeps the map status from the start of each status change.
	 */
	@Override
	public void onMapStatusChangeStart(final MapStatus mapStatus) {
		mMapStatus=mapStatus;
	}

	@Override
	public void onMapStatusChange(MapStatus arg0) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 3 is the one used for every SpeLineDetailActivity launch in this class; the
		// returned speline extra carries the updated line.
		if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
			SpeLine temp = (SpeLine) data.getSerializableExtra("speline");
			if (temp != null && speLine != null) {
				// Copies the returned collection state onto the line behind the open info window.
				speLine.setCollectionState(temp.getCollectionState());
			}
			if (temp != null && selectedPosition != -1) {
				// Swaps the returned line into the tapped row, keeping the list length unchanged.
				speLines.remove(selectedPosition);
				speLines.add(selectedPosition, temp);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// MapView needs activity lifecycle calls forwarded to it; onDestroy releases it with the
		// screen.
		mMapView.onDestroy();
	}

	/**
	 * Maps the settled zoom to a band and asks the presenter for that band's markers when it
	 * differs from the band on the map. The float zoom is truncated, so 12.9 counts as 12. Trace:
	 * after a settle at zoom 13 (band 1, no load because currentLevel is 1), settling at 12.4 sets
	 * targetLevel 2 and clears zmLv12, level 2 loads, and the marker callback sets currentLevel 2.
	 * Going back to 14 finds zmLv13 already cleared, so targetLevel stays 2 and nothing loads.
	 */
	@Override
	public void onMapStatusChangeFinish(MapStatus arg0) {
		int zoomLevel = (int) mBaiduMap.getMapStatus().zoom;
		//按缩放级别分档加载标注
		if (zoomLevel >= 13 && zmLv13) {
			targetLevel = 1;
			zmLv13 = false;
		} else if (zoomLevel == 12 && zmLv12) {
			zmLv12 = false;
			targetLevel = 2;
		} else if (zoomLevel <= 11 && zmLv11) {
			zmLv11 = false;
			targetLevel = 3;
		}
		if (!zmLv13 && targetLevel == 1) {
			if (targetLevel != currentLevel) {
				((SearchFactoryPresenter) presenter).loadMarkersByLevel(targetLevel);
			}
		}
		if (!zmLv12 && targetLevel == 2) {
			if (targetLevel != currentLevel) {
				((SearchFactoryPresenter) presenter).loadMarkersByLevel(targetLevel);
			}
		}
		if (!zmLv11 && targetLevel == 3) {
			if (targetLevel != currentLevel) {
				((SearchFactoryPresenter) presenter).loadMarkersByLevel(targetLevel);
			}
		}
	}

	/**
	 * Hardware back mirrors the back button: in map mode it unchecks the box and consumes the key
	 * instead of closing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && factoryCheckBox.isChecked()) {
			factoryCheckBox.setChecked(false);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Only markers from showWebSiteMarkers or showPickingMarkers carry extras; the location marker
	 * has none, so tapping it does nothing. The show_what in the marker's bundle, not the activity
	 * field, picks the branch, and returning true consumes the tap.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		Bundle bundle = marker.getExtraInfo();
		if (bundle != null) {
			// Closes any earlier window before the shared view is refilled for this marker.
			mBaiduMap.hideInfoWindow();
			if (bundle.getInt("show_what") == 13) {
				webSiteLine = (WebSiteLine) bundle.getSerializable("website");
				speLine = (SpeLine) bundle.getSerializable("speline");
				fillWebSiteInfo(speLine, webSiteLine);
				// Lat and lng are strings and must parse as numbers, or parseDouble throws.
				LatLng ll = new LatLng(Double.parseDouble(webSiteLine.getLat()), Double.parseDouble(webSiteLine.getLng()));
				// The shared view is anchored at the marker position with a y offset of -47.
				mInfoWindow = new InfoWindow(infoWindowView, ll, -47);
				mBaiduMap.showInfoWindow(mInfoWindow);
				// Listeners are replaced on every tap so they read the speLine and webSiteLine of
				// the marker just tapped.
				toButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent toIntent = new Intent(SearchFactoryActivity.this, SpeLineDetailActivity.class);
						toIntent.putExtra("speline", speLine);
						toIntent.putExtra("website", webSiteLine);
						toIntent.putExtra("type", 2);
						// Request code 3 routes the result to onActivityResult, which syncs the
						// collection state back.
						startActivityForResult(toIntent, 3);
					}
				});
				detailButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent detailIntent = new Intent(getApplication(), PublishGoodSourceForCompanySpeLineActivity.class);
						Bundle bundle1 = new Bundle();
						// The publish screen receives the line as a Gson JSON string under the
						// speline key rather than as a Serializable extra.
						bundle1.putString("speline", new Gson().toJson(speLine));
						detailIntent.putExtras(bundle1);
						startActivity(detailIntent);
					}
				});
			}
			if (bundle.getInt("show_what") == 15) {
				picking = (Picking) bundle.getSerializable("picking");
				speLine = (SpeLine) bundle.getSerializable("speline");
				fillPickingInfo(speLine, picking);
				LatLng ll = new LatLng(Double.parseDouble(picking.getLat()), Double.parseDouble(picking.getLng()));
				mInfoWindow = new InfoWindow(infoWindowView, ll, -47);
				mBaiduMap.showInfoWindow(mInfoWindow);
				toButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent toIntent = new Intent(SearchFactoryActivity.this, SpeLineDetailActivity.class);
						toIntent.putExtra("speline", speLine);
						toIntent.putExtra("picking", picking);
						toIntent.putExtra("type", 1);
						startActivityForResult(toIntent, 3);
					}
				});
				detailButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent detailIntent = new Intent(SearchFactoryActivity.this, PublishGoodSourceForCarAndAllotActivity.class);
						Bundle bundle1 = new Bundle();
						bundle1.putString("speline", new Gson().toJson(speLine));
						detailIntent.putExtras(bundle1);
						startActivity(detailIntent);
					}
				});
			}
		}
		return true;
	}

	/**
	 * Writes the tapped line into the shared info-window view; speLine must be non-null because
	 * its getters are called directly. Each section hides its views when the value is missing or
	 * zero.
	 */
	private void fillWebSiteInfo(SpeLine speLine, WebSiteLine websiteLine) {
		if (websiteLine != null) {
			TextView from = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_from);
			TextView to = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_to);
			TextView weight = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_weight);
			TextView rate = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_rate);
			TextView time = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_time);
			TextView weight1 = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_light);
			TextView prise = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_min);
			TextView year = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_year);
			TextView f_text = (TextView) infoWindowView.findViewById(R.id.tv_info_vip_f);
			TextView vip_unit = (TextView) infoWindowView.findViewById(R.id.tv_info_year_unit);
			ImageView v = (ImageView) infoWindowView.findViewById(R.id.iv_info_vip);
			TextView unitWeight = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_weight_unit);
			TextView unitWeigth1 = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_light_unit);
			TextView lv = (TextView) infoWindowView.findViewById(R.id.tv_time_bar);
			TextView down = (TextView) infoWindowView.findViewById(R.id.tv_lower_price);
			TextView lvs = (TextView) infoWindowView.findViewById(R.id.tv_ping_lv);
			TextView name = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_name);
			TextView address = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_address);


			// Because the view is reused, a null company or address writes nothing and the
			// previous marker's text stays.
			if (websiteLine.getCompany() != null) {
				if (!websiteLine.getCompany().equals("")) {
					name.setText(websiteLine.getCompany());
				} else {
					name.setText("");
				}
			}
			if (websiteLine.getAddress() != null) {
				if (!websiteLine.getAddress().equals("")) {
					address.setText(websiteLine.getAddress());
				} else {
					address.setText("");
				}
			}

			//处理 始发地
			if (speLine.getFrom_sheng() != null && speLine.getFrom_shi() != null) {
				from.setText(AreaFormatter.format(speLine.getFrom_sheng() + speLine.getFrom_shi()));
			}
			//处理 终点
			if (speLine.getTo_sheng() != null && speLine.getTo_shi() != null) {
				to.setText(AreaFormatter.format(speLine.getTo_sheng() + speLine.getTo_shi()));
			}
			//处理发车频率
			if (speLine.getFachepinlv() != null && !"0".equals(speLine.getFachepinlv())) {
				// Frequency shows only for a non-null value other than "0" with non-empty
				// frequency_times; a non-zero value with empty times leaves the views as they
				// were.
				if (!TextUtils.isEmpty(speLine.getFrequency_times())) {
					rate.setText(speLine.getFachepinlv() + "" + speLine.getFrequency_times() + "");
					rate.setVisibility(View.VISIBLE);
					lvs.setVisibility(View.VISIBLE);
				}
			} else {
				rate.setVisibility(View.GONE);
				lvs.setVisibility(View.GONE);
			}

			//处理时效
			if (speLine.getSpeline_time() != null && !"0".equals(speLine.getSpeline_time()) && !"".equals(speLine.getSpeline_time())) {
				// Time shows when non-null, non-empty and not "0"; the switch writes the same text
				// for types 0, 1 and 2 and writes nothing for any other type.
				if (speLine.getSpeline_timetype() != null) {
					lv.setVisibility(View.VISIBLE);
					time.setVisibility(View.VISIBLE);
					switch (speLine.getSpeline_timetype()) {
						case "0":
							time.setText(speLine.getSpeline_time() + "");
							break;
						case "1":
							time.setText(speLine.getSpeline_time() + "");
							break;
						case "2":
							time.setText(speLine.getSpeline_time() + "");
							break;
					}
				}

			} else {
				time.setVisibility(View.GONE);
				lv.setVisibility(View.GONE);
			}

			//最低价格
			if (!TextUtils.isEmpty(speLine.getPriceMore()) && !"0".equals(speLine.getPriceMore())) {
				// The price shows only for a non-empty value other than the string "0".
				prise.setText(speLine.getPriceMore() + "");
				prise.setVisibility(View.VISIBLE);
				down.setVisibility(View.VISIBLE);
			} else {
				prise.setVisibility(View.GONE);
				down.setVisibility(View.GONE);
			}
			//判断vip
			if (speLine.getIsvip() == 1) {
				// The VIP views need both isvip equal to 1 and a non-empty wxtYear; otherwise all
				// four are hidden.
				if (!TextUtils.isEmpty(speLine.getWxtYear())) {
					year.setVisibility(View.VISIBLE);
					vip_unit.setVisibility(View.VISIBLE);
					v.setVisibility(View.VISIBLE);
					f_text.setVisibility(View.VISIBLE);
					year.setText(speLine.getWxtYear());
				} else {
					year.setVisibility(View.GONE);
					vip_unit.setVisibility(View.GONE);
					v.setVisibility(View.GONE);
					f_text.setVisibility(View.GONE);
				}
			} else {
				year.setVisibility(View.GONE);
				vip_unit.setVisibility(View.GONE);
				v.setVisibility(View.GONE);
				f_text.setVisibility(View.GONE);
			}
			//整车
			if (speLine.getZhyuanjia() != null && !speLine.getZhyuanjia().equals("null")) {
				// Both a real null and the literal string "null" count as absent and leave these
				// views untouched, while "" and "0.00" blank the price and hide its unit.
				if (!"".equals(speLine.getZhyuanjia()) && !"0.00".equals(speLine.getZhyuanjia())) {
					unitWeight.setVisibility(View.VISIBLE);
					if ("0".equals(speLine.getYjdanwei())) {
						unitWeight.setText("");
					} else if ("1".equals(speLine.getYjdanwei())) {
						unitWeight.setText("");
					}
					weight.setText(speLine.getZhyuanjia());
				} else {
					weight.setText("");
					unitWeight.setVisibility(View.GONE);
				}
			}
			//零担
			if (speLine.getQhyuanjia() != null && !speLine.getQhyuanjia().equals("null")) {
				if (!"".equals(speLine.getQhyuanjia()) && !"0.00".equals(speLine.getQhyuanjia())) {
					weight1.setText(speLine.getQhyuanjia());
					unitWeigth1.setVisibility(View.VISIBLE);
				} else {
					weight1.setText("");
					unitWeigth1.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Applies the same field rules as fillWebSiteInfo, taking name and address from the Picking.
	 * It also binds the two info-window buttons, and onMarkerClick sets those same buttons'
	 * listeners again right after this call.
	 */
	private void fillPickingInfo(SpeLine speLine, Picking picking) {
		if (picking != null) {
			TextView from = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_from);
			TextView to = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_to);
			TextView weight = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_weight);
			TextView rate = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_rate);
			TextView time = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_time);
			TextView weight1 = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_light);
			TextView prise = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_min);
			TextView year = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_year);
			TextView f_text = (TextView) infoWindowView.findViewById(R.id.tv_info_vip_f);
			TextView vip_unit = (TextView) infoWindowView.findViewById(R.id.tv_info_year_unit);
			ImageView v = (ImageView) infoWindowView.findViewById(R.id.iv_info_vip);
			TextView unitWeight = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_weight_unit);
			TextView unitWeigth1 = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_light_unit);
			TextView lv = (TextView) infoWindowView.findViewById(R.id.tv_time_bar);
			TextView down = (TextView) infoWindowView.findViewById(R.id.tv_lower_price);
			TextView lvs = (TextView) infoWindowView.findViewById(R.id.tv_ping_lv);
			TextView name = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_name);
			TextView address = (TextView) infoWindowView.findViewById(R.id.tv_info_window_website_address);

			Button button = (Button) infoWindowView.findViewById(R.id.bt_infowin_to);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showToast("");
				}
			});
			Button button1 = (Button) infoWindowView.findViewById(R.id.bt_infowin_detail);
			button1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Picks the publish screen from the activity's showWhat, not from the marker's
					// flavour.
					if (showWhat == 15) {
						Intent toIntent = new Intent(SearchFactoryActivity.this, PublishGoodSourceForCarAndAllotActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("speline", new Gson().toJson(speLine));
						toIntent.putExtras(bundle);
						startActivity(toIntent);
					} else {
						Intent toIntent = new Intent(getApplication(), PublishGoodSourceForCompanySpeLineActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("speline", new Gson().toJson(speLine));
						toIntent.putExtras(bundle);
						startActivity(toIntent);
					}
				}
			});
			if (picking.getPickingName() != null) {
				if (!picking.getPickingName().equals("")) {
					name.setText(picking.getPickingName());
				} else {
					name.setText("");
				}
			}
			if (picking.getAddress() != null) {
				if (!picking.getAddress().equals("")) {
					address.setText(picking.getAddress());
				} else {
					address.setText("");
				}
			}
			//处理 始发地
			if (speLine.getFrom_sheng() != null && speLine.getFrom_shi() != null) {
				from.setText(AreaFormatter.format(speLine.getFrom_sheng() + speLine.getFrom_shi()));
			}
			//处理 终点
			if (speLine.getTo_sheng() != null && speLine.getTo_shi() != null) {
				to.setText(AreaFormatter.format(speLine.getTo_sheng() + speLine.getTo_shi()));
			}
			//处理发车频率
			if (speLine.getFachepinlv() != null && !"0".equals(speLine.getFachepinlv())) {
				if (!TextUtils.isEmpty(speLine.getFrequency_times())) {
					rate.setText(speLine.getFachepinlv() + "" + speLine.getFrequency_times() + "");
					rate.setVisibility(View.VISIBLE);
					lvs.setVisibility(View.VISIBLE);
				}
			} else {
				rate.setVisibility(View.GONE);
				lvs.setVisibility(View.GONE);
			}

			//处理时效
			if (speLine.getSpeline_time() != null && !"0".equals(speLine.getSpeline_time()) && !"".equals(speLine.getSpeline_time())) {
				if (speLine.getSpeline_timetype() != null) {
					lv.setVisibility(View.VISIBLE);
					time.setVisibility(View.VISIBLE);
					switch (speLine.getSpeline_timetype()) {
						case "0":
							time.setText(speLine.getSpeline_time() + "");
							break;
						case "1":
							time.setText(speLine.getSpeline_time() + "");
							break;
						case "2":
							time.setText(speLine.getSpeline_time() + "");
							break;
					}
				}

			} else {
				time.setVisibility(View.GONE);
				lv.setVisibility(View.GONE);
			}

			//最低价格
			if (!TextUtils.isEmpty(speLine.getPriceMore()) && !"0".equals(speLine.getPriceMore())) {
				prise.setText(speLine.getPriceMore() + "");
				prise.setVisibility(View.VISIBLE);
				down.setVisibility(View.VISIBLE);
			} else {
				prise.setVisibility(View.GONE);
				down.setVisibility(View.GONE);
			}
			//判断vip
			if (speLine.getIsvip() == 1) {
				if (!TextUtils.isEmpty(speLine.getWxtYear())) {
					year.setVisibility(View.VISIBLE);
					vip_unit.setVisibility(View.VISIBLE);
					v.setVisibility(View.VISIBLE);
					f_text.setVisibility(View.VISIBLE);
					year.setText(speLine.getWxtYear());
				} else {
					year.setVisibility(View.GONE);
					vip_unit.setVisibility(View.GONE);
					v.setVisibility(View.GONE);
					f_text.setVisibility(View.GONE);
				}
			} else {
				year.setVisibility(View.GONE);
				vip_unit.setVisibility(View.GONE);
				v.setVisibility(View.GONE);
				f_text.setVisibility(View.GONE);
			}
			//整车
			if (speLine.getZhyuanjia() != null && !speLine.getZhyuanjia().equals("null")) {
				if (!"".equals(speLine.getZhyuanjia()) && !"0.00".equals(speLine.getZhyuanjia())) {
					unitWeight.setVisibility(View.VISIBLE);
					if ("0".equals(speLine.getYjdanwei())) {
						unitWeight.setText("");
					} else if ("1".equals(speLine.getYjdanwei())) {
						unitWeight.setText("");
					}
					weight.setText(speLine.getZhyuanjia());
				} else {
					weight.setText("");
					unitWeight.setVisibility(View.GONE);
				}
			}
			//零担
			if (speLine.getQhyuanjia() != null && !speLine.getQhyuanjia().equals("null")) {
				if (!"".equals(speLine.getQhyuanjia()) && !"0.00".equals(speLine.getQhyuanjia())) {
					weight1.setText(speLine.getQhyuanjia());
					unitWeigth1.setVisibility(View.VISIBLE);
				} else {
					weight1.setText("");
					unitWeigth1.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Draws one marker per WebSiteLine, storing it, its line and flavour 13 in the extras for
	 * onMarkerClick. lines and websiteLines are read as parallel lists by index, so lines needs at
	 * least as many entries. A null list draws nothing and leaves currentLevel unchanged;
	 * otherwise currentLevel takes targetLevel, so onMapStatusChangeFinish does not reload the
	 * band now shown.
	 */
	@Override
	public void showWebSiteMarkers(List<SpeLine> lines, List<WebSiteLine> websiteLines) {
		isLoading = false;//防makerr在别的页面上显示
		if (websiteLines != null) {
			// The location marker is added before the line markers.
			mBaiduMap.addOverlay(markerOptions);
			for (int i = 0, j = websiteLines.size(); i < j; i++) {
				WebSiteLine line = websiteLines.get(i);
				SpeLine speLine = lines.get(i);
				Bundle bundle = new Bundle();
				bundle.putInt("show_what", 13);
				bundle.putSerializable("website", line);
				bundle.putSerializable("speline", speLine);
				OverlayOptions option1 = null;
				// Colour type 1 gives blue, 2 red and 3 green.
				if (line.getColorType() == 1) {
					option1 = new MarkerOptions().icon(blueIcon)
							.position(new LatLng(Double.parseDouble(line.getLat()), Double.parseDouble(line.getLng())))
							.extraInfo(bundle);
				} else if (line.getColorType() == 2) {
					option1 = new MarkerOptions().icon(redIcon)
							.position(new LatLng(Double.parseDouble(line.getLat()), Double.parseDouble(line.getLng())))
							.extraInfo(bundle);
				} else if (line.getColorType() == 3) {
					option1 = new MarkerOptions().icon(greenIcon)
							.position(new LatLng(Double.parseDouble(line.getLat()), Double.parseDouble(line.getLng())))
							.extraInfo(bundle);
				}
				mBaiduMap.addOverlay(option1);
			}
			currentLevel = targetLevel;
		}
	}

	/**
	 * needReload is true when the map must load markers the next time it is shown, and starts true
	 * so the first switch to the map loads. areaChanged is set by an area pick or by entering map
	 * mode, and makes the next return to the list reset paging.
	 */
	boolean needReload = true;
	boolean areaChanged=false;

	/**
	 * Same flow as showWebSiteMarkers for flavour 15, with one icon for all markers and the
	 * Picking stored in the extras.
	 */
	@Override
	public void showPickingMarkers(List<SpeLine> lines, List<Picking> pickings) {
		isLoading = false;//防makerr在别的页面上显示
		if (pickings != null) {
			mBaiduMap.addOverlay(markerOptions);
			for (int i = 0, j = pickings.size(); i < j; i++) {
				Picking pick = pickings.get(i);
				SpeLine speLine = lines.get(i);
				Bundle bundle = new Bundle();
				bundle.putInt("show_what", 15);
				bundle.putSerializable("picking", pick);
				bundle.putSerializable("speline", speLine);
				OverlayOptions option1 = null;
				// A Picking with an empty lat or lng gets no marker options built.
				if (!TextUtils.isEmpty(pick.getLat()) && !TextUtils.isEmpty(pick.getLng())) {
					option1 = new MarkerOptions().icon(allotIcon)
							.position(new LatLng(Double.parseDouble(pick.getLat()), Double.parseDouble(pick.getLng())))
							.extraInfo(bundle);
				}
				mBaiduMap.addOverlay(option1);
			}
			currentLevel = targetLevel;
		}
	}

	/**
	 * Presenter-driven detail launch under request code 3, so a returned line is written back at
	 * selectedPosition.
	 */
	@Override
	public void openSpeLineDetail(SpeLine line, int type) {
		Intent intent = new Intent(this, SpeLineDetailActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("speline", line);
		startActivityForResult(intent, 3);
	}

	/**
	 * Refreshes an existing adapter in place. With no adapter yet or a null list it falls through
	 * to showSpeLines, which builds the adapter or empties the rows.
	 */
	@Override
	public void updateSpeLines(List<SpeLine> lines) {
		if (lines != null && adapter != null) {
			recyclerView.setVisibility(View.VISIBLE);
			speLines.clear();
			speLines.addAll(lines);
			adapter.setData(lines);
			adapter.refresh();
		} else {
			showSpeLines(lines);
		}
	}

	/**
	 * The first call creates the adapter over speLines and wires pull-to-refresh and load-more to
	 * the presenter; later calls refill speLines and hand it back to the adapter. Empty or null
	 * input leaves an empty list.
	 */
	@Override
	public void showSpeLines(List<SpeLine> lines) {
		recyclerView.setVisibility(View.VISIBLE);
		if (adapter == null) {
			speLines.clear();
			if (lines != null) {
				speLines.addAll(lines);
			}
			adapter = new SpeLineAdapter(this, speLines, showWhat);
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			recyclerView.setAdapter(adapter);
			recyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
				@Override
				public void onRefresh() {
					recyclerView.setRefresh();
					((SearchFactoryPresenter) presenter).refresh();
				}
			});
			recyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					((SearchFactoryPresenter) presenter).loadMore();
				}
			});
		} else {
			speLines.clear();
			if (lines != null) {
				speLines.addAll(lines);
			}
			adapter.setData(speLines);
			adapter.refresh();
		}
		// Click listeners are set on every call; both record the tapped position in
		// selectedPosition before asking the presenter to act.
		adapter.setOnItemClickListener(new SpeLineAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				selectedPosition = position;
				SpeLine line = speLines.get(position);
				((SearchFactoryPresenter) presenter).onItemClick(position);
			}
		});
		adapter.setOnActionClickListener(new SpeLineAdapter.OnActionClickListener() {
			@Override
			public void onActionClick(View view, int position) {
				selectedPosition = position;
				((SearchFactoryPresenter) presenter).onItemActionClick(position);
			}
		});
	}

	@Override
	public void startPage(Intent intent) {
		startActivity(intent);
	}

	/**
	 * Re-arms all three zoom-band flags, zooms to 13, sets both levels to 1 and tells the
	 * presenter the same level, so the next load is for band 1 and later zooming can select each
	 * band again. The area pickers call it before loading for a new area.
	 */
	public void resetMapState() {
		zmLv11 = true;
		zmLv12 = true;
		zmLv13 = true;
		zoomUpdate = MapStatusUpdateFactory.zoomTo(13.0f);
		mBaiduMap.setMapStatus(zoomUpdate);
		currentLevel = 1;
		targetLevel = 1;
		((SearchFactoryPresenter) presenter).setLevel(targetLevel);
	}

}
