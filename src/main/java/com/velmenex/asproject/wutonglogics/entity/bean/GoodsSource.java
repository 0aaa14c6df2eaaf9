/*
 * Holds one goods record as a Serializable bean whose fields carry Gson @SerializedName keys, with
 * plain getters and setters for nearly every field. A record can be filled in two ways: Gson can
 * map JSON straight onto the annotated fields, or parseGoodSource reads an org.json JSONObject key
 * by key through the setters, supplying defaults and normalising huounit. The two ways do not read
 * the same JSON key for every field, so a change to one mapping has to be checked against the
 * other. After parsing, convertAreaIdToString fills the from_ and to_ sheng, shi and xian names
 * from the numeric area ids through an AreaImpl lookup. getCustKind, getDistance and getCarLength
 * reshape their value when read rather than when stored.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;

import java.io.Serializable;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because the class implements Serializable, every instance field must itself be serializable; all
 * fields here are String, int or one of the two nested beans, which also implement Serializable.
 */
public class GoodsSource implements Serializable {

    /**
     * Int fields such as this one stay 0 when their key is absent, whether Gson maps the JSON or
     * parseGoodSource reads it with an optInt default of 0.
     */
    @SerializedName("goodsId")
    private int goodsId;
    @SerializedName("cust_id")
    private int cust_id;
    /**
     * from_area and to_area are the ids that convertAreaIdToString passes to AreaImpl.getAreaById;
     * parseGoodSource reads both ids but none of the name fields beside them.
     */
    @SerializedName("from_area")
    private int from_area;
    /**
     * from_sheng, from_shi and from_xian are never set by parseGoodSource; they stay null until
     * convertAreaIdToString copies them from a found Area, or until Gson maps them from JSON that
     * has these keys.
     */
    @SerializedName("from_sheng")
    private String from_sheng;
    @SerializedName("from_shi")
    private String from_shi;
    @SerializedName("from_xian")
    private String from_xian;
    /**
     * to_area is the second id that convertAreaIdToString looks up; a value of 0 is passed to
     * getAreaById like any other id.
     */
    @SerializedName("to_area")
    private int to_area;
    /**
     * to_sheng, to_shi and to_xian follow the same rule as the from_ names: parseGoodSource leaves
     * them null and convertAreaIdToString fills them only when the to_area lookup finds an Area.
     */
    @SerializedName("to_sheng")
    private String to_sheng;
    @SerializedName("to_shi")
    private String to_shi;
    @SerializedName("to_xian")
    private String to_xian;
    @SerializedName("goods_name")
    private String goods_name;
    /**
     * goods_type_str and goods_type are kept apart; parseGoodSource reads each from its own key,
     * defaulting both to the empty string.
     */
    @SerializedName("goods_type_str")
    private String goods_type_str;
    @SerializedName("goods_type")
    private String goods_type;
    @SerializedName("headpic")
    private String headpic;
    @SerializedName("shuliang")
    private String shuliang;
    @SerializedName("danwei")
    private String danwei;
    @SerializedName("tiji")
    private String tiji;
    @SerializedName("zaizhong")
    private String zaizhong;
    /**
     * After parseGoodSource this holds only "0" or "1"; a value stored through Gson or setHuounit
     * is kept exactly as given, with no such normalising.
     */
    @SerializedName("huounit")
    private String huounit;
    /**
     * parseGoodSource copies the raw trans_mode value into trans_mode_str as well, so after that
     * path the two fields hold the same text.
     */
    @SerializedName("trans_mode")
    private String trans_mode;
    @SerializedName("huo_contact")
    private String huo_contact;
    @SerializedName("huo_phone")
    private String huo_phone;
    @SerializedName("huo_fixed_phone")
    private String huo_fixed_phone;
    @SerializedName("huo_freight_rates")
    private String huo_freight_rates;
    @SerializedName("daoqi_time")
    private String daoqi_time;
    @SerializedName("bei_zhu")
    private String bei_zhu;
    @SerializedName("shuo_ming")
    private String shuo_ming;
    /**
     * parseGoodSource fills this from the key "company_contatct", not from the annotated name
     * "company_contact", so the two ways of filling the bean read different keys here.
     */
    @SerializedName("company_contact")
    private String company_contact;
    @SerializedName("company_phone")
    private String company_phone;
    @SerializedName("company_name")
    private String company_name;
    @SerializedName("company_address")
    private String company_address;
    @SerializedName("data_time")
    private String data_time;
    @SerializedName("state")
    private String state;
    //竞价中的竞价价格
    @SerializedName("bidpx")
    private String bidpx;

    //定位地址坐标
    @SerializedName("from_lat")
    private String from_lat;
    /**
     * Under Gson the four coordinate fields use the from_lat, from_lng, to_lat and to_lng keys;
     * parseGoodSource reads the keys flat, flng, tlat and tlng instead and stores them as unparsed
     * strings.
     */
    @SerializedName("from_lng")
    private String from_lng;
    @SerializedName("to_lat")
    private String to_lat;
    @SerializedName("to_lng")
    private String to_lng;

    //isvip=1 表示已开通VIP
    @SerializedName("isvip")
    private int isvip;
    /**
     * chakan is an int; parseGoodSource reads it with optInt and no default, so a missing key
     * gives 0.
     */
    @SerializedName("chakan")
    private int chakan;
    /**
     * vip and isvip are separate ints, each read from its own key with a default of 0.
     */
    @SerializedName("vip")
    private int vip;

    /**
     * itslong1 to itslong4 are stored as strings; parseGoodSource defaults each to the empty
     * string rather than null.
     */
    @SerializedName("itslong1")
    private String itslong1;//是否急走
    @SerializedName("itslong2")
    private String itslong2;//是否接货
    @SerializedName("itslong3")
    private String itslong3;//是否配货
    @SerializedName("itslong4")
    private String itslong4;//保险

    /**
     * getCustKind turns a null value into the empty string, so callers comparing it against codes
     * never see null.
     */
    @SerializedName("custKind")
    private String custKind;//客户类型 10--->物流人 20--->货主

    /**
     * Gson accepts either "distance" or the alternate "Distance" as the key, while parseGoodSource
     * reads only "Distance"; the raw string is stored and formatting happens in getDistance.
     */
    @SerializedName(value = "distance",alternate = "Distance")
    private String distance;

    @SerializedName("daoHuo_contact")
    private String daoHuo_contact;
    @SerializedName("daoHuo_phone")
    private String daoHuo_phone;
    @SerializedName("fuWuType")
    private String fuWuType;
    @SerializedName("chengYunId")
    private String chengYunId;
    /**
     * chengyunren_custid is an int that parseGoodSource defaults to 0, whereas chengYunId above is
     * kept as a string defaulting to the empty string.
     */
    @SerializedName("chengyunren_custid")
    private int chengyunren_custid;

