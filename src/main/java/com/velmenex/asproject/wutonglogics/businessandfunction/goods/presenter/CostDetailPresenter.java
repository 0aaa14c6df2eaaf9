/*
 * Shows the cost breakdown of a shipment and publishes it as a goods source. parserBundle must run
 * first: it reads from_where from the Intent extras. For 16 it loads contacts, goods and merchant
 * from JSON plus fee strings, totals them with getPrice and pushes each fee to the view, hiding
 * those equal to "0"; for other values it loads same-town data and shows disprice. setPayMethod
 * must be called before publishGood, which uses the same from_where value to pick one of two
 * request builders. Both builders report to mHandler, which shows a toast and navigates on success
 * or offers a retry dialog on failure.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.ICostDetailView;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.AllGoods;
import com.velmenex.asproject.wutonglogics.entity.bean.AllGoodsParam;
import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendedMerchant;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IGoodsSourceModule;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 货源信息详情
 */
public class CostDetailPresenter extends WTBasePresenter<ICostDetailView> {

    /**
     * Set by casting the Activity in the constructor, so the Activity must implement
     * ICostDetailView or construction throws ClassCastException.
     */
    private ICostDetailView costDetailView;
    // 发货人地址信息联系人
    private FrequentLinkMan linkManFrom;
    // 收货人地址信息联系人
    private FrequentLinkMan linkManTo;
    // 货源信息
    private AllGoods allGoods;
    // 保价费率
    private String protectPriceRate;
    // 保价金额
    private String protectPrice;
    // 到款费率
    private String insteadPriceRate;
    // 到款金额
    private String insteadPrice;
    // 银行名
    private String bankName;
    // 银行账号
    private String bankNo;
    // 签单号
    private String signAccount;
    // 收款人
    private String receivePersonName;
    // 回单份数
    private int count;
    // 回单要求
    private String require;
    // 回单方式
    private int method;
    // 回单费用
    private String returnOrderRate;
    // 进入方式，16为线路直达，其他为同城
    private int fromWhere;
    // 三方物流公司JSON转Object
    private RecommendedMerchant selectMerchant;
    // 付款方式
    private String payMethod;
    // 回单金额
    private BigDecimal huidanPrice;

        // 线路价格
        private String line_price;
        // 上门取件
        private String pick_price;
        // 保价费
        private String protectCost;
        // 运费
        private String send_price;
        // 费用类别
        private String Cost_Type;
        // 总费用
        private String totalPrice;
    /**
     * Built from the Activity in the constructor; both publish paths send their requests through
     * it.
     */
    private IGoodsSourceModule goodsSourceModule;
    // 1.同城：
    // 公里数
    private String distance;
    // 报价
    private String price;
    // 平台计算费用
    private String disprice;


    /**
     * Message codes that the publish callbacks post to mHandler.
     */
    private final int PUBLISH_SUCCESS = 0;
    private final int PUBLISH_FAILED = 1;
    
    /**
     * The no-argument Handler binds to the constructing thread's Looper; both branches close the
     * progress dialog opened by the publish methods.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case PUBLISH_SUCCESS:
                    costDetailView.dismissProgressDialog();
                    costDetailView.showShortString("货源发布成功");
                    costDetailView.toManagerGood();
                    break;
                case PUBLISH_FAILED:
                    costDetailView.dismissProgressDialog();
                    // onPositive only closes the dialog, leaving the screen open so publishGood
                    // can be called again; onNegative also finishes the screen.
                    costDetailView.showDialog("发布失败", "发布失败，是否重发?", 1, "否", "是", new SampleDialog.OnClickListener() {
                        @Override
                        public void onPositive() {
                            costDetailView.dismissDialog();

                        }

                        @Override
                        public void onNegative() {
                            costDetailView.dismissDialog();
                            costDetailView.finishThis();
                        }
                    });
                    break;
            }
        }
    };



    /**
     * Only the view and module are set here; all other state stays null or 0 until parserBundle
     * runs.
     */
    public CostDetailPresenter(Activity activity) {
        this.costDetailView = (ICostDetailView) activity;
        goodsSourceModule = new GoodsSourceImpl(activity);


    }

