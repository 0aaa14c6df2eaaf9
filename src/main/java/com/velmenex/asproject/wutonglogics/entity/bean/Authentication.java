/*
 * Holds one verification record: an id, two status codes, a rejection reason, image references,
 * and one refresh flag for each of four company images, all bound by Gson to the annotated JSON
 * keys. Every value is a String, status codes included, so checks must compare text such as "2",
 * not the number 2. Setters store input unchanged and never check ranges.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

//认证信息
public class Authentication {
    @SerializedName("id") private String id; // 认证表id
    /**
     * A missing Verify or ShimingState key leaves null, which matches none of the listed codes. A
     * check against "0" therefore does not treat a missing value as the first state.
     */
    @SerializedName("Verify") private String Verify; // 认证标识:0初次认证；1初次认证审核未过；2认证成功；3重新认证；4重新认证审核未过
    @SerializedName("img_dlys") private String img_dlys; // 道路运输许可证
    @SerializedName("img_yyzz") private String img_yyzz; // 营业执照
    @SerializedName("img_mtz") private String img_mtz; // 门头照
    @SerializedName("img_sqs") private String img_sqs; // 授权书
    @SerializedName("reason") private String reason; // 认证未过原因描述（审核未过码）
    @SerializedName("ShimingState") private String ShimingState; // 0未审核，1审核成功，2审核不通过
    /**
     * img_sfz has no refresh flag of its own, unlike the four company images that follow.
     */
    @SerializedName("img_sfz") private String img_sfz; // 身份证照片
    /**
     * Each refresh flag is a separate String beside its image field. Nothing here links the two,
     * so setting a new image leaves its flag as it was.
     */
    @SerializedName("is_imgdlys_wl_refresh") private String is_imgdlys_wl_refresh; // 道路运输许可证
    @SerializedName("is_imgsqs_wl_refresh") private String is_imgsqs_wl_refresh; // 授权书
    @SerializedName("is_imgmtz_wl_refresh") private String is_imgmtz_wl_refresh; // 门头照
    @SerializedName("is_imgyyzz_wl_refresh") private String is_imgyyzz_wl_refresh; // 营业执照
    /**
     * This annotation sits on its own line but binds the field below it. The JSON key keeps the
     * capital I, while the setter takes a lower-case isFaren and assigns the field without this.
     */
    @SerializedName("IsFaren")
    private String IsFaren;


    public String getIsFaren() {
        return IsFaren;
    }

    public void setIsFaren(String isFaren) {
        IsFaren = isFaren;
    }

    public String getImg_sfz() {
        return img_sfz;
    }

    public void setImg_sfz(String img_sfz) {
        this.img_sfz = img_sfz;
    }

    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return this.id;
    }
    public void setImg_dlys(String img_dlys){
        this.img_dlys = img_dlys;
    }
    public String getImg_dlys(){
        return this.img_dlys;
    }
    public void setImg_yyzz(String img_yyzz){
        this.img_yyzz = img_yyzz;
    }
    public String getImg_yyzz(){
        return this.img_yyzz;
    }
    public void setImg_mtz(String img_mtz){
        this.img_mtz = img_mtz;
    }
    public String getImg_mtz(){
        return this.img_mtz;
    }
    public void setImg_sqs(String img_sqs){
        this.img_sqs = img_sqs;
    }
    public String getImg_sqs(){
        return this.img_sqs;
    }
    public void setReason(String reason){
        this.reason = reason;
    }
    public String getReason(){
        return this.reason;
    }
    public void setShimingState(String ShimingState){
        this.ShimingState = ShimingState;
    }
    public String getShimingState(){
        return this.ShimingState;
    }
    public void setVerify(String Verify){
        this.Verify = Verify;
    }
    public String getVerify(){
        return this.Verify;
    }

    public void setIs_imgdlys_wl_refresh(String is_imgdlys_wl_refresh) {
        this.is_imgdlys_wl_refresh = is_imgdlys_wl_refresh;
    }

    public String getIs_imgdlys_wl_refresh() {
        return is_imgdlys_wl_refresh;
    }

    public void setIs_imgsqs_wl_refresh(String is_imgsqs_wl_refresh) {
        this.is_imgsqs_wl_refresh = is_imgsqs_wl_refresh;
    }

    public String getIs_imgsqs_wl_refresh() {
        return is_imgsqs_wl_refresh;
    }

    public void setIs_imgmtz_wl_refresh(String is_imgmtz_wl_refresh) {
        this.is_imgmtz_wl_refresh = is_imgmtz_wl_refresh;
    }

    public String getIs_imgmtz_wl_refresh() {
        return is_imgmtz_wl_refresh;
    }

    public void setIs_imgyyzz_wl_refresh(String is_imgyyzz_wl_refresh) {
        this.is_imgyyzz_wl_refresh = is_imgyyzz_wl_refresh;
    }

    public String getIs_imgyyzz_wl_refresh() {
        return is_imgyyzz_wl_refresh;
    }

}
