/*
 * Holds a message string and three boolean flags, and is Serializable so an instance can be
 * written whole with Java serialization. The sample below omits msg, and each flag reads false
 * until set.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.io.Serializable;

public class VertifyBean implements Serializable {


    /**
     * Verify : false
     * Bidding : true
     * priority : true
     */

    private String msg;
    /**
     * The capitalized field names Verify and Bidding match the sample keys, while their getters
     * are isVerify and isBidding.
     */
    private boolean Verify;
    private boolean Bidding;
    private boolean priority;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isVerify() {
        return Verify;
    }

    public void setVerify(boolean Verify) {
        this.Verify = Verify;
    }

    public boolean isBidding() {
        return Bidding;
    }

    public void setBidding(boolean Bidding) {
        this.Bidding = Bidding;
    }

    public boolean isPriority() {
        return priority;
    }

    public void setPriority(boolean priority) {
        this.priority = priority;
    }
}
