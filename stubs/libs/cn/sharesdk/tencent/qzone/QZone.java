// Stand-in for ShareSDK (cn.sharesdk): the QQ Zone platform, named by NAME for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
