/*
 * Holds one pass/fail flag; Gson fills it from a JSON key named isPass.
 */
package com.velmenex.asproject.wutonglogics.autoview;

public class VerifyBean {
    private boolean isPass;

    public boolean isIsPass() {
        return isPass;
    }

    public void setIsPass(boolean isPass) {
        this.isPass = isPass;
    }
}
