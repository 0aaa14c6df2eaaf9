/*
 * Holds one line record (sender and receiver contacts, coordinates, pricing text and status flags)
 * and can be filled in two ways. Gson reflection reads the keys named in the @SerializedName
 * annotations, or the bare field name where there is none. The static parseSpeLine reads an
 * org.json JSONObject with its own key spellings instead. The two paths do not share every key, so
 * a field filled by one can come out empty or null from the other. The nested FromBean and ToBean
 * hold province, city, area and town for each end and are filled by Gson from the nested "from"
 * and "to" JSON; only getPriceMore alters a stored value on the way out.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field type here is a String, an int, a boolean or one of the two nested beans, which also
 * implement Serializable, so default Java serialization can write the whole object without a
 * NotSerializableException; adding a field of a non-serializable type would break that.
 */
public class SpeLine implements Serializable {
    
    
    /**
     * Has no annotation, so Gson matches it by the field name "isDownPX"; parseSpeLine reads the
     * same key with optBoolean and falls back to false, and toString leaves it out.
     */
    private boolean isDownPX = false;
    
    
    @SerializedName("lineId")
    private int lineId;        // 专线id、
    @SerializedName("cust_id")
    private int cust_id;       // 专线持有者id、
    
    @SerializedName("from_address")
    private String from_address;    //出货地（用于地图坐标）、
    @SerializedName("from_area")
    private int from_area;    //出货地 所属城市、
    /**
     * from_sheng, from_shi and from_xian, like their to_ counterparts, are never read by
     * parseSpeLine, so after that path they stay null and toString prints them as 'null'; only
     * Gson or their setters fill them.
     */
    @SerializedName("from_sheng")
    private String from_sheng;
    @SerializedName("from_shi")
    private String from_shi;
    @SerializedName("from_xian")
    private String from_xian;
    @SerializedName("from_contact")
    private String from_contact;   //出货人姓名、
    @SerializedName("from_phone")
    private String from_phone;  //出货人固话、
    @SerializedName("from_mobilephone")
    private String from_mobilephone; //出货人手机号、
    @SerializedName("from_chuanzhen")
    private String from_chuanzhen; //出货人传真号、
    @SerializedName("from_qq")
    private String from_qq;   //出货人qq、
    @SerializedName("from_lat")
    private String from_lat;  //出货地坐标纬度、
    @SerializedName("from_lng")
    private String from_lng;  //出货地坐标经度、
    
    /**
     * Under Gson the nested "from" object is mapped straight into this bean; under parseSpeLine it
     * is re-parsed from that object's text, and it stays null when the key is absent.
     */
    @SerializedName("from")
    private FromBean from;
    
    @SerializedName("to")
    private ToBean to;
    
    /**
     * Has no annotation, so Gson uses the key "company"; parseSpeLine stores optString of that
     * value, which for a nested object is its JSON text, e.g. {"pickingName":"X"}, while the
     * readable name goes to company_name.
     */
    private String company;
    
    @SerializedName("to_address")
    private String to_address;    //目的地（用于地图坐标）、
    @SerializedName("to_area")
    private int to_area;      //目的地 所属城市、
    
    
    @SerializedName("to_sheng")
    private String to_sheng;
    @SerializedName("to_shi")
    private String to_shi;
    @SerializedName("to_xian")
    private String to_xian;
    
