/*
 * Wraps one list of ListDTO entries, each holding five text values with plain accessors. The list
 * is null until setList is called.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class PosterShareResult {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public static class ListDTO {
        private String addComName;
        private String addCustKind;
        /**
         * addtime is kept as the text it was given; nothing here parses or orders it.
         */
        private String addtime;
        /**
         * score is a String, so numeric use must parse it and handle null or non-numeric text.
         */
        private String score;
        private String showText;

        public String getAddComName() {
            return addComName;
        }

        public void setAddComName(String addComName) {
            this.addComName = addComName;
        }

        public String getAddCustKind() {
            return addCustKind;
        }

        public void setAddCustKind(String addCustKind) {
            this.addCustKind = addCustKind;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getShowText() {
            return showText;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }
    }
}
