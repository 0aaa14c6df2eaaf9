/*
 * Holds one photo entry: an Android Drawable plus name, path, type and picname strings, each set
 * through its setter.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import android.graphics.drawable.Drawable;

public class UpdatePhoto {

    /**
     * The Drawable is held by reference, so this object keeps the image in memory for as long as
     * the object itself is reachable.
     */
    private Drawable imgDrawble;
    private String name;
    private String path;
    private String type;
    private String picname;

    public Drawable getImgDrawble() {
        return imgDrawble;
    }

    public void setImgDrawble(Drawable imgDrawble) {
        this.imgDrawble = imgDrawble;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }
}