    @SerializedName("to_contact")
    private String to_contact;    //目的地联系人、
    @SerializedName("to_phone")
    private String to_phone;  //目的地联系人 固话、
    @SerializedName("to_mobilephone")
    private String to_mobilephone;   //目的地联系人 手机号、
    @SerializedName("to_chuanzhen")
    private String to_chuanzhen;  //目的地联系人 传真号、
    @SerializedName("to_qq")
    private String to_qq;     //目的地联系人 qq、
    @SerializedName("to_lat")
    private String to_lat;    //目的地坐标纬度、
    @SerializedName("to_lng")
    private String to_lng;    //目的地坐标经度、
    @SerializedName("ispromoter")
    private int ispromoter;    //是否推广1是0否、
    @SerializedName("state")
    private int state;    //专线状态 1是正常，0是暂停（专线匹配过滤掉暂停线路）、
    @SerializedName("px")
    private int px;    //专线排序数值（数值越大越靠前）、
    @SerializedName("isvip")
    private int isvip;    // 是否vip 1是0否、
    @SerializedName("sort")
    private String sort;
    @SerializedName("is_precedence")
    private int is_precedence;  //专线优先（指定公司报价时才有此项）、
    @SerializedName("speline_time")
    private String speline_time;  //要货时间（指定公司报价时才有此项）、
    @SerializedName("speline_timetype")
    private String speline_timetype;   //要货时间到期方式（指定公司报价时才有此项）、
    @SerializedName("speline_hktpye")
    private String speline_hktpye;  //回款方式（指定公司报价时才有此项）、
    @SerializedName("dshk_sxf")
    private String dshk_sxf;      //担保回款或调运回款时手续费（指定公司报价时才有此项）、
    @SerializedName("dshk_jszq")
    private String dshk_jszq;      //担保回款或调运回款时结算周期（指定公司报价时才有此项）、
    @SerializedName("fachepinlv")
    private String fachepinlv;    //发车频率（指定公司报价时才有此项）、
    @SerializedName("zhyuanjia")
    private String zhyuanjia;     //整合价 原价格（指定公司报价时才有此项）、
    @SerializedName("zhzhekoujia")
    private String zhzhekoujia;   //整合价 折扣价（指定公司报价时才有此项）、
    @SerializedName("zhxieyijia")
    private String zhxieyijia;    //整合价 协议价（指定公司报价时才有此项）、
    @SerializedName("yjdanwei")
    private String yjdanwei;      //整合价 报价单位（指定公司报价时才有此项）、
    @SerializedName("zkdanwei")
    private String zkdanwei;      //货源未达到起订价重量的报价单位（指定公司报价时才有此项）、
    @SerializedName("xydanwei")
    private String xydanwei;      //货源确定了商谈价格的报价单位（指定公司报价时才有此项）、
    @SerializedName("qhyuanjia")
    private String qhyuanjia;     //起货价 原价格（指定公司报价时才有此项）、
    @SerializedName("qhzhekoujia")
    private String qhzhekoujia;   //起货价 折扣价（指定公司报价时才有此项）、
    @SerializedName("qhxieyijia")
    private String qhxieyijia;    //起货价 协议价（指定公司报价时才有此项）、
    @SerializedName("xianlushuoming")
    private String xianlushuoming;    //线路说明（指定公司报价时才有此项）、
    @SerializedName("collectionState")
    private String collectionState; //收藏标志位
    /**
     * parseSpeLine fills both fid and isCooperation from the same "fid" key, but fid defaults to
     * "0" and isCooperation to "" when the key is absent, so a check written against one default
     * does not hold for the other.
     */
    @SerializedName("fid")
    private String fid; //加盟标志
    @SerializedName("ShimingState")
    private String ShimingState; //实名认证标志

    @SerializedName("datatime")
    private String datatime;      //发布时间、
    @SerializedName("is_yunjia")
    private int is_yunjia;      //是否含运价1是0否、
    @SerializedName("jsonJieti")
    private String jsonJieti;  //是否提供接替不空  0 不接替  1 接替、
    @SerializedName("payType")
    private String payType;
    @SerializedName("frequency_times")
    private String frequency_times; //发车频次

    /**
     * Only this String field has a getter that turns null into "", so callers can compare or
     * concatenate it without a null check; toString reads the raw field and still prints 'null'.
     */
    @SerializedName("priceMore")
    private String priceMore;
    
    /**
     * Returns null when the source had no "to" value, because parseSpeLine falls back to "" and
     * Gson turns empty input into null.
     */
    public SpeLine.ToBean getTo() {
        return to;
    }

