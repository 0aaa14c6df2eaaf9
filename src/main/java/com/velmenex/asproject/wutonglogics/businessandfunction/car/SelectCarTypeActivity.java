/*
 * Shows a four-column grid of either car types or car lengths, chosen by the SELECT_WHAT extra,
 * and returns the tapped label to the caller. Back returns RESULT_CANCELED; a tap returns
 * RESULT_OK with the label under "car_info".
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.car;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.GoodNameRecyclerAdapter;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 选择车辆类型与车长
 */
public class SelectCarTypeActivity extends BaseActivity {

    /**
     * Request codes for callers that start this screen for a result; this class does not read
     * them.
     */
    public final static int GET_CAR_TYPE = 5845;
    public final static int GET_CAR_LENGTH = 5846;

    /**
     * Extra key whose value, CAR_TYPE or CAR_LENGTH, picks the list and the titles.
     */
    public final static String SELECT_WHAT = "select_what";
    public final static String CAR_TYPE = "car_type";
    public final static String CAR_LENGTH = "car_length";


    public static final String From = "From";
    public static final String To = "To";

    private RecyclerView rvList;
    private GoodNameRecyclerAdapter mAdapter;
    /**
     * Holds whichever list is shown; both the adapter and the click handler index into it.
     */
    String[] carTypes;
    /**
     * Length choices with "不限" prepended ahead of the resource entries.
     */
    ArrayList<String> carLengths = new ArrayList<>();

    @Override
    public void HandlerMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_car_type);
        initTitle();
        initList();
    }

    private void initTitle() {
        getView(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private void initList() {
        rvList = (RecyclerView) getView(R.id.rv_car_type_list);
        rvList.setLayoutManager(new GridLayoutManager(this, 4));
        // Requires extras containing SELECT_WHAT; missing extras or a missing key would throw
        // here.
        if (getIntent().getExtras().getString(SELECT_WHAT).equals(CAR_TYPE)) {
            carTypes = getResources().getStringArray(R.array.car_type_more);
            TextView title = (TextView) getView(R.id.tv_title);
            title.setText("车辆类型");
            TextView title_tip = (TextView) getView(R.id.tv_title_tip);
            title_tip.setText("选择车辆类型");
        }
        if (getIntent().getExtras().getString(SELECT_WHAT).equals(CAR_LENGTH)) {
            // With "不限" at index 0, the resource entries shift by one, so a tap at position 1
            // returns the first entry of R.array.carlength.
            carLengths.add("不限");
            carTypes = getResources().getStringArray(R.array.carlength);
            Collections.addAll(carLengths, carTypes);
            // Converts the list back to an array so the adapter and the click handler share one
            // String array for both modes.
            carTypes = carLengths.toArray(new String[carLengths.size()]);
            TextView title = (TextView) getView(R.id.tv_title);
            title.setText("车长");
            TextView title_tip = (TextView) getView(R.id.tv_title_tip);
            title_tip.setText("选择车长");
        }

        mAdapter = new GoodNameRecyclerAdapter(this, carTypes);
        mAdapter.setOnItemClickListener(new GoodNameRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Returns the label text itself, not its position.
                bundle.putString("car_info", carTypes[pos]);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rvList.setAdapter(mAdapter);
    }

}
