/*
 * Describes one entry: an id, a state, the ints acwm and jp, and a from and a to endpoint, each a
 * nested bean of area, city, province and town. The select flag starts false and is toggled
 * through setSelect, so a list of entries can carry which ones are chosen alongside their data.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class RelateLineListResult {

    private int acwm;
    /**
     * from and to stay null until set, so getFrom().getCity() on an unset entry throws
     * NullPointerException.
     */
    private FromBean from;
    private int id;
    private int jp;
    private int state;
    private ToBean to;
    private boolean select;

    public int getAcwm() {
        return acwm;
    }

    public void setAcwm(int acwm) {
        this.acwm = acwm;
    }

    public FromBean getFrom() {
        return from;
    }

    public void setFrom(FromBean from) {
        this.from = from;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJp() {
        return jp;
    }

    public void setJp(int jp) {
        this.jp = jp;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ToBean getTo() {
        return to;
    }

    public void setTo(ToBean to) {
        this.to = to;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * FromBean and ToBean have the same four fields but are distinct types. Moving an endpoint
     * from one side to the other means copying the four Strings, not assigning the object.
     */
    public static class FromBean {
        private String area;
        private String city;
        private String province;
        private String town;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }
    }

    public static class ToBean {
        private String area;
        private String city;
        private String province;
        private String town;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }
    }
}
