/*
 * Holds one authentication record's data as plain fields, each with a getter and setter, plus a
 * nested AreaInfoDTO for province, city and area text. No method checks, converts or derives
 * anything: values go in through setters and come out unchanged through getters, so any validation
 * or parsing happens in the code that fills or reads the object. Unset object fields read as null,
 * idcardtype reads as 0 and editAddress as false.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class PersonAuthResult {

    private String id;
    private String identify;
    /**
     * Stored as an int, unlike the other codes here, so an unset value reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int idcardtype;
    private String card_Number;
    private String card_Name;
    private String faren;
    private String company_jianjie;
    private String lianxiren;
    private String company_person_name;
    /**
     * Kept separately from areaInfo; nothing in this class keeps this text in step with areaInfo's
     * province, city or area.
     */
    private String area;
    private AreaInfoDTO areaInfo;
    private String email_address;
    private String phone;
    /**
     * Each img_ field is independent of the is_img..._refresh field with a similar name further
     * down; setting one never changes the other, so callers must update both when needed.
     */
    private String img_sfzzm;
    private String img_front;
    private String img_mtz;
    private String img_yyzz;
    private String img_dlys;
    private String img_mpz;
    /**
     * These flags are Strings, so any text is accepted; the class gives no meaning to particular
     * values.
     */
    private String is_imgsfzzm_refresh;
    private String is_imgfront_refresh;
    private String is_imgmtz_refresh;
    private String is_imgyyzz_refresh;
    private String is_imgdlys_refresh;
    private String is_imgmpz_refresh;
    /**
     * Free text with no link to state in this class; nothing clears it when state changes.
     */
    private String reason;
    /**
     * state, picState and shimingState are separate strings; none is derived from another here.
     */
    private String state;
    private String picState;
    private String detail_address;
    private String address_Remark;
    /**
     * Coordinates are kept as text and never parsed, so malformed or empty values pass through
     * unchanged.
     */
    private String lat;
    private String lng;
    private String shimingState;
    private String renzhengType;
    /**
     * Held as a String, so any numeric use needs parsing by the caller.
     */
    private String jingpinCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    /**
     * Returns 0 when setIdcardtype was never called.
     */
    public int getIdcardtype() {
        return idcardtype;
    }

    public void setIdcardtype(int idcardtype) {
        this.idcardtype = idcardtype;
    }

    /**
     * Accessor names copy the field spelling literally, including underscores and capitals, so
     * card_Number gives getCard_Number.
     */
    public String getCard_Number() {
        return card_Number;
    }

    public void setCard_Number(String card_Number) {
        this.card_Number = card_Number;
    }

    public String getCard_Name() {
        return card_Name;
    }

    public void setCard_Name(String card_Name) {
        this.card_Name = card_Name;
    }

    public String getFaren() {
        return faren;
    }

    public void setFaren(String faren) {
        this.faren = faren;
    }

    public String getCompany_jianjie() {
        return company_jianjie;
    }

    public void setCompany_jianjie(String company_jianjie) {
        this.company_jianjie = company_jianjie;
    }

    public String getLianxiren() {
        return lianxiren;
    }

    public void setLianxiren(String lianxiren) {
        this.lianxiren = lianxiren;
    }

    public String getCompany_person_name() {
        return company_person_name;
    }

    public void setCompany_person_name(String company_person_name) {
        this.company_person_name = company_person_name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public AreaInfoDTO getAreaInfo() {
        return areaInfo;
    }

    /**
     * Stores the given reference, and null is accepted; later changes made through that
     * AreaInfoDTO object are seen by getAreaInfo.
     */
    public void setAreaInfo(AreaInfoDTO areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getEmail_address() {
        return email_address;
    }

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImg_sfzzm() {
        return img_sfzzm;
    }

    public void setImg_sfzzm(String img_sfzzm) {
        this.img_sfzzm = img_sfzzm;
    }

    public String getImg_front() {
        return img_front;
    }

    public void setImg_front(String img_front) {
        this.img_front = img_front;
    }

    public String getImg_mtz() {
        return img_mtz;
    }

    public void setImg_mtz(String img_mtz) {
        this.img_mtz = img_mtz;
    }

    public String getImg_yyzz() {
        return img_yyzz;
    }

    public void setImg_yyzz(String img_yyzz) {
        this.img_yyzz = img_yyzz;
    }

    public String getImg_dlys() {
        return img_dlys;
    }

    public void setImg_dlys(String img_dlys) {
        this.img_dlys = img_dlys;
    }

    public String getImg_mpz() {
        return img_mpz;
    }

    public void setImg_mpz(String img_mpz) {
        this.img_mpz = img_mpz;
    }

    public String getIs_imgsfzzm_refresh() {
        return is_imgsfzzm_refresh;
    }

    public void setIs_imgsfzzm_refresh(String is_imgsfzzm_refresh) {
        this.is_imgsfzzm_refresh = is_imgsfzzm_refresh;
    }

    public String getIs_imgfront_refresh() {
        return is_imgfront_refresh;
    }

    public void setIs_imgfront_refresh(String is_imgfront_refresh) {
        this.is_imgfront_refresh = is_imgfront_refresh;
    }

    public String getIs_imgmtz_refresh() {
        return is_imgmtz_refresh;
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

    public String getIs_imgdlys_refresh() {
        return is_imgdlys_refresh;
    }

    public void setIs_imgdlys_refresh(String is_imgdlys_refresh) {
        this.is_imgdlys_refresh = is_imgdlys_refresh;
    }

    public String getIs_imgmpz_refresh() {
        return is_imgmpz_refresh;
    }

    public void setIs_imgmpz_refresh(String is_imgmpz_refresh) {
        this.is_imgmpz_refresh = is_imgmpz_refresh;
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

    public String getPicState() {
        return picState;
    }

    public void setPicState(String picState) {
        this.picState = picState;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public String getAddress_Remark() {
        return address_Remark;
    }

    public void setAddress_Remark(String address_Remark) {
        this.address_Remark = address_Remark;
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

    public String getShimingState() {
        return shimingState;
    }

    public void setShimingState(String shimingState) {
        this.shimingState = shimingState;
    }

    public String getRenzhengType() {
        return renzhengType;
    }

    public void setRenzhengType(String renzhengType) {
        this.renzhengType = renzhengType;
    }

    public String getJingpinCount() {
        return jingpinCount;
    }

    public void setJingpinCount(String jingpinCount) {
        this.jingpinCount = jingpinCount;
    }

    /**
     * Returns false until setEditAddress(true) is called; the backing field is declared below
     * these accessors, which Java allows.
     */
    public boolean isEditAddress() {
        return editAddress;
    }

    public void setEditAddress(boolean editAddress) {
        this.editAddress = editAddress;
    }

    private boolean editAddress;

    /**
     * Static nested type, so instances exist without an outer PersonAuthResult and the same one
     * can be shared between records.
     */
    public static class AreaInfoDTO {

        private String province;
        private String city;
        private String area;

        /**
         * Returns null until setProvince is called; the three DTO fields are independent of one
         * another.
         */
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

        /**
         * This area is independent of the outer class's area String of the same name.
         */
        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