    @SerializedName("zfState")
    private String zfState;
    @SerializedName("zfType")
    private String zfType;

    /**
     * The price fields from songJia to liCheng are held as strings; no arithmetic or number
     * parsing is done on them anywhere in this class.
     */
    @SerializedName("songJia")
    private String songJia;
    @SerializedName("jieJia")
    private String jieJia;
    @SerializedName("yunJia")
    private String yunJia;
    @SerializedName("daiJia")
    private String daiJia;
    @SerializedName("baoJia")
    private String baoJia;
    @SerializedName("bxJia")
    private String bxJia;
    @SerializedName("zongJia")
    private String zongJia;
    @SerializedName("yhj")
    private String yhj;
    @SerializedName("sfJia")
    private String sfJia;
    @SerializedName("yhjState")
    private String yhjState;
    @SerializedName("liCheng")
    private String liCheng;

    /**
     * orderId is an int read with optInt, which also turns a numeric string such as "42" into 42.
     */
    @SerializedName("orderId")
    private int orderId;
    @SerializedName("ddNumber")
    private String ddNumber;
    @SerializedName("tjTime")
    private String tjTime;
    @SerializedName("ddState")
    private String ddState;
    /**
     * parseGoodSource reads this from the key "tuiNum", not from the annotated "tui_Num".
     */
    @SerializedName("tui_Num")
    private String tui_Num;
    @SerializedName("from_detail_address")
    private String from_detail_address;
    @SerializedName("to_detail_address")
    private String to_detail_address;
    @SerializedName("carType")
    private String carType;
    /**
     * getCarLength returns the empty string for a null, empty or "0" value, so a stored "0" never
     * reaches the caller.
     */
    @SerializedName("carLength")
    private String carLength;
    @SerializedName("chengYunType")
    private String chengYunType;
    /**
     * pdjishi_time is an int defaulting to 0 when the key is missing.
     */
    @SerializedName("pdjishi_time")
    private int pdjishi_time;
    @SerializedName("isNew")
    private String isNew;//是否有新物流竞价 1:有,0无
    @SerializedName("chengyunChehao")
    private String chengyunChehao;//承运车号
    @SerializedName("chengyunCheXing")
    private String chengyunCheXing;//承运车型
    @SerializedName("chengyunContact")
    private String chengyunContact;//承运联系人
    @SerializedName("chengyunTel")
    private String chengyunTel;//承运固定电话
    @SerializedName("chengyuanSiJi")
    private String chengyuanSiJi;//承运司机
    @SerializedName("chengyunSiJiDianhua")
    private String chengyunSiJiDianhua;//承运司机电话

    /**
     * parseGoodSource defaults printNum to "0" rather than the empty string, unlike most other
     * string fields.
     */
    @SerializedName("printNum")
    private String printNum;//报表打印份数

    /**
     * Gson maps this from "hz_state", while parseGoodSource reads "HZ_State"; hz_count and
     * zy_count below follow the same split, with "HZ_Count" and "ZY_Count".
     */
    @SerializedName("hz_state")
    private String hz_state;

    @SerializedName("hz_count")
    private String hz_count;

    @SerializedName("zy_count")
    private String zy_count;

    @SerializedName("ktDaishou")
    private String ktDaishou;

    @SerializedName("daishouPrice")
    private String daishouPrice;

    @SerializedName("ktBaojia")
    private String ktBaojia;

    @SerializedName("baojiaPrice")
    private String baojiaPrice;



    @SerializedName("Daishou_Name")
    private String Daishou_Name;

    @SerializedName("Daishou_CardNum")
    private String Daishou_CardNum;

    @SerializedName("Daishou_Bank")
    private String Daishou_Bank;

    @SerializedName("Daishou_MinNum")
    private String Daishou_MinNum;

    /**
     * parseGoodSource fills Cost_Receipt from the key "fandan_fei", not from "Cost_Receipt".
     */
    @SerializedName("Cost_Receipt")
    private String Cost_Receipt;

    @SerializedName("Receipt_Remark")
    private String Receipt_Remark;

    @SerializedName("Receipt_Num")
    private String Receipt_Num;

    @SerializedName("Receipt_Type")
    private String Receipt_Type;

    @SerializedName("daishou_Money")
    private String daishou_Money;

    /**
     * The explicit null initialiser equals the field default; parseGoodSource fills this from the
     * key "baozhuang" and Gson from "goodsPacking".
     */
    @SerializedName("goodsPacking")
    private String goodsPacking = null;

    /**
     * Gson maps wxtYear from "wxtYear", but parseGoodSource reads the key "year".
     */
    @SerializedName("wxtYear")
    private String wxtYear;

    /**
     * Card_Name has no annotation, so under Gson's default naming the field name itself is the
     * JSON key; parseGoodSource reads the same "Card_Name" key.
     */
    private String Card_Name;

    /**
     * is_identify, like Card_Name, carries no annotation and relies on its own name as the key
     * when Gson maps the class.
     */
    private String is_identify;

    /**
     * May return null after parseGoodSource when the JSON has no "from" object, because Gson
     * returns null for the empty string that optString supplies.
     */
    public FromBean getFrom() {
        return from;
    }

    public void setFrom(FromBean from) {
        this.from = from;
    }

    /**
     * Like getFrom, this can return null when the "to" key is missing from the parsed JSON.
     */
    public ToBean getTo() {
        return to;
    }

    public void setTo(ToBean to) {
        this.to = to;
    }

    /**
     * Gson maps the nested "from" and "to" objects directly into these beans, while
     * parseGoodSource reaches them by turning each nested object back into JSON text first.
     */
    @SerializedName("from")
    private FromBean from;
    @SerializedName("to")
    private ToBean to;

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getQiangDanNum() {
        return qiangDanNum;
    }

    public void setQiangDanNum(String qiangDanNum) {
        this.qiangDanNum = qiangDanNum;
    }

    /**
     * qiangDanNum is read by parseGoodSource with a default of the empty string.
     */
    @SerializedName("qiangDanNum")
    private String qiangDanNum;


    /**
     * The annotation maps this field to "address_remark", the same key parseGoodSource reads, so
     * both ways agree here.
     */
    @SerializedName("address_remark")
    private String addressRemark;;//地址备注

    public String getAddressRemark() {
        return addressRemark;
    }

    public void setAddressRemark(String addressRemark) {
        this.addressRemark = addressRemark;
    }

    /**
     * BrowseRecords has no annotation; parseGoodSource reads it from the key "BrowseRecords" with
     * an empty-string default.
     */
    private String BrowseRecords;
    public String getBrowseRecords() {
        return BrowseRecords;
    }

