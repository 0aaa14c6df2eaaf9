// Stand-in for ShareSDK (cn.sharesdk): the QQ platform, named by NAME for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
