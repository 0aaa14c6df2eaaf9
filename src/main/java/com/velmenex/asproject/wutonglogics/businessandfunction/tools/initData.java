/*
 * Setter-only holder for the user data sent to the billing web page. Gson reads the private fields
 * directly, so each field name is the JSON key as written; for example, wt_sheng stays wt_sheng. A
 * field never set is null, and Gson leaves it out by default.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

/**
 * 开单网页 initData(...) 收到的用户资料（Gson 按字段名转成 JSON）
 */
public class initData {

    /**
     * Renaming any of these fields renames its JSON key, which the page reads.
     */
    private String cust_id;
    private String wt_username;
    private String wt_comname;
    private String wt_password;
    private String wt_linkMan;
    private String wt_linkphone;
    private String wt_sheng;
    private String wt_shi;
    private String wt_xian;
    private String wt_address;

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public void setWt_username(String wt_username) {
        this.wt_username = wt_username;
    }

    public void setWt_comname(String wt_comname) {
        this.wt_comname = wt_comname;
    }

    public void setWt_password(String wt_password) {
        this.wt_password = wt_password;
    }

    public void setWt_linkMan(String wt_linkMan) {
        this.wt_linkMan = wt_linkMan;
    }

    public void setWt_linkphone(String wt_linkphone) {
        this.wt_linkphone = wt_linkphone;
    }

    public void setWt_sheng(String wt_sheng) {
        this.wt_sheng = wt_sheng;
    }

    public void setWt_shi(String wt_shi) {
        this.wt_shi = wt_shi;
    }

    public void setWt_xian(String wt_xian) {
        this.wt_xian = wt_xian;
    }

    public void setWt_address(String wt_address) {
        this.wt_address = wt_address;
    }
}
