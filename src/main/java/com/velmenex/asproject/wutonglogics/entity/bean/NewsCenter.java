/*
 * Groups three message summaries under the JSON keys newGoods, sysNews and leaveMsg, each holding
 * the same topReaded, kind and topTitle Strings from BaseMsg. The three subclasses add only a
 * forwarding constructor, so they differ just in type and in the key that maps to them.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 资讯中心类
 */
public class NewsCenter implements Serializable{
    @SerializedName("newGoods")
    private NewGoods newGoods;
    @SerializedName("sysNews")
    private SysNews sysNews;
    @SerializedName("leaveMsg")
    private LeaveMsg leaveMsg;



    public NewGoods getNewGoods() {
        return newGoods;
    }

    public void setNewGoods(NewGoods newGoods) {
        this.newGoods = newGoods;
    }



    public SysNews getSysNews() {
        return sysNews;
    }

    public void setSysNews(SysNews sysNews) {
        this.sysNews = sysNews;
    }

    public LeaveMsg getLeaveMsg() {
        return leaveMsg;
    }

    public void setLeaveMsg(LeaveMsg leaveMsg) {
        this.leaveMsg = leaveMsg;
    }

    /**
     * These are inner classes, not static ones: creating one needs an enclosing NewsCenter, and
     * each holds a reference to it, so Java serialization of a message also writes that
     * NewsCenter.
     */
    public class NewGoods extends BaseMsg {
        public NewGoods(String topReaded, String kind, String topTitle) {
            super(topReaded, kind, topTitle);
        }
    }



    public class SysNews extends BaseMsg {
        public SysNews(String topReaded, String kind, String topTitle) {
            super(topReaded, kind, topTitle);
        }
    }

    public class LeaveMsg extends BaseMsg {
        public LeaveMsg(String topReaded, String kind, String topTitle) {
            super(topReaded, kind, topTitle);
        }
    }

    public class BaseMsg implements Serializable {
        private String topReaded;
        private String kind;
        private String topTitle;

        /**
         * This is the only constructor and it takes all three values; there is no no-argument
         * constructor, so code that builds instances must supply each field or pass null.
         */
        public BaseMsg(String topReaded, String kind, String topTitle) {
            this.topReaded = topReaded;
            this.kind = kind;
            this.topTitle = topTitle;
        }

        public String getTopReaded() {
            return topReaded;
        }

        public void setTopReaded(String topReaded) {
            this.topReaded = topReaded;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getTopTitle() {
            return topTitle;
        }

        public void setTopTitle(String topTitle) {
            this.topTitle = topTitle;
        }
    }
}
