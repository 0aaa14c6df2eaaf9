/*
 * Shows four order lists as swipeable tabs. onCreateView inflates the layout and then calls
 * initViews, setupTabs and loadData in that order: initViews finds the tab strip and the pager,
 * setupTabs creates the four child fragments and their titles and binds them to the pager through
 * GoodsPagerAdapter, and loadData adds a page listener. Both later steps use the views that
 * initViews found, and the listener calls the child fragments that setupTabs created. When a page
 * is selected, the listener asks the child fragment at that position to load its data once.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.GoodsPagerAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.fragment.BaseGoodsFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.fragment.DoneGoodsFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.fragment.NewsGoodsFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.fragment.RobGoodsFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.fragment.ThrowGoodsFragment;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 货单fragment
 */
public class GoodsFragment extends BaseFragment{
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View rootView;
    /**
     * The four children are kept as fields so the page listener can call each one by position
     * without going through the adapter.
     */
    private NewsGoodsFragment newsFragment;
    private RobGoodsFragment robFragment;
    private DoneGoodsFragment doneFragment;
    private ThrowGoodsFragment throwFragment;
    private List<BaseGoodsFragment> fragments;
    private List<String> titles;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods,null);

        initViews();
        setupTabs();
        loadData();
        return rootView;
    }

    /**
     * 初始化界面
     */
    private void setupTabs() {
        newsFragment=new NewsGoodsFragment();
        doneFragment=new DoneGoodsFragment();
        robFragment=new RobGoodsFragment();
        throwFragment=new ThrowGoodsFragment();

        fragments = new ArrayList<BaseGoodsFragment>();

        // Insertion order sets the page positions: 0 newsFragment, 1 robFragment, 2 doneFragment,
        // 3 throwFragment. This differs from the creation order above, and titles and the switch
        // in loadData must follow the same order.
        fragments.add(newsFragment);
        fragments.add(robFragment);
        fragments.add(doneFragment);
        fragments.add(throwFragment);

        titles = new ArrayList<>();
        titles.add("最新货单");
        titles.add("已接单");
        titles.add("已承运");
        titles.add("已抛单");


        // One tab per title, in list order, so tab i carries titles.get(i).
        tabLayout.a(tabLayout.a().a(titles.get(0)));
        tabLayout.a(tabLayout.a().a(titles.get(1)));
        tabLayout.a(tabLayout.a().a(titles.get(2)));
        tabLayout.a(tabLayout.a().a(titles.get(3)));

        GoodsPagerAdapter adapter = new GoodsPagerAdapter(getChildFragmentManager(), fragments, titles);

        viewPager.setAdapter(adapter);
        // With four pages, a limit of 3 on each side keeps every page's fragment alive once it is
        // created: from page 0 the farthest page, 3, is exactly 3 away.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initViews() {
        tabLayout = (TabLayout) findView(rootView,R.id.tab_goods);
        viewPager = (ViewPager) findView(rootView,R.id.vp_goods);
    }

    @Override
    protected void loadData() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position follows the same order as fragments; a value outside 0 to 3 matches
                // no case and does nothing.
                switch (position) {
                    case 0:
                        newsFragment.loadDataOnce();
                        break;
                    case 1:
                        robFragment.loadDataOnce();
                        break;
                    case 2:
                        doneFragment.loadDataOnce();
                        break;
                    case 3:
                        throwFragment.loadDataOnce();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }


}
