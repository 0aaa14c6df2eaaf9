/*
 * Read-only record of one information item: a click count, litpic, senddate, source, title and
 * url. With getters only, its fields stay null or 0 unless filled from outside.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class informationBean {

    private int click;
    private String litpic;
    private String senddate;
    private String source;
    private String title;
    private String url;

    public int getClick() {
        return click;
    }

    public String getLitpic() {
        return litpic;
    }

    public String getSenddate() {
        return senddate;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
