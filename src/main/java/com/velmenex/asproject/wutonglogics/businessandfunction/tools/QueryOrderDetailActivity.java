/*
 * Shows the tracking steps handed over in the Intent, a serialized LogisInfo list under the key
 * huodan, as a vertical list under a fixed title, with a back button that finishes the activity.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.QueryOrderDetailAdapter;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.LogisInfo;

import java.util.List;

public class QueryOrderDetailActivity extends BaseActivity {


    private List<LogisInfo> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_order_detail);
        ((ImageView) getView(R.id.im_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });
        TextView tv_title=(TextView) getView(R.id.tv_title);
        tv_title.setText("查询结果");
        // An unchecked cast; if the extra is missing the result is null, and it goes to the
        // adapter as it is.
        list = (List<LogisInfo>) getIntent().getSerializableExtra("huodan");
        RecyclerView rvQueryOrderDetail = (RecyclerView) getView(R.id.rv_query_order_detail);
        rvQueryOrderDetail.setLayoutManager(new LinearLayoutManager(this));
        QueryOrderDetailAdapter queryOrderDetailAdapter = new QueryOrderDetailAdapter(this);
        // The list is set before the adapter is attached, so the first layout pass already has
        // every step.
        queryOrderDetailAdapter.setList(list);
        rvQueryOrderDetail.setAdapter(queryOrderDetailAdapter);
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

}
