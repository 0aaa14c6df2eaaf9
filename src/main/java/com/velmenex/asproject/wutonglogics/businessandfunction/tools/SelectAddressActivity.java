/*
 * A three-level picker, province then city then district, that fetches each level from a remote
 * endpoint on a background thread and shows it in a four-column grid. The request callbacks wrap
 * the raw response and the parent name that was requested in a Msg and send it to myHandler;
 * HandlerMsg uses the message code to choose how to parse the text and which level to show. City
 * and district lists are cached under their parent's name, so going back and choosing a parent
 * again needs no new request. Picking a district returns an Area under RESULT_DATA with RESULT_OK
 * and closes the screen.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.SelectAddressAdapter;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyHandler;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.Address;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 选择地址
*
* **/

public class SelectAddressActivity extends BaseActivity implements View.OnClickListener, SelectAddressAdapter.OnAreaClickListener {
    /**
     * Key of the Area extra in the result intent read by the caller.
     */
    public static final String RESULT_DATA = "adress";
    /**
     * Message codes; upData's index 0, 1 and 2 map to PROVINCE, CITY and TOWN.
     */
    private static final int error = 1;
    private static final int PROVINCE = 2;
    private static final int CITY = 3;
    private static final int TOWN = 4;
    MyHandler myHandler;
    private TextView province;
    private TextView city;
    private TextView town;
    private List<String> mProvince = new ArrayList<>();
    /**
     * Keyed by province name, filled in HandlerMsg and read by onProvince and the city label tap.
     */
    private HashMap<String, List<String>> mCity = new HashMap<>();
    /**
     * Keyed by city name alone.
     */
    private HashMap<String, List<Address>> mTown = new HashMap<>();
    private SelectAddressAdapter adapter;

