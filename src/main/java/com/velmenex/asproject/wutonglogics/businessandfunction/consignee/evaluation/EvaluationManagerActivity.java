/*
 * Evaluation management screen that pages three EvaluationListFragment instances under a tab bar,
 * each bound to a different state tag. The fragments are built once in initView and kept in fields
 * and a list, and the pager adapter hands back those same instances. TabLayout takes its labels
 * from getPageTitle.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.consignee.evaluation;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价管理主界面
 */
public class EvaluationManagerActivity extends BaseActivity {
    private EvaluationListFragment first,second,third;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_manager);

        initTitle();
        initView();
    }

    private void initTitle() {
        TextView tvTitle = getView(R.id.tv_title);
        tvTitle.setText("评价管理");
        ImageView imBack = getView(R.id.im_back);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        ViewPager vp_content = getView(R.id.vp_content);
        // first
        first = new EvaluationListFragment();
        Bundle bf = new Bundle();
        bf.putString("tag", "4");
        first.setArguments(bf);
        // second
        second = new EvaluationListFragment();
        Bundle bs = new Bundle();
        bs.putString("tag", "2");
        second.setArguments(bs);
        // third
        third = new EvaluationListFragment();
        Bundle bt = new Bundle();
        bt.putString("tag", "3");
        third.setArguments(bt);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(first);
        fragments.add(second);
        fragments.add(third);

        // A limit of 3 is more than the two neighbours a three-page pager can have, so every page
        // stays alive and keeps its loaded list while the user switches tabs.
        vp_content.setOffscreenPageLimit(3);
        vp_content.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {

                    case 0:
                        return "全部";
                    case 1:
                        return "未评价";
                    case 2:
                        return "已评价";
                    default:
                        break;
                }
                // Only reached for positions beyond the three pages, giving an empty label.
                return "";
            }
        });

        TabLayout tab_head = getView(R.id.tab_head);
        // Builds one tab per page from the adapter's count and titles, and keeps the tabs and
        // pages in step.
        tab_head.setupWithViewPager(vp_content);
    }

    /**
     * Empty override, so messages delivered here are ignored.
     */
    @Override
    public void HandlerMsg(Message msg) {

    }
}
