/*
 * Holds one receipt (收货单) record for a shipment. It carries identifiers, shipper contact, pay
 * type, origin and destination area codes with their province, city and county names, cargo class,
 * weight and volume, and status. It also carries carrier and vehicle data, the receiver, and three
 * star ratings with a remark and pictures. The static parser builds an instance from an org.json
 * JSONObject, reading exactly the keys named in the @SerializedName annotations, so Gson and the
 * manual parser read the same key set. Only the six area name fields are derived: parser looks up
 * both area codes with AreaUtils.queryArea and copies up to three parts of each result.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货单信息
 */
public class Receipt implements Serializable{
   /**
    * Identifiers, phones, times, weight, volume and price are all kept as the Strings the JSON
    * gave. Nothing in this class converts them to numbers or dates, so code that computes with
    * zhongLiang, tiJi or Prize must convert them itself.
    */
   @SerializedName("huoId")     private String huoId;   //货源id
   @SerializedName("huoOrderId")private String huoOrderId; //货单id
    @SerializedName("orderNumber") private String orderNumber; //订单号

    //发货方信息
   @SerializedName("faHuoRenShouJi") private String faHuoRenShouJi; //发货方联系电话
   @SerializedName("faHuoRen")       private String faHuoRen ;    //发货人
   @SerializedName("PayType")        private String PayType;     //支付方式
   /**
    * addTime is stored as received; no date format is checked or parsed here.
    */
   @SerializedName("addTime")        private String addTime;   //发货时间

   /**
    * These two codes are the only source of the six name fields below. Calling setFromAreaId or
    * setToAreaId later does not refresh from_sheng through to_xian; only parser fills those from a
    * lookup.
    */
   @SerializedName("fromAreaId")     private String fromAreaId; //发货地区码
   @SerializedName("toAreaId")       private String toAreaId;  //目的地地区码
    // 区县省
    @SerializedName("from_sheng")     private String from_sheng; //出发省份
    @SerializedName("from_shi")       private String from_shi;   //出发城市
    @SerializedName("from_xian")     private String from_xian;   //出发区县

    /**
     * Same rule as the from_ names, but taken from the lookup of toAreaId.
     */
    @SerializedName("to_sheng")      private String to_sheng;    //目的省
    @SerializedName("to_shi")        private String to_shi;     //目的城市
    @SerializedName("to_xian")       private String to_xian;     //目的区县

    @SerializedName("huoLei")        private String huoLei;     //货物类别
    @SerializedName("zhongLiang")     private String zhongLiang; //重量
    @SerializedName("tiJi")           private String tiJi ;    //体积

   /**
    * Read with optInt, so a missing or non-numeric value becomes 0, which cannot be told apart
    * from a real status 0.
    */
   @SerializedName("zhuangTai")      private int zhuangTai; //状态
    @SerializedName("shuoMing")      private String shuoMing;
    @SerializedName("Prize")         private String Prize;  //货价
    @SerializedName("chengYunId")    private String chengYunId; //承运Id
    @SerializedName("chengYunCustId") private String chengYunCustId;//承运custId
    /**
     * Follows the same optInt rule: a missing or non-numeric value yields 0.
     */
    @SerializedName("custKind")      private int custKind;
    @SerializedName("suiCheLianXiRen") private String suiCheLianXiRen;//随车联系人
    @SerializedName("suiCheDianHua")   private String suiCheDianHua; //随车电话
    @SerializedName("ReceiveName")   private String ReceiveName;      //收货人姓名
    @SerializedName("ReceiveTell")    private String ReceiveTell;        //收货人电话
    @SerializedName("chengYunShang")  private String chengYunShang;  //承运商
    @SerializedName("cheHao")         private String cheHao;        //车号
    /**
     * The three ratings are ints read with optInt, so a record without these keys gets 0 in each,
     * not null. The allowed star range is not checked anywhere here.
     */
    @SerializedName("huoSun")         private int huoSun;  //货损服务评价星级
    @SerializedName("yunShu")         private int yunShu;  //运输服务评价星级
    @SerializedName("fuWu")           private int fuWu;    //服务态度登项评价星级
    @SerializedName("pingYu")         private String pingYu;      //评语
    /**
     * picNum and picPath are separate strings; nothing here checks that the count matches the
     * path.
     */
    @SerializedName("picNum")          private String picNum;     //图片数量
    @SerializedName("picPath")          private String picPath;       //图片路径

    public String getHuoId() {
        return huoId;
    }

