/*
 * Wraps a list of ListDTO records, each carrying an id, ip, ismsd, pxshow, time and a from/to
 * place given as province, city and area names. The wrapper and its items are mutable through
 * plain accessors. The list is null until set, so a caller iterating it must check for that first.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class BidRecordListResult {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * Each item uses the same place-name fields as BidListResult but has no area ids and carries
     * pxshow instead of px, so values do not map one-to-one between the two classes.
     */
    public static class ListDTO {
        private String fromArea;
        private String fromCity;
        private String fromProvince;
        private int id;
        private String ip;
        /**
         * ismsd is an int here, as in BidRecordDetailResult, so an unset value reads 0.
         */
        private int ismsd;
        private String pxshow;
        /**
         * time stays text, so sorting items by it compares characters, not instants.
         */
        private String time;
        private String toArea;
        private String toCity;
        private String toProvince;

        public String getFromArea() {
            return fromArea;
        }

        public void setFromArea(String fromArea) {
            this.fromArea = fromArea;
        }

        public String getFromCity() {
            return fromCity;
        }

        public void setFromCity(String fromCity) {
            this.fromCity = fromCity;
        }

        public String getFromProvince() {
            return fromProvince;
        }

        public void setFromProvince(String fromProvince) {
            this.fromProvince = fromProvince;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public int getIsmsd() {
            return ismsd;
        }

        public void setIsmsd(int ismsd) {
            this.ismsd = ismsd;
        }

        public String getPxshow() {
            return pxshow;
        }

        public void setPxshow(String pxshow) {
            this.pxshow = pxshow;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getToArea() {
            return toArea;
        }

        public void setToArea(String toArea) {
            this.toArea = toArea;
        }

        public String getToCity() {
            return toCity;
        }

        public void setToCity(String toCity) {
            this.toCity = toCity;
        }

        public String getToProvince() {
            return toProvince;
        }

        public void setToProvince(String toProvince) {
            this.toProvince = toProvince;
        }
    }
}