    /**
     * With no extras this returns at once, leaving fromWhere at 0, so a later publishGood takes
     * the same-town path with null data.
     */
    public void parserBundle(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;

        // Bundle.getInt returns 0 when the key is absent, which selects the same-town branch.
        fromWhere = bundle.getInt("from_where");

        if(fromWhere == 16){ // 线路直达
            initLineDirectData(bundle);
            // getPrice must follow initLineDirectData because it parses the fee strings just
            // loaded; it also sets totalPrice and protectCost, which are read below.
            getPrice();
            costDetailView.setTotalPrice(totalPrice);
            costDetailView.setLinePrice(line_price + "元");

            // The comparison is an exact string match, so only "0" counts as free; "0.00" would be
            // shown as a charge.
            if(pick_price.equals("0")){
                costDetailView.setPickPrice("免费");
                costDetailView.hidePickPrice();
            } else {
                costDetailView.setPickPrice(pick_price + "元");
                costDetailView.showPickPrice();

            }

            // protectCost is null only if getPrice threw before setting it, e.g. on a line_price
            // that will not parse; the fee then shows as 0 and stays hidden.
            if(protectCost != null){
                costDetailView.setProtectPrice(protectCost + "元");
                if (protectCost.equals("0")) {
                    costDetailView.hideProtectPrice();
                } else {
                    costDetailView.showProtectPrice();
                }
            } else {
                costDetailView.setProtectPrice("0元");
                costDetailView.hideProtectPrice();
            }

            // send_price defaults to "0" when the extra is absent, so a missing fee is hidden like
            // an explicit zero.
            if(send_price != null){
                costDetailView.setSendPrice(send_price + "元");
                if (send_price.equals("0")) {
                    costDetailView.hideSendPrice();
                } else {

                    costDetailView.showSendPrice();
                }
            } else {
                costDetailView.setSendPrice("0元");
                costDetailView.hideSendPrice();
            }
        } else { // 同城直达
            costDetailView.hideLine();
            initSameTownData(bundle);
        }

    }

    /**
     * Stored as text, e.g. 2 becomes "2"; once set, the pay-method check in both publish paths
     * passes.
     */
    public void setPayMethod(int method){
        payMethod = method + "";
    }

    /**
     * Branches on the same fromWhere value that parserBundle used, so the matching data set has
     * been loaded.
     */
    public void publishGood() {
        if(fromWhere == 16){
            publishLineDirect();
        } else {
            publishSameTown();
        }
    }