    public void setHuoId(String huoId) {
        this.huoId = huoId;
    }

    public String getHuoOrderId() {
        return huoOrderId;
    }

    public void setHuoOrderId(String huoOrderId) {
        this.huoOrderId = huoOrderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getFaHuoRenShouJi() {
        return faHuoRenShouJi;
    }

    public void setFaHuoRenShouJi(String faHuoRenShouJi) {
        this.faHuoRenShouJi = faHuoRenShouJi;
    }

    public String getFaHuoRen() {
        return faHuoRen;
    }

    public void setFaHuoRen(String faHuoRen) {
        this.faHuoRen = faHuoRen;
    }

    /**
     * PayType, Prize, ReceiveName and ReceiveTell keep the capitalised JSON key as the field name.
     * Their setters assign without "this." because the parameter names start lower-case and so do
     * not shadow the field.
     */
    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getFromAreaId() {
        return fromAreaId;
    }

    public void setFromAreaId(String fromAreaId) {
        this.fromAreaId = fromAreaId;
    }

    public String getToAreaId() {
        return toAreaId;
    }

    public void setToAreaId(String toAreaId) {
        this.toAreaId = toAreaId;
    }

    public String getFrom_sheng() {
        return from_sheng;
    }

    public void setFrom_sheng(String from_sheng) {
        this.from_sheng = from_sheng;
    }

    public String getFrom_shi() {
        return from_shi;
    }

    public void setFrom_shi(String from_shi) {
        this.from_shi = from_shi;
    }

    public String getFrom_xian() {
        return from_xian;
    }

    public void setFrom_xian(String from_xian) {
        this.from_xian = from_xian;
    }

    public String getTo_sheng() {
        return to_sheng;
    }

    public void setTo_sheng(String to_sheng) {
        this.to_sheng = to_sheng;
    }

    public String getTo_shi() {
        return to_shi;
    }

    public void setTo_shi(String to_shi) {
        this.to_shi = to_shi;
    }

    public String getTo_xian() {
        return to_xian;
    }

    public void setTo_xian(String to_xian) {
        this.to_xian = to_xian;
    }

    public String getHuoLei() {
        return huoLei;
    }

    public void setHuoLei(String huoLei) {
        this.huoLei = huoLei;
    }

    public String getZhongLiang() {
        return zhongLiang;
    }

    public void setZhongLiang(String zhongLiang) {
        this.zhongLiang = zhongLiang;
    }

    public String getTiJi() {
        return tiJi;
    }

    public void setTiJi(String tiJi) {
        this.tiJi = tiJi;
    }

    public int getZhuangTai() {
        return zhuangTai;
    }

    public void setZhuangTai(int zhuangTai) {
        this.zhuangTai = zhuangTai;
    }

    public String getShuoMing() {
        return shuoMing;
    }

    public void setShuoMing(String shuoMing) {
        this.shuoMing = shuoMing;
    }

    public String getPrize() {
        return Prize;
    }

    public void setPrize(String prize) {
        Prize = prize;
    }

    public String getChengYunId() {
        return chengYunId;
    }

    public void setChengYunId(String chengYunId) {
        this.chengYunId = chengYunId;
    }

    public String getChengYunCustId() {
        return chengYunCustId;
    }

    public void setChengYunCustId(String chengYunCustId) {
        this.chengYunCustId = chengYunCustId;
    }

    public int getCustKind() {
        return custKind;
    }

    public void setCustKind(int custKind) {
        this.custKind = custKind;
    }

    public String getSuiCheLianXiRen() {
        return suiCheLianXiRen;
    }

    public void setSuiCheLianXiRen(String suiCheLianXiRen) {
        this.suiCheLianXiRen = suiCheLianXiRen;
    }

    public String getSuiCheDianHua() {
        return suiCheDianHua;
    }

    public void setSuiCheDianHua(String suiCheDianHua) {
        this.suiCheDianHua = suiCheDianHua;
    }

    public String getReceiveName() {
        return ReceiveName;
    }

    public void setReceiveName(String receiveName) {
        ReceiveName = receiveName;
    }

    public String getReceiveTell() {
        return ReceiveTell;
    }

    public void setReceiveTell(String receiveTell) {
        ReceiveTell = receiveTell;
    }

    public String getChengYunShang() {
        return chengYunShang;
    }

    public void setChengYunShang(String chengYunShang) {
        this.chengYunShang = chengYunShang;
    }

    public String getCheHao() {
        return cheHao;
    }

    public void setCheHao(String cheHao) {
        this.cheHao = cheHao;
    }

    public int getHuoSun() {
        return huoSun;
    }

    public void setHuoSun(int huoSun) {
        this.huoSun = huoSun;
    }

    public int getYunShu() {
        return yunShu;
    }

    public void setYunShu(int yunShu) {
        this.yunShu = yunShu;
    }

    public int getFuWu() {
        return fuWu;
    }

    public void setFuWu(int fuWu) {
        this.fuWu = fuWu;
    }

    public String getPingYu() {
        return pingYu;
    }

    public void setPingYu(String pingYu) {
        this.pingYu = pingYu;
    }

    public String getPicNum() {
        return picNum;
    }

    public void setPicNum(String picNum) {
        this.picNum = picNum;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * Creates a fresh Receipt and copies each key with optString or optInt, so a missing key gives
     * "" for strings and 0 for ints rather than an exception. The area codes are stored first,
     * then both are looked up. A null lookup result is skipped, and each index is used only when
     * the array is long enough, so a null or short result leaves the matching name fields null
     * instead of throwing. All other fields are independent of one another, so their copy order
     * does not matter.
     */
    public static Receipt parser(JSONObject data) throws JSONException {
        Receipt receipt = new Receipt();
        receipt.setHuoId(data.optString("huoId"));
        receipt.setHuoOrderId(data.optString("huoOrderId"));
        receipt.setOrderNumber(data.optString("orderNumber"));
        receipt.setFaHuoRenShouJi(data.optString("faHuoRenShouJi"));
        receipt.setFaHuoRen(data.optString("faHuoRen"));
        receipt.setPayType(data.optString("PayType"));
        receipt.setAddTime(data.optString("addTime"));
        String fromAreaId = data.optString("fromAreaId");
        receipt.setFromAreaId(fromAreaId);   //地区码
        String toAreaId = data.optString("toAreaId");
        receipt.setToAreaId(toAreaId);
        // Result index 0, 1 and 2 map to province, city and county, as the field comments label
        // them.
        String[] from = AreaUtils.queryArea(fromAreaId);   //解析出省、市、区
        String[] to = AreaUtils.queryArea(String.valueOf(toAreaId));
        // Each bound check guards one index on its own. For example, a two-element result sets
        // from_sheng and from_shi and leaves from_xian null, and an empty array sets none of them.
        if (from != null){
            if (from.length > 0) receipt.setFrom_sheng(from[0]);
            if (from.length > 1) receipt.setFrom_shi(from[1]);
            if (from.length > 2) receipt.setFrom_xian(from[2]);
        }
        // The destination side repeats the same null and length checks on the second lookup, so
        // one side can be filled while the other stays null.
        if (to != null){
            if (to.length > 0) receipt.setTo_sheng(to[0]);
            if (to.length > 1) receipt.setTo_shi(to[1]);
            if (to.length > 2) receipt.setTo_xian(to[2]);
        }

        receipt.setHuoLei(data.optString("huoLei"));
        receipt.setZhongLiang(data.optString("zhongLiang"));
        receipt.setTiJi(data.optString("tiJi"));
        // zhuangTai and custKind use optInt, unlike their neighbours, because their fields are
        // ints.
        receipt.setZhuangTai(data.optInt("zhuangTai"));
        receipt.setShuoMing(data.optString("shuoMing"));
        receipt.setPrize(data.optString("Prize"));
        receipt.setChengYunId(data.optString("chengYunId"));
        receipt.setChengYunCustId(data.optString("chengYunCustId"));
        receipt.setCustKind(data.optInt("custKind"));
        receipt.setSuiCheLianXiRen(data.optString("suiCheLianXiRen"));
        receipt.setSuiCheDianHua(data.optString("suiCheDianHua"));
        receipt.setReceiveName(data.optString("ReceiveName"));
        receipt.setReceiveTell(data.optString("ReceiveTell"));
        receipt.setChengYunShang(data.optString("chengYunShang"));
        receipt.setCheHao(data.optString("cheHao"));
        //评价信息
        receipt.setHuoSun(data.optInt("huoSun"));
        // The ratings are copied as ints and the remark and picture fields as strings, with the
        // same missing-key fallbacks as above.
        receipt.setYunShu(data.optInt("yunShu"));
        receipt.setFuWu(data.optInt("fuWu"));
        receipt.setPingYu(data.optString("pingYu"));
        receipt.setPicNum(data.optString("picNum"));
        receipt.setPicPath(data.optString("picPath"));
        return receipt;
    }
}
