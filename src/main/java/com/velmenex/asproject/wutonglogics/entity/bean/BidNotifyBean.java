/*
 * Holds one bid notification for a line. It has a start place and an end place typed by SpeLine's
 * FromBean and ToBean, five int values, two area codes kept as strings, and a pushKind string. The
 * sample comment above the fields shows the JSON shape these mirror. The ints read 0 until set.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class BidNotifyBean {

    /**
     * from : {"province":"上海","city":"上海市","town":"","area":"闵行区"}
     * to : {"province":"上海","city":"上海市","town":"","area":"虹口区"}
     * currentPX : 1470
     * downPX : 2
     * lineID : 960
     * pxNum : 3
     * lineState : -1
     * fromArea : 310112
     * toArea : 310109
     */

    private SpeLine.FromBean from;
    private SpeLine.ToBean to;
    private int currentPX;
    private int downPX;
    private int lineID;
    private int pxNum;
    private int lineState;
    /**
     * Both area codes start as "0" rather than null, so a new instance reports "0" for both until
     * a setter or deserializer replaces them. Code that tests for null will not catch an unset
     * area code here.
     */
    private String fromArea = "0";
    private String toArea = "0";

    /**
     * pushKind has no initial value and does not appear in the sample above, so it is null unless
     * set explicitly.
     */
    private String pushKind;
    public SpeLine.FromBean getFrom() {
        return from;
    }

    public void setFrom(SpeLine.FromBean from) {
        this.from = from;
    }

    public SpeLine.ToBean getTo() {
        return to;
    }

    public void setTo(SpeLine.ToBean to) {
        this.to = to;
    }

    public int getCurrentPX() {
        return currentPX;
    }

    public void setCurrentPX(int currentPX) {
        this.currentPX = currentPX;
    }

    public int getDownPX() {
        return downPX;
    }

    public void setDownPX(int downPX) {
        this.downPX = downPX;
    }

    public int getLineID() {
        return lineID;
    }

    public void setLineID(int lineID) {
        this.lineID = lineID;
    }

    public int getPxNum() {
        return pxNum;
    }

    public void setPxNum(int pxNum) {
        this.pxNum = pxNum;
    }

    public int getLineState() {
        return lineState;
    }

    public void setLineState(int lineState) {
        this.lineState = lineState;
    }

    public String getFromArea() {
        return fromArea;
    }

    public void setFromArea(String fromArea) {
        this.fromArea = fromArea;
    }

    public String getToArea() {
        return toArea;
    }

    public void setToArea(String toArea) {
        this.toArea = toArea;
    }

    public String getPushKind() {
        return pushKind;
    }

    public void setPushKind(String pushKind) {
        this.pushKind = pushKind;
    }
}
