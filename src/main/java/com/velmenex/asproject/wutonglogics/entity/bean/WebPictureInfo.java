/*
 * Read-only pair of strings: a pic value and the picLink that goes with it.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class WebPictureInfo {

    private String pic;
    private String picLink;

    public String getPic() {
        return pic;
    }

    public String getPicLink() {
        return picLink;
    }
}
