/*
 * Mutable record for one list entry: an id, a siteType, a title, a url and a createTime, each with
 * a getter and setter.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class TghkListResult {

    /**
     * createTime is kept as a raw String; nothing here parses it, so its format is whatever was
     * stored.
     */
    private String createTime;
    private int id;
    /**
     * siteType is a plain int and nothing here checks its range.
     */
    private int siteType;
    private String title;
    private String url;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSiteType() {
        return siteType;
    }

    public void setSiteType(int siteType) {
        this.siteType = siteType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
