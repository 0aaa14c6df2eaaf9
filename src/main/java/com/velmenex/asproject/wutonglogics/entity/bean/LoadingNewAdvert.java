/*
 * Mutable holder for one advert: start and end time strings, a link, route, suffix, urllist and an
 * issignin flag, each with a plain getter and setter and no validation.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class LoadingNewAdvert {

    private String endTime;
    /**
     * An int, not a boolean, so it reads as 0 when unset and any nonzero meaning is up to callers.
     */
    private int issignin;
    private String linkurl;
    private String route;
    private String startTime;
    private String suffix;
    /**
     * Held as one String; nothing here splits it into parts.
     */
    private String urllist;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIssignin() {
        return issignin;
    }

    public void setIssignin(int issignin) {
        this.issignin = issignin;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getUrllist() {
        return urllist;
    }

    public void setUrllist(String urllist) {
        this.urllist = urllist;
    }
}
