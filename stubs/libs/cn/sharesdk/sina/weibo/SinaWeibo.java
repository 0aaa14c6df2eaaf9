// Stand-in for ShareSDK (cn.sharesdk): the Sina Weibo platform, named by NAME for ShareSDK.getPlatform.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
