/*
 * Describes a service outlet: its identity, address parts, contact numbers, map coordinates and
 * display flags, plus the company it belongs to, held in a nested Company. It can be filled in two
 * ways. Gson maps JSON by the SerializedName key on each field, while parseWebsite reads an
 * org.json JSONObject by hand with its own key list. The two paths do not use the same key for
 * every field, so a value found through one payload shape may come back empty through the other.
 * Both types are Serializable, so a filled object can be passed whole.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSite implements Serializable {
    /**
     * The Gson keys equal the field names here, so the annotations only matter once a field is
     * renamed: the key then stays as it was.
     */
    @SerializedName("websiteId")
    private int websiteId;          //网点id
    @SerializedName("websiteName")
    private String websiteName;      //网点名称
    /**
     * area is an int code both here and on Company; parseWebsite defaults it to 0, which cannot be
     * told apart from a real area 0.
     */
    @SerializedName("area")
    private int area;               //区域标识
    @SerializedName("sheng")
    private String sheng;           //省
    @SerializedName("shi")
    private String shi;             //市
    @SerializedName("xian")
    private String xian;            //县区
    @SerializedName("address")
    private String address;           //详细地址
    @SerializedName("dizhiBeizhu")
    private String dizhiBeizhu;     //地址的备注信息
    @SerializedName("phone")
    private String phone;             //网点电话、座机
    @SerializedName("chuanzhen")
    private String chuanzhen;         //网点传真
    @SerializedName("mobilephone")
    private String mobilephone;       //网点手机电话
    @SerializedName("lianxiren")
    private String lianxiren;         //网点联系人

    //网点所属企业
    @SerializedName("company")
    private Company company;

    @SerializedName("type")
    private String type;            //网点类型
    /**
     * vip is an int on the outlet but a String on Company, so the same JSON value needs different
     * handling in each.
     */
    @SerializedName("vip")
    private int vip;                //是否是VIP 1是VIP
    /**
     * distance, lat and lng are strings, not numbers, so callers must parse them before any
     * arithmetic. When they are absent, parseWebsite leaves them as empty strings, not null.
     */
    @SerializedName("distance")
    private String distance;          //距离
    @SerializedName("lat")
    private String lat;           //纬度
    @SerializedName("lng")
    private String lng;           //经度
    /**
     * colorType is a plain int code; parseWebsite defaults it to 0 when absent.
     */
    @SerializedName("colorType")
    private int colorType;          //颜色标识
    @SerializedName("state")
    private String state;             //网点状态
    @SerializedName("time")
    private String time;              //网点营业时间
    @SerializedName("qq")
    private String qq;                //网点QQ
    @SerializedName("pic")
    private String pic;               //网点图片
    /**
     * zongbu is kept as a string, not a boolean, so callers compare text values.
     */
    @SerializedName("zongbu")
    private String zongbu;           //网点是否是总部
    @SerializedName("grade")
    private String grade;             //网点等级
    /**
     * parseWebsite never sets this field, so it is false after parsing. It is not transient, so
     * Gson still includes it under the key isShowDelete.
     */
    private boolean isShowDelete;

    public String getDizhiBeizhu() {
        return dizhiBeizhu;
    }

    public void setDizhiBeizhu(String dizhiBeizhu) {
        this.dizhiBeizhu = dizhiBeizhu;
    }

    /**
     * Together with setShowDelete this forms one toggle; no other method in the class reads it.
     */
    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }



    public int getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(int websiteId) {
        this.websiteId = websiteId;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getXian() {
        return xian;
    }

    public void setXian(String xian) {
        this.xian = xian;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getChuanzhen() {
        return chuanzhen;
    }

    public void setChuanzhen(String chuanzhen) {
        this.chuanzhen = chuanzhen;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getLianxiren() {
        return lianxiren;
    }

    public void setLianxiren(String lianxiren) {
        this.lianxiren = lianxiren;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getZongbu() {
        return zongbu;
    }

    public void setZongbu(String zongbu) {
        this.zongbu = zongbu;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Builds an outlet from a JSONObject field by field, then builds its Company from the nested
     * company value. Every opt call supplies a default, 0 or an empty string, so missing outlet
     * keys never throw; only the company step can throw JSONException. sheng, shi and xian are
     * never read here and stay null.
     */
    public static WebSite parseWebsite(JSONObject jb) throws JSONException {

        // A fresh instance is built on each call; nothing is cached or shared between calls.
        WebSite mWebsite = new WebSite();
        //保证网点基本信息
        mWebsite.setWebsiteId(jb.optInt("websiteId", 0));
        mWebsite.setWebsiteName(jb.optString("websiteName", ""));
        mWebsite.setArea(jb.optInt("area", 0));
        mWebsite.setAddress(jb.optString("address", ""));
        mWebsite.setDizhiBeizhu(jb.optString("dizhiBeizhu", ""));
        mWebsite.setLianxiren(jb.optString("lianxiren", ""));
        mWebsite.setPhone(jb.optString("phone", ""));
        // Reads mobile_phone and chuan_zhen, not the mobilephone and chuanzhen keys named by the
        // Gson annotations, so a payload must use the underscored keys on this path.
        mWebsite.setMobilephone(jb.optString("mobile_phone", ""));
        mWebsite.setChuanzhen(jb.optString("chuan_zhen", ""));

        // type comes from huiyuan_type here, while Gson reads the key type.
        mWebsite.setType(jb.optString("huiyuan_type", ""));

        mWebsite.setLat(jb.optString("lat", ""));
        mWebsite.setLng(jb.optString("lng", ""));
        // optInt also accepts a numeric string such as "1" and converts it, while a non-numeric
        // value falls back to the default 0.
        mWebsite.setVip(jb.optInt("vip", 0));
        mWebsite.setDistance(jb.optString("distance", ""));
        mWebsite.setColorType(jb.optInt("colorType", 0));
        mWebsite.setState(jb.optString("state", ""));
        mWebsite.setTime(jb.optString("time", ""));
        // The key QQ is uppercase here while Gson reads qq, and JSONObject keys are
        // case-sensitive.
        mWebsite.setQq(jb.optString("QQ", ""));
        mWebsite.setPic(jb.optString("pic", ""));
        mWebsite.setZongbu(jb.optString("zongbu", ""));
        mWebsite.setGrade(jb.optString("grade", ""));

        //网点信息中需要包含企业信息
        String strCompany = jb.optString("company", "");
        //截取出company中的json
        JSONObject jbCompany = new JSONObject(strCompany);
        // optString on a nested object returns its JSON text, which the constructor above parses
        // again, so a company sent as a JSON string also works. If company is missing, the default
        // empty string cannot be parsed, the constructor throws JSONException and the method
        // returns no outlet.
        Company company = new Company();
        company.setPhone(jbCompany.optString("phone", ""));
        company.setManager(jbCompany.optString("manager", ""));
        company.setDatatime(jbCompany.optString("datatime", ""));
        company.setWebsite(jbCompany.optString("website", ""));
        company.setChuanzhen(jbCompany.optString("chuanzhen", ""));
        company.setIsDaishou(jbCompany.optString("isDaishou", ""));
        company.setFoundTime(jbCompany.optString("foundTime", ""));
        company.setLng(jbCompany.optString("lng", ""));
        company.setVip(jbCompany.optString("vip", ""));
        company.setPickingKind(jbCompany.optString("pickingKind", ""));
        company.setDistance(jbCompany.optString("distance", ""));
        // Company's area, huiyuanId and pickingId are read as ints that default to 0, but its vip
        // is read as a string, unlike the outlet's int vip.
        company.setArea(jbCompany.optInt("area", 0));
        // The company keys are camelCase, such as mobilePhone, unlike the underscored outlet key
        // mobile_phone read above.
        company.setMobilePhone(jbCompany.optString("mobilePhone", ""));
        company.setHuiyuanId(jbCompany.optInt("huiyuanId", 0));
        company.setAddress(jbCompany.optString("address", ""));
        company.setEmail(jbCompany.optString("email", ""));
        company.setPickingName(jbCompany.optString("pickingName", ""));
        company.setPickingId(jbCompany.optInt("pickingId", 0));
        company.setLat(jbCompany.optString("lat", ""));
        company.setContact(jbCompany.optString("contact", ""));

        mWebsite.setCompany(company);

        return mWebsite;

    }


    /**
     * Nested company record attached to an outlet; each field is a plain string or int with no
     * checks, and each getter returns exactly what the parser or Gson stored.
     */
    public static class Company implements Serializable {

        @SerializedName("manager")
        private String manager;             //企业联系人
        @SerializedName("datatime")
        private String datatime;            //入驻时间
        @SerializedName("website")
        private String website;             //企业网站
        @SerializedName("chuanzhen")
        private String chuanzhen;           //企业传真
        @SerializedName("isDaishou")
        private String isDaishou;           //是否代收货款
        @SerializedName("foundTime")
        private String foundTime;           //成立时间
        @SerializedName("lng")
        private String lng;                 //经度
        /**
         * contact and manager carry the same note, but they are separate keys, and the parser
         * fills each from its own key.
         */
        @SerializedName("contact")
        private String contact;             //企业联系人
        @SerializedName("vip")
        private String vip;                 //VIP等级
        @SerializedName("phone")
        private String phone;               //企业电话
        @SerializedName("pickingKind")
        private String pickingKind;         //企业编号
        @SerializedName("distance")
        private String distance;
        @SerializedName("area")
        private int area;                   //区域标识
        @SerializedName("mobilePhone")
        private String mobilePhone;         //企业手机号
        @SerializedName("huiyuanId")
        private int huiyuanId;              //企业代码
        @SerializedName("address")
        private String address;             //企业地址
        @SerializedName("email")
        private String email;               //企业邮箱
        @SerializedName("pickingName")
        private String pickingName;         //所属企业名称
        @SerializedName("pickingId")
        private int pickingId;              //所属企业ID
        @SerializedName("lat")
        private String lat;                 //纬度

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getManager() {
            return manager;
        }

        public void setManager(String manager) {
            this.manager = manager;
        }

        public String getDatatime() {
            return datatime;
        }

        public void setDatatime(String datatime) {
            this.datatime = datatime;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getChuanzhen() {
            return chuanzhen;
        }

        public void setChuanzhen(String chuanzhen) {
            this.chuanzhen = chuanzhen;
        }

        public String getIsDaishou() {
            return isDaishou;
        }

        public void setIsDaishou(String isDaishou) {
            this.isDaishou = isDaishou;
        }

        public String getFoundTime() {
            return foundTime;
        }

        public void setFoundTime(String foundTime) {
            this.foundTime = foundTime;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getPickingKind() {
            return pickingKind;
        }

        public void setPickingKind(String pickingKind) {
            this.pickingKind = pickingKind;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getArea() {
            return area;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public int getHuiyuanId() {
            return huiyuanId;
        }

        public void setHuiyuanId(int huiyuanId) {
            this.huiyuanId = huiyuanId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPickingName() {
            return pickingName;
        }

        public void setPickingName(String pickingName) {
            this.pickingName = pickingName;
        }

        public int getPickingId() {
            return pickingId;
        }

        public void setPickingId(int pickingId) {
            this.pickingId = pickingId;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

    }
}
