/*
 * Hosts the three goods-order fragments in a ViewPager2, with three tappable headers whose text
 * colour and underline follow the selected page. A string event on EventBus tells all three
 * fragments to reload. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy. The starting page comes from the ITEM_POS intent extra.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.newgoodsorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyPageAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.GoodsCallRecordActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的货单
 */
public class MyGoodsOrderActivity extends BaseMeActivity{

    private TextView tv_1,tv_2,tv_3;
    private View v1,v2,v3;
    private ViewPager2 vp;
    private MyPageAdapter pageAdapter;

    /**
     * Fragment references are kept so the event handler can call flushData on each one directly.
     */
    private GoodsOrderNewFragment newFragment;
    private GoodsOrderFragment orderFragment;
    private GoodsOrderCancelFragment cancelFragment;

    //接收刷新货单的指令，刷新三个页面
    @Subscribe
    public void event(String type){
        if("EVENT_FLAG_FLUSH_GOODS_ORDER".equals(type)){
            newFragment.flushData();
            orderFragment.flushData();
            cancelFragment.flushData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_my_goods_order);
        init();
        initClick();
    }

    private void initClick() {
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                flushTop(position);
            }
        });

        // setCurrentItem is posted to the pager's queue, so it runs after onCreate has finished. A
        // missing ITEM_POS extra opens page 0.
        vp.post(() -> vp.setCurrentItem(getIntent().getIntExtra("ITEM_POS",0)));
    }

    /**
     * Expects positions 0 to 2. For example, position 1 colours tv_2 blue, shows v2 and hides v1
     * and v3. Any other position greys out all headers and hides all three underlines.
     */
    private void flushTop(int position) {
        tv_1.setTextColor(getResources().getColor(position == 0 ? R.color.blue0d79ff : R.color.black333848));
        tv_2.setTextColor(getResources().getColor(position == 1 ? R.color.blue0d79ff : R.color.black333848));
        tv_3.setTextColor(getResources().getColor(position == 2 ? R.color.blue0d79ff : R.color.black333848));
        v1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        v2.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        v3.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    private void init() {
        List<Fragment> fs = new ArrayList<>();
        // List order fixes the page indexes: 0 is the new-order fragment, 1 is the order fragment
        // and 2 is the cancelled fragment. These match tv_1 to tv_3, fl_1 to fl_3 and the values
        // expected in ITEM_POS.
        fs.add(newFragment = new GoodsOrderNewFragment());
        fs.add(orderFragment = new GoodsOrderFragment());
        fs.add(cancelFragment = new GoodsOrderCancelFragment());
        pageAdapter = new MyPageAdapter(this, fs);

        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        v3 = findViewById(R.id.v3);
        vp = (ViewPager2) findViewById(R.id.vp);
        vp.setAdapter(pageAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.im_back) {
            finish();
        }else if (id == R.id.fl_1) {
            // Changing the page through a tap fires onPageSelected, which updates the headers
            // through flushTop.
            vp.setCurrentItem(0);
        }else if (id == R.id.fl_2) {
            vp.setCurrentItem(1);
        }else if (id == R.id.fl_3) {
            vp.setCurrentItem(2);
        }else if (id == R.id.tv_right){
            startActivity(new Intent(this,GoodsCallRecordActivity.class));
        }
    }


}
