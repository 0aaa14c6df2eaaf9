package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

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
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageThreeTypeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;

    public static final String MESSAGE_GOODS = "0"; //我的最新货源
    public static final String MESSAGE_LEAVE = "1"; //我的留言
    public static final String MESSAGE_SYSTEM = "2";//系统消息

    private TabLayout tlMsg;
    private ViewPager vpMsg;
    private List<BaseFragment> fragmentList;

    private List<String> listTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_leave);
        initView();
        initData();
    }

    private void initView() {
        ivBack = getView(R.id.im_back);
        tvTitle = getView(R.id.tv_title);
        tlMsg = getView(R.id.tab_leave_msg);
        vpMsg = getView(R.id.vp_msg);

        ivBack.setOnClickListener(this);
    }

    @Override
    public void HandlerMsg(Message msg) {
    }

    private void initData() {

        fragmentList = new ArrayList<>();
        NewMsgListFragment fragmentNewsMsgUnread = new NewMsgListFragment();
        NewMsgListFragment fragmentNewsMsgReaded = new NewMsgListFragment();

        Bundle bundle0 = new Bundle();
        bundle0.putString("isRead", "0"); //未读消息
        fragmentNewsMsgUnread.setArguments(bundle0);

        Bundle bundle1 = new Bundle();
        bundle1.putString("isRead", "1"); //已读消息
        fragmentNewsMsgReaded.setArguments(bundle1);

        fragmentList.add(fragmentNewsMsgUnread);
        fragmentList.add(fragmentNewsMsgReaded);

        String messageType = getIntent().getStringExtra("message_type");
        if (messageType != null) {
            updataUi(messageType);
        }

        listTitle = new ArrayList<>();
        listTitle.add("未读消息");
        listTitle.add("已读消息");
        tlMsg.addTab(tlMsg.newTab().setText(listTitle.get(0)));
        tlMsg.addTab(tlMsg.newTab().setText(listTitle.get(1)));
        vpMsg.setAdapter(new MiAdapter(getSupportFragmentManager()));
        tlMsg.setupWithViewPager(vpMsg);

        tlMsg.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String itemString = tab.getText().toString();
                int index = -1;
                if (itemString.equals(listTitle.get(0))) {
                    index = 0;
                } else {
                    index = 1;
                }
                switch (index) {
                    case 0:
                        fragmentNewsMsgUnread.refreshData();
                        break;
                    case 1:
                        fragmentNewsMsgReaded.refreshData();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


    }

    public void updataUi(String messageType) {
        int tag = -1;
        switch (messageType) {
            case MESSAGE_GOODS:
                tag = 0;
                break;
            case MESSAGE_LEAVE:
                tag = 1;
                break;
            case MESSAGE_SYSTEM:
                tag = 2;
                break;
        }

        switch (tag) {
            case 0:
                tvTitle.setText("我的最新货源");
                break;
            case 1:
                tvTitle.setText("我的留言");
                break;
            case 2:
                tvTitle.setText("系统消息");
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    private class MiAdapter extends FragmentPagerAdapter {

        public MiAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listTitle.get(position);
        }
    }
}
