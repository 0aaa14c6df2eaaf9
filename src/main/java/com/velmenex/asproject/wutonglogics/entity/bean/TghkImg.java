/*
 * Wraps an image list result: a count plus a list of ListDTO entries, each with an int id, a
 * miaoshu string and a picpath string, all with getters and setters.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class TghkImg {

    /**
     * count is stored apart from list and never derived from it, so nothing here guarantees it
     * equals list.size().
     */
    private int count;
    private List<ListDTO> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public static class ListDTO {
        private int id;
        private String miaoshu;
        private String picpath;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMiaoshu() {
            return miaoshu;
        }

        public void setMiaoshu(String miaoshu) {
            this.miaoshu = miaoshu;
        }

        public String getPicpath() {
            return picpath;
        }

        public void setPicpath(String picpath) {
            this.picpath = picpath;
        }
    }
}
