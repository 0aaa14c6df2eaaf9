/*
 * Lets the user pick a province and then a city from a four-column grid; both lists come from
 * PointsDao for the plan id passed in the intent. Menus_State decides what a grid tap means. In
 * province mode a tap loads that province's cities and switches to city mode. In city mode it
 * returns the chosen province and city Points as a RESULT_OK result and closes. Tapping the
 * province label goes back to province mode, and initView must run before initDate, which writes
 * to views it looks up.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.adapter.AreaRvAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.dao.PointsDao;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.Points;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

import java.util.List;

public class InsureAreaActivity extends BaseActivity {
    private int planId;
    /**
     * Created in initDate; the province label handler relies on it being set before any tap.
     */
    private AreaRvAdapter mAdapter;
    private RecyclerView rvSelectArea;
    private PointsDao pointsDao;
    private List<Points> list_pro;
    private List<Points> list_city;
    private TextView tvCity;
    private String [] arrCity;
    private RadioButton rbCity;
    private int Menus_State = 1; // 1 省份  2 城市
    private TextView tvProvince;
    private TextView tvTitle;
    private final int MENUS_PRO = 1;
    private final int MENUS_CITY = 2;
    /**
     * Starts as an empty array, so a plan with no provinces gives an empty grid rather than a null
     * array.
     */
    private String[] arrPro = {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_area);
        initView();
        initDate();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        getView(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        rvSelectArea = (RecyclerView) findViewById(R.id.rv_select_area);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4);
        rvSelectArea.setLayoutManager(mGridLayoutManager);
        tvCity = (TextView) findViewById(R.id.tv_select_area_city);
        tvProvince = (TextView) findViewById(R.id.tv_select_area_province);
        tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to province mode and clears the city text; the province name shown on
                // this label stays until another province is picked.
                Menus_State = MENUS_PRO;
                mAdapter.setData(arrPro);
                tvCity.setText("");
                rbCity.setChecked(false);
            }
        });
        rbCity = (RadioButton) findViewById(R.id.rb_select_area_city);
    }

    /**
     * This screen handles no messages.
     */
    @Override
    public void HandlerMsg(Message msg) {

    }

    private void initDate() {
        tvTitle.setText("选择地址");
        pointsDao = new PointsDao(this);
        Intent intent = getIntent();
        // Falls back to 304 when the intent carries no planId extra.
        planId = intent.getIntExtra("planId",304);
        // The c_value texts become the grid labels in the same order, so a grid position indexes
        // list_pro directly.
        list_pro = pointsDao.selectPoints1(planId);
        if (list_pro != null && list_pro.size() > 0) {
            arrPro = new String[list_pro.size()];
            for (int i = 0; i < list_pro.size(); i++) {
                   arrPro[i] =  list_pro.get(i).getC_value();
            }
        }
        mAdapter = new AreaRvAdapter(arrPro, InsureAreaActivity.this);
        //item点击事件
        mAdapter.setOnItemClickListener(new AreaRvAdapter.OnItemClickListener() {
            // Kept across taps: mPointPro is set in province mode and sent together with the city
            // chosen next.
            private Points mPointCity;
            private Points mPointPro;

            @Override
            public void onItemClick(int position) {
                switch (Menus_State) {
                    case MENUS_PRO:
                        mPointPro = list_pro.get(position);
                        list_pro.get(position).getC_key();
                        // Cities are looked up by the tapped province's c_key within the same
                        // plan.
                        list_city = pointsDao.selectPoints2(list_pro.get(position).getC_key(),planId);
                        // With no cities arrCity stays empty, so the grid shows no cities of an
                        // earlier province.
                        arrCity = new String[0];
                        if (list_city != null && list_city.size() > 0) {
                            arrCity = new String[list_city.size()];
                            for (int i = 0; i < list_city.size(); i++) {
                                arrCity[i] =  list_city.get(i).getC_value();
                            }
                        }
                        mAdapter.setData(arrCity);
                        tvProvince.setText(arrPro[position]);
                        rbCity.setChecked(true);
                        Menus_State=MENUS_CITY;
                        break;
                    case MENUS_CITY:
                        // arrCity was built from list_city in index order, so the tapped position
                        // picks the matching city.
                        mPointCity = list_city.get(position);
                        Intent intent = new Intent();
                        // putExtra accepts these objects only because Points is Serializable or
                        // Parcelable.
                        intent.putExtra("mPointPro",mPointPro);
                        intent.putExtra("mPointCity",mPointCity);
                        // The caller reads both Points under the keys mPointPro and mPointCity,
                        // with RESULT_OK.
                        setResult(RESULT_OK,intent);
                        finish();
                        break;
                }
            }
        });

        rvSelectArea.setAdapter(mAdapter);

    }
}
