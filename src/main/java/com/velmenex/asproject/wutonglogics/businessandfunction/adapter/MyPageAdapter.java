/*
 * Feeds a ViewPager2 from a fixed list of fragments: page i shows the list's element i, and the
 * page count is the list size.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of a ViewPager2 tab screen, one fragment each, in list order.
 */
public class MyPageAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public MyPageAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position runs from 0 to size minus 1. The list is stored as passed, not copied, so later
        // changes the caller makes to it reach the pager.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
