/*
 * Collects the fields of an international freight listing from an input screen and sends them to
 * the server as one key-value request. Picker screens are opened through Intents handed to the
 * view. Each picker result is read back into a private string field, and publishGoodSource later
 * validates those fields and maps them into request parameters. The origin can also be filled from
 * the app's cached map location or from a fresh location fix. Network callbacks and validation
 * messages all go through one Handler, so the thread that builds the presenter must have a Looper.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.SelectAreaInterActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.SelectTransTypeActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.IInterTransView;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonglogics.entity.bean.InterTransInfo;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.HashMap;

/**
 * Holds the form state between picker results. Each result method stores its value and pushes it
 * to the view, and publishGoodSource reads all stored fields together.
 */
public class InterTransPresenter {

    private IInterTransView mView;
    private Context mContext;

    private FrequentLinkMan linkManFrom;


    /**
     * Location last used for the origin. Every getCurrentLocation call replaces it with the cached
     * location, or with a fresh fix when no cache exists.
     */
    private BDLocation bdLocation;

    /**
     * transType holds the transport type from the picker or from a loaded listing, and only it
     * drives the road car-type check. goodTransType is refreshed from the view at publish time.
     */
    private String transType = "", goodTransType = "";

    /**
     * Once stored, area fields keep country and city joined by "|", while the view is shown a
     * space-separated form. An empty value means nothing was chosen and fails validation.
     */
    private String fromArea = "", toArea = "", goodName = "";

    private String containerType = "";

    private String carType = "", carLength = "";

    private String trainType = "";

    private String weight = "", volume = "";

    /**
     * Weight unit set through setUnit: 0 sends kilograms and 1 sends tonnes, while any other value
     * sends no WeightUnit key. The int default of 0 means kilograms if setUnit is never called.
     */
    private int unit;

    /**
     * Message code for validation failures, distinct from PUBLISH_SUCCESS (0) and PUBLISH_FAILED
     * (1) so the handler can tell the three apart.
     */
    private final int PARAMS_ILLEGAL = 11;

    public InterTransPresenter(Context context, IInterTransView view) {
        mContext = context;
        mView = view;
    }

