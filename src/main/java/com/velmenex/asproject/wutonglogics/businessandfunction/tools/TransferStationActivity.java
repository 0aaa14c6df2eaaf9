/*
 * Shows an area picker for a province, city and county passed in by the caller, and returns the
 * picked areas as one string. onCreate parses earlier picks from hasChosedArea into listChosed and
 * hands them to the TransferAdapter before attaching it. initDataw then loads Area rows through
 * AreaImpl into areaList and passes them to the adapter. The reset and confirm buttons reuse
 * initDataw and the adapter's listAdd, so confirming returns the adapter's current selection under
 * the key result.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.TransferAdapter;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.ArrayList;
import java.util.List;

public class TransferStationActivity extends BaseActivity {
//选择地址
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;

    @BindView(R.id.bt_all_province)
    TextView btnAllProvince;
    private TransferAdapter transferAdapter;
    private AreaImpl areaImpl;
    /**
     * Names parsed from hasChosedArea; it is filled only when that extra is non-empty.
     */
    private List<String> listChosed=new ArrayList<>();
    /**
     * Rows handed to the adapter; reset clears it before reloading so rows from the earlier load
     * are dropped.
     */
    private List<Area> areaList = new ArrayList<>();
    private String sheng = "", shi = "", xian = "";
    private String hasChosedArea = "";
    private List<String> list;
    //香港，澳门，上海，重庆，北京,天津，台湾
    private String[] municipalityString = {"香港", "澳门", "上海", "重庆", "北京","天津","台湾"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_station);
        ButterKnife.bind(this);

        // An absent extra makes the field null, replacing the empty-string default.
        sheng = getIntent().getStringExtra("sheng");
        shi = getIntent().getStringExtra("shi");
        xian = getIntent().getStringExtra("xian");
        hasChosedArea = getIntent().getStringExtra("hasChosedArea");
        tvTitle.setText("选择地址");
        areaImpl = new AreaImpl();
        transferAdapter = new TransferAdapter(this, sheng);
        if (!TextUtilWT.isEmpty(hasChosedArea)) {
            LogUtils.LogEInfo("zhefu_area_chosed", "  已选地址 = " + hasChosedArea);
            // Strips brackets and spaces so a list's string form such as "[A, B]" becomes "A,B",
            // which splits into A and B; this matches the text the confirm button sends back.
            hasChosedArea = hasChosedArea.replaceAll("\\[|\\]", "");
            hasChosedArea = hasChosedArea.replaceAll(" ", "");
            String[] areaHasChosed = hasChosedArea.split(",");
            for (int i=0;i<areaHasChosed.length;i++){
                listChosed.add(areaHasChosed[i]);
            }
            transferAdapter.setListChosed(listChosed);
        }
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        rvCity.setAdapter(transferAdapter);

        getView(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Initial load with isProvice false; the whole-province button repeats it with true.
        initDataw(sheng, shi, xian, false);
    }


    /**
     * Chooses what to load: nothing when the city is empty; the whole province when the city
     * equals the province's centre and the county is 市辖区; otherwise the single Area matching
     * province and city. The centre lookup runs before the empty-city check, so it is queried even
     * when nothing is loaded.
     */
    private void initDataw(String sheng, String shi, String xian, boolean isProvice) {
        String areaName = areaImpl.selectCenterByProvince(sheng);
        if (TextUtilWT.isEmpty(shi)) {
            return;
        }
        // Example: with city 北京 equal to the centre and county 市辖区, the button is shown, hidden
        // again because 北京 is in municipalityString, and the whole province is loaded.
        if (areaName != null && shi.equals(areaName)) {
            if (xian.equals("市辖区")) {
                btnAllProvince.setVisibility(View.VISIBLE);
                for (String s : municipalityString) {
                    if (s.contains(shi)) {
                        btnAllProvince.setVisibility(View.GONE);
                    }
                }
                // Replaces areaList with a fresh query result instead of appending.
                areaList = areaImpl.selectByProvince(sheng);
            } else {
                Area area = areaImpl.selectAreaByPc(sheng, shi);
                // The single match is appended to whatever areaList already holds.
                areaList.add(area);
            }
            transferAdapter.addList(areaList, isProvice);
        } else {
            Area area = areaImpl.selectAreaByPc(sheng, shi);
            areaList.add(area);
            transferAdapter.addList(areaList, isProvice);
        }


    }


    @OnClick({R.id.bt_all_province, R.id.bt_reset, R.id.bt_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_all_province:
                // Reloads with isProvice true; areaList is not cleared first.
                initDataw(sheng, shi, xian, true);
                break;
            case R.id.bt_reset:
                // Order: clear the rows, reload with isProvice false, then empty the adapter's
                // picked list, so nothing stays selected after a reset.
                areaList.clear();
                initDataw(sheng, shi, xian, false);
                transferAdapter.getListAdd().clear();
                break;
            case R.id.bt_sure:
                list = transferAdapter.getListAdd();

                Intent intent = new Intent();
                Bundle budnle = new Bundle();
                // String concatenation turns the list into text like "[A, B]", or "null" if the
                // adapter returns null.
                budnle.putString("result", "" + list);
                setResult(RESULT_OK, intent.putExtras(budnle));

                finish();
                break;
        }
    }

    @Override
    public void HandlerMsg(Message msg) {

    }
}