    /**
     * 线路直达发布货源
     */
    private void publishLineDirect() {
        // A null or empty pay method stops with a toast before any request is built.
        if (payMethod == null) {
            costDetailView.showShortString("请选择付款方式");
            return;
        } else if (payMethod.equals("")) {
            costDetailView.showShortString("请选择付款方式");
            return;
        }
            WtUser user = WTUserManager.INSTANCE.getCurrentUser();

            // The single goods item is wrapped in a list inside AllGoodsParam and sent as JSON
            // under AllGoods.
            ArrayList<AllGoods> allGoodsList = new ArrayList<>();
            allGoodsList.add(allGoods);
            AllGoodsParam allGoodsParam = new AllGoodsParam();
            allGoodsParam.setAllGoodsList(allGoodsList);
            Gson goodsGson = new Gson();
            String allGoodsJson = goodsGson.toJson(allGoodsParam);

            HashMap<String,String> maps = new HashMap<>();
        maps.put("Receipt_Num", count + "");
        maps.put("AllGoods", allGoodsJson);
        maps.put("detailFromArea", linkManFrom.getAddress());
        maps.put("tlat", linkManTo.getLat());
        maps.put("CY_Custs_id", selectMerchant.getMerchantId());
        maps.put("shuliang", allGoods.getCount());
        maps.put("goods_type", allGoods.getGoodsType());
        maps.put("ChengYun_id", selectMerchant.getSplineId());
        // The collection-on-delivery fields are sent only when an instead rate was passed in the
        // bundle.
        if (insteadPriceRate != null) {
            maps.put("daiJia", insteadPriceRate);
            maps.put("daishou_Money", insteadPrice);
            maps.put("Daishou_MinNum", signAccount);
            maps.put("Daishou_Bank", bankName);
            maps.put("Daishou_CardNum", bankNo);
            maps.put("Daishou_Name", receivePersonName);
        }
        maps.put("tiji", allGoods.getOneVol());
        maps.put("flat", linkManFrom.getLat());
        maps.put("ChengYunType", "1");
        // totalPrice is the sum getPrice computed for the view, so the displayed and sent totals
        // match.
        maps.put("price", totalPrice); // 价格：总价
            maps.put("to_area", linkManTo.getArea());
            maps.put("tlng", linkManTo.getLng());
            // A null or empty protect rate is sent as "0".
            if (TextUtils.isEmpty(protectPriceRate)) {
                maps.put("baoJia", "0");
            } else {
                maps.put("baoJia", protectPriceRate);
            }
            maps.put("payType", payMethod); // 支付方式
            maps.put("shangmenPrice", pick_price);

            // Member fields are left out when no current user is set.
            if (user != null) {
                maps.put("huiyuan_id", user.userId+"");
                maps.put("huiyuan_name", user.userName);
                maps.put("UserType", "" + user.getUserType());
            }

            maps.put("baoxianJia", "0");
            maps.put("weight", allGoods.getOneWeight());
            maps.put("flng", linkManFrom.getLng());

            // huidanPrice comes from getPrice (return_cost, or 0 when absent) and is sent on its
            // own, not as part of price.
            maps.put("Cost_Receipt", huidanPrice + "");
            maps.put("huo_contact_to", linkManTo.getName());
            maps.put("Receipt_Type", method + "");
            maps.put("goods_name", allGoods.getName());
            maps.put("Cost_Type", Cost_Type);
            maps.put("huounit", allGoods.getWeightUnit());
            maps.put("songJia", send_price);
            // A null or empty declared value is sent as "0".
            if (TextUtils.isEmpty(protectPrice)) {
                maps.put("huoprice", "0");
            } else {
                maps.put("huoprice", protectPrice);
            }
            maps.put("huo_phone", linkManFrom.getPhone());
            maps.put("huo_contact", linkManFrom.getName());
            maps.put("from_area", linkManFrom.getArea());
        maps.put("detailToArea", linkManTo.getAddress());
            maps.put("huo_phone_to", linkManTo.getPhone());
            maps.put("Receipt_Remark", require);
            maps.put("linePrice", line_price);
            // jieJia carries the same pick-up fee as shangmenPrice.
            maps.put("jieJia", pick_price);

            // Closed by mHandler for either outcome.
            costDetailView.showProgressDialog();

            // Only the outcome is forwarded; the response data and failure text are not used.
            goodsSourceModule.publishGoodSourceByCompany(maps, new IGoodsSourceModule.OnGetResponseDataListener(){

                @Override
                public void Success(String data) {
                    Message message = new Message();
                    message.what = PUBLISH_SUCCESS;
                    mHandler.sendMessage(message);
                }

                @Override
                public void Failed(String msg) {
                    Message message = new Message();
                    message.what = PUBLISH_FAILED;
                    mHandler.sendMessage(message);
                }
            });
    }

