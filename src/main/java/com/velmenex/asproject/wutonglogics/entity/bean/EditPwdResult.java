/*
 * Mutable holder pairing updateStatus, an int that reads 0 until set, with updatePwdMsg, a string
 * that stays null until set; no check ties the two together.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class EditPwdResult {

    private String updatePwdMsg;
    private int updateStatus;

    public String getUpdatePwdMsg() {
        return updatePwdMsg;
    }

    public void setUpdatePwdMsg(String updatePwdMsg) {
        this.updatePwdMsg = updatePwdMsg;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }
}
