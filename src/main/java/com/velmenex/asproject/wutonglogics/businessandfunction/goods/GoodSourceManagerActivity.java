/*
 * Hosts two goods-source tabs, home and abroad, in one container and switches between them with a
 * radio group. onCreate first clears any restored fragments. initView then reads the "type" extra
 * and adds the first tab: 1 selects abroad and any other value selects home. Each later switch
 * runs through onCheckedChanged or setCheckedHome/setCheckedAbroad. These create the tab fragment
 * lazily, record currentId and call showFragment, which hides currentFragment and shows or adds
 * the target. The title back button and the hardware back key both finish the activity.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.GoodSourceManagerPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.IGoodSourceManagerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;

public class GoodSourceManagerActivity extends WTBaseActivity<IGoodSourceManagerView, GoodSourceManagerPresenter>
        implements IGoodSourceManagerView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private FragmentManager fragmentManager;
    private ImageButton igBack;
    private RadioGroup rgSelection;
    private RadioButton rgbtHome, rgbtAbroad;
    /**
     * The tab now visible. showFragment always hides it, so it must be set before the first
     * switch, and initView sets it.
     */
    private Fragment currentFragment;
    private GoodSourceManagerAbroadFragment abroadFragment;
    private GoodSourceManagerHomeFragment homeFragment;
    /**
     * Radio button id of the visible tab. onCheckedChanged compares against it, so calling
     * setChecked for the current tab does nothing.
     */
    private int currentId;
    /**
     * Request code that onActivityResult reacts to. Results that come back under any other code
     * are ignored here apart from the super call.
     */
    private static final int ACTIVITY_RESULT=23;
    @Override
    protected GoodSourceManagerPresenter createPresenter() {
        return new GoodSourceManagerPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_source_manager);
        fragmentManager = getSupportFragmentManager();
        // On recreation the restored fragments are removed before new tab fragments are added, so
        // restored fragments are not stacked under the new ones.
        if (savedInstanceState != null) {
            FragmentTransaction removeTransaction = fragmentManager.beginTransaction();
            for (Fragment restored : fragmentManager.getFragments()) {
                removeTransaction.remove(restored);
            }
            removeTransaction.commitNow();
        }
        initView();
    }

    private void initView() {
        igBack = getView(R.id.call_title_back);
        rgSelection = (RadioGroup) findViewById(R.id.rg_good_source);
        rgbtHome = (RadioButton) findViewById(R.id.good_source_manager_home);
        rgbtAbroad = (RadioButton) findViewById(R.id.good_source_manager_abroad);
        igBack.setOnClickListener(this);
        rgSelection.setOnCheckedChangeListener(this);

//        正常都是显示首页
        int type=getIntent().getIntExtra("type",0);
        if(type==1){
            abroadFragment = new GoodSourceManagerAbroadFragment();
            currentFragment = abroadFragment;
            // currentId and currentFragment are set before setChecked because the checked-change
            // listener is already registered. The callback that setChecked fires therefore sees id
            // == currentId and returns, so the fragment is added only once, by the transaction
            // below.
            currentId = R.id.good_source_manager_abroad;
            rgbtAbroad.setChecked(true);
            // The first tab is added with its radio id as tag. Tabs added later by showFragment
            // get no tag.
            fragmentManager.beginTransaction().add(R.id.fl_good_source_manager, abroadFragment, String.valueOf(currentId)).commit();
        }else{
            homeFragment = new GoodSourceManagerHomeFragment();
            currentFragment = homeFragment;
            currentId = R.id.good_source_manager_home;
            rgbtHome.setChecked(true);
            //默认加载首页
            fragmentManager.beginTransaction().add(R.id.fl_good_source_manager, homeFragment,String.valueOf(currentId)).commit();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Also absorbs the callback fired by setChecked inside setCheckedHome and
        // setCheckedAbroad, because those set currentId first.
        if (id == currentId) {
            return;//当前的页面不在跳转
        }
        switch (id) {
            case R.id.good_source_manager_home:    //首页
                if (homeFragment == null) {
                    homeFragment = new GoodSourceManagerHomeFragment();
                }
                currentId = R.id.good_source_manager_home;
                showFragment(homeFragment);
                break;
            case R.id.good_source_manager_abroad:
                if (abroadFragment == null) {
                    abroadFragment = new GoodSourceManagerAbroadFragment();
                }
                currentId = R.id.good_source_manager_abroad;
                showFragment(abroadFragment);
                break;
        }
    }

    /**
     * Hides and shows the tabs instead of replacing them, so each tab keeps its view and state.
     * isAdded decides whether the target needs a show or a first add.
     */
    public void showFragment(Fragment fragment) {
        if (fragment.isAdded()) {
            //显示
            fragmentManager.beginTransaction().hide(currentFragment).show(fragment).commit();
        } else {
            //隐藏当前Fragment，并且添加Fragment
            fragmentManager.beginTransaction().hide(currentFragment).add(R.id.fl_good_source_manager, fragment).commit();
        }
        // Must follow the transaction so that the next switch hides this fragment.
        currentFragment = fragment;
    }

    // 建立手机返回键与应用内返回键统一体验
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key finishes directly and reports the event as handled, the same as the title
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        // super.onKeyDown(keyCode, event) 默认处理其余情况。
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens MainActivity without finishing this activity.
     */
    public void backToMain() {
        startActivity(new Intent().setClass(this, MainActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_RESULT) {
            // Any other result, including cancel, switches to the abroad tab.
            if (resultCode == RESULT_OK) {
                setCheckedHome();
            } else {
                setCheckedAbroad();
            }
            LogUtils.LogEInfo("hudadage", "resultCode" + resultCode);
        }

    }

    /**
     * currentId is updated before setChecked so the listener returns early and showFragment below
     * performs the only transaction. Abroad works the same way.
     */
    public void setCheckedHome() {
        if (homeFragment == null) {
            homeFragment = new GoodSourceManagerHomeFragment();
        }
        currentId = R.id.good_source_manager_home;
        rgbtHome.setChecked(true);
        showFragment(homeFragment);
    }

    public void setCheckedAbroad() {
        if (abroadFragment == null) {
            abroadFragment = new GoodSourceManagerAbroadFragment();
        }
        currentId = R.id.good_source_manager_abroad;
        rgbtAbroad.setChecked(true);
        showFragment(abroadFragment);
    }
}
