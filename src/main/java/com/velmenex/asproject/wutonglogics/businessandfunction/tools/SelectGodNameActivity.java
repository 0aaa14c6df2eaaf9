/*
 * Shows a four-column grid of commonly used express or logistics company names, chosen by the
 * "type" extra. The tapped name goes back to the caller under "goqName" with RESULT_OK.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.SelectGodNameAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.dao.GoqCompanyDao;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectGodNameActivity extends BaseActivity {

    /**
     * Holds "express" or "transport" from the intent. Any other value leaves the list empty and
     * the titles as the layout defines them.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_god_name);
        getView(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title = (TextView) getView(R.id.tv_title);
        TextView tv_express_transport_title = (TextView) getView(R.id.tv_express_transport_title);
        List<String> list = new ArrayList<>();
        type = getIntent().getStringExtra("type");
        // type must be present, because a switch on a null String throws NullPointerException.
        // "express" loads the common express companies and "transport" the common logistics
        // companies, both through GoqCompanyDao.
        switch (type) {
            case "express"://快递
                tv_title.setText("快递公司");
                tv_express_transport_title.setText("选择快递公司");
                list = new GoqCompanyDao(this).selectCommonUseKdCp();
                break;
            case "transport"://物流
                tv_title.setText("物流公司");
                tv_express_transport_title.setText("选择物流公司");
                list = new GoqCompanyDao(this).selectCommonUseWlCp();
                break;
        }
        SelectGodNameAdapter adapter = new SelectGodNameAdapter(this);
        adapter.setList(list);
        RecyclerView rv_god_list = (RecyclerView) getView(R.id.rv_god_list);
        // Four names per row, scrolling vertically.
        rv_god_list.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        rv_god_list.setAdapter(adapter);
        // A tap puts the name in a Bundle under "goqName", sets RESULT_OK and closes the screen.
        // Back closes it without a result.
        adapter.setOnItemClickListener(new SelectGodNameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String name) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("goqName", name);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void HandlerMsg(Message msg) {

    }
}
