/*
 * Feeds a ViewPager with fragment pages and their tab titles, kept in two parallel lists. addFrag
 * appends to both lists and cleanFrag empties both, so index i in each list refers to the same
 * page.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<CharSequence> mFragmentTitleList = new ArrayList<>();

    public CustomFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Returns null for a position past the end instead of throwing.
     */
    @Override
    public Fragment getItem(int position) {
        //Get the item
        if(mFragmentList !=null && mFragmentList.size()>position){
            return mFragmentList.get(position);
        }else{
            return null;
        }
    }

    @Override
    public int getCount() {
        //Count of items
        if(mFragmentList!=null){
            return mFragmentList.size();
        }else{
            return 0;
        }

    }

    public void addFrag(Fragment fragment, CharSequence title) {
        //Add item to your adapter
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    /**
     * Empties both lists but does not notify the pager. Callers need notifyDataSetChanged for the
     * pager to see the change.
     */
    public void cleanFrag(){
        mFragmentList.clear();
        mFragmentTitleList.clear();
    }

    /**
     * A position past the end throws IndexOutOfBoundsException, unlike getItem.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        //The title of the item specified by position
        return mFragmentTitleList.get(position);
    }
}
