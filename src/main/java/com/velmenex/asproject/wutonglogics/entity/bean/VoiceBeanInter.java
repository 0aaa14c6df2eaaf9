/*
 * Same layout as VoiceBean's place query, but each end carries only a city and a nation string,
 * with no id or coordinates, and no converter to Area exists for it. All fields are read through
 * getters and stay null unless filled from outside.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class VoiceBeanInter {

    private PlaceBean place;
    private String searchType;

    public PlaceBean getPlace() {
        return place;
    }

    public String getSearchType() {
        return searchType;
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
            private String city;
            private String nation;

            public String getCity() {
                return city;
            }

            public String getNation() {
                return nation;
            }
        }

        public static class ToBean {
            private String city;
            private String nation;

            public String getCity() {
                return city;
            }

            public String getNation() {
                return nation;
            }
        }
    }
}