    /**
     * Intent extra with value REQUEST_DATA_FROM or REQUEST_DATA_TO; when it is absent or empty,
     * getParams sends "to".
     */
    public static final String REQUEST_DATA = "toOrFrom";
    public static final String REQUEST_DATA_FROM = "from";
    public static final String REQUEST_DATA_TO = "to";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        initView();
        upData(0, null);
    }

    private void initView() {
        TextView title = (TextView) getView(R.id.tv_title);
        province = (TextView) getView(R.id.tv_province);
        city = (TextView) getView(R.id.tv_city);
        town = (TextView) getView(R.id.tv_town);
        RecyclerView rvList = (RecyclerView) getView(R.id.rv_list);
        // Four areas per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvList.setLayoutManager(manager);
        adapter = new SelectAddressAdapter(this);
        adapter.setOnAreaClickListener(this);
        rvList.setAdapter(adapter);
        title.setText("选择地址");
        this.getView(R.id.im_back).setOnClickListener(this);
        province.setOnClickListener(this);
        city.setOnClickListener(this);
        myHandler = GetHandler(this);

    }

    @Override
    public void HandlerMsg(Message msg) {
        // Dismissed for every message code, errors included, so the progress dialog never stays
        // open after a reply.
        dismissProgressDialog();
        Msg msg1 = (Msg) msg.obj;

        switch (msg.what) {
            case error:
                showShortString(msg1.getResult());
                break;

            case PROVINCE:
                Address address = new Gson().fromJson(msg1.getResult(), Address.class);
                // Replaced before parsing, so a reply without pro leaves the province list empty.
                mProvince = new ArrayList<>();
                if (address != null) {
                    if (address.pro != null) {
                        // The provinces arrive as one comma-separated string: "A,B" becomes [A,
                        // B], shown at level 0.
                        mProvince.addAll(Arrays.asList(address.pro.split(",")));
                        adapter.setAreas(new ArrayList<>(), mProvince, 0);
                    }
                }

                break;
            case CITY:

                List<String> city = new ArrayList<>();
                Address addr = new Gson().fromJson(msg1.getResult(), Address.class);
                if (addr != null) {
                    if (addr.city != null) {
                        city.addAll(Arrays.asList(addr.city.split(",")));
                        // getAddress() is the province passed to upData, so the list is cached
                        // under the province that was asked for.
                        mCity.put(msg1.getAddress(), city);
                        adapter.setAreas(new ArrayList<>(), city, 1);
                    }
                }
                break;
            case TOWN:
                // District replies are a list of Address objects; each keeps the id, pro, city and
                // area that onDownClick copies.
                List<Address> town = HttpUtils.stringToList(msg1.getResult(), Address.class);
                if (town != null) {
                    mTown.put(msg1.getAddress(), town);
                    adapter.setAreas(town, new ArrayList<>(), 2);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Returns to the province grid and clears the lower labels, so the labels never show a
            // choice below the level on screen.
            case R.id.tv_province:
                adapter.setAreas(new ArrayList<>(), mProvince, 0);
                city.setText("");
                town.setText("");
                break;
            case R.id.tv_city:
                String province1 = province.getText().toString();
                List<String> citys = mCity.get(province1);
                city.setText("");
                town.setText("");
                // If no cities were cached for the shown province, the labels are cleared but the
                // grid stays as it was.
                if (citys != null) {
                    adapter.setAreas(new ArrayList<>(), citys, 1);
                }
                break;
        }
    }

    /**
     * index selects the level (0 province, 1 city, 2 district) and address is the parent name,
     * null for provinces; the request runs on a new thread.
     */
    private void upData(final int index, final String address) {
        showProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpRequest.instance().
                        sendGet("https://android.freight-service.example/ManageData.ashx",
                                getParams(index, address),
                                null,
                                new StringCallBack() {
                                    @Override
                                    public void onError(int code, String msg) {


                                        Message message = new Message();
                                        message.what = error;
                                        Msg msg1 = new Msg();
                                        msg1.setAddress(address);
                                        // The error text is shown to the user as a short message
                                        // by HandlerMsg.
                                        msg1.setResult(msg);
                                        message.obj = msg1;
                                        myHandler.sendMessage(message);
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        Log.i("PROVINCESHOW_CITY", "" + response);
                                        Message message = new Message();
                                        Msg msg = new Msg();
                                        msg.setAddress(address);
                                        msg.setResult(response);
                                        message.obj = msg;
                                        dismissDialog();
                                        // An index other than 0 to 2 leaves what at 0, which
                                        // matches no case in HandlerMsg and falls to default.
                                        switch (index) {

                                            case 0:
                                                message.what = PROVINCE;
                                                break;
                                            case 1:
                                                message.what = CITY;
                                                break;
                                            case 2:
                                                message.what = TOWN;
                                                break;
                                        }
                                        myHandler.sendMessage(message);
                                    }

                                    @Override
                                    public void onNetError(Exception e) {
                                        Message message = new Message();
                                        message.what = error;
                                        Msg msg = new Msg();
                                        msg.setAddress(address);
                                        // Only the exception's message is passed on; HandlerMsg
                                        // shows it as the error text.
                                        msg.setResult(e.getMessage());
                                        message.obj = msg;
                                        myHandler.sendMessage(message);
                                    }
                                });
            }
        }).start();
    }

    /**
     * Example: index 1 and address "X" give type=GetWebsiteListNew, huiyuan_id, wshiType=to
     * (without the extra), areaType=city and pro=X.
     */
    private Map<String, String> getParams(final int index, final String address) {
        Map<String, String> param = new HashMap<>();
        param.put("type", "GetWebsiteListNew");
        param.put("huiyuan_id", "" + WTUserManager.INSTANCE.getCurrentUser().userId);

        String requestData = getIntent().getStringExtra(REQUEST_DATA);
        param.put("wshiType", TextUtils.isEmpty(requestData) ? REQUEST_DATA_TO : requestData);
        Log.i("YZC", TextUtils.isEmpty(requestData) ? REQUEST_DATA_TO : requestData);

        switch (index) {
            case 0:
                param.put("areaType", "pro");
                break;
            case 1:
                param.put("areaType", "city");
                param.put("pro", address);
                break;
            case 2:
                param.put("areaType", "area");
                // The province is read from its label when the request is built, so onProvince
                // must have set the label before a district request.
                param.put("pro", province.getText().toString());
                param.put("city", address);
                break;
        }
        return param;
    }


    @Override
    public void onProvince(String area) {
        // The label is set first because a district request later reads the province from it.
        province.setText(area);
        List<String> citys = mCity.get(area);
        if (citys != null) {
            adapter.setAreas(new ArrayList<>(), citys, 1);
        } else {
            // A cache miss fetches the cities; the CITY reply both caches and shows them.
            upData(1, area);
        }
    }

    @Override
    public void onCity(String area) {
        city.setText(area);
        List<Address> towns = mTown.get(area);
        if (towns != null) {
            adapter.setAreas(towns, new ArrayList<>(), 2);
        } else {
            // A cache miss fetches the districts; the TOWN reply both caches and shows them.
            upData(2, area);
        }
    }

    @Override
    public void onDownClick(Address address) {
        // Copies the district into an Area: pro to sheng, city to shi, area to xian, along with
        // the id.
        Area area = new Area();
        area.setId(address.id);
        area.setSheng(address.pro);
        area.setShi(address.city);
        area.setXian(address.area);
        Intent intent = new Intent();
        intent.putExtra(RESULT_DATA, area);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Pairs the parent name of a request with the raw response or error text so that HandlerMsg
     * knows which cache key the data belongs to.
     */
    private class Msg implements Serializable {
        private String address;
        private String result;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
