/*
 * Holds three lists that are set and read through plain accessors. Each getter returns the same
 * reference that was stored, and every list is null until it is set.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class DetailServiceResult {
    private List<String> servicetype;
    private List<String> servicetypeimages;
    /**
     * Elements are Integer objects and may be null, so unboxing one to int throws
     * NullPointerException.
     */
    private List<Integer> servicetypedefaultimages;

    public List<String> getServicetype() {
        return servicetype;
    }

    public void setServicetype(List<String> servicetype) {
        this.servicetype = servicetype;
    }

    public List<String> getServicetypeimages() {
        return servicetypeimages;
    }

    public void setServicetypeimages(List<String> servicetypeimages) {
        this.servicetypeimages = servicetypeimages;
    }

    public List<Integer> getServicetypedefaultimages() {
        return servicetypedefaultimages;
    }

    public void setServicetypedefaultimages(List<Integer> servicetypedefaultimages) {
        this.servicetypedefaultimages = servicetypedefaultimages;
    }
}