    /**
     * 同城发布货源
     */
    private void publishSameTown() {
        // Same pay-method check as the line-direct path.
        if (payMethod == null) {
            costDetailView.showShortString("请选择付款方式");
            return;
        } else if (payMethod.equals("")) {
            costDetailView.showShortString("请选择付款方式");
            return;
        }

        WtUser user = WTUserManager.INSTANCE.getCurrentUser();

        ArrayList<AllGoods> allGoodsList = new ArrayList<>();
        allGoodsList.add(allGoods);
        AllGoodsParam allGoodsParam = new AllGoodsParam();
        allGoodsParam.setAllGoodsList(allGoodsList);
        Gson gson = new Gson();
        String allGoodsJson = gson.toJson(allGoodsParam);

        HashMap<String,String> maps = new HashMap<>();
        maps.put("AllGoods", allGoodsJson);
        maps.put("weight", allGoods.getOneWeight());
        maps.put("android", "android" );
        maps.put("flng", linkManFrom.getLng());
        maps.put("huo_contact_to", linkManTo.getName());
        maps.put("goods_name", allGoods.getName());
        maps.put("detailFromArea", linkManFrom.getAddress());
        maps.put("huounit",allGoods.getWeightUnit());
        maps.put("tlat", linkManTo.getLat());

        maps.put("shuliang", allGoods.getCount());
        // distance, disprice and price are sent exactly as read from the bundle, with no parsing.
        maps.put("distance", distance);
        maps.put("goods_type", allGoods.getGoodsType());
        if(user != null){
            maps.put("UserType", "" + user.getUserType());
            maps.put("huiyuan_id", user.userId+"");
            maps.put("huiyuan_name", user.getUserName());
        }

        maps.put("huo_phone", linkManFrom.getPhone());
        maps.put("tiji", allGoods.getOneVol());

        maps.put("huo_contact", linkManFrom.getName());
        maps.put("from_area", linkManFrom.getArea());
        maps.put("flat", linkManFrom.getLat());
        maps.put("disprice",  disprice);
        maps.put("detailToArea", linkManTo.getAddress());
        maps.put("huo_phone_to", linkManTo.getPhone());
        maps.put("price", price);
        maps.put("to_area", linkManTo.getArea());
        maps.put("tlng", linkManTo.getLng());
        maps.put("payType", payMethod); // 支付方式

        costDetailView.showProgressDialog();

        goodsSourceModule.publishGoodSourceSameTown(maps, new IGoodsSourceModule.OnGetResponseDataListener(){

            @Override
            public void Success(String data) {
                Message message = new Message();
                message.what = PUBLISH_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String msg) {
                Message message = new Message();
                message.what = PUBLISH_FAILED;
                mHandler.sendMessage(message);
            }
        });

    }


    /**
     * Left empty; this class handles its messages in mHandler instead.
     */
    @Override
    public void HandlerMsg(Message msg) {

    }


    /**
     * 初始化线路直达界面数据
     */
    private void initLineDirectData(Bundle bundle){
        // return_count and return_type below are parsed with Integer.valueOf, so a missing or
        // non-numeric value throws NumberFormatException out of parserBundle.
        Gson gson = new Gson();
        // 发货人地址信息联系人
        linkManFrom = gson.fromJson(bundle.getString("linkman_from"),FrequentLinkMan.class);
        // 收货人地址信息联系人
        linkManTo = gson.fromJson(bundle.getString("linkman_to"),FrequentLinkMan.class);
        // 货源信息
        allGoods = gson.fromJson(bundle.getString("allGoods"),AllGoods.class);

        // The chosen merchant supplies CY_Custs_id and ChengYun_id for the line-direct request.
        selectMerchant = gson.fromJson(bundle.getString("merchant"),RecommendedMerchant.class);

        // 保价费率
        protectPriceRate = bundle.getString("protect_rate");
        // 保价金额
        protectPrice = bundle.getString("protect_price");
        // 到款费率
        insteadPriceRate = bundle.getString("instead_rate");
        // 到款金额
        insteadPrice = bundle.getString("instead_price");
        // 银行名
        bankName = bundle.getString("bank_name");
        // 银行账号
        bankNo = bundle.getString("bank_no");
        // 签单号
        signAccount = bundle.getString("sign_account");
        // 收款人
        receivePersonName = bundle.getString("receive_name");
        // 回单份数
        count = Integer.valueOf(bundle.getString("return_count"));
        // 回单要求
        require = bundle.getString("return_require");
        // 回单方式
        method = Integer.valueOf(bundle.getString("return_type"));
        // 回单费用
        returnOrderRate = bundle.getString("return_cost");

        // 各项费用，缺省为0
        send_price = bundle.getString("send_price","0");
        // The fee defaults of "0" let getPrice parse them when the extras are absent.
        pick_price = bundle.getString("pick_price","0");
        line_price = bundle.getString("line_price","0");
        // No default here, so Cost_Type can be null and is sent as is.
        Cost_Type = bundle.getString("Cost_Type");
    }

