// Stand-in for ShareSDK (cn.sharesdk): the WeChat friends platform, named by NAME for ShareSDK.getPlatform.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
