/*
 * Holds one vehicle's registration record: an int id and twenty-two string values, each bound by
 * Gson to its annotated JSON key. The getters and setters store and return values unchanged, with
 * no checks or conversion. toString renders every field into one line. The class is Serializable,
 * so a Car can pass whole through Java serialization.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//车辆信息
public class Car implements Serializable{
    /**
     * cheId is the only int, so it reads 0 when its key is absent, while every other value reads
     * null. A missing id therefore cannot be told apart from a real id of 0.
     */
    @SerializedName("cheId") private int cheId; // 车id
    @SerializedName("chehao") private String chehao; // 车主身份证
    @SerializedName("xingming") private String xingming; // 车主姓名
    @SerializedName("carAddress") private String carAddress; // 车主注册地
    /**
     * Length and load are strings, so comparing or sorting them numerically needs parsing first;
     * as text, "10" sorts before "9".
     */
    @SerializedName("chechang") private String chechang; // 车长
    @SerializedName("zaizhong") private String zaizhong; // 载重
    @SerializedName("xingchehao") private String xingchehao; // 行驶证
    @SerializedName("chepai") private String chepai; // 车牌照
    @SerializedName("zhengjian") private String zhengjian; // 车辆证件(自有/挂靠)
    @SerializedName("newchexing") private String newchexing; // 车型
    @SerializedName("zhuangkuang") private String zhuangkuang; // 装卸方式
    @SerializedName("suicheliangxiren") private String suicheliangxiren; // 随车联系人
    @SerializedName("suichephone") private String suichephone; // 随车助手联系方式
    /**
     * time is kept as text in whatever form it arrives; nothing here parses or checks it.
     */
    @SerializedName("time") private String time; // 认证时间
    /**
     * The refresh flags and the image fields are independent strings. Setting a new image does not
     * touch its flag.
     */
    @SerializedName("is_imgcl_refresh") private String is_imgcl_refresh; // 车辆照片
    @SerializedName("is_imgxcz_refresh") private String is_imgxcz_refresh; // 行驶证照片
    @SerializedName("Img_cl") private String Img_cl; // 车辆照片
    @SerializedName("Img_xcz") private String Img_xcz; // 行车照
    /**
     * audit_state and isbind hold their codes as text, so checks must compare strings such as "1".
     * A missing key leaves null, which matches none of the listed codes.
     */
    @SerializedName("audit_state") private String audit_state; // 0未审核，1审核通过，2审核不通过
    /**
     * vip and location carry no code list; they are stored and returned exactly as received.
     */
    @SerializedName("vip") private String vip;
    @SerializedName("location") private String location;
    @SerializedName("reason") private String reason; // 认证未过原因描述（审核未过码）
    @SerializedName("isbind") private String isbind; // 是否绑定货运通APP;0未绑定,1绑定

    public int getCheId() {
        return cheId;
    }

    public void setCheId(int cheId) {
        this.cheId = cheId;
    }

    public String getChehao() {
        return chehao;
    }

    public void setChehao(String chehao) {
        this.chehao = chehao;
    }

    public String getXingming() {
        return xingming;
    }

    public void setXingming(String xingming) {
        this.xingming = xingming;
    }

    public String getChechang() {
        return chechang;
    }

    public void setChechang(String chechang) {
        this.chechang = chechang;
    }

    public String getZaizhong() {
        return zaizhong;
    }

    public void setZaizhong(String zaizhong) {
        this.zaizhong = zaizhong;
    }

    public String getCarAddress() {
        return carAddress;
    }

    public void setCarAddress(String carAddress) {
        this.carAddress = carAddress;
    }

    public String getXingchehao() {
        return xingchehao;
    }

    public void setXingchehao(String xingchehao) {
        this.xingchehao = xingchehao;
    }

    public String getZhengjian() {
        return zhengjian;
    }

    public void setZhengjian(String zhengjian) {
        this.zhengjian = zhengjian;
    }

    public String getNewchexing() {
        return newchexing;
    }

    public void setNewchexing(String newchexing) {
        this.newchexing = newchexing;
    }

    public String getZhuangkuang() {
        return zhuangkuang;
    }

    public void setZhuangkuang(String zhuangkuang) {
        this.zhuangkuang = zhuangkuang;
    }

    public String getSuicheliangxiren() {
        return suicheliangxiren;
    }

    public void setSuicheliangxiren(String suicheliangxiren) {
        this.suicheliangxiren = suicheliangxiren;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSuichephone() {
        return suichephone;
    }

    public void setSuichephone(String suichephone) {
        this.suichephone = suichephone;
    }

    public String getChepai() {
        return chepai;
    }

    public void setChepai(String chepai) {
        this.chepai = chepai;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getImg_cl() {
        return Img_cl;
    }

    public void setImg_cl(String img_cl) {
        Img_cl = img_cl;
    }

    public String getImg_xcz() {
        return Img_xcz;
    }

    public void setImg_xcz(String img_xcz) {
        Img_xcz = img_xcz;
    }

    public String getIs_imgxcz_refresh() {
        return is_imgxcz_refresh;
    }

    public void setIs_imgxcz_refresh(String is_imgxcz_refresh) {
        this.is_imgxcz_refresh = is_imgxcz_refresh;
    }

    public String getIs_imgcl_refresh() {
        return is_imgcl_refresh;
    }

    public void setIs_imgcl_refresh(String is_imgcl_refresh) {
        this.is_imgcl_refresh = is_imgcl_refresh;
    }

    public String getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(String audit_state) {
        this.audit_state = audit_state;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getIsbind() {
        return isbind;
    }

    public void setIsbind(String isbind) {
        this.isbind = isbind;
    }

    /**
     * Joins all twenty-three fields in declaration order and wraps each string value in single
     * quotes. A null string prints as 'null', so a fresh Car prints Car{cheId=0, chehao='null',
     * ... isbind='null'}. The output includes the identity-card, name and phone values, so
     * anything that writes a Car out as text writes those too.
     */
    @Override
    public String toString() {
        return "Car{" +
                "cheId=" + cheId +
                ", chehao='" + chehao + '\'' +
                ", xingming='" + xingming + '\'' +
                ", carAddress='" + carAddress + '\'' +
                ", chechang='" + chechang + '\'' +
                ", zaizhong='" + zaizhong + '\'' +
                ", xingchehao='" + xingchehao + '\'' +
                ", chepai='" + chepai + '\'' +
                ", zhengjian='" + zhengjian + '\'' +
                ", newchexing='" + newchexing + '\'' +
                ", zhuangkuang='" + zhuangkuang + '\'' +
                ", suicheliangxiren='" + suicheliangxiren + '\'' +
                ", suichephone='" + suichephone + '\'' +
                ", time='" + time + '\'' +
                ", is_imgcl_refresh='" + is_imgcl_refresh + '\'' +
                ", is_imgxcz_refresh='" + is_imgxcz_refresh + '\'' +
                ", Img_cl='" + Img_cl + '\'' +
                ", Img_xcz='" + Img_xcz + '\'' +
                ", audit_state='" + audit_state + '\'' +
                ", vip='" + vip + '\'' +
                ", location='" + location + '\'' +
                ", reason='" + reason + '\'' +
                ", isbind='" + isbind + '\'' +
                '}';
    }
}
