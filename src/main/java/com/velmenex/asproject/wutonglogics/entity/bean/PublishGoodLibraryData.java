/*
 * Mutable record of twelve values with a getter and setter for each, except lat. lat can be set
 * but has no getter, so a value stored there cannot be read back through this class. Nothing is
 * validated or derived: each setter stores exactly what it receives.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class PublishGoodLibraryData {

    /**
     * id, state and isCheck are primitive ints, so an unset value reads 0 and cannot be told apart
     * from an explicit 0.
     */
    private int id;
    private String info;
    private String shouji;
    private int state;
    /**
     * The String fields are null until their setters run. sheng, shi and xian are set and read
     * independently, with no link kept between them.
     */
    private String dizhi;
    private int isCheck;
    private String lat;
    private String lianxiren;
    private String mingcheng;
    private String sheng;
    private String shi;
    private String xian;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getShouji() {
        return shouji;
    }

    public void setShouji(String shouji) {
        this.shouji = shouji;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLianxiren(String lianxiren) {
        this.lianxiren = lianxiren;
    }

    public void setMingcheng(String mingcheng) {
        this.mingcheng = mingcheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public void setXian(String xian) {
        this.xian = xian;
    }

    public String getDizhi() {
        return dizhi;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public String getLianxiren() {
        return lianxiren;
    }

    public String getMingcheng() {
        return mingcheng;
    }

    public String getSheng() {
        return sheng;
    }

    public String getShi() {
        return shi;
    }

    public String getXian() {
        return xian;
    }
}
