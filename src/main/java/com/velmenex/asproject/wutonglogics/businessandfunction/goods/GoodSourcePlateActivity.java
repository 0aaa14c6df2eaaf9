/*
 * Shows a list of goods sources that scrolls by itself on a timer, with area or route filters and
 * a popup for speed and item size. onCreate fetches the list through GoodsSourceRequest. The
 * request callbacks post MSG_LOAD_SUCCESS or MSG_LOAD_FAIL to uiHandler, and on success
 * handleMessage builds the adapter and starts the scroll timer. The timer thread posts MSG_SCROLL
 * every 100 ms while the shared scrolling flag holds and its generation is the newest one;
 * touching the list clears the flag, and a second thread posts MSG_RESTART_SCROLL a second later.
 * Picking an area reloads the list, and a two-step guide runs while the stored navigation config
 * asks for it.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ah;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.picker.AreaPicker;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.NavigationTipDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.GoodSourceAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.JoinVelmeNexActivity;
import com.velmenex.asproject.wutonglogics.config.AppHandler;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.model.impl.GoodsSourceRequestImpl;
import com.velmenex.asproject.wutonglogics.entity.model.api.GoodsSourceRequest;
import com.velmenex.asproject.wutonglogics.entity.bean.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DateFormatUtil;

import java.util.ArrayList;

public class GoodSourcePlateActivity extends BaseActivity {

    /**
     * Current user, read once in onCreate; its userId is sent as a string with every load.
     */
    private WtUser user;
    private ImageView backView,searchView,setupView;
    private RecyclerView recyclerView;
    private TextView methodText,onlyAreaText,fromText,toText,closeText;
    private LinearLayout conditionLayout;

    private AreaPicker onlyAreaPicker,fromAreaPicker,toAreaPicker;
    /**
     * Selections from the three pickers. Each stays null until its picker reports an area, and
     * route mode loads nothing until both fromArea and toArea are set.
     */
    private Area onlyArea,fromArea,toArea;

    private ArrayList<GoodsSource> goodSources;
    private GoodsSourceRequest requester;
    private GoodSourceAdapter goodSourceAdapter;
    private SearchModeDialog modeDialog;
    private PlateSetupPopup setupPopup;

    /**
     * Never reassigned in this class, so every load sends this empty keyword.
     */
    private String keyword = "";
    /**
     * scrollSpeed starts at 4, matching the speed bar's initial progress of 20 times 0.2.
     * searchMode 0 means query by area and any other value means query by route. plateSize stays 0
     * until the size bar moves.
     */
    private int scrollSpeed = 4,searchMode = 0,plateSize;
    /**
     * Shared with the timer threads: clearing it ends the loop of every running timer after its
     * current tick.
     */
    private boolean scrolling = true;
    /**
     * Bumped by each startScrollTimer call. A timer thread keeps looping only while its captured
     * value equals this one, so only the newest timer keeps going. It is volatile because
     * background threads read it.
     */
    private volatile int scrollGeneration;
    /**
     * Set in onDestroy so that a late MSG_LOAD_SUCCESS or MSG_RESTART_SCROLL cannot start a new
     * timer after the activity is gone.
     */
    private boolean destroyed;
    private AppHandler uiHandler;
    private final int MSG_SCROLL = 2;//滚动消息
    /**
     * What codes for uiHandler messages; each one is a case in handleMessage.
     */
    private final int MSG_LOAD_SUCCESS = 0;
    private final int MSG_LOAD_FAIL = 1;
    private final int MSG_RESTART_SCROLL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_source_plate);
        requester = new GoodsSourceRequestImpl(this);
        user = WTUserManager.INSTANCE.getCurrentUser();
        // The handler must exist before loadGoodSources runs, because its callbacks post to it.
        uiHandler = createHandler(this);
        initViews();
        loadGoodSources();
    }

    @Override
    protected void onDestroy() {
        // destroyed blocks later restarts, and clearing scrolling ends the loop of any timer
        // thread still running.
        destroyed = true;
        scrolling = false;
        super.onDestroy();
    }

    /**
     * Starts a background thread that posts MSG_SCROLL every 100 ms for as long as scrolling stays
     * true. Each call sets scrolling back to true and starts a new thread; an older thread still
     * looping ends after its current tick.
     */
    public void startScrollTimer(){
        if(destroyed){
            return;
        }
        scrolling = true;
        // Captured per thread: a later call raises scrollGeneration, so this thread's loop test
        // fails at its next check even after scrolling is set true again.
        final int generation = ++scrollGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while(scrolling && generation == scrollGeneration){
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        Message message = uiHandler.obtainMessage();
                        message.what = MSG_SCROLL;
                        uiHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case MSG_LOAD_SUCCESS://加载资源成功
                // Every successful load builds a new adapter. The new timer ends the previous one
                // through scrollGeneration, so reloads do not pile up timer threads.
                hideLoading();
                initGoodSourceAdapter();
                startScrollTimer();
                break;
            case MSG_LOAD_FAIL://加载资源失败
                // On failure only the spinner is hidden; any earlier adapter and running timer are
                // left as they are.
                hideLoading();
                break;
            case MSG_SCROLL://滚动
                // Each tick passes scrollSpeed as the second argument. This matches the popup
                // label of speed px per 0.1 s: the default 4 gives 40 per second.
                recyclerView.a(0, scrollSpeed);
                // Below API 14 the a(0) call also runs when getScrollY is above 0. From API 14 on,
                // it depends only on the ah.b check with 1.
                if (Build.VERSION.SDK_INT < 14) {
                    if (!ah.b(recyclerView, 1) || recyclerView.getScrollY() > 0) {
                        recyclerView.a(0);
                    }
                } else {
                    if (!ah.b(recyclerView, 1)) {
                        recyclerView.a(0);
                    }
                }
                break;
            // Posted one second after a touch on the list. It starts a fresh timer generation
            // unless the activity is destroyed.
            case MSG_RESTART_SCROLL:
                startScrollTimer();
                break;
        }
    }

    private void initViews() {
        backView = (ImageView) findView(R.id.img_good_source_plate_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchView = (ImageView) findView(R.id.img_good_source_plate_search);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon toggles the filter row between GONE and VISIBLE; the close text
                // can only hide it.
                if(conditionLayout.getVisibility() == View.GONE){
                    conditionLayout.setVisibility(View.VISIBLE);
                }else{
                    conditionLayout.setVisibility(View.GONE);

                }
            }
        });

        setupView = (ImageView) findView(R.id.img_good_source_plate_setup);
        setupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupPopup.show(v);
            }
        });
        final NavigationConfig config = NavigationConfig.getNavigationConfig(this);
        // Deferred with post so the guide is built once the view is attached, and
        // getLocationInWindow in showPlateGuide can give the icon's position. A null config shows
        // no guide.
        setupView.post(new Runnable() {
            @Override
            public void run() {
                if(config != null && config.isGoodPlate()){
                    showPlateGuide();
                }
            }
        });

        recyclerView = (RecyclerView) findView(R.id.rv_good_source_plate);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        methodText = (TextView) findView(R.id.tv_good_source_plate_method);
        methodText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showModeDialog();
            }
        });

        onlyAreaText = (TextView) findView(R.id.tv_good_source_plate_only_area);
        onlyAreaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlyAreaPicker.show(onlyAreaText);
            }
        });

        fromText = (TextView) findView(R.id.tv_good_source_plate_from);
        fromText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromAreaPicker.show(fromText);
            }
        });

        toText = (TextView) findView(R.id.tv_good_source_plate_to);
        toText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAreaPicker.show(toText);
            }
        });

        conditionLayout = (LinearLayout) findView(R.id.ll_good_source_plate_condition);
        closeText = (TextView) findView(R.id.tv_good_source_plate_close);
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionLayout.setVisibility(View.GONE);
            }
        });

        // Runs after all the text views are bound, because each AreaPicker is given its text view.
        initAreaPickers();

    }

    private void loadGoodSources() {
        // Starts the spinner that both result messages hide. The request carries keyword, the user
        // id as a string, and whatever search type and area ids were last set on requester.
        showLoading();
        requester.loadGoodSources(keyword, user.userId+"", new GoodsSourceRequest.NearbyGoodSourceCallback() {
            @Override
            public void onFailed(String msg) {
                // The callbacks only post messages, so the view work happens in handleMessage
                // whatever thread the callback runs on.
                Message fail = uiHandler.obtainMessage();
                fail.what = MSG_LOAD_FAIL;
                uiHandler.sendMessage(fail);
            }

            @Override
            public void onSuccess(ArrayList<GoodsSource> sources) {
                // Stored before the message is sent so handleMessage finds the new list. A null
                // list makes initGoodSourceAdapter skip building an adapter.
                goodSources = sources;
                Message success = uiHandler.obtainMessage();
                success.what = MSG_LOAD_SUCCESS;
                uiHandler.sendMessage(success);
            }
        });
    }

    private void initGoodSourceAdapter(){
        if(goodSources != null){
            goodSourceAdapter = new GoodSourceAdapter(this);
            goodSourceAdapter.setData(goodSources);
            goodSourceAdapter.setOnGoodSourceClickListener(new GoodSourceAdapter.OnGoodSourceClickListener() {
                @Override
                public void onGoodSourceClick(GoodsSource source) {
                    // Formats both time fields in place on the list's own item before serializing
                    // it, so the detail screen receives them already formatted.
                    source.setDaoqi_time(DateFormatUtil.formatTime(source.getDaoqi_time()));
                    source.setData_time(DateFormatUtil.formatTime(source.getData_time()));
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The item travels as JSON under the key good_source.
                    bundle.putString("good_source", new Gson().toJson(source));
                    intent.putExtras(bundle);
                    intent.setClass(getBaseContext(),GoodSourceDetailActivity.class);
                    startActivity(intent);
                }
            });
            // Item size starts at 4, the same 1x4 the size bar shows at first; later changes
            // arrive through onSizeChanged.
            goodSourceAdapter.setItemSize(4);
            goodSourceAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(goodSourceAdapter);

            //监听触摸，防止触摸时滚动
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Each touch event clears the flag and starts a one-second thread that posts
                    // MSG_RESTART_SCROLL. Several events in one gesture post several restarts, and
                    // each restart's new generation ends the timer started before it.
                    scrolling = false;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {
                                Message msg = uiHandler.obtainMessage();
                                msg.what = MSG_RESTART_SCROLL;
                                uiHandler.sendMessage(msg);
                            }

                        }
                    }).start();
                    // Returning false leaves the event unconsumed, so the list still handles the
                    // touch itself.
                    return false;
                }
            });
        }
    }

    private void showModeDialog() {
        // A new dialog is made on each click, seeded with the current searchMode so the matching
        // option starts checked.
        modeDialog = new SearchModeDialog(this,searchMode);
        // The listener type comes from JoinVelmeNexActivity.ModeSelectDialog, which SearchModeDialog
        // extends.
        modeDialog.setOnModeSelectedListener(new JoinVelmeNexActivity.ModeSelectDialog.OnModeSelectedListener() {
            @Override
            public void onModeSelected(int mode) {
                searchMode = mode;
                modeDialog.dismiss();
                // Mode 0 shows the single area field; any other mode shows the from and to fields
                // instead. Switching modes reloads nothing until an area is picked.
                if(searchMode == 0){
                    methodText.setText("按地区查询");
                    onlyAreaText.setVisibility(View.VISIBLE);
                    fromText.setVisibility(View.GONE);
                    toText.setVisibility(View.GONE);
                }else{
                    methodText.setText("按线路查询");
                    onlyAreaText.setVisibility(View.GONE);
                    fromText.setVisibility(View.VISIBLE);
                    toText.setVisibility(View.VISIBLE);
                }
            }
        });
        modeDialog.show();
    }

    private void initAreaPickers() {
        onlyAreaPicker = new AreaPicker(this,onlyAreaText);
        onlyAreaPicker.setOnAreaSelectedListener(new AreaPicker.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(Area area, View view) {
                // Each picker shows the chosen area's getShi text in its field and re-queries
                // right away.
                onlyArea = area;
                onlyAreaPicker.hide();
                onlyAreaText.setText(area.getShi());
                queryGoodSources();
            }
        });
        fromAreaPicker = new AreaPicker(this,fromText);
        fromAreaPicker.setOnAreaSelectedListener(new AreaPicker.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(Area area, View view) {
                fromArea = area;
                fromAreaPicker.hide();
                fromText.setText(area.getShi());
                queryGoodSources();
            }
        });
        toAreaPicker = new AreaPicker(this,toText);
        toAreaPicker.setOnAreaSelectedListener(new AreaPicker.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(Area area, View view) {
                toArea = area;
                toAreaPicker.hide();
                toText.setText(area.getShi());
                queryGoodSources();
            }
        });

        setupPopup = new PlateSetupPopup(this);
        setupPopup.setListener(new PlateSetupListener() {
            @Override
            public void onSpeedChanged(int speed) {
                // Read by the next MSG_SCROLL tick, so speed changes take effect without
                // restarting the timer.
                scrollSpeed = speed;
            }

            @Override
            public void onSizeChanged(int size) {
                // goodSourceAdapter is null until the first successful load, so moving the size
                // bar before that only stores the size.
                plateSize = size;
                if(goodSourceAdapter != null){
                    goodSourceAdapter.setItemSize(plateSize);
                    goodSourceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void queryGoodSources() {
        // Mode 0 sends onlyArea's id as the from id. Route mode returns without loading until both
        // ends are chosen. The settings stay on requester for later loads.
        if(searchMode == 0){
            requester.setSearchType(searchMode);
            requester.setFromAreaId(onlyArea.getId());
        }else{
            if(fromArea == null || toArea == null){
                return;
            }
            requester.setSearchType(searchMode);
            requester.setFromAreaId(fromArea.getId());
            requester.setToAreaId(toArea.getId());
        }
        loadGoodSources();
    }

    /**
     * Reuses the two-option dialog from JoinVelmeNexActivity with area and route labels; mode
     * decides which option starts checked.
     */
    public class SearchModeDialog extends JoinVelmeNexActivity.ModeSelectDialog{

        private int mode;
        public SearchModeDialog(Context context,int mode){
            super(context);
            this.mode = mode;
        }

        /**
         * Only hands the listener to the parent dialog.
         */
        @Override
        public void setOnModeSelectedListener(JoinVelmeNexActivity.ModeSelectDialog.OnModeSelectedListener listener) {
            super.setOnModeSelectedListener(listener);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            firstOption.setText("按地区查询");
            secondOption.setText("按线路查询");
            if(mode == 0){
                firstOption.setChecked(true);
                secondOption.setChecked(false);
            }else{
                firstOption.setChecked(false);
                secondOption.setChecked(true);
            }
        }
    }

    public interface PlateSetupListener{
        void onSpeedChanged(int speed);
        void onSizeChanged(int size);
    }

    /**
     * Popup holding a speed bar and a size bar. Each move turns the progress into a value and
     * passes it to the listener given through setListener.
     */
    public class PlateSetupPopup{

        PopupWindow popupWindow;
        TextView speedText,sizeText;
        SeekBar speedBar,sizeBar;
        Context context;
        PlateSetupListener listener;
        View anchorView;

        public PlateSetupPopup(Context context){
            this.context = context;
            initView();
        }

        private void initView(){
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_plate_setup,null);
            speedText = (TextView) contentView.findViewById(R.id.tv_plate_setup_speed);
            sizeText = (TextView) contentView.findViewById(R.id.tv_plate_setup_size);
            speedBar = (SeekBar) contentView.findViewById(R.id.sb_plate_setup_speed);
            sizeBar = (SeekBar) contentView.findViewById(R.id.sb_plate_setup_size);
            // Initial progress is set before the change listeners are attached, so no callback
            // fires while listener is still null. Progress 20 gives speed 4 and 40 gives size 4,
            // matching the labels.
            speedBar.setProgress(20);
            speedText.setText("4"+"px"+"/0.1秒");
            sizeText.setText("1x4");
            sizeBar.setProgress(40);
            speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress times 0.2, truncated: 20 gives 4, and 24 gives 4.8, which becomes
                    // 4. setListener must have been called before the user moves the bar.
                    int speed = (int)(seekBar.getProgress()*0.2);
                    speedText.setText(speed+"px"+"/0.1秒");
                    listener.onSpeedChanged(speed);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress times 0.1, truncated: 40 gives 4, 47 also gives 4, and anything
                    // below 10 gives 0.
                    int size = (int)(seekBar.getProgress()*0.1);
                    sizeText.setText("1x"+size);
                    listener.onSizeChanged(size);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // The last argument makes the popup focusable.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
            popupWindow.setTouchable(true);

            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returns false so touches go on to the popup's normal handling.
                    return false;
                }
            });
            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.black_deep_alpha));
        }

        public void show(View parent){
            anchorView = parent;
            // With no anchor nothing is shown, though anchorView is still replaced.
            if(popupWindow != null && parent != null){
                popupWindow.showAsDropDown(parent);
            }
        }

        public void setListener(PlateSetupListener listener){
            this.listener = listener;
        }

    }

    /**
     * Stores goodPlate as false so the guide check in initViews no longer shows it. Its only
     * caller is the last guide step.
     */
    private void resetGoodPlateGuide(){
        NavigationConfig config = NavigationConfig.getNavigationConfig(this);
        config.setGoodPlate(false);
        NavigationConfig.updateNavigationConfig(this,config);
    }

    /**
     * First guide step, pointing at the setup icon. Its bounds are the display width and height,
     * the width again, and the icon's y position in the window. Confirming leads to
     * showSearchGuide.
     */
    private void showPlateGuide(){
        Display display = getWindowManager().getDefaultDisplay();
        int[] location = new int[2];
        setupView.getLocationInWindow(location);
        float[] bounds = new float[]{display.getWidth(),display.getHeight(),display.getWidth(),location[1]};
        final NavigationTipDialog dialog = new NavigationTipDialog(this, R.style.Navigation, R.drawable.tip_good_plate_1, "下一步", bounds);
        dialog.setOnNavigationTipListener(new NavigationTipDialog.OnNavigationTipListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                showSearchGuide();
            }
        });
        dialog.show();
    }

    /**
     * Second step, for the search icon, built the same way; confirming it clears the guide flag.
     */
    private void showSearchGuide(){
        Display display = getWindowManager().getDefaultDisplay();
        int[] location = new int[2];
        searchView.getLocationInWindow(location);
        float[] bounds = new float[]{display.getWidth(),display.getHeight(),display.getWidth(),location[1]};
        final NavigationTipDialog dialog = new NavigationTipDialog(this, R.style.Navigation, R.drawable.tip_good_plate_2, "知道了", bounds);
        dialog.setOnNavigationTipListener(new NavigationTipDialog.OnNavigationTipListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                resetGoodPlateGuide();
            }
        });
        dialog.show();
    }
}
