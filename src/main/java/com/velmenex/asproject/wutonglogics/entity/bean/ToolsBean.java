/*
 * Pairs a name with an Integer icon; the boxed type lets the icon be null, and unboxing a null
 * icon into an int throws.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class ToolsBean {

    private Integer icon;
    private String name;

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