    /**
     * Total = line + pick-up + protect + send, e.g. "100" + "10" + "1" + "5" gives "116"; the
     * return-receipt fee goes into huidanPrice but not into the total. If any value fails to
     * parse, the exception is caught and totalPrice keeps its earlier value (null on the first
     * call).
     */
    private void getPrice() {
        try {
            BigDecimal linePriceDecimal = new BigDecimal(line_price);
            BigDecimal pickPriceDecimal = new BigDecimal(pick_price);
            // A missing return fee counts as 0.
            if(returnOrderRate == null) {
                huidanPrice = new BigDecimal("0");
            } else {
                huidanPrice = new BigDecimal(returnOrderRate);
            }

            BigDecimal sendPriceDecimal = new BigDecimal(send_price);
            // protectCost holds baojiaPrice's result, which is "0" when no protect rate is set.
            if("0".equals(baojiaPrice())) {
                protectCost = "0";
            } else {
                protectCost = baojiaPrice();
            }
            BigDecimal protectPriceDecimal = new BigDecimal(protectCost);

            totalPrice = linePriceDecimal.add(pickPriceDecimal).add(protectPriceDecimal).add(sendPriceDecimal).toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fee = declared value × rate / 1000. Zero gives "0", a result above 0 but under 1 is charged
     * as "1" (200 at rate 2 gives 0.4, so "1"), and otherwise it is rounded to two places and
     * trimmed (5000 at rate 3 gives "15.00", then "15.0", then "15"). If the value or rate will
     * not parse, the exception is caught and "0" is returned.
     */
    private String baojiaPrice(){
        if(protectPriceRate == null || protectPriceRate.equals("")){
            return "0";
        }
        String baojiajine1 = "0";
        try {
            BigDecimal money = new BigDecimal(protectPrice);
            BigDecimal moneyCost = new BigDecimal(protectPriceRate);

            // 保价费不足1元按1元计
            if (money.multiply(moneyCost.divide(new BigDecimal("1000"))).compareTo(BigDecimal.ZERO) == 0) {
                baojiajine1 = "0";
            } else if (money.multiply(moneyCost.divide(new BigDecimal("1000"))).compareTo(BigDecimal.ONE) == -1) {
                baojiajine1 = "1";
            } else {

                // Multiplies before dividing and fixes two decimal places, rounding half down.
                baojiajine1 =  money.multiply(moneyCost).divide(new BigDecimal("1000"), 2, BigDecimal.ROUND_HALF_DOWN).toString();
            }
            double baojiajinedouble = Double.valueOf(baojiajine1);

            baojiajine1 = baojiajinedouble+"";
            // The value passes through double and is re-rounded to two places half up, so the
            // string ends in a form like "15.0" or "12.5" before trimming.
            baojiajine1 = new BigDecimal(Double.valueOf(baojiajine1)).
                    setScale(2, BigDecimal.ROUND_HALF_UP)
                    .doubleValue() + "";
            baojiajine1 = formatString(baojiajine1);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return baojiajine1;
    }

    /**
     * Trims only strings with a dot after the first character: trailing zeros go, then a trailing
     * dot, so "15.0" becomes "15" and "12.50" becomes "12.5". Whole numbers such as "100" have no
     * dot, so their zeros are kept.
     */
    public static String formatString(String str) {
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");//去掉多余的0
            str = str.replaceAll("[.]$", "");//如最后一位是.则去掉
        }

        return str;
    }

    /**
     * 初始化同城直达界面数据
     */
    private void initSameTownData(Bundle bundle){
        // Repeats parserBundle's null check so this method can be called on its own.
        if(bundle == null) return;

        Gson gson = new Gson();
        linkManFrom = gson.fromJson(bundle.getString("linkman_from"), FrequentLinkMan.class);
        linkManTo = gson.fromJson(bundle.getString("linkman_to"), FrequentLinkMan.class);
        // Same-town goods are read from the key allGood, while the line-direct path reads
        // allGoods.
        allGoods = gson.fromJson(bundle.getString("allGood"), AllGoods.class);

        price = bundle.getString("price");
        distance = bundle.getString("distance");
        disprice = bundle.getString("disprice");

        // A platform price of "0" is shown as "面议"; a null disprice leaves the total unset on the
        // view.
        if (disprice != null) {
            if (disprice.equals("0")) {
                costDetailView.setTotalPrice("面议");
            } else {
                costDetailView.setTotalPrice(disprice);
            }
        }

    }

}
