/*
 * Carries poster editing data: company and contact text fields plus two lists whose element types
 * are nested in PosterResult. It implements Serializable but declares no serialVersionUID, so the
 * JVM derives one from the class shape, and adding or changing fields can stop previously
 * serialized objects from being read back. Serialization also only succeeds when the stored lists
 * and their elements are serializable.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.io.Serializable;
import java.util.List;

public class PosterEditResult implements Serializable {

    private String comName;
    private String name;
    private String tel;
    private String comAddress;
    private String workMark;
    /**
     * Kept separately from workMark; neither is derived from the other.
     */
    private String workMarkLine;
    private String comPoint;
    private String logo;
    /**
     * The list reference is stored as given, so later changes to the caller's list show through
     * getPiclist.
     */
    private List<PosterResult.PiclistDTO> piclist;

    public String getWorkMarkLine() {
        return workMarkLine;
    }

    public void setWorkMarkLine(String workMarkLine) {
        this.workMarkLine = workMarkLine;
    }

    public List<PosterResult.PiclistDTO> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<PosterResult.PiclistDTO> piclist) {
        this.piclist = piclist;
    }

    public List<PosterResult.PosterinfoDTO> getPosterinfo() {
        return posterinfo;
    }

    public void setPosterinfo(List<PosterResult.PosterinfoDTO> posterinfo) {
        this.posterinfo = posterinfo;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getComAddress() {
        return comAddress;
    }

    public void setComAddress(String comAddress) {
        this.comAddress = comAddress;
    }

    public String getWorkMark() {
        return workMark;
    }

    public void setWorkMark(String workMark) {
        this.workMark = workMark;
    }

    public String getComPoint() {
        return comPoint;
    }

    public void setComPoint(String comPoint) {
        this.comPoint = comPoint;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Declared after the accessors that use it, which Java allows; like piclist it reads as null
     * until set.
     */
    private List<PosterResult.PosterinfoDTO> posterinfo;

}
