// Stand-in for ShareSDK (cn.sharesdk.framework): the entry that hands out platforms by name.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return name == null ? null : new Platform(name);
    }
}
