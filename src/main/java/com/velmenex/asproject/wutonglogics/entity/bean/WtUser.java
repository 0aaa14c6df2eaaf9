/*
 * Holds one user account record as a plain data object: identity and contact details, a company
 * profile, image fields each paired with a string refresh flag, verification and binding state,
 * session data such as token, login type and password, and several sort positions. Nearly every
 * member is a private field with a getter and setter that store or return the value unchanged.
 * Logic lives in three places: isNullUser treats a zero userId as no user, getUserName strips
 * spaces on read, and userTypeString turns the numeric userType into a display label. No method
 * needs another to be called first.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 用户对象
 */
public class WtUser {
    /**
     * Fields keep Java defaults until a setter or deserialization fills them: String fields start
     * null, int and long fields 0, booleans false, so any String getter except getAddress_Remark
     * can return null.
     */
    private String area;
    private String idnumber;
    private String reason;
    private String state;

    /**
     * The field keeps the is prefix while its accessors are isSuperVip and setSuperVip; under
     * Gson's default field naming the JSON key is isSuperVip, not superVip.
     */
    private boolean isSuperVip;
    private String dbUrl;
    private String dbVersion;

    private String company_person_name;//信息部法人姓名
    private String faren;
    private String lianxiren;
    private String detail_address;
    private String phone;
    private String email_address;
    private String company_jianjie;
    private String scgm;
    private String fhwjdw1;
    private String fhwjdw2;
    private String fhpl;
    private String fhpl_times;
    private String send_type;
    private String ydhl;
    private String ydhldw;
    private String ydyfze;
    private String jszq;
    private String Img_sfzzm;
    private String Img_front;
    private String Img_mtz;
    private String Img_yyzz;
    private String Img_dlys;
    private String img_header;//头像
    private String IsDlysChange;
    /**
     * Public, like userName and identifyisclose, so callers can write it directly without
     * setUserId; isNullUser reads it, and 0, the int default, means no user is loaded.
     */
    public int userId;
    /**
     * Direct reads of this public field see the raw value with spaces; only getUserName removes
     * them.
     */
    public String userName;
    private int wtIndex;//在对话列表中的排序
    private int px;//车源追返回排序
    private int present_px;//今日车主排序
    private String is_imgsfzzm_refresh;
    private String is_imgmtz_refresh;
    private String is_imgfront_refresh;
    private String is_imgyyzz_refresh;
    private String is_imgheader_refreshi;
    private String linkMan;
    private String linkPhone;
    private int userVip;
    private int userType;
    private int remember_pwd;
    private long logintime;//登录时间

    private int isBind;//司机绑定车号 0,1
    private String bindCheHao;
    private String bindName;
    private String ShimingState;

    private String RenzhengType;
    private String sxTime;
    private int is_jh_authcode;//活体检测结果
    private String tianShu;
    private String isSignIn;
    private String signIn_px;
    private String changZhu;
    private String isCheckTel;
    private String token;
    private String wanshanRen;//完善人
    private String lat;
    private String lng;
    private boolean identifyisshow;//是否显示认证提示框
    private String isFache;
    private boolean virtualnumber;//是否是虚拟号
    private boolean EditAddress;//是否正在编辑地址列表
    private String errorMsg;
    public boolean identifyisclose;//是否隐藏认证tips
    private String zcrtel;//注册的手机号
    /**
     * Binds the JSON key Address_Remark to this field explicitly, so renaming the Java field does
     * not change the key Gson reads or writes.
     */
    @SerializedName("Address_Remark")
    private String Address_Remark = "";//公司备注信息
    private String loginType;//临时登录模式 1 微信 2 qq
    private String password;

    /**
     * A user counts as empty when userId is 0, which holds for a new WtUser and for any record
     * whose id was never set; names, token and other fields are not checked, so a record with a
     * token but id 0 is still treated as empty.
     */
    public boolean isNullUser() {
        return userId == 0;
    }

    public boolean isVirtualnumber() {
        return virtualnumber;
    }

    public void setVirtualnumber(boolean virtualnumber) {
        this.virtualnumber = virtualnumber;
    }

    public String getZcrtel() {
        return zcrtel;
    }

    public void setZcrtel(String zcrtel) {
        this.zcrtel = zcrtel;
    }

    /**
     * Reads the public field identifyisclose, which callers may also change directly without going
     * through the setter.
     */
    public boolean isIdentifyisclose() {
        return identifyisclose;
    }

    public void setIdentifyisclose(boolean identifyisclose) {
        this.identifyisclose = identifyisclose;
    }

    public boolean isIdentifyisshow() {
        return identifyisshow;
    }