    public void setBrowseRecords(String browseRecords) {
        BrowseRecords = browseRecords;
    }
    public String getIs_identify() {
        return is_identify;
    }

    public void setIs_identify(String is_identify) {
        this.is_identify = is_identify;
    }
    public String getCard_Name() {
        return Card_Name;
    }

    public void setCard_Name(String card_Name) {
        Card_Name = card_Name;
    }

    /**
     * RenzhengType has no annotation; parseGoodSource reads the key "RenzhengType", defaulting to
     * the empty string.
     */
    private String RenzhengType;

    public String getRenzhengType() {
        return RenzhengType;
    }

    public void setRenzhengType(String renzhengType) {
        RenzhengType = renzhengType;
    }


    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getCust_id() {
        return cust_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public int getFrom_area() {
        return from_area;
    }

    public void setFrom_area(int from_area) {
        this.from_area = from_area;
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

    public int getTo_area() {
        return to_area;
    }

    public void setTo_area(int to_area) {
        this.to_area = to_area;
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

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_type_str() {
        return goods_type_str;
    }

    public void setGoods_type_str(String goods_type_str) {
        this.goods_type_str = goods_type_str;
    }

    public String getShuliang() {
        return shuliang;
    }

    public void setShuliang(String shuliang) {
        this.shuliang = shuliang;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public String getTiji() {
        return tiji;
    }

    public void setTiji(String tiji) {
        this.tiji = tiji;
    }

    public String getZaizhong() {
        return zaizhong;
    }

    public void setZaizhong(String zaizhong) {
        this.zaizhong = zaizhong;
    }

    public String getHuounit() {
        return huounit;
    }

    public void setHuounit(String huounit) {
        this.huounit = huounit;
    }

    public String getTrans_mode() {
        return trans_mode;
    }

    public void setTrans_mode(String trans_mode) {
        this.trans_mode = trans_mode;
    }

    public String getHuo_contact() {
        return huo_contact;
    }

    public void setHuo_contact(String huo_contact) {
        this.huo_contact = huo_contact;
    }

    public String getHuo_phone() {
        return huo_phone;
    }

    public void setHuo_phone(String huo_phone) {
        this.huo_phone = huo_phone;
    }

    public String getHuo_fixed_phone() {
        return huo_fixed_phone;
    }

    public void setHuo_fixed_phone(String huo_fixed_phone) {
        this.huo_fixed_phone = huo_fixed_phone;
    }

    public String getHuo_freight_rates() {
        return huo_freight_rates;
    }

    public void setHuo_freight_rates(String huo_freight_rates) {
        this.huo_freight_rates = huo_freight_rates;
    }

    public String getDaoqi_time() {
        return daoqi_time;
    }

    public void setDaoqi_time(String daoqi_time) {
        this.daoqi_time = daoqi_time;
    }

    public String getBei_zhu() {
        return bei_zhu;
    }

    public void setBei_zhu(String bei_zhu) {
        this.bei_zhu = bei_zhu;
    }

    public String getShuo_ming() {
        return shuo_ming;
    }

    public void setShuo_ming(String shuo_ming) {
        this.shuo_ming = shuo_ming;
    }

    public String getCompany_contact() {
        return company_contact;
    }

    public void setCompany_contact(String company_contact) {
        this.company_contact = company_contact;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public void setCompany_phone(String company_phone) {
        this.company_phone = company_phone;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getData_time() {
        return data_time;
    }

    public void setData_time(String data_time) {
        this.data_time = data_time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBidpx() {
        return bidpx;
    }

    public void setBidpx(String bidpx) {
        this.bidpx = bidpx;
    }

    public String getFrom_lat() {
        return from_lat;
    }

    public void setFrom_lat(String from_lat) {
        this.from_lat = from_lat;
    }

    public String getFrom_lng() {
        return from_lng;
    }

    public void setFrom_lng(String from_lng) {
        this.from_lng = from_lng;
    }

    public String getTo_lat() {
        return to_lat;
    }

    public void setTo_lat(String to_lat) {
        this.to_lat = to_lat;
    }

    public String getTo_lng() {
        return to_lng;
    }

    public void setTo_lng(String to_lng) {
        this.to_lng = to_lng;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getItslong1() {
        return itslong1;
    }

    public void setItslong1(String itslong1) {
        this.itslong1 = itslong1;
    }

    public String getItslong2() {
        return itslong2;
    }

    public void setItslong2(String itslong2) {
        this.itslong2 = itslong2;
    }

    public String getItslong3() {
        return itslong3;
    }

    public void setItslong3(String itslong3) {
        this.itslong3 = itslong3;
    }

    public String getItslong4() {
        return itslong4;
    }

    public void setItslong4(String itslong4) {
        this.itslong4 = itslong4;
    }

    public String getCustKind() {
        // Null is mapped to the empty string, but an empty stored value is returned as is.
        if (custKind == null) {
            return "";
        }
        return custKind;
    }

    public void setCustKind(String custKind) {
        this.custKind = custKind;
    }

    public String getDistance() {
        // An empty or null value is replaced by "0" in the field itself, not just in the returned
        // text, so after the first call the stored value and toString show "0".
        if(TextUtils.isEmpty(distance)) {
            distance = "0";
        }
        // A non-numeric stored value makes Double.parseDouble throw NumberFormatException out of
        // this getter.
        double d = Double.parseDouble(distance);
        // The pattern keeps at most two fraction digits and drops trailing zeros: "3.14159" gives
        // "3.14", "5.0" gives "5" and "0" gives "0". DecimalFormat built from a pattern uses the
        // default locale's symbols, so the decimal separator can be a comma.
        String formated = new DecimalFormat("#.##").format(d);
        return formated;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDaoHuo_contact() {
        return daoHuo_contact;
    }

    public void setDaoHuo_contact(String daoHuo_contact) {
        this.daoHuo_contact = daoHuo_contact;
    }

    public String getDaoHuo_phone() {
        return daoHuo_phone;
    }

    public void setDaoHuo_phone(String daoHuo_phone) {
        this.daoHuo_phone = daoHuo_phone;
    }

    public String getFuWuType() {
        return fuWuType;
    }

    public void setFuWuType(String fuWuType) {
        this.fuWuType = fuWuType;
    }

    public String getChengYunId() {
        return chengYunId;
    }

    public void setChengYunId(String chengYunId) {
        this.chengYunId = chengYunId;
    }

    public int getChengyunren_custid() {
        return chengyunren_custid;
    }

    public void setChengyunren_custid(int chengyunren_custid) {
        this.chengyunren_custid = chengyunren_custid;
    }

    public String getZfState() {
        return zfState;
    }

    public void setZfState(String zfState) {
        this.zfState = zfState;
    }

    public String getZfType() {
        return zfType;
    }

    public void setZfType(String zfType) {
        this.zfType = zfType;
    }

    public String getSongJia() {
        return songJia;
    }

    public void setSongJia(String songJia) {
        this.songJia = songJia;
    }

    public String getJieJia() {
        return jieJia;
    }

    public void setJieJia(String jieJia) {
        this.jieJia = jieJia;
    }

    public String getYunJia() {
        return yunJia;
    }

    public void setYunJia(String yunJia) {
        this.yunJia = yunJia;
    }

    public String getDaiJia() {
        return daiJia;
    }

    public void setDaiJia(String daiJia) {
        this.daiJia = daiJia;
    }

    public String getBaoJia() {
        return baoJia;
    }

    public void setBaoJia(String baoJia) {
        this.baoJia = baoJia;
    }

    public String getBxJia() {
        return bxJia;
    }

    public void setBxJia(String bxJia) {
        this.bxJia = bxJia;
    }

    public String getZongJia() {
        return zongJia;
    }

    public void setZongJia(String zongJia) {
        this.zongJia = zongJia;
    }

    public String getYhj() {
        return yhj;
    }

    public void setYhj(String yhj) {
        this.yhj = yhj;
    }

    public String getSfJia() {
        return sfJia;
    }

    public void setSfJia(String sfJia) {
        this.sfJia = sfJia;
    }

    public String getYhjState() {
        return yhjState;
    }

    public void setYhjState(String yhjState) {
        this.yhjState = yhjState;
    }

    public String getLiCheng() {
        return liCheng;
    }

    public void setLiCheng(String liCheng) {
        this.liCheng = liCheng;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getDdNumber() {
        return ddNumber;
    }

    public void setDdNumber(String ddNumber) {
        this.ddNumber = ddNumber;
    }

    public String getTjTime() {
        return tjTime;
    }

    public void setTjTime(String tjTime) {
        this.tjTime = tjTime;
    }

    public String getDdState() {
        return ddState;
    }

    public void setDdState(String ddState) {
        this.ddState = ddState;
    }

    public String getTui_Num() {
        return tui_Num;
    }

    public void setTui_Num(String tui_Num) {
        this.tui_Num = tui_Num;
    }

    public String getFrom_detail_address() {
        return from_detail_address;
    }

    public void setFrom_detail_address(String from_detail_address) {
        this.from_detail_address = from_detail_address;
    }

    public String getTo_detail_address() {
        return to_detail_address;
    }

    public void setTo_detail_address(String to_detail_address) {
        this.to_detail_address = to_detail_address;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarLength() {
        // Null, empty and "0" all come back as the empty string; any other value, such as "4.2",
        // is returned unchanged.
        if(TextUtils.isEmpty(carLength)|| carLength.equals("0")){
            return "";
        }
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getChengYunType() {
        return chengYunType;
    }

    public void setChengYunType(String chengYunType) {
        this.chengYunType = chengYunType;
    }

    public int getPdjishi_time() {
        return pdjishi_time;
    }

    public void setPdjishi_time(int pdjishi_time) {
        this.pdjishi_time = pdjishi_time;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getChengyunChehao() {
        return chengyunChehao;
    }

    public void setChengyunChehao(String chengyunChehao) {
        this.chengyunChehao = chengyunChehao;
    }

    public String getChengyunCheXing() {
        return chengyunCheXing;
    }

    public void setChengyunCheXing(String chengyunCheXing) {
        this.chengyunCheXing = chengyunCheXing;
    }

    public String getChengyunContact() {
        return chengyunContact;
    }

    public void setChengyunContact(String chengyunContact) {
        this.chengyunContact = chengyunContact;
    }

    public String getChengyunTel() {
        return chengyunTel;
    }

    public void setChengyunTel(String chengyunTel) {
        this.chengyunTel = chengyunTel;
    }

    public String getChengyuanSiJi() {
        return chengyuanSiJi;
    }

    public void setChengyuanSiJi(String chengyuanSiJi) {
        this.chengyuanSiJi = chengyuanSiJi;
    }

    public String getChengyunSiJiDianhua() {
        return chengyunSiJiDianhua;
    }

    public void setChengyunSiJiDianhua(String chengyunSiJiDianhua) {
        this.chengyunSiJiDianhua = chengyunSiJiDianhua;
    }

    public String getPrintNum() {
        return printNum;
    }

    public void setPrintNum(String printNum) {
        this.printNum = printNum;
    }

    public String getHz_state() {
        return hz_state;
    }

    public void setHz_state(String hz_state) {
        this.hz_state = hz_state;
    }

    public String getHz_count() {
        return hz_count;
    }

    public void setHz_count(String hz_count) {
        this.hz_count = hz_count;
    }

    public String getZy_count() {
        return zy_count;
    }

    public void setZy_count(String zy_count) {
        this.zy_count = zy_count;
    }

    public String getKtDaishou() {
        return ktDaishou;
    }

    public void setKtDaishou(String ktDaishou) {
        this.ktDaishou = ktDaishou;
    }

    public String getDaishouPrice() {
        return daishouPrice;
    }

    public void setDaishouPrice(String daishouPrice) {
        this.daishouPrice = daishouPrice;
    }

    public String getKtBaojia() {
        return ktBaojia;
    }

    public void setKtBaojia(String ktBaojia) {
        this.ktBaojia = ktBaojia;
    }

    public String getBaojiaPrice() {
        return baojiaPrice;
    }

    public void setBaojiaPrice(String baojiaPrice) {
        this.baojiaPrice = baojiaPrice;
    }

    public String getDaishou_Name() {
        return Daishou_Name;
    }

    public void setDaishou_Name(String daishou_Name) {
        Daishou_Name = daishou_Name;
    }

    public String getDaishou_CardNum() {
        return Daishou_CardNum;
    }

    public void setDaishou_CardNum(String daishou_CardNum) {
        Daishou_CardNum = daishou_CardNum;
    }

    public String getDaishou_Bank() {
        return Daishou_Bank;
    }

    public void setDaishou_Bank(String daishou_Bank) {
        Daishou_Bank = daishou_Bank;
    }

    public String getDaishou_MinNum() {
        return Daishou_MinNum;
    }

    public void setDaishou_MinNum(String daishou_MinNum) {
        Daishou_MinNum = daishou_MinNum;
    }

    public String getCost_Receipt() {
        return Cost_Receipt;
    }

    public void setCost_Receipt(String cost_Receipt) {
        Cost_Receipt = cost_Receipt;
    }

    public String getReceipt_Remark() {
        return Receipt_Remark;
    }

    public void setReceipt_Remark(String receipt_Remark) {
        Receipt_Remark = receipt_Remark;
    }

    public String getReceipt_Num() {
        return Receipt_Num;
    }

    public void setReceipt_Num(String receipt_Num) {
        Receipt_Num = receipt_Num;
    }

    public String getReceipt_Type() {
        return Receipt_Type;
    }

    public void setReceipt_Type(String receipt_Type) {
        Receipt_Type = receipt_Type;
    }

    public String getDaishou_Money() {
        return daishou_Money;
    }

    public void setDaishou_Money(String daishou_Money) {
        this.daishou_Money = daishou_Money;
    }

    public String getGoodsPacking() {
        return goodsPacking;
    }

    public void setGoodsPacking(String goodsPacking) {
        this.goodsPacking = goodsPacking;
    }

    public String getWxtYear() {
        return wxtYear;
    }

    public void setWxtYear(String wxtYear) {
        this.wxtYear = wxtYear;
    }

    /**
     * parseGoodSource defaults collectionState to "0" when the key is missing.
     */
    @SerializedName("collectionState")
    private String collectionState;//是否收藏了

    public String getCollectionState() {
        return collectionState;
    }

    public void setCollectionState(String collectionState) {
        this.collectionState = collectionState;
    }

    /**
     * parseGoodSource defaults BaoJia_JieDan to "0" when the key is missing.
     */
    @SerializedName("BaoJia_JieDan")
    private String BaoJia_JieDan;//是否已经报价  1已经报价

    public String getBaoJia_JieDan() {
        return BaoJia_JieDan;
    }

    public void setBaoJia_JieDan(String baoJia_JieDan) {
        BaoJia_JieDan = baoJia_JieDan;
    }

    /**
     * parseGoodSource defaults ShimingState to "0" when the key is missing.
     */
    @SerializedName("ShimingState")
    private String ShimingState;//是否已经实名认证  1实名认证

    public String getShimingState() {
        return ShimingState;
    }

    public void setShimingState(String shimingState) {
        ShimingState = shimingState;
    }

    /**
     * The rating ints isPingJia to fuWu are read with optInt and no default, so a missing key
     * gives 0.
     */
    @SerializedName("isPingJia")
    private int isPingJia;//当前用户是否能评价
    @SerializedName("pingJiaState")
    private int pingJiaState;//评价状态
    /**
     * Gson maps huoSun, yunShu and fuWu from their camel-case names, while parseGoodSource reads
     * the lowercase keys "huosun", "yunshu" and "fuwu".
     */
    @SerializedName("huoSun")
    private int huoSun;//货损
    @SerializedName("yunShu")
    private int yunShu;//运输
    @SerializedName("fuWu")
    private int fuWu;//服务
    @SerializedName("pingYu")
    private String pingYu;//评语
    @SerializedName("picPath")
    private String picPath;//图片路径

    public int getIsPingJia() {
        return isPingJia;
    }

    public void setIsPingJia(int isPingJia) {
        this.isPingJia = isPingJia;
    }

    public int getPingJiaState() {
        return pingJiaState;
    }

    public void setPingJiaState(int pingJiaState) {
        this.pingJiaState = pingJiaState;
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

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * Gson maps this from "Loadingtime", whereas parseGoodSource reads "truck_loading_time".
     */
    @SerializedName("Loadingtime")
    private String truckLoadingTime;//到场时间

    public String getTruckLoadingTime() {
        return truckLoadingTime;
    }

    public void setTruckLoadingTime(String truckLoadingTime) {
        this.truckLoadingTime = truckLoadingTime;
    }

    /**
     * Gson fills trans_mode_str from its own key, but parseGoodSource copies the "trans_mode"
     * value into it.
     */
    @SerializedName("trans_mode_str")
    private String trans_mode_str;//运输方式

    public String getTrans_mode_str() {
        return trans_mode_str;
    }

    public void setTrans_mode_str(String trans_mode_str) {
        this.trans_mode_str = trans_mode_str;
    }

    public int getChakan() {
        return chakan;
    }

    public void setChakan(int chakan) {
        this.chakan = chakan;
    }

    /**
     * 解析货源
     *
     * @param jsonObject
     * @return
     * @throws JSONException
     */
    public static GoodsSource parseGoodSource(JSONObject jsonObject) throws JSONException {
        // Starts from a fresh instance, so any field this method does not set keeps its Java
        // default of null or 0; this includes the from_ and to_ sheng, shi and xian names, which
        // are left for convertAreaIdToString.
        GoodsSource goodsSource = new GoodsSource();
        // The opt readers do not throw for a missing key or a value of the wrong type; they fall
        // back to the given default, so even a sparse object yields a full instance, and optInt
        // turns a numeric string such as "7" into 7.
        goodsSource.setGoodsId(jsonObject.optInt("goodsId", 0));
        goodsSource.setCust_id(jsonObject.optInt("cust_id", 0));
        goodsSource.setBrowseRecords(jsonObject.optString("BrowseRecords", ""));
        goodsSource.setFrom_area(jsonObject.optInt("from_area", 0));
        goodsSource.setTo_area(jsonObject.optInt("to_area", 0));


        goodsSource.setGoods_name(jsonObject.optString("goods_name", ""));

        goodsSource.setGoods_type_str(jsonObject.optString("goods_type_str", ""));

        goodsSource.setHeadpic(jsonObject.optString("headpic", ""));

        goodsSource.setShuliang(jsonObject.optString("shuliang", ""));
        // The unit is normalised to the code "0" or "1" before it is stored.
        String unit =  jsonObject.optString("huounit", "");
        //默认是公斤
        if(TextUtils.isEmpty(unit) || unit.equals("0") || unit.equals("公斤")){
            unit = "0";
        }else if(unit.equals("1") || unit.equals("吨")){
            unit = "1";
        }else{
            unit = "0";
        }
        goodsSource.setHuounit(unit);

        goodsSource.setDanwei(jsonObject.optString("danwei", ""));
        goodsSource.setTiji(jsonObject.optString("tiji", ""));
        // zaizhong defaults to "0" rather than the empty string when the key is missing.
        goodsSource.setZaizhong(jsonObject.optString("zaizhong", "0"));
        goodsSource.setTrans_mode(jsonObject.optString("trans_mode", ""));
        goodsSource.setHuo_contact(jsonObject.optString("huo_contact", ""));
        // This reads the "trans_mode" key again, so trans_mode_str ends up equal to trans_mode on
        // this path.
        goodsSource.setTrans_mode_str(jsonObject.optString("trans_mode", ""));
        goodsSource.setHuo_phone(jsonObject.optString("huo_phone", ""));
        goodsSource.setHuo_fixed_phone(jsonObject.optString("huo_fixed_phone", ""));
        goodsSource.setHuo_freight_rates(jsonObject.optString("huo_freight_rates", ""));
        goodsSource.setDaoqi_time(jsonObject.optString("daoqi_time", ""));
        goodsSource.setBei_zhu(jsonObject.optString("bei_zhu", ""));
        goodsSource.setShuo_ming(jsonObject.optString("shuo_ming", ""));

        // The key read here is "company_contatct", which differs from the field's annotated name.
        goodsSource.setCompany_contact(jsonObject.optString("company_contatct", ""));
        goodsSource.setCompany_phone(jsonObject.optString("company_phone", ""));
        goodsSource.setCompany_name(jsonObject.optString("company_name", ""));
        goodsSource.setCompany_address(jsonObject.optString("company_address", ""));
        goodsSource.setData_time(jsonObject.optString("data_time", ""));
        // Only the capitalised "Distance" key is read here; a lowercase "distance" key is ignored
        // on this path.
        goodsSource.setDistance(jsonObject.optString("Distance", ""));
        goodsSource.setIsvip(jsonObject.optInt("isvip", 0));

        goodsSource.setVip(jsonObject.optInt("vip", 0));
        goodsSource.setState(jsonObject.optString("state", ""));
        goodsSource.setBidpx(jsonObject.optString("bidpx", ""));
        // The coordinate keys read here are "flat", "flng", "tlat" and "tlng", not the annotated
        // from_lat style names.
        goodsSource.setFrom_lat(jsonObject.optString("flat", ""));
        goodsSource.setFrom_lng(jsonObject.optString("flng", ""));

        goodsSource.setTo_lat(jsonObject.optString("tlat", ""));
        goodsSource.setTo_lng(jsonObject.optString("tlng", ""));

        goodsSource.setItslong1(jsonObject.optString("itslong1", ""));
        goodsSource.setItslong2(jsonObject.optString("itslong2", ""));
        goodsSource.setItslong3(jsonObject.optString("itslong3", ""));
        goodsSource.setItslong4(jsonObject.optString("itslong4", ""));
        goodsSource.setCustKind(jsonObject.optString("custKind", ""));


        goodsSource.setDaoHuo_contact(jsonObject.optString("daoHuo_contact", ""));
        goodsSource.setDaoHuo_phone(jsonObject.optString("daoHuo_phone", ""));
        goodsSource.setFuWuType(jsonObject.optString("fuWuType", ""));
        goodsSource.setChengYunId(jsonObject.optString("chengYunId", ""));
        goodsSource.setZfState(jsonObject.optString("zfState", ""));
        goodsSource.setZfType(jsonObject.optString("zfType", ""));
        goodsSource.setSongJia(jsonObject.optString("songJia", ""));
        goodsSource.setJieJia(jsonObject.optString("jieJia", ""));
        goodsSource.setYunJia(jsonObject.optString("yunJia", ""));
        goodsSource.setDaiJia(jsonObject.optString("daiJia", ""));
        goodsSource.setBaoJia(jsonObject.optString("baoJia", ""));
        goodsSource.setBxJia(jsonObject.optString("bxJia", ""));
        goodsSource.setZongJia(jsonObject.optString("zongJia", ""));
        goodsSource.setGoods_type(jsonObject.optString("goods_type", ""));
        goodsSource.setYhj(jsonObject.optString("yhj", ""));
        goodsSource.setSfJia(jsonObject.optString("sfJia", ""));
        goodsSource.setYhjState(jsonObject.optString("yhjState", ""));
        goodsSource.setLiCheng(jsonObject.optString("liCheng", ""));

        goodsSource.setOrderId(jsonObject.optInt("orderId", 0));
        goodsSource.setDdNumber(jsonObject.optString("ddNumber", ""));
        goodsSource.setTjTime(jsonObject.optString("tjTime", ""));
        goodsSource.setDdState(jsonObject.optString("ddState", ""));
        // The key read here is "tuiNum".
        goodsSource.setTui_Num(jsonObject.optString("tuiNum", ""));
        goodsSource.setFrom_detail_address(jsonObject.optString("from_detail_address", ""));
        goodsSource.setTo_detail_address(jsonObject.optString("to_detail_address", ""));
        goodsSource.setCarType(jsonObject.optString("carType", ""));
        goodsSource.setCarLength(jsonObject.optString("carLength", ""));
        goodsSource.setChengYunType(jsonObject.optString("chengYunType", ""));
        goodsSource.setChengyunren_custid(jsonObject.optInt("chengyunren_custid", 0));
        goodsSource.setPdjishi_time(jsonObject.optInt("pdjishi_time", 0));
        goodsSource.setIsNew(jsonObject.optString("isNew", ""));
        goodsSource.setChengyunChehao(jsonObject.optString("chengyunChehao", ""));
        goodsSource.setChengyunCheXing(jsonObject.optString("chengyunCheXing", ""));
        goodsSource.setChengyunContact(jsonObject.optString("chengyunContact", ""));
        goodsSource.setChengyunTel(jsonObject.optString("chengyunTel", ""));
        goodsSource.setChengyuanSiJi(jsonObject.optString("chengyuanSiJi", ""));
        goodsSource.setChengyunSiJiDianhua(jsonObject.optString("chengyunSiJiDianhua", ""));

        // printNum falls back to "0" when missing.
        goodsSource.setPrintNum(jsonObject.optString("printNum", "0"));

        // These three counters are read from upper-case keys "HZ_State", "HZ_Count" and
        // "ZY_Count".
        goodsSource.setHz_state(jsonObject.optString("HZ_State", ""));

        goodsSource.setHz_count(jsonObject.optString("HZ_Count", ""));

        goodsSource.setZy_count(jsonObject.optString("ZY_Count", ""));
        goodsSource.setKtDaishou(jsonObject.optString("ktDaishou", ""));

        goodsSource.setDaishouPrice(jsonObject.optString("daishouPrice", ""));

        goodsSource.setKtBaojia(jsonObject.optString("ktBaojia", ""));

        goodsSource.setBaojiaPrice(jsonObject.optString("baojiaPrice", ""));


        goodsSource.setDaishou_Name(jsonObject.optString("Daishou_Name", ""));

        goodsSource.setDaishou_CardNum(jsonObject.optString("Daishou_CardNum", ""));

        goodsSource.setDaishou_Bank(jsonObject.optString("Daishou_Bank", ""));

        goodsSource.setDaishou_MinNum(jsonObject.optString("Daishou_MinNum", ""));

        // Cost_Receipt is filled from the key "fandan_fei".
        goodsSource.setCost_Receipt(jsonObject.optString("fandan_fei", ""));

        goodsSource.setReceipt_Remark(jsonObject.optString("receipt_Remark", ""));

        goodsSource.setReceipt_Num(jsonObject.optString("receipt_Num", ""));

        goodsSource.setReceipt_Type(jsonObject.optString("receipt_Type", ""));

        goodsSource.setDaishou_Money(jsonObject.optString("daishou_Money", ""));

        // goodsPacking is filled from the key "baozhuang" and wxtYear, just below, from "year".
        goodsSource.setGoodsPacking(jsonObject.optString("baozhuang", ""));

        goodsSource.setWxtYear(jsonObject.optString("year",""));

        // bidpx was already set earlier in this method with a default of the empty string; this
        // later call replaces it, so a missing key ends as "0" and a present key gives the same
        // value both times.
        goodsSource.setBidpx(jsonObject.optString("bidpx","0"));

        goodsSource.setCollectionState(jsonObject.optString("collectionState","0"));

        goodsSource.setBaoJia_JieDan(jsonObject.optString("BaoJia_JieDan","0"));

        goodsSource.setShimingState(jsonObject.optString("ShimingState","0"));
        // These calls use opt readers without a default, so a missing int becomes 0 and a missing
        // string becomes the empty string.
        goodsSource.setIsPingJia(jsonObject.optInt("isPingJia"));
        goodsSource.setPingJiaState(jsonObject.optInt("pingJiaState"));
        // The rating keys are read in lowercase: "huosun", "yunshu" and "fuwu".
        goodsSource.setHuoSun(jsonObject.optInt("huosun"));
        goodsSource.setYunShu(jsonObject.optInt("yunshu"));
        goodsSource.setFuWu(jsonObject.optInt("fuwu"));
        goodsSource.setPingYu(jsonObject.optString("pingYu"));
        goodsSource.setPicPath(jsonObject.optString("picPath"));
        // truckLoadingTime is read from "truck_loading_time".
        goodsSource.setTruckLoadingTime(jsonObject.optString("truck_loading_time"));
        goodsSource.setChakan(jsonObject.optInt("chakan"));
        goodsSource.setAddressRemark(jsonObject.optString("address_remark",""));
        // optString returns a nested JSON object as its JSON text, which Gson then parses; a
        // missing key gives the empty string, which Gson turns into null.
        String fromStr = jsonObject.optString("from");
        String toStr = jsonObject.optString("to");
        // A new Gson is built for each of the two nested beans; if "from" or "to" holds text that
        // is not a JSON object, fromJson throws a Gson JsonSyntaxException, which is not the
        // declared JSONException.
        FromBean fromBean = new Gson().fromJson(fromStr, FromBean.class);
        ToBean toBean = new Gson().fromJson(toStr, ToBean.class);
        goodsSource.setFrom(fromBean);
        goodsSource.setTo(toBean);

        // The last four fields default to the empty string and do not depend on the nested beans
        // parsed just above.
        goodsSource.setQiangDanNum(jsonObject.optString("qiangDanNum", ""));
        goodsSource.setIs_identify(jsonObject.optString("is_identify",""));
        goodsSource.setCard_Name(jsonObject.optString("Card_Name",""));
        goodsSource.setRenzhengType(jsonObject.optString("RenzhengType",""));

        // The returned instance still has null sheng, shi and xian names; call
        // convertAreaIdToString next if they are needed.
        return goodsSource;
    }

    /**
     * 将areaId 转换为地址名称
     *
     * @param areaImpl 地址区域信息
     * @param goodsSource 注意不能为空,且from_area,to_area 必须有值
     * @return goodsSource
     */
    public static GoodsSource convertAreaIdToString(AreaImpl areaImpl, GoodsSource goodsSource) {
        // Looks up the from_area id as currently stored, so the bean must have been filled, for
        // example by parseGoodSource, before this call; an areaImpl of null throws
        // NullPointerException here.
        Area area = areaImpl.getAreaById(goodsSource.getFrom_area());
        // When no Area matches the id, the from_ names are left as they were, which after
        // parseGoodSource means null.
        if (area != null) {
            // Each part of a found Area is copied with null turned into the empty string, so a
            // partial Area still yields non-null names.
            goodsSource.setFrom_sheng(area.getSheng() == null ? "" : area.getSheng());
            goodsSource.setFrom_shi(area.getShi() == null ? "" : area.getShi());
            goodsSource.setFrom_xian(area.getXian() == null ? "" : area.getXian());
        }
        // The to_area lookup is independent of the from_area result: one side can be filled while
        // the other is not.
        Area area1 = areaImpl.getAreaById(goodsSource.getTo_area());
        if (area1 != null) {
            goodsSource.setTo_sheng(area1.getSheng() == null ? "" : area1.getSheng());
            goodsSource.setTo_shi(area1.getShi() == null ? "" : area1.getShi());
            goodsSource.setTo_xian(area1.getXian() == null ? "" : area1.getXian());
        }
        // The same instance passed in is changed in place and returned, so callers may ignore the
        // return value.
        return goodsSource;
    }

    @Override
    public String toString() {
        // Reads the fields directly, not through the getters, so distance and carLength appear
        // raw; from, to, qiangDanNum, addressRemark, BrowseRecords, Card_Name, is_identify,
        // RenzhengType, truckLoadingTime and trans_mode_str are not part of the output, and chakan
        // is printed inside quotes although it is an int.
        return "GoodsSource{" +
                "goodsId=" + goodsId +
                ", cust_id=" + cust_id +
                ", from_area=" + from_area +
                ", from_sheng='" + from_sheng + '\'' +
                ", from_shi='" + from_shi + '\'' +
                ", from_xian='" + from_xian + '\'' +
                ", to_area=" + to_area +
                ", to_sheng='" + to_sheng + '\'' +
                ", to_shi='" + to_shi + '\'' +
                ", to_xian='" + to_xian + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_type_str='" + goods_type_str + '\'' +
                ", goods_type='" + goods_type + '\'' +
                ", headpic='" + headpic + '\'' +
                ", shuliang='" + shuliang + '\'' +
                ", danwei='" + danwei + '\'' +
                ", tiji='" + tiji + '\'' +
                ", zaizhong='" + zaizhong + '\'' +
                ", huounit='" + huounit + '\'' +
                ", trans_mode='" + trans_mode + '\'' +
                ", huo_contact='" + huo_contact + '\'' +
                ", huo_phone='" + huo_phone + '\'' +
                ", huo_fixed_phone='" + huo_fixed_phone + '\'' +
                ", huo_freight_rates='" + huo_freight_rates + '\'' +
                ", daoqi_time='" + daoqi_time + '\'' +
                ", bei_zhu='" + bei_zhu + '\'' +
                ", shuo_ming='" + shuo_ming + '\'' +
                ", company_contact='" + company_contact + '\'' +
                ", company_phone='" + company_phone + '\'' +
                ", company_name='" + company_name + '\'' +
                ", company_address='" + company_address + '\'' +
                ", data_time='" + data_time + '\'' +
                ", state='" + state + '\'' +
                ", bidpx='" + bidpx + '\'' +
                ", from_lat='" + from_lat + '\'' +
                ", from_lng='" + from_lng + '\'' +
                ", to_lat='" + to_lat + '\'' +
                ", to_lng='" + to_lng + '\'' +
                ", isvip=" + isvip +
                ", vip=" + vip +
                ", itslong1='" + itslong1 + '\'' +
                ", itslong2='" + itslong2 + '\'' +
                ", itslong3='" + itslong3 + '\'' +
                ", itslong4='" + itslong4 + '\'' +
                ", custKind='" + custKind + '\'' +
                ", distance='" + distance + '\'' +
                ", daoHuo_contact='" + daoHuo_contact + '\'' +
                ", daoHuo_phone='" + daoHuo_phone + '\'' +
                ", fuWuType='" + fuWuType + '\'' +
                ", chengYunId='" + chengYunId + '\'' +
                ", chengyunren_custid=" + chengyunren_custid +
                ", zfState='" + zfState + '\'' +
                ", zfType='" + zfType + '\'' +
                ", songJia='" + songJia + '\'' +
                ", jieJia='" + jieJia + '\'' +
                ", yunJia='" + yunJia + '\'' +
                ", daiJia='" + daiJia + '\'' +
                ", baoJia='" + baoJia + '\'' +
                ", bxJia='" + bxJia + '\'' +
                ", zongJia='" + zongJia + '\'' +
                ", yhj='" + yhj + '\'' +
                ", sfJia='" + sfJia + '\'' +
                ", yhjState='" + yhjState + '\'' +
                ", liCheng='" + liCheng + '\'' +
                ", orderId=" + orderId +
                ", ddNumber='" + ddNumber + '\'' +
                ", tjTime='" + tjTime + '\'' +
                ", ddState='" + ddState + '\'' +
                ", tui_Num='" + tui_Num + '\'' +
                ", from_detail_address='" + from_detail_address + '\'' +
                ", to_detail_address='" + to_detail_address + '\'' +
                ", carType='" + carType + '\'' +
                ", carLength='" + carLength + '\'' +
                ", chengYunType='" + chengYunType + '\'' +
                ", pdjishi_time=" + pdjishi_time +
                ", isNew='" + isNew + '\'' +
                ", chengyunChehao='" + chengyunChehao + '\'' +
                ", chengyunCheXing='" + chengyunCheXing + '\'' +
                ", chengyunContact='" + chengyunContact + '\'' +
                ", chengyunTel='" + chengyunTel + '\'' +
                ", chengyuanSiJi='" + chengyuanSiJi + '\'' +
                ", chengyunSiJiDianhua='" + chengyunSiJiDianhua + '\'' +
                ", printNum='" + printNum + '\'' +
                ", hz_state='" + hz_state + '\'' +
                ", hz_count='" + hz_count + '\'' +
                ", zy_count='" + zy_count + '\'' +
                ", ktDaishou='" + ktDaishou + '\'' +
                ", daishouPrice='" + daishouPrice + '\'' +
                ", ktBaojia='" + ktBaojia + '\'' +
                ", baojiaPrice='" + baojiaPrice + '\'' +
                ", Daishou_Name='" + Daishou_Name + '\'' +
                ", Daishou_CardNum='" + Daishou_CardNum + '\'' +
                ", Daishou_Bank='" + Daishou_Bank + '\'' +
                ", Daishou_MinNum='" + Daishou_MinNum + '\'' +
                ", Cost_Receipt='" + Cost_Receipt + '\'' +
                ", Receipt_Remark='" + Receipt_Remark + '\'' +
                ", Receipt_Num='" + Receipt_Num + '\'' +
                ", Receipt_Type='" + Receipt_Type + '\'' +
                ", daishou_Money='" + daishou_Money + '\'' +
                ", goodsPacking='" + goodsPacking + '\'' +
                ", collectionState='" + collectionState + '\'' +
                ", wxtYear='" + wxtYear + '\'' +
                ", BaoJia_JieDan='" + BaoJia_JieDan + '\'' +
                ", ShimingState='" + ShimingState + '\'' +
                ", isPingJia=" + isPingJia +
                ", pingJiaState=" + pingJiaState +
                ", huoSun=" + huoSun +
                ", yunShu=" + yunShu +
                ", fuWu=" + fuWu +
                ", pingYu='" + pingYu + '\'' +
                ", picPath='" + picPath + '\'' +
                ", chakan='" + chakan + '\'' +
                '}';
    }

    /**
     * 用特殊字符把多个字符串连接成一个字符串,跳过空字符串
     *
     * @param split 分割字符串。默认是',',
     * @param more  一些字符串
     * @return 一个连续字符串
     */
    public static String joinString(String split, String... more) {
        // A null or empty separator falls back to a comma; a separator of several characters is
        // kept whole.
        if (TextUtils.isEmpty(split)) {
            split = ",";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Each null or empty element is skipped without adding a separator, so empties never
        // produce doubled separators.
        for (String str : more) {
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            // Every kept element is followed by the separator, leaving one extra separator at the
            // end to trim.
            stringBuilder.append(str);
            stringBuilder.append(split);
        }
        // The length check covers the case where every element was empty, which returns the empty
        // string with nothing to trim.
        if (stringBuilder.length() > 0) {
            // Removes exactly one trailing separator: joinString("-", "a", "", "b") builds "a-b-"
            // and trims it to "a-b".
            stringBuilder.delete(stringBuilder.length() - split.length(), stringBuilder.length());
        }
        return stringBuilder.toString();
    }

    /**
     * Gson fills the four strings from the province, city, area and town keys of the nested "from"
     * object; any key that is missing stays null.
     */
    public static class FromBean implements Serializable{

        @SerializedName("province")
        private String province;
        @SerializedName("city")
        private String city;
        @SerializedName("area")
        private String area;
        @SerializedName("town")
        private String town;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }
    }

    /**
     * Has the same four fields and key names as FromBean but is a separate type, so a value of one
     * cannot be assigned to the other.
     */
    public static class ToBean implements Serializable {

        @SerializedName("province")
        private String province;
        @SerializedName("city")
        private String city;
        @SerializedName("area")
        private String area;
        @SerializedName("town")
        private String town;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }
    }
}
