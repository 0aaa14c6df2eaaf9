/*
 * Holds three lists of strings; each getter returns the stored list itself, not a copy, or null if
 * its setter was never called.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class ZxdtWordResult
{
    private List<String> appellation;
    private List<String> Keywords;
    private List<String> longtailwords;

    public List<String> getAppellation() {
        return appellation;
    }

    public void setAppellation(List<String> appellation) {
        this.appellation = appellation;
    }

    public List<String> getKeywords() {
        return Keywords;
    }

    public void setKeywords(List<String> Keywords) {
        this.Keywords = Keywords;
    }

    public List<String> getLongtailwords() {
        return longtailwords;
    }

    public void setLongtailwords(List<String> longtailwords) {
        this.longtailwords = longtailwords;
    }
}
