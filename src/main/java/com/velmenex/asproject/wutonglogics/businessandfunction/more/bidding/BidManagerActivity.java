/*
 * Sets up a three-tab pager of bid lists for lines, car sources and goods sources. The pager
 * adapter holds the fragments, and the TabLayout builds its tabs from that adapter. The activity
 * keeps no state of its own.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.adapter.CustomFragmentPagerAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.fragment.CarSourceBidFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.fragment.GoodSourceBidFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.fragment.SplineBidFragment;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

/**
 * Bid manager with one page each for my line, car-source and goods-source bids; each page lists
 * its bids and opens BidDetailActivity to change one.
 */
public class BidManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_manager);
        ((TextView) findViewById(R.id.tv_title)).setText("竞价管理");
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = findViewById(R.id.vp_bid);
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        // Insertion order sets the tab order, so the line bids are the first page.
        adapter.addFrag(new SplineBidFragment(), "专线竞价");
        adapter.addFrag(new CarSourceBidFragment(), "车源竞价");
        adapter.addFrag(new GoodSourceBidFragment(), "货源竞价");
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every fragment alive once created, so switching
        // tabs does not rebuild a page's view.
        viewPager.setOffscreenPageLimit(2);
        ((TabLayout) findViewById(R.id.tab_bid)).setupWithViewPager(viewPager);
    }
}
