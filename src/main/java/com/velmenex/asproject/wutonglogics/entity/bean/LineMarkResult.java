/*
 * Wraps a list of DataDTO entries, each pairing a fromPlace with an info string.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class LineMarkResult {

    /**
     * Null until set; setData stores the given list reference itself rather than a copy.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be created without a LineMarkResult instance.
     */
    public static class DataDTO {
        private String fromPlace;
        private String info;

        public String getFromPlace() {
            return fromPlace;
        }

        public void setFromPlace(String fromPlace) {
            this.fromPlace = fromPlace;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