    /**
     * 异步获取当前地址
     * 如果获取失败：显示为空
     * <p>
     * bdLocation.getCountry():获取国家
     * bdLocation.getCity()：获取城市
     */
    public void getCurrentLocation() {

        //如果缓存有经纬度，直接加载
        bdLocation = ((MyApplication) mContext.getApplicationContext()).getBdLocation();

        // After this, publishGoodSource takes the contact from this object instead of from the
        // current user, unless initLinkMan later replaces it.
        if (linkManFrom == null)
            linkManFrom = new FrequentLinkMan();

        if (bdLocation == null) {
            //没有缓存百度数据，重新定位
            BTLocation btLocation = new BTLocation(mContext);
            // The listener fires asynchronously, so fromArea keeps its old value until succeed or
            // failed runs.
            btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
                @Override
                public void succeed(BDLocation location) {
                    btLocation.stop();//不需要位置数据后，及时结束定位
                    bdLocation = location;

                    String country = bdLocation.getCountry();
                    String city = bdLocation.getCity();
                    // Cuts the city name at its first "市", e.g. "上海市" becomes "上海". A city name
                    // without that character is used whole.
                    int index = city.indexOf("市");
                    String cityShort = index >= 0 ? city.substring(0, index) : city;
                    // The view gets country and city separated by two spaces, while the field
                    // stores them separated by "|", e.g. "中国  上海" on screen and "中国|上海" in
                    // fromArea.
                    mView.getFromArea(country + "  " + cityShort);
                    fromArea = country + "|" + cityShort;
                }

                @Override
                public void failed() {

                    // On failure the view shows an empty origin, and fromArea keeps its previous
                    // value.
                    mView.getFromArea("");
                }
            });
            btLocation.start();

        } else {

            String country = bdLocation.getCountry();
            String city = bdLocation.getCity();
            int index = city.indexOf("市");
            String cityShort = index >= 0 ? city.substring(0, index) : city;
            mView.getFromArea(country + "  " + cityShort);
            fromArea = country + "|" + cityShort;
        }
    }

    //弹出起运地选择框
    public void selectFromAreaP(String strToasted) {
        // getFromAreaP reads the picker's answer from the "countryName" extra.
        Intent intent = new Intent().setClass(mContext, SelectAreaInterActivity.class);
        intent.putExtra("strChosed", strToasted);
        mView.SelectFromArea(intent);
    }

    public void setInterTransInfo(InterTransInfo interTransInfo) {

        fromArea = interTransInfo.getFromArea();
        toArea = interTransInfo.getToArea();

        this.transType = interTransInfo.getGoodsType();
        // Short goods types from a saved listing become their sea-freight names, e.g. "整箱" becomes
        // "海运整箱". Any other value is kept unchanged.
        switch (this.transType) {
            case "整箱":
                transType = "海运整箱";
                break;
            case "拼箱":
                transType = "海运拼箱";
                break;
            case "散杂":
                transType = "海运散杂";
                break;
        }

        // Areas are shown exactly as the listing stores them, without turning "|" back into
        // spaces.
        mView.getFromArea(fromArea);
        mView.getToArea(toArea);
        mView.setTransType(transType);


    }

    //将获取到的起运地赋值给TextView显示
    public void getFromAreaP(Intent data) {
        fromArea = data.getStringExtra("countryName");
        mView.getFromArea(fromArea);

        // The view has already shown the spaced text, so only the stored copy gets "|" in place of
        // spaces. A null or empty result is stored unchanged.
        if (!TextUtils.isEmpty(fromArea))
            fromArea = fromArea.replace(" ", "|");
    }

    //弹出目的地选择框
    public void selectToAreaP(String strToasted) {
        Intent intent = new Intent().setClass(mContext, SelectAreaInterActivity.class);
        intent.putExtra("strChosed", strToasted);
        mView.SelectToArea(intent);
    }

    //将获取到的目的地赋值给TextView显示
    public void getToAreaP(Intent data) {
        toArea = data.getStringExtra("countryName");
        mView.getToArea(toArea);

        // Same conversion as for the origin: the view keeps the spaced text and the field holds
        // the "|" form.
        if (!TextUtils.isEmpty(toArea))
            toArea = toArea.replace(" ", "|");
    }

    //选择运输类型
    public void choseTransType(String strToasted) {
        // One picker activity serves several lists, chosen by the "type" extra: "1" for transport
        // type here, "2" for container type and "4" for train type.
        Intent intent = new Intent().setClass(mContext, SelectTransTypeActivity.class);
        //意图类型参数 选择运输类型为1
        intent.putExtra("type", "1");
        intent.putExtra("strChosed", strToasted);
        mView.choseTranType(intent);

    }

    //获取运输类型
    public void getTransType(Intent data) {
        // This field feeds the road car-type check in publishGoodSource, but the request itself
        // branches on the view's goods transport type.
        transType = data.getStringExtra("transType");
        mView.setTransType(transType);
    }

    //保存货物名称
    public void saveGoodName(Intent data) {
        goodName = data.getStringExtra("good_name");
        mView.setGoodsName(goodName);
    }

    //选择柜型
    public void choseContainerTypes(String strToasted) {

        Intent intent = new Intent().setClass(mContext, SelectTransTypeActivity.class);
        //意图类型参数 选择柜型为2
        intent.putExtra("type", "2");
        intent.putExtra("strChosed", strToasted);
        mView.choseContainerType(intent);
    }

    public void getContainerType(Intent data) {
        // Container and train results are read from the same "transType" extra name as the
        // transport type; only the field that stores them differs.
        containerType = data.getStringExtra("transType");

        mView.setContainerType(containerType);

    }

    //获取车辆选择
    public void getCarTypeP(Intent data) {
        // carType may list several car kinds separated by "、", and publishGoodSource rejoins them
        // with "，".
        carLength = data.getStringExtra("carlengthShow");
        carType = data.getStringExtra("cartypeShow");

        mView.setCarTypes(carType, carLength);
    }

    //选择列车类型
    public void choseTrainTypeP(String strToasted) {
        Intent intent = new Intent().setClass(mContext, SelectTransTypeActivity.class);
        //意图类型参数 选择列车类型为4
        intent.putExtra("type", "4");
        intent.putExtra("strChosed", strToasted);
        mView.choseTrainsTypes(intent);
    }

    //获取列车信息
    public void getTrainTypeP(Intent data) {
        trainType = data.getStringExtra("transType");

        mView.setTrainsTypes(trainType);
    }


    //获取选择的是公斤还是吨,0----公斤；1---吨
    public void setUnit(int unit) {

        this.unit = unit;
    }

    public void initLinkMan(){

        // Replaces the contact set up by getCurrentLocation with the view's default. A null result
        // makes publishGoodSource fall back to the current user's contact.
        linkManFrom = mView.getDefault();
    }
    /**
     * 发布国际货源
     */
    public void publishGoodSource() {

        goodTransType = mView.getGoodTransType();
        weight = mView.getGoodWeight();
        volume = mView.getGoodVolume();

        // Checks run in this order and only the first failure is reported, as a toast posted
        // through the handler, and nothing is sent. Weight and volume pass when at least one of
        // them is filled.
        if (mView.getGoodTransType().equals("")) {
            paramsIllegal("请选择货盘类型！");
            return;
        } else if (fromArea.equals("")) {
            paramsIllegal("请选择起运地！");
            return;

        } else if (toArea.equals("")) {
            paramsIllegal("请选择目的地！");
            return;

        } else if (goodName.equals("")) {
            paramsIllegal("请选择货物品名！");
            return;
        } else if ((mView.getGoodWeight().equals("")) && (mView.getGoodVolume().equals(""))) {
            //重量和体积都未填写时的提示
            paramsIllegal("货物重量和体积至少填写一项");
            return;
        } else if (transType.equals("公路") && carType.equals("")) {
            paramsIllegal("请选择车辆需求！");
            return;
        }


        HashMap<String, String> params = new HashMap<>();

        // The current user is checked here, before any of its fields are read.
        WtUser currentUser = WTUserManager.INSTANCE.getCurrentUser();
        // A missing user stops the publish with a toast, before any progress dialog is shown.
        if (currentUser == null) {
            ToastUtils.showToast("请完善个人信息");
            return;
        }
        params.put("Cust_id", "" + currentUser.userId);

        // Spaces are replaced again because areas loaded by setInterTransInfo are stored without
        // conversion.
        params.put("FromArea", fromArea.replace(" ", "|"));
        params.put("ToArea", toArea.replace(" ", "|"));
        params.put("GoodsName", goodName);

        // A null weight or volume from the view is sent as an empty string.
        if (weight == null)
            weight = "";
        if (volume == null)
            volume = "";

        params.put("Weight", weight);

        switch (unit) {
            case 0:
                params.put("WeightUnit", "公斤");
                break;
            case 1:
                params.put("WeightUnit", "吨");
                break;
        }
        params.put("TiJi", volume);
        params.put("BeiZhu", mView.getLeaveMessage());

        // Each transport type sets its own "Action". All checks compare the same string, so at
        // most one matches, and a type that matches none sends no "Action" key. Container type
        // goes only with full and shared sea loads, air adds the chosen air way, and fields a type
        // does not use are sent as "".
        if (mView.getGoodTransType().equals("海运整箱")) {
            params.put("Action", "Fcl");
            params.put("BoxType", containerType);

        } else if (mView.getGoodTransType().equals("海运拼箱")) {
            params.put("Action", "Lcl");
            params.put("BoxType", containerType);

        } else {
            params.put("BoxType", "");
        }

        if (mView.getGoodTransType().equals("海运散杂")) {
            params.put("Action", "Bulk");
        }

        if (mView.getGoodTransType().equals("空运")) {
            params.put("Action", "Air");
            params.put("TranWay", mView.getAirTransType());
        } else {
            params.put("TranWay", "");
        }

        if (mView.getGoodTransType().equals("公路")) {
            params.put("Action", "Land");

            String subStr = "";

            // Rejoins several car kinds with a full-width comma, e.g. "高栏、平板" becomes "高栏，平板". A
            // single kind is sent unchanged.
            String[] word = carType.split("、");

            if (word.length >= 2) {
                for (int k = 0; k < word.length; k++) {
                    if (k != word.length - 1) {
                        subStr += word[k] + "，";
                    } else {
                        subStr += word[k];
                    }
                }
            } else {
                subStr = carType;
            }

            params.put("RequireCheXing", subStr);
            params.put("RequireCheChang", carLength);
        } else {
            params.put("RequireCheXing", "");
            params.put("RequireCheChang", "");
        }

        if (mView.getGoodTransType().equals("铁路")) {
            params.put("Action", "Rail");
            params.put("ChePiType", trainType);
        } else {
            params.put("ChePiType", "");
        }

        // The contact comes from linkManFrom when it is set; otherwise it comes from the current
        // user's own link man and phone.
        if (linkManFrom != null) {
            params.put("LinkMan", StringUtils.TextDeal(linkManFrom.getName()));
            params.put("LinkPhone", StringUtils.TextDeal(linkManFrom.getPhone()));
        } else {
            WtUser wtUser = WTUserManager.INSTANCE.getCurrentUser();

            if (wtUser == null) {
                ToastUtils.showToast("请完善个人信息");
                return;
            }

            params.put("LinkMan", StringUtils.TextDeal(wtUser.getLinkMan()));
            params.put("LinkPhone", StringUtils.TextDeal(wtUser.getLinkPhone()));
        }

        // Maps user types 1 to 8 to customer-type labels; any other type sends no "CustType" key.
        switch (WTUserManager.INSTANCE.getCurrentUser().getUserType()) {
            case 1:
                params.put("CustType", "车主");
                break;
            case 2:
                params.put("CustType", "发货企业或个人");
                break;
            case 3:
                params.put("CustType", "国内物流公司");
                break;
            case 4:
                params.put("CustType", "配货信息部");
                break;
            case 5:
                params.put("CustType", "国际物流企业");
                break;
            case 6:
                params.put("CustType", "快递公司");
                break;
            case 7:
                params.put("CustType", "搬家公司");
                break;
            case 8:
                params.put("CustType", "物流设备企业");
                break;

        }

        // The handler dismisses this dialog on both success and failure.
        mView.showProgressDialog();
        //网络请求
        IGoodsSourceModule goodsSourceModule = new GoodsSourceImpl(mContext);
        goodsSourceModule.publishInterGood(params, new IGoodsSourceModule.OnGetResponseDataListener() {

            @Override
            public void Success(String msg) {
                LogUtils.LogEInfo("zhefu", "发布货源成功！");
                // The result is posted to mHandler instead of touching the view here, so the view
                // is updated on the handler's thread.
                Message message = mHandler.obtainMessage();
                message.what = PUBLISH_SUCCESS;
                message.obj = msg;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String msg) {

                Message message = new Message();
                message.what = PUBLISH_FAILED;
                message.obj = msg;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 将运输类型下面的所有参数置空
     */
    public void defaultAllTransType() {
        // Clears the container, car and train choices; car length and the transport type itself
        // are kept.
        containerType = "";
        carType = "";
        trainType = "";
    }

    /**
     * 参数不合法信息返回
     */
    private void paramsIllegal(String string) {
        // Validation messages take the same handler path as network results, so the toast appears
        // on a later pass, after publishGoodSource has returned.
        Message message = mHandler.obtainMessage();
        message.what = PARAMS_ILLEGAL;
        message.obj = string;
        mHandler.sendMessage(message);
    }

    private final int PUBLISH_SUCCESS = 0;
    private final int PUBLISH_FAILED = 1;

    /**
     * Built without a Looper argument, so it is bound to the Looper of the thread that creates the
     * presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // On success it closes the progress dialog, shows a toast, then calls toManager
                // and finishThis on the view.
                case PUBLISH_SUCCESS:
                    mView.dismissProgressDialog();
                    mView.showShortString("货源发布成功");
                    mView.toManager();
                    mView.finishThis();
                    break;

                case PUBLISH_FAILED:
                    mView.dismissProgressDialog();
                    String aaa;
                    // Shows the server's message when one is given; otherwise it shows a default
                    // retry prompt.
                    if (msg.obj != null) {
                        aaa = (String) msg.obj;
                    } else {
                        aaa = "发布失败，是否重发?";
                    }
                    // onPositive only closes the dialog and leaves the form ready to send again,
                    // while onNegative also finishes the screen.
                    mView.showDialog("发布失败", aaa, 1, "否", "是", new SampleDialog.OnClickListener() {
                        @Override
                        public void onPositive() {
                            mView.dismissDialog();
                        }

                        @Override
                        public void onNegative() {
                            mView.dismissDialog();
                            mView.finishThis();
                        }
                    });
                    break;

                case PARAMS_ILLEGAL:

                    String rep;
                    // A null payload falls back to a fixed English text.
                    if (msg.obj == null) {
                        rep = "Params Illegal.";
                    } else {
                        rep = (String) msg.obj;
                    }

                    mView.showShowShortToast(rep);
                    break;
            }
        }
    };
}
