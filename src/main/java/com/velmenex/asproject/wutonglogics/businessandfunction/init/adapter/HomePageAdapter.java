/*
 * Pager adapter over a list of fragments owned by the caller. A position indexes straight into the
 * list and the count is the list's size, so the list must not change without notifying the
 * adapter.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面切换适配器：一个页面一个Fragment
 */
public class HomePageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public HomePageAdapter(FragmentManager fm, List<Fragment> fragments) {
        // This behaviour lets only the visible page reach the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
