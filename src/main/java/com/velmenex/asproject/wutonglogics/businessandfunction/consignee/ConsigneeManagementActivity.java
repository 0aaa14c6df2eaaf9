/*
 * Hub screen for receiving management: it sets its title, closes on the back button and opens the
 * order list, search and evaluation screens on request, holding no state of its own.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.consignee;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.consignee.evaluation.EvaluationManagerActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.consignee.order.MyGoodOrderActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.consignee.search.SearchOrderActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

/**
 * 收货管理主页面
 */
public class ConsigneeManagementActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consignee_management);
        TextView tvTitle = getView(R.id.tv_title);
        tvTitle.setText("收货管理");
        ImageView imBack = getView(R.id.im_back);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Overrides the base handler with an empty body, so any message delivered here is ignored.
     */
    @Override
    public void HandlerMsg(Message msg) {

    }

    /**
     * Each of these three handlers takes a View, which is the signature an XML android:onClick
     * handler needs, and starts its screen with an explicit Intent without waiting for a result.
     */
    public void toOrder(View view) {
        //开启物资订单页面
        startActivity(new Intent().setClass(ConsigneeManagementActivity.this,MyGoodOrderActivity.class));
    }

    public void toSearch(View view) {
        //开启搜索页面
        startActivity(new Intent().setClass(ConsigneeManagementActivity.this,SearchOrderActivity.class));
    }

    public void toEvaluation(View view) {
        //开启评价管理页面
        startActivity(new Intent().setClass(ConsigneeManagementActivity.this,EvaluationManagerActivity.class));
    }
}