    public void setTo(SpeLine.ToBean to) {
        this.to = to;
    }
    
    /**
     * The area, city, province and town fields carry no annotations, so Gson matches them by field
     * name, and any key missing from the nested JSON leaves that field null; it has the same shape
     * as FromBean but is a distinct type, so one cannot be assigned to the other.
     */
    public static class ToBean implements Serializable {
        
        private String area;
        private String city;
        private String province;
        private String town;
        
        public String getTown() {
            return town;
        }
    
        public void setTown(String town) {
            this.town = town;
        }
    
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
    }
    
    /**
     * Filled the same way as ToBean, from the "from" JSON text: e.g. {"province":"A","city":"B"}
     * yields province "A", city "B", and null area and town.
     */
    public static class FromBean implements Serializable {
        
        private String area;
        private String city;
        private String province;
        private String town;
        
        public String getTown() {
            return town;
        }
        
        public void setTown(String town) {
            this.town = town;
        }
        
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
    }
    
    @SerializedName("jingPin")
    private String jingPin;
    /**
     * Annotated "priceMoreDeal" for Gson, but parseSpeLine fills it from the key
     * "min_price_agree".
     */
    @SerializedName("priceMoreDeal")
    private String priceMoreDeal; //协商 0-协商
    @SerializedName("lightPriceMore")
    private String lightPriceMore; //协商要轻按价格
    @SerializedName("fanyong")
    private String fanyong;
    @SerializedName("back_receipt")
    private String back_receipt;
    @SerializedName("isCooperation")
    private String isCooperation;
    /**
     * Annotated "wxtYear" for Gson, but parseSpeLine fills it from the key "year".
     */
    @SerializedName("wxtYear")
    private String wxtYear;
    /**
     * parseSpeLine does not read a top-level key for this: it takes "pickingName" from inside the
     * nested "company" object and defaults to "" when that inner key is absent.
     */
    @SerializedName("company_name")
    private String company_name;
    /**
     * Builds a line using opt* reads, so absent keys fall back to 0, "" or the stated default
     * instead of throwing. The one hard requirement is that "company" holds a JSON object, because
     * getJSONObject throws JSONException otherwise and the exception leaves this method. Example:
     * {"wuliuLineId":12,"company":{"pickingName":"X"}} gives lineId 12, company_name "X", company
     * as that object's JSON text, fid "0", isCooperation "", back_receipt "-1", state 0, and null
     * from and to. Two fresh Gson instances are built on every call.
     */
    public static SpeLine parseSpeLine(JSONObject obj) throws JSONException {
        SpeLine line = new SpeLine();
        // Reads "wuliuLineId", not the "lineId" key named in the annotation, so JSON carrying only
        // "lineId" leaves 0 here.
        line.setLineId(obj.optInt("wuliuLineId", 0));
        line.setCust_id(obj.optInt("cust_id", 0));
        // Both addresses are read with a capital A ("from_Address", "to_Address"), unlike the
        // lowercase annotation keys.
        line.setFrom_address(obj.optString("from_Address", ""));
        line.setTo_address(obj.optString("to_Address", ""));
        line.setFrom_area(obj.optInt("from_area", 0));
        line.setTo_area(obj.optInt("to_area", 0));
        line.setFrom_contact(obj.optString("from_contact", ""));
        line.setTo_contact(obj.optString("to_contact", ""));
        line.setFrom_phone(obj.optString("from_phone", ""));
        line.setTo_phone(obj.optString("to_phone", ""));
        line.setFrom_mobilephone(obj.optString("from_mobilephone", ""));
        line.setTo_mobilephone(obj.optString("to_mobilephone", ""));
        line.setFrom_chuanzhen(obj.optString("from_chuanzhen", ""));
        line.setTo_chuanzhen(obj.optString("to_chuanzhen", ""));
        line.setFrom_qq(obj.optString("from_qq", ""));
        line.setTo_qq(obj.optString("to_qq", ""));
        // optInt also converts numeric strings, so "1" and 1 both give 1, while a non-numeric or
        // absent value gives 0, which cannot be told apart from a real 0.
        line.setIspromoter(obj.optInt("ispromoter", 0));
        line.setState(obj.optInt("state", 0));
        line.setPx(obj.optInt("px", 0));
        line.setIsvip(obj.optInt("isvip", 0));
        // The from coordinates are read as "from_Lat" and "from_Lng" with a capital L, while the
        // to coordinates two lines down use lowercase "to_lat" and "to_lng".
        line.setFrom_lat(obj.optString("from_Lat", ""));
        line.setFrom_lng(obj.optString("from_Lng", ""));
        line.setTo_lat(obj.optString("to_lat", ""));
        line.setTo_lng(obj.optString("to_lng", ""));
        line.setSort(obj.optString("sort", ""));
        line.setIs_precedence(obj.optInt("is_precedence", 0));
        line.setSpeline_time(obj.optString("speline_time", ""));
        line.setSpeline_timetype(obj.optString("speline_timetype", ""));
        // Reads "speline_hktype", while the annotation on the field names "speline_hktpye", so
        // each path expects a different spelling.
        line.setSpeline_hktpye(obj.optString("speline_hktype", ""));
        line.setDshk_sxf(obj.optString("dshk_sxf", ""));
        line.setDshk_jszq(obj.optString("dshk_jszq", ""));
        line.setFachepinlv(obj.optString("fachepinlv", ""));
        line.setZhyuanjia(obj.optString("zhyuanjia", ""));
        line.setZhzhekoujia(obj.optString("zhzhekoujia", ""));
        line.setZhxieyijia(obj.optString("zhxieyijia", ""));
        line.setYjdanwei(obj.optString("yjdanwei", ""));
        line.setZkdanwei(obj.optString("zkdanwei", ""));
        line.setXydanwei(obj.optString("xydanwei", ""));
        line.setQhyuanjia(obj.optString("qhyuanjia", ""));
        line.setQhzhekoujia(obj.optString("qhzhekoujia", ""));
        line.setQhxieyijia(obj.optString("qhxieyijia", ""));
        line.setXianlushuoming(obj.optString("xianlushuoming", ""));
        line.setDatatime(obj.optString("datatime", ""));
        line.setIs_yunjia(obj.optInt("is_yunjia", 0));
        // Reads "jsonJieTi" with a capital T, while Gson expects "jsonJieti".
        line.setJsonJieti(obj.optString("jsonJieTi", ""));
        line.setPayType(obj.optString("payType", ""));
        line.setFrequency_times(obj.optString("frequency_times", ""));
        line.setPriceMore(obj.optString("priceMore", ""));
        line.setPriceMoreDeal(obj.optString("min_price_agree", ""));
        line.setLightPriceMore(obj.optString("lightPriceMore", ""));
        line.setFanyong(obj.optString("fanyong", ""));
        // Defaults to "-1" rather than "", so in this path "-1" is what an absent key produces.
        line.setBack_receipt(obj.optString("back_receipt", "-1"));
        // Reads the same "fid" key as setFid below, with a different default; see the note on the
        // fid field.
        line.setIsCooperation(obj.optString("fid", ""));
        line.setWxtYear(obj.optString("year", ""));
        line.setCompany(obj.optString("company", ""));
        line.setCollectionState(obj.optString("collectionState", "0"));
        line.setFid(obj.optString("fid", "0"));
        line.setShimingState(obj.optString("ShimingState", ""));
        // Reads lowercase "jingpin", while the annotation names "jingPin"; the default here is
        // "0".
        line.setJingPin(obj.optString("jingpin", "0"));
        line.setWxt_line(obj.optString("wxt_line", "0"));
        // optBoolean also accepts the strings "true" and "false" in any letter case; any other
        // value gives false.
        line.setDownPX(obj.optBoolean("isDownPX", false));
        // getJSONObject throws JSONException when "company" is absent or not an object; the
        // optString two lines up never throws for the same key.
        line.setCompany_name(obj.getJSONObject("company").optString("pickingName",""));
        // optString on a nested object yields its JSON text, so the text can be handed to Gson; an
        // absent key gives "".
        String from = obj.optString("from", "");
        String to = obj.optString("to","");
    
        // Gson returns null for the "" fallback, leaving from or to null. A value that is plain
        // text rather than an object makes Gson throw an unchecked JsonSyntaxException, which the
        // throws clause does not list.
        SpeLine.FromBean fromBean = new Gson().fromJson(from, SpeLine.FromBean.class);
        SpeLine.ToBean toBean=new Gson().fromJson(to, SpeLine.ToBean.class);
        line.setFrom(fromBean);
        line.setTo(toBean);
        line.setTitle(obj.optString("title",""));
       
        return line;
    }
    