    public void setIdentifyisshow(boolean identifyisshow) {
        this.identifyisshow = identifyisshow;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * The only boolean accessor here with a get prefix; the others, such as isVirtualnumber and
     * isSuperVip, use is.
     */
    public boolean getEditAddress() {
        return EditAddress;
    }

    public void setEditAddress(boolean editAddress) {
        EditAddress = editAddress;
    }

    public boolean isSuperVip() {
        return isSuperVip;
    }

    /**
     * Writes the isSuperVip field; the parameter name drops the is prefix but nothing else
     * differs.
     */
    public void setSuperVip(boolean superVip) {
        this.isSuperVip = superVip;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Keeps the password exactly as passed; nothing in this class encodes, masks or clears it.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getAddress_Remark() {
        return Address_Remark;
    }

    public String getImg_dlys() {
        return Img_dlys;
    }

    public void setImg_dlys(String img_dlys) {
        Img_dlys = img_dlys;
    }

    public String getIsDlysChange() {
        return IsDlysChange;
    }

    public void setIsDlysChange(String isDlysChange) {
        IsDlysChange = isDlysChange;
    }

    /**
     * Stores the value as given, null included, which replaces the empty-string default set at the
     * field.
     */
    public void setAddress_Remark(String address_Remark) {
        Address_Remark = address_Remark;
    }

    public String getIsCheckTel() {
        return isCheckTel;
    }

    public void setIsCheckTel(String isCheckTel) {
        this.isCheckTel = isCheckTel;
    }

    public String getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(String dbVersion) {
        this.dbVersion = dbVersion;
    }

    public String getDbUrl() {
        return dbUrl;
    }

    public void setDbUrl(String dbUrl) {
        this.dbUrl = dbUrl;
    }

    public String getShimingState() {
        return ShimingState;
    }

    public void setShimingState(String shimingState) {
        ShimingState = shimingState;
    }

    public String getRenzhengType() {
        return RenzhengType;
    }

    public void setRenzhengType(String renzhengType) {
        RenzhengType = renzhengType;
    }

    /**
     * Returns the same public field that isNullUser tests, so 0 here means isNullUser returns
     * true.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the name with every ASCII space removed, for example A B C becomes ABC; only the
     * plain space character is replaced, so tabs and full-width spaces remain.
     */
    public String getUserName() {
        if (!TextUtils.isEmpty(userName)) {
            return userName.replace(" ", "");
        }

        // Null and the empty string skip the replace and come back unchanged, so callers still
        // need a null check.
        return userName;
    }

    /**
     * Stores the name raw; spaces are removed only when read through getUserName, so the stored
     * and returned values can differ.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public int getUserVip() {
        return userVip;
    }

    public void setUserVip(int userVip) {
        this.userVip = userVip;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * The value set here drives userTypeString; codes 1 to 8 have labels and any other value,
     * including 0, falls to the unknown branch.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getRemember_pwd() {
        return remember_pwd;
    }

    public void setRemember_pwd(int remember_pwd) {
        this.remember_pwd = remember_pwd;
    }

    public long getLogintime() {
        return logintime;
    }

    public void setLogintime(long logintime) {
        this.logintime = logintime;
    }

    public int getWtIndex() {
        return wtIndex;
    }

    public void setWtIndex(int wtIndex) {
        this.wtIndex = wtIndex;
    }

    public int getPx() {
        return px;
    }

    public void setPx(int px) {
        this.px = px;
    }

    public int getPresent_px() {
        return present_px;
    }

    public void setPresent_px(int present_px) {
        this.present_px = present_px;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public String getBindCheHao() {
        return bindCheHao;
    }

    public void setBindCheHao(String bindCheHao) {
        this.bindCheHao = bindCheHao;
    }

    public String getCompany_person_name() {
        return company_person_name;
    }

    public void setCompany_person_name(String company_person_name) {
        this.company_person_name = company_person_name;
    }

    public String getFaren() {
        return faren;
    }

    public void setFaren(String faren) {
        this.faren = faren;
    }

    public String getLianxiren() {
        return lianxiren;
    }

    public void setLianxiren(String lianxiren) {
        this.lianxiren = lianxiren;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail_address() {
        return email_address;
    }

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public String getCompany_jianjie() {
        return company_jianjie;
    }

    public void setCompany_jianjie(String company_jianjie) {
        this.company_jianjie = company_jianjie;
    }

    public String getScgm() {
        return scgm;
    }

    public void setScgm(String scgm) {
        this.scgm = scgm;
    }

    public String getFhwjdw1() {
        return fhwjdw1;
    }

    public void setFhwjdw1(String fhwjdw1) {
        this.fhwjdw1 = fhwjdw1;
    }

    public String getFhwjdw2() {
        return fhwjdw2;
    }

    public void setFhwjdw2(String fhwjdw2) {
        this.fhwjdw2 = fhwjdw2;
    }

    public String getFhpl() {
        return fhpl;
    }

    public void setFhpl(String fhpl) {
        this.fhpl = fhpl;
    }

    public String getFhpl_times() {
        return fhpl_times;
    }

    public void setFhpl_times(String fhpl_times) {
        this.fhpl_times = fhpl_times;
    }

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public String getYdhl() {
        return ydhl;
    }

    public void setYdhl(String ydhl) {
        this.ydhl = ydhl;
    }

    public String getYdhldw() {
        return ydhldw;
    }

    public void setYdhldw(String ydhldw) {
        this.ydhldw = ydhldw;
    }

    public String getYdyfze() {
        return ydyfze;
    }

    public void setYdyfze(String ydyfze) {
        this.ydyfze = ydyfze;
    }

    public String getJszq() {
        return jszq;
    }

    public void setJszq(String jszq) {
        this.jszq = jszq;
    }

    public String getImg_sfzzm() {
        return Img_sfzzm;
    }

    public void setImg_sfzzm(String img_sfzzm) {
        Img_sfzzm = img_sfzzm;
    }

    public String getImg_front() {
        return Img_front;
    }

    public void setImg_front(String img_front) {
        Img_front = img_front;
    }

    public String getImg_mtz() {
        return Img_mtz;
    }

    public void setImg_mtz(String img_mtz) {
        Img_mtz = img_mtz;
    }

    public String getImg_yyzz() {
        return Img_yyzz;
    }

    public void setImg_yyzz(String img_yyzz) {
        Img_yyzz = img_yyzz;
    }

    /**
     * Each image field has a String refresh flag beside it; setting an image field leaves its flag
     * untouched, and nothing in the class ties the two together.
     */
    public String getIs_imgsfzzm_refresh() {
        return is_imgsfzzm_refresh;
    }

    public void setIs_imgsfzzm_refresh(String is_imgsfzzm_refresh) {
        this.is_imgsfzzm_refresh = is_imgsfzzm_refresh;
    }

    public String getIs_imgmtz_refresh() {
        return is_imgmtz_refresh;
    }

    public String getIs_imgfront_refresh() {
        return is_imgfront_refresh;
    }

    public void setIs_imgfront_refresh(String is_imgfront_refresh) {
        this.is_imgfront_refresh = is_imgfront_refresh;
    }

    public void setIs_imgmtz_refresh(String is_imgmtz_refresh) {
        this.is_imgmtz_refresh = is_imgmtz_refresh;
    }

    public String getIs_imgyyzz_refresh() {
        return is_imgyyzz_refresh;
    }

    public void setIs_imgyyzz_refresh(String is_imgyyzz_refresh) {
        this.is_imgyyzz_refresh = is_imgyyzz_refresh;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getSxTime() {
        return sxTime;
    }

    public void setSxTime(String sxTime) {
        this.sxTime = sxTime;
    }

    public String getBindName() {
        return bindName;
    }

    public void setBindName(String bindName) {
        this.bindName = bindName;
    }

    public String getWanshanRen() {
        return wanshanRen;
    }

    public void setWanshanRen(String wanshanRen) {
        this.wanshanRen = wanshanRen;
    }

    public int getIs_jh_authcode() {
        return is_jh_authcode;
    }

    public void setIs_jh_authcode(int is_jh_authcode) {
        this.is_jh_authcode = is_jh_authcode;
    }

    public String getIsFache() {
        return isFache;
    }

    public void setIsFache(String isFache) {
        this.isFache = isFache;
    }

    public String getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(String isSignIn) {
        this.isSignIn = isSignIn;
    }

    public String getSignIn_px() {
        return signIn_px;
    }

    public void setSignIn_px(String signIn_px) {
        this.signIn_px = signIn_px;
    }

    public String getTianShu() {
        return tianShu;
    }

    public void setTianShu(String tianShu) {
        this.tianShu = tianShu;
    }

    public String getChangZhu() {
        return changZhu;
    }

    public void setChangZhu(String changZhu) {
        this.changZhu = changZhu;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getImg_header() {
        return img_header;
    }

    public void setImg_header(String img_header) {
        this.img_header = img_header;
    }

    /**
     * The accessor names keep the trailing i of the field is_imgheader_refreshi, so under default
     * Gson naming the key for this flag ends in refreshi as well.
     */
    public String getIs_imgheader_refreshi() {
        return is_imgheader_refreshi;
    }

    public void setIs_imgheader_refreshi(String is_imgheader_refreshi) {
        this.is_imgheader_refreshi = is_imgheader_refreshi;
    }

    /**
     * Maps userType to a fixed Chinese label: codes 1 through 8 each return their own text, and
     * any other code returns the 未知： prefix followed by the number, so userType 9 gives 未知：9 and a
     * fresh object with userType 0 gives 未知：0. Every path assigns the string, so the method never
     * returns null.
     */
    public String userTypeString() {
        String string;
        switch (userType) {
            case 1:
                string = "车主";
                break;
            case 2:
                string = "发货企业或个人";
                break;
            case 3:
                string = "国内物流公司";
                break;
            case 4:
                string = "配货信息部";
                break;
            case 5:
                string = "国际物流企业";
                break;
            case 6:
                string = "快递公司";
                break;
            case 7:
                string = "搬家公司";
                break;
            case 8:
                string = "物流设备企业";
                break;
            // Reached for 0, negatives and anything above 8; the number is appended as it is, so
            // -1 gives 未知：-1.
            default:
                string = "未知：" + userType;
                break;
        }
        return string;
    }
}
