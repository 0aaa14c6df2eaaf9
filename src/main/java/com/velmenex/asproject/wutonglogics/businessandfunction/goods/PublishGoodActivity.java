/*
 * Hosts four cargo-publishing modes as fragments inside one container, switched by a radio group.
 * The line-direct fragment is added at creation. Each other fragment is created on its first
 * selection and afterwards only hidden or shown, so its state lasts while the activity lives.
 * After the first layout, a one-time guide dialog may point at the call-car button; confirming it
 * clears the flag in NavigationConfig. A default contact passed as JSON is parsed and exposed
 * through getDefaultLinkMan.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.NavigationTipDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.b.PublishGoodPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.c.PublishGoodView2;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment.CallCarFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment.LineDirectFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment.LongDistanceFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment.SameTownFragment;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.config.BasePresenter;
import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonglogics.entity.bean.NavigationConfig;

/**
 * 发布货源界面(采用Fragment)
 */
public class PublishGoodActivity extends WTBaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener,PublishGoodView2 {
    private RadioButton callCarButton;
    /**
     * Radio id of the mode now shown. onCheckedChanged uses it to ignore a selection of the mode
     * already visible.
     */
    private int checkedId;
    private TextView titleText;
    private FragmentManager fragmentManager;
    /**
     * The fragment switchFragment hides before showing or adding the next one.
     */
    private Fragment currentFragment;
    private CallCarFragment callCarFragment;
    private LineDirectFragment lineDirectFragment;
    private LongDistanceFragment longDistanceFragment;
    private SameTownFragment sameTownFragment;
    private FrequentLinkMan defaultLinkMan;

    /**
     * Needs fragmentManager to be set first, which onCreate does before calling it.
     */
    private void initViews(){
        titleText = findView(R.id.tv_title);
        ((ImageButton)findView(R.id.im_back)).setOnClickListener(this);
        RadioGroup publishIdentityGroup = findView(R.id.rg_publish_good);
        RadioButton lineDirectButton = findView(R.id.rb_publish_good_line_direct);
        callCarButton = findView(R.id.rb_publish_good_call_car);
        // Checked before the listener is attached, so this initial check does not go through
        // onCheckedChanged.
        lineDirectButton.setChecked(true);
        publishIdentityGroup.setOnCheckedChangeListener(this);
        lineDirectFragment = new LineDirectFragment();
        currentFragment = lineDirectFragment;
        checkedId = R.id.rb_publish_good_line_direct;
        // Tagged with the radio id as a string. The other fragments are added without a tag.
        fragmentManager.beginTransaction().add(R.id.fl_publish_good,lineDirectFragment,
                String.valueOf(checkedId)).commit();
        // Posted so it runs after layout, when getLocationInWindow and getHeight return real
        // values for the button.
        callCarButton.post(new Runnable() {
            @Override
            public void run() {
                showGuideTip();
            }
        });
    }

    private void initData() {
        titleText.setText("发布货源");
        Bundle bundle = getIntent().getExtras();
        // The field stays null when the extra is missing, so callers of getDefaultLinkMan must
        // handle null.
        if (bundle != null && bundle.getString("defaultlinkman") != null)
            defaultLinkMan = new Gson().fromJson(bundle.getString("defaultlinkman"),
                    FrequentLinkMan.class);
    }
    private void showGuideTip(){
        NavigationConfig config = NavigationConfig.getNavigationConfig(this);
        if(config!=null&&config.isFrequent()){
            int[] location = new int[2];
            callCarButton.getLocationInWindow(location);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The last value is the bottom edge of the call-car button in window coordinates. For
            // example, a button at y=300 that is 120 px tall gives 420.
            final float[] f = {dm.widthPixels,dm.heightPixels,dm.widthPixels,(float)(location[1]+callCarButton.getHeight())};
            final NavigationTipDialog tipDialog = new NavigationTipDialog(this,R.style.Navigation,
                    R.drawable.tip_publish_good,"知道了",f);
            tipDialog.setOnNavigationTipListener(new NavigationTipDialog.OnNavigationTipListener() {
                @Override
                public void onConfirm() {
                    tipDialog.dismiss();
                    disableGuide();
                }
            });
            tipDialog.show();
        }
    }

    /**
     * Clears the frequent flag and saves the config, so the guide tip does not come back.
     */
    private void disableGuide() {
        NavigationConfig config = NavigationConfig.getNavigationConfig(this);
        if(config!=null)
            config.setFrequent(false);
        NavigationConfig.updateNavigationConfig(this,config);
    }

    public FrequentLinkMan getDefaultLinkMan(){
        return defaultLinkMan;
    }
    /**
     * Expects to differ from currentFragment, which onCheckedChanged ensures through checkedId. A
     * fragment added once is only shown again later, never re-added.
     */
    public void switchFragment(Fragment to){
        if(to.isAdded()){
            fragmentManager.beginTransaction()
                    .hide(currentFragment)
                    .show(to)
                    .commit();
        }else{
            fragmentManager.beginTransaction()
                    .hide(currentFragment)
                    .add(R.id.fl_publish_good,to)
                    .commit();
        }
        currentFragment = to;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_good);
        fragmentManager = getSupportFragmentManager();
        // Removes the restored fragments before initViews adds a fresh first fragment.
        if (savedInstanceState != null) {
            FragmentTransaction removeTransaction = fragmentManager.beginTransaction();
            for (Fragment restored : fragmentManager.getFragments()) {
                if (restored != null) removeTransaction.remove(restored);
            }
            removeTransaction.commit();
        }
        initViews();
        initData();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Guarded so that selecting the current mode again does nothing.
        if(id!=checkedId){
            switch (id){
                case R.id.rb_publish_good_line_direct:
                    if(lineDirectFragment ==null) lineDirectFragment = new LineDirectFragment();
                    checkedId = R.id.rb_publish_good_line_direct;
                    switchFragment(lineDirectFragment);
                    break;
                case R.id.rb_publish_good_call_car:
                    if(callCarFragment ==null) callCarFragment = new CallCarFragment();
                    checkedId= R.id.rb_publish_good_call_car;
                    switchFragment(callCarFragment);
                    break;
                case R.id.rb_publish_good_long_distance:
                    if(longDistanceFragment ==null) longDistanceFragment = new LongDistanceFragment();
                    checkedId = R.id.rb_publish_good_long_distance;
                    switchFragment(longDistanceFragment);
                    break;
                case R.id.rb_publish_good_same_town:
                    if(sameTownFragment==null)sameTownFragment = new SameTownFragment();
                    checkedId = R.id.rb_publish_good_same_town;
                    switchFragment(sameTownFragment);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.im_back:
                finish();
                break;
            default:break;
        }
    }

    protected PublishGoodPresenter newPresenter() {
        return new PublishGoodPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
}
