/*
 * Screen that shows a grid of candidate images passed in as JSON and returns the one the user
 * picks. The caller supplies the list under "IMG" and a preselected index under "SELECT". Tapping
 * a cell moves the adapter's selection, and OK sends the selected image back as JSON, or an empty
 * string when nothing is selected.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.zxdt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MySelectImgAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.ZxdtImg;

import java.util.List;

public class SelectImgActivity extends BaseMeActivity {

    private MySelectImgAdapter adapter;
    private RecyclerView rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_img);

        // The adapter is created in init, so init must run before listeners are attached and data
        // is loaded.
        init();
        initClick();
        initData();
    }

    private void initClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectImgActivity.this.adapter.setSelect(position);
            }
        });
    }


    private void initData() {
        try {
            // A malformed or missing extra throws here and is only logged, so the grid stays empty
            // and no selection is set; a missing "SELECT" falls back to -1.
            List<ZxdtImg> list = JSON.parseArray(getIntent().getStringExtra("IMG"), ZxdtImg.class);
            adapter.setNewData(list);
            int select = getIntent().getIntExtra("SELECT", -1);
            adapter.setSelect(select);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        rl = (RecyclerView) findViewById(R.id.rl);
        rl.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MySelectImgAdapter();
        adapter.bindToRecyclerView(rl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_title_back: {
                finish();
            }
            break;
            case R.id.tv_ok: {
                if (adapter.getSelectImg() == null) {
                    Intent intent = new Intent();
                    // An empty string rather than no extra tells the caller the selection was
                    // cleared.
                    intent.putExtra("IMG", "");
                    setResult(RESULT_OK, intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("IMG", JSON.toJSONString(adapter.getSelectImg()));
                    setResult(RESULT_OK, intent);


                }
                finish();
            }
            break;
        }
    }
}
