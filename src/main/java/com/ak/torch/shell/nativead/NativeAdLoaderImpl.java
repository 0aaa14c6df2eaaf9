/*
 * Public native-ad loader that forwards every call to a NativeAdLoaderProxy built in the
 * constructor. The proxy creates the core's loader on the first loadAds and keeps any settings
 * made before that point.
 */
package com.ak.torch.shell.nativead;

import android.content.Context;

import com.ak.torch.shell.base.TorchAdLoaderListener;
import com.ak.torch.shell.base.TorchAdSpace;
import com.ak.torch.shell.nati.TorchNativeAd;
import com.ak.torch.shell.nati.TorchNativeAdLoader;

import java.util.HashMap;
import java.util.HashSet;

public final class NativeAdLoaderImpl extends TorchNativeAdLoader {

    private final NativeAdLoaderProxy<NativeAdLoaderImpl> proxy;

    /**
     * 构造器
     *
     * @param context  上下文
     * @param spaces   广告位数组
     * @param listener 回调接口
     */
    public NativeAdLoaderImpl(Context context, TorchAdLoaderListener<TorchNativeAd> listener, TorchAdSpace[] spaces) {
        // The listener and spaces go straight to the proxy. This instance keeps no other state, so
        // its behaviour is entirely the proxy's.
        proxy = new NativeAdLoaderProxy<NativeAdLoaderImpl>(context, listener, spaces){};
    }

    @Override
    public void loadAds() {
        proxy.loadAds();
    }

    @Override
    public void loadAds(int count) {
        proxy.loadAds(count);
    }

    @Override
    public void setExtras(HashMap<String, String> values) {
        proxy.setExtras(values);
    }

    @Override
    public void setKeyWords(HashSet<String> words) {
        proxy.setKeyWords(words);
    }

    @Override
    public void destroy() {
        // The proxy ignores repeated destroy calls and drops any settings it was still holding.
        proxy.destroy();
    }

    @Override
    public void setRecomTagIds(HashSet<String> tagIds) {
        proxy.setRecomTagIds(tagIds);
    }

    @Override
    public void setRecomApp(String appName, String appPackage) {
        proxy.setRecomApp(appName, appPackage);
    }
}
