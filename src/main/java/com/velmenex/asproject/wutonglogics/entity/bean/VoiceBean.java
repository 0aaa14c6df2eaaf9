/*
 * Holds a place query with a from place and a to place, each carrying an id, province, city, area
 * and coordinates, plus a searchType string. The two static converters copy either place into a
 * new Area. The from and to beans have identical fields but are separate types, which is why there
 * are two near-identical converters that must be kept in step.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.velmenex.asproject.wutonglogics.db.Area;

public class VoiceBean {

    private PlaceBean place;
    private String searchType;

    public PlaceBean getPlace() {
        return place;
    }

    public String getSearchType() {
        return searchType;
    }

    /**
     * Copies the from place into a new Area: the id as is, province into setSheng, city into
     * setShi and area into setXian. A null argument throws NullPointerException.
     */
    public static Area FromBean2Area(PlaceBean.FromBean from) {
        Area area = new Area();
        area.setId(from.getId());
        area.setSheng(from.getProvince());
        area.setShi(from.getCity());
        area.setXian(from.getArea());
        // String concatenation turns each double into its Double.toString text: 30.25 becomes
        // "30.25", an unset 0.0 becomes "0.0", and very small values switch to exponent form such
        // as "1.0E-4".
        area.setLat(from.getLat() + "");
        area.setLng(from.getLng() + "");
        return area;
    }

    /**
     * Same mapping as FromBean2Area, applied to the destination place.
     */
    public static Area ToBean2Area(PlaceBean.ToBean to) {
        Area area = new Area();
        area.setId(to.getId());
        area.setSheng(to.getProvince());
        area.setShi(to.getCity());
        area.setXian(to.getArea());
        area.setLat(to.getLat() + "");
        area.setLng(to.getLng() + "");
        return area;
    }

    public static class PlaceBean {
        private FromBean from;
        private ToBean to;

        public FromBean getFrom() {
            return from;
        }

        public ToBean getTo() {
            return to;
        }

        public static class FromBean {
            private String area;
            private String city;
            /**
             * id is an int and lat and lng are doubles, so missing values reach the Area as 0 and
             * "0.0" rather than null.
             */
            private int id;
            private double lat;
            private double lng;
            private String province;

            public String getArea() {
                return area;
            }

            public String getCity() {
                return city;
            }

            public int getId() {
                return id;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public String getProvince() {
                return province;
            }
        }

        public static class ToBean {
            private String area;
            private String city;
            private int id;
            private double lat;
            private double lng;
            private String province;

            public String getArea() {
                return area;
            }

            public String getCity() {
                return city;
            }

            public int getId() {
                return id;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public String getProvince() {
                return province;
            }
        }
    }
}
