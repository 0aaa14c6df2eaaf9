/*
 * Holds a list of entries, each pairing an addtime string with an ip string; the list is null
 * until setList is called, and the entries have no checks on either value.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class BidBlackListResult {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public static class ListDTO {
        private String addtime;
        private String ip;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }
    }
}