    /**
     * parseSpeLine defaults this to "0" when absent; toString does not include it.
     */
    @SerializedName("wxt_line")
    private String wxt_line;
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    /**
     * Both Gson and parseSpeLine use the key "title"; toString does not include it.
     */
    @SerializedName("title")
    private String title;
    public String getFrom_town() {
        return from_town;
    }
    
    public void setFrom_town(String from_town) {
        this.from_town = from_town;
    }
    
    public String getTo_town() {
        return to_town;
    }
    
    public void setTo_town(String to_town) {
        this.to_town = to_town;
    }
    
    /**
     * This field and to_town are separate from FromBean.town and ToBean.town; parseSpeLine sets
     * neither, so they stay null unless Gson or a setter fills them.
     */
    @SerializedName("from_town")
    private String from_town;
    
    @SerializedName("to_town")
    private String to_town;
    
    
   
    
    
    
    public FromBean getFrom() {
        return from;
    }
    
    /**
     * Gson writes fields directly by reflection and does not call setters, so logic added to any
     * setter runs only for parseSpeLine and direct callers.
     */
    public void setFrom(FromBean from) {
        this.from = from;
    }
    
    public String getWxt_line() {
        return wxt_line;
    }
    
    public void setWxt_line(String wxt_line) {
        this.wxt_line = wxt_line;
    }
    
