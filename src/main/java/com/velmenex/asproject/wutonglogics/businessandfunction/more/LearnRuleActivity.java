/*
 * Shows two franchise information pages, AdvantageFragment and ConditionFragment, in a ViewPager
 * linked to a TabLayout. onCreate runs initView first to find the views, then initData, which
 * builds the fragments and their titles in matching order. Both lists are handed to the nested
 * LearnRuleTabAdapter. The screen handles no handler messages.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.AdvantageFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.ConditionFragment;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LearnRuleActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<BaseFragment> list;
    private List<String> listTitle;

    private TextView tvTitle;
    private ImageView imgBack;


    private AdvantageFragment advantageFragment;
    private ConditionFragment conditionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_rule);
        // initView must run first, because initData uses the tabLayout and viewPager it finds.
        initView();
        initData();
    }

    private void initView() {
        imgBack = (ImageView) getView(R.id.im_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText("了解加盟");

        tabLayout = (TabLayout) getView(R.id.tab_learn_rule);
        viewPager = (ViewPager) getView(R.id.vp_learn_rule);
    }

    private void initData() {
        advantageFragment = new AdvantageFragment();
        conditionFragment = new ConditionFragment();
        list = new ArrayList<BaseFragment>();
        list.add(advantageFragment);
        list.add(conditionFragment);
        listTitle = new ArrayList<String>();
        listTitle.add("物通优势");
        listTitle.add("加盟条件");

        // setupWithViewPager below rebuilds the tab strip from the adapter's page titles, so the
        // titles shown in the end come from listTitle through getPageTitle.
        tabLayout.addTab(tabLayout.newTab().setText(listTitle.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(listTitle.get(1)));

        LearnRuleTabAdapter adapter = new LearnRuleTabAdapter(getSupportFragmentManager(), list, listTitle);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive while switching between them.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void HandlerMsg(Message msg) {

    }


    /**
     * Serves the prebuilt fragments by index. fragmentList and titleList must be the same length
     * and in the same order, because position i takes its page from one list and its tab title
     * from the other.
     */
    class LearnRuleTabAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;
        private List<String> titleList;

        public LearnRuleTabAdapter(FragmentManager fm, List<BaseFragment> fragmentList, List<String> titleList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
