/*
 * Builds the home screen's tab strip and pager: onCreateView inflates the layout, fills a
 * HomePageAdapter with four new child pages, binds the TabLayout to the pager and then relabels
 * the tabs from a string array. resetView only moves the pager, so it has an effect only after
 * onCreateView has set viewPager.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter.HomePageAdapter;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;

import java.util.ArrayList;

/**
 * 首页：推荐、物流园区、国际物流、物流资讯四个页面的容器
 */
public class HomeNewFragment extends BaseFragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_new, container, false);
        tabLayout = rootView.findViewById(R.id.tab_home);
        viewPager = rootView.findViewById(R.id.vp_home);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new RecommendFragment());
        fragments.add(new LogisParkFragment());
        fragments.add(new InterLogisFragment());
        fragments.add(new InfomationFragment());
        // The child fragment manager nests the pages inside this fragment, so they follow its
        // lifecycle rather than the activity's.
        viewPager.setAdapter(new HomePageAdapter(getChildFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
        // Labels are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter. The loop stops at the shorter of the array and the tab count, so four tabs with
        // five titles use only the first four.
        String[] titles = getResources().getStringArray(R.array.home_page_titles);
        for (int i = 0; i < titles.length && i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
        return rootView;
    }

    /**
     * 再次点击底部“首页”时回到推荐页
     */
    public void resetView() {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }
}
