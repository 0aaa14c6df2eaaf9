// Stand-in for ShareSDK (cn.sharesdk): the WeChat moments platform, named by NAME for ShareSDK.getPlatform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