    public boolean isDownPX() {
        return isDownPX;
    }
    
    public void setDownPX(boolean downPX) {
        isDownPX = downPX;
    }
    
    public String getShimingState() {
        return ShimingState;
    }
    
    public void setShimingState(String shimingState) {
        ShimingState = shimingState;
    }
    
    public String getCollectionState() {
        return collectionState;
    }
    
    public void setCollectionState(String collectionState) {
        this.collectionState = collectionState;
    }
    
    public String getCompany() {
        return company;
    }
    
    public void setCompany(String company) {
        this.company = company;
    }
    
    public String getWebsite() {
        return website;
    }
    
    public void setWebsite(String website) {
        this.website = website;
    }
    
    public int getLineId() {
        return lineId;
    }
    
    public void setLineId(int lineId) {
        this.lineId = lineId;
    }
    
    public int getCust_id() {
        return cust_id;
    }
    
    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }
    
    public String getCompany_name() {
        return company_name;
    }
    
    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
    
    public String getFrom_address() {
        return from_address;
    }
    
    public void setFrom_address(String from_address) {
        this.from_address = from_address;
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
    
    public String getFrom_contact() {
        return from_contact;
    }
    
    public void setFrom_contact(String from_contact) {
        this.from_contact = from_contact;
    }
    
    public String getFrom_phone() {
        return from_phone;
    }
    
    public void setFrom_phone(String from_phone) {
        this.from_phone = from_phone;
    }
    
    public String getFrom_mobilephone() {
        return from_mobilephone;
    }
    
    public void setFrom_mobilephone(String from_mobilephone) {
        this.from_mobilephone = from_mobilephone;
    }
    
    public String getFrom_chuanzhen() {
        return from_chuanzhen;
    }
    
    public void setFrom_chuanzhen(String from_chuanzhen) {
        this.from_chuanzhen = from_chuanzhen;
    }
    
    public String getFrom_qq() {
        return from_qq;
    }
    
    public void setFrom_qq(String from_qq) {
        this.from_qq = from_qq;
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
    
    public String getTo_address() {
        return to_address;
    }
    
    public void setTo_address(String to_address) {
        this.to_address = to_address;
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
    
    public String getTo_contact() {
        return to_contact;
    }
    
    public void setTo_contact(String to_contact) {
        this.to_contact = to_contact;
    }
    
    public String getTo_phone() {
        return to_phone;
    }
    
    public void setTo_phone(String to_phone) {
        this.to_phone = to_phone;
    }
    
    public String getTo_mobilephone() {
        return to_mobilephone;
    }
    
    public void setTo_mobilephone(String to_mobilephone) {
        this.to_mobilephone = to_mobilephone;
    }
    
    public String getTo_chuanzhen() {
        return to_chuanzhen;
    }
    
    public void setTo_chuanzhen(String to_chuanzhen) {
        this.to_chuanzhen = to_chuanzhen;
    }
    
    public String getTo_qq() {
        return to_qq;
    }
    
    public void setTo_qq(String to_qq) {
        this.to_qq = to_qq;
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
    
    public int getIspromoter() {
        return ispromoter;
    }
    
    public void setIspromoter(int ispromoter) {
        this.ispromoter = ispromoter;
    }
    
    public int getState() {
        return state;
    }
    
    public void setState(int state) {
        this.state = state;
    }
    
    public int getPx() {
        return px;
    }
    
    public void setPx(int px) {
        this.px = px;
    }
    
    public int getIsvip() {
        return isvip;
    }
    
    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }
    
    public String getSort() {
        return sort;
    }
    
    public void setSort(String sort) {
        this.sort = sort;
    }
    
    public int getIs_precedence() {
        return is_precedence;
    }
    
    public void setIs_precedence(int is_precedence) {
        this.is_precedence = is_precedence;
    }
    
    public String getSpeline_time() {
        return speline_time;
    }
    
    public void setSpeline_time(String speline_time) {
        this.speline_time = speline_time;
    }
    
    public String getSpeline_timetype() {
        return speline_timetype;
    }
    
    public void setSpeline_timetype(String speline_timetype) {
        this.speline_timetype = speline_timetype;
    }
    
    public String getSpeline_hktpye() {
        return speline_hktpye;
    }
    
    public void setSpeline_hktpye(String speline_hktpye) {
        this.speline_hktpye = speline_hktpye;
    }
    
    public String getDshk_sxf() {
        return dshk_sxf;
    }
    
    public void setDshk_sxf(String dshk_sxf) {
        this.dshk_sxf = dshk_sxf;
    }
    
    public String getDshk_jszq() {
        return dshk_jszq;
    }
    
    public void setDshk_jszq(String dshk_jszq) {
        this.dshk_jszq = dshk_jszq;
    }
    
    public String getFachepinlv() {
        return fachepinlv;
    }
    
    public void setFachepinlv(String fachepinlv) {
        this.fachepinlv = fachepinlv;
    }
    
    public String getZhyuanjia() {
        return zhyuanjia;
    }
    
    public void setZhyuanjia(String zhyuanjia) {
        this.zhyuanjia = zhyuanjia;
    }
    
    public String getZhzhekoujia() {
        return zhzhekoujia;
    }
    
    public void setZhzhekoujia(String zhzhekoujia) {
        this.zhzhekoujia = zhzhekoujia;
    }
    
    public String getZhxieyijia() {
        return zhxieyijia;
    }
    
    public void setZhxieyijia(String zhxieyijia) {
        this.zhxieyijia = zhxieyijia;
    }
    
    public String getYjdanwei() {
        return yjdanwei;
    }
    
    public void setYjdanwei(String yjdanwei) {
        this.yjdanwei = yjdanwei;
    }
    
    public String getZkdanwei() {
        return zkdanwei;
    }
    
    public void setZkdanwei(String zkdanwei) {
        this.zkdanwei = zkdanwei;
    }
    
    public String getXydanwei() {
        return xydanwei;
    }
    
    public void setXydanwei(String xydanwei) {
        this.xydanwei = xydanwei;
    }
    
    public String getQhyuanjia() {
        return qhyuanjia;
    }
    
    public void setQhyuanjia(String qhyuanjia) {
        this.qhyuanjia = qhyuanjia;
    }
    
    public String getQhzhekoujia() {
        return qhzhekoujia;
    }
    
    public void setQhzhekoujia(String qhzhekoujia) {
        this.qhzhekoujia = qhzhekoujia;
    }
    
    public String getQhxieyijia() {
        return qhxieyijia;
    }
    
    public void setQhxieyijia(String qhxieyijia) {
        this.qhxieyijia = qhxieyijia;
    }
    
    public String getXianlushuoming() {
        return xianlushuoming;
    }
    
    public void setXianlushuoming(String xianlushuoming) {
        this.xianlushuoming = xianlushuoming;
    }
    
    public String getDatatime() {
        return datatime;
    }
    
    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }
    
    public int getIs_yunjia() {
        return is_yunjia;
    }
    
    public void setIs_yunjia(int is_yunjia) {
        this.is_yunjia = is_yunjia;
    }
    
    public String getJsonJieti() {
        return jsonJieti;
    }
    
    public void setJsonJieti(String jsonJieti) {
        this.jsonJieti = jsonJieti;
    }
    
    public String getPayType() {
        return payType;
    }
    
    public void setPayType(String payType) {
        this.payType = payType;
    }
    
    public String getFrequency_times() {
        return frequency_times;
    }
    
    public void setFrequency_times(String frequency_times) {
        this.frequency_times = frequency_times;
    }
    
    public String getPriceMore() {
        return priceMore == null ? "" : priceMore;
    }
    
    public void setPriceMore(String priceMore) {
        this.priceMore = priceMore;
    }
    
    public String getPriceMoreDeal() {
        return priceMoreDeal;
    }
    
    public void setPriceMoreDeal(String priceMoreDeal) {
        this.priceMoreDeal = priceMoreDeal;
    }
    
    public String getLightPriceMore() {
        return lightPriceMore;
    }
    
    public void setLightPriceMore(String lightPriceMore) {
        this.lightPriceMore = lightPriceMore;
    }
    
    public String getFanyong() {
        return fanyong;
    }
    
    public void setFanyong(String fanyong) {
        this.fanyong = fanyong;
    }
    
    public String getBack_receipt() {
        return back_receipt;
    }
    
    public void setBack_receipt(String back_receipt) {
        this.back_receipt = back_receipt;
    }
    
    public String getIsCooperation() {
        return isCooperation;
    }
    
    public void setIsCooperation(String isCooperation) {
        this.isCooperation = isCooperation;
    }
    
    public String getWxtYear() {
        return wxtYear;
    }
    
    public void setWxtYear(String wxtYear) {
        this.wxtYear = wxtYear;
    }
    
    public String getFid() {
        return fid;
    }
    
    public void setFid(String fid) {
        this.fid = fid;
    }
    
    public String getJingPin() {
        return jingPin;
    }
    
    public void setJingPin(String jingPin) {
        this.jingPin = jingPin;
    }
    
    @Override
    public String toString() {
        // Concatenates the raw fields rather than the getters, so a null priceMore prints as
        // 'null' even though getPriceMore returns "". isDownPX, from, to, wxt_line, title,
        // from_town and to_town are left out. The phone, mobile, fax and QQ values of both ends
        // are printed in full, so logging this string writes them too.
        return "SpeLine{" +
                "lineId=" + lineId +
                ", cust_id=" + cust_id +
                ", company_name='" + company_name + '\'' +
                ", from_address='" + from_address + '\'' +
                ", from_area=" + from_area +
                ", from_sheng='" + from_sheng + '\'' +
                ", from_shi='" + from_shi + '\'' +
                ", from_xian='" + from_xian + '\'' +
                ", from_contact='" + from_contact + '\'' +
                ", from_phone='" + from_phone + '\'' +
                ", from_mobilephone='" + from_mobilephone + '\'' +
                ", from_chuanzhen='" + from_chuanzhen + '\'' +
                ", from_qq='" + from_qq + '\'' +
                ", from_lat='" + from_lat + '\'' +
                ", from_lng='" + from_lng + '\'' +
                ", to_address='" + to_address + '\'' +
                ", to_area=" + to_area +
                ", to_sheng='" + to_sheng + '\'' +
                ", to_shi='" + to_shi + '\'' +
                ", to_xian='" + to_xian + '\'' +
                ", to_contact='" + to_contact + '\'' +
                ", to_phone='" + to_phone + '\'' +
                ", to_mobilephone='" + to_mobilephone + '\'' +
                ", to_chuanzhen='" + to_chuanzhen + '\'' +
                ", to_qq='" + to_qq + '\'' +
                ", to_lat='" + to_lat + '\'' +
                ", to_lng='" + to_lng + '\'' +
                ", ispromoter=" + ispromoter +
                ", state=" + state +
                ", px=" + px +
                ", isvip=" + isvip +
                ", sort='" + sort + '\'' +
                ", is_precedence=" + is_precedence +
                ", speline_time='" + speline_time + '\'' +
                ", speline_timetype='" + speline_timetype + '\'' +
                ", speline_hktpye='" + speline_hktpye + '\'' +
                ", dshk_sxf='" + dshk_sxf + '\'' +
                ", dshk_jszq='" + dshk_jszq + '\'' +
                ", fachepinlv='" + fachepinlv + '\'' +
                ", zhyuanjia='" + zhyuanjia + '\'' +
                ", zhzhekoujia='" + zhzhekoujia + '\'' +
                ", zhxieyijia='" + zhxieyijia + '\'' +
                ", yjdanwei='" + yjdanwei + '\'' +
                ", zkdanwei='" + zkdanwei + '\'' +
                ", xydanwei='" + xydanwei + '\'' +
                ", qhyuanjia='" + qhyuanjia + '\'' +
                ", qhzhekoujia='" + qhzhekoujia + '\'' +
                ", qhxieyijia='" + qhxieyijia + '\'' +
                ", xianlushuoming='" + xianlushuoming + '\'' +
                ", datatime='" + datatime + '\'' +
                ", is_yunjia=" + is_yunjia +
                ", jsonJieti='" + jsonJieti + '\'' +
                ", payType='" + payType + '\'' +
                ", frequency_times='" + frequency_times + '\'' +
                ", priceMore='" + priceMore + '\'' +
                ", priceMoreDeal='" + priceMoreDeal + '\'' +
                ", lightPriceMore='" + lightPriceMore + '\'' +
                ", fanyong='" + fanyong + '\'' +
                ", back_receipt='" + back_receipt + '\'' +
                ", isCooperation='" + isCooperation + '\'' +
                ", wxtYear='" + wxtYear + '\'' +
                ", collectionState='" + collectionState + '\'' +
                ", fid='" + fid + '\'' +
                ", ShimingState='" + ShimingState + '\'' +
                ", company='" + company + '\'' +
                ", website='" + website + '\'' +
                ", jingPin='" + jingPin + '\'' +
                '}';
    }
    
    /**
     * Has no annotation, so Gson maps the key "website"; parseSpeLine never sets it, so after that
     * path getWebsite returns null and toString prints website='null'.
     */
    private String website;
}
