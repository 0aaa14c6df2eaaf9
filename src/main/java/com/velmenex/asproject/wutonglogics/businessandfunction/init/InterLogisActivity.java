/*
 * Hosts the international logistics lists for sea, air and land as three fragments in a ViewPager.
 * Data-bound top buttons show which page is selected by following the ObservableInt intTop.
 * onCreate binds the layout, builds the pager in initView, and initData picks the start page from
 * the "type" extra. The pager and fragments are kept in static fields so the static turnTo and
 * flush methods can pass search text from elsewhere to the newest instance's fragments. Those
 * methods only work after initView has run.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment.InterLogisAirFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment.InterLogisLandFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment.InterLogisSeaFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter.HomePageAdapter;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.databinding.ActivityInterListBinding;

import java.util.ArrayList;

/**
 * Description 国际物流 海运 空运 陆运
 */
public class InterLogisActivity extends BaseActivity {

    /**
     * These static fields are set in initView and overwritten by each new instance, so static
     * callers always reach the most recently created pager and fragments.
     */
    private static ViewPager viewPager;
    private static InterLogisSeaFragment seaFragment;
    private static InterLogisAirFragment airFragment;
    private static InterLogisLandFragment landFragment;
    private ActivityInterListBinding binding;
    private View rootView;
    /**
     * Holds the selected page plus one (1 sea, 2 air, 3 land) for the layout's top buttons; it
     * starts at 1 to match page 0.
     */
    private ObservableInt intTop = new ObservableInt(1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inter_list);
        binding.setTopButton(intTop);
        binding.setOnclick(new OnClick());
        rootView = binding.getRoot();
        initView();
        initData();
    }

    private void initView() {
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_inter_logis);
        ArrayList<Fragment> fragmentlist = new ArrayList<>();
        seaFragment = new InterLogisSeaFragment();
        airFragment = new InterLogisAirFragment();
        landFragment = new InterLogisLandFragment();
        fragmentlist.add(seaFragment);
        fragmentlist.add(airFragment);
        fragmentlist.add(landFragment);
        viewPager.setAdapter(new HomePageAdapter(getSupportFragmentManager(), fragmentlist));
        // Page 0 is the default. It stays selected when the "type" extra is missing or not
        // recognised.
        viewPager.setCurrentItem(0);

        // A limit of 2 on three pages keeps every fragment alive, so paging never destroys and
        // rebuilds one.
        viewPager.setOffscreenPageLimit(2); //确保Fragment生命周期的方法，只调用一次

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page sets intTop to its position plus one. For example, swiping to the air
                // page (position 1) sets intTop to 2, which updates the top buttons.
                switch (position) {
                    case 0:
                        intTop.set(1);
                        break;
                    case 1:
                        intTop.set(2);
                        break;
                    case 2:
                        intTop.set(3);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        // Stays -1 for an unknown type; then no case of the second switch matches and the page is
        // left as it is.
        int openViewpager = -1;
        String type = getIntent().getStringExtra("type");
        if (type != null) {
            switch (type) {
                case "seaType1":
                    openViewpager = 0;
                    break;
                case "seaType2":
                    openViewpager = 1;
                    break;
                case "seaType3":
                    openViewpager = 2;
                    break;
                case "airType":
                    openViewpager = 3;
                    break;
                case "roadType":
                    openViewpager = 4;
                    break;
                case "RailType":
                    openViewpager = 5;
                    break;
            }
            // The three sea types open page 0, airType opens the air page 1, and roadType and
            // RailType both open the land page 2.
            switch (openViewpager) {
                case 0:
                case 1:
                case 2:
                    viewPager.setCurrentItem(0);
                    break;
                case 3:
                    viewPager.setCurrentItem(1);
                    break;
                case 4:
                case 5:
                    viewPager.setCurrentItem(2);
                    break;
            }
        }
    }

    /**
     * Switches to the sea page first, then hands the text to that fragment's doVoiceSearch. The
     * air and land versions below work the same way.
     */
    public static void turnToSeaList(String data) {
        viewPager.setCurrentItem(0);
        seaFragment.doVoiceSearch(data);
    }

    public static void turnToAirList(String data) {
        viewPager.setCurrentItem(1);
        airFragment.doVoiceSearch(data);
    }

    public static void turnToLandList(String data) {
        viewPager.setCurrentItem(2);
        landFragment.doVoiceSearch(data);
    }

    /**
     * Reruns the sea search with new text without changing the current page; the air and land
     * versions match.
     */
    public static void flushSeaList(String data) {
        seaFragment.doVoiceSearch(data);
    }

    public static void flushAirList(String data) {
        airFragment.doVoiceSearch(data);
    }

    public static void flushLandList(String data) {
        landFragment.doVoiceSearch(data);
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    /**
     * Click handler bound into the layout through setOnclick. Flag 0 closes the activity, and
     * flags 1 to 3 select pages 0 to 2. The page listener then updates intTop.
     */
    public class OnClick {
        public void onClick(int flag) {
            switch (flag) {
                case 0:
                    InterLogisActivity.this.finish();
                    break;
                case 1:
                    viewPager.setCurrentItem(0);
                    break;
                case 2:
                    viewPager.setCurrentItem(1);
                    break;
                case 3:
                    viewPager.setCurrentItem(2);
                    break;
            }
        }
    }

}
