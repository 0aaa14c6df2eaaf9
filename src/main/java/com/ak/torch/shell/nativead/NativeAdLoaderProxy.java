/*
 * Defers creating the core's native-ad loader until the first load. Until the loader exists,
 * setters store their values; afterwards they forward them. loadAds builds the loader on a
 * background task, applies the stored settings and then loads. destroy may come at any point. Each
 * failure along the way reaches the listener on the main thread as onAdLoadFailed with code 0.
 */
package com.ak.torch.shell.nativead;

import android.content.Context;

import com.ak.threadpool.DefaultExecutorManager;
import com.ak.threadpool.kernel.PriorityRunnable;
import com.ak.torch.common.executor.TaskExecutor;
import com.ak.torch.shell.base.TorchAdLoaderListener;
import com.ak.torch.shell.base.TorchAdSpace;
import com.ak.torch.shell.core.CoreBridge;
import com.ak.torch.shell.core.CoreManager;
import com.ak.torch.shell.nati.TorchNativeAd;
import com.ak.torch.shell.nati.TorchNativeAdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;

public class NativeAdLoaderProxy<T extends TorchNativeAdLoader> {

    /**
     * Set once by destroy and never cleared. It is checked after loader creation so that a late
     * loader is destroyed and not started.
     */
    private boolean destroyed = false;
    private Context context;
    private TorchAdSpace[] spaces;
    /**
     * Null until the background task in loadAds creates it. From then on, later calls go straight
     * to it.
     */
    private TorchNativeAdLoader loader;
    private TorchAdLoaderListener<? extends TorchNativeAd> listener;

    /**
     * Settings held while loader is null and applied once, right after it is created.
     */
    private HashMap<String, String> extras;
    private HashSet<String> keyWords;
    private HashSet<String> recomTagIds;
    private String recomAppName;
    private String recomAppPackage;

    /**
     * 构造器
     *
     * @param context  上下文
     * @param spaces   广告位
     * @param listener 回调接口
     */
    public NativeAdLoaderProxy(Context context, TorchAdLoaderListener<? extends TorchNativeAd> listener, TorchAdSpace[] spaces) {
        this.context = context;
        this.listener = listener;
        this.spaces = spaces;
    }

    public final void loadAds() {
        // Integer.MIN_VALUE marks a call with no count, so the load ends in loader.loadAds()
        // instead of loadAds(count). An explicit loadAds(Integer.MIN_VALUE) behaves the same way.
        loadAds(Integer.MIN_VALUE);
    }

    public final void loadAds(final int count) {
        // Once the loader exists, the request goes to it directly on the calling thread and no
        // background task is submitted.
        if (loader != null) {
            if (count == Integer.MIN_VALUE) {
                loader.loadAds();
            }else {
                loader.loadAds(count);
            }
            return;
        }
        // Two calls made before the loader exists each submit a task. The later task skips
        // creation but still applies the stored settings and starts its own load.
        TaskExecutor.getInstance().execute2(new PriorityRunnable("load_ads_proxy", 99) {
            @Override
            public void run() {
                try {
                    CoreBridge coreBridge = CoreManager.getInstance().getCoreBridge(context);
                    if (null == coreBridge) {
                        DefaultExecutorManager.getInstance().forMain(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onAdLoadFailed(0, "未与内核建立连接");
                                }
                            }
                        });
                        return;
                    }
                    ArrayList<JSONObject> adSpaceMappers = null;
                    // Null entries in spaces are skipped, so [null, a] yields one JSON object. A
                    // null, empty or all-null array ends in the empty-array failure.
                    if (spaces != null && spaces.length > 0) {
                        adSpaceMappers = new ArrayList<JSONObject>();
                        for (int index = 0; index < spaces.length; index++) {
                            if (spaces[index] == null) {
                                continue;
                            }
                            adSpaceMappers.add(spaces[index].toJson());
                        }
                    }
                    if (adSpaceMappers == null || adSpaceMappers.size() <= 0) {
                        DefaultExecutorManager.getInstance().forMain(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onAdLoadFailed(0, "AdSpace 数组为空");
                                }
                            }
                        });
                        return;
                    }
                    // loader is created under the proxy lock, so a loadAds call made while this
                    // task runs reuses it instead of starting a second creation.
                    synchronized (NativeAdLoaderProxy.this) {
                        if (loader == null) {
                            loader = coreBridge.loadNativeAd(context, listener, adSpaceMappers);
                            if (loader != null && destroyed) {
                                loader.destroy();
                            }
                        }
                    }
                    // Reached when the core returned no loader. The message says that creating the
                    // loader failed.
                    if(null == loader){
                        DefaultExecutorManager.getInstance().forMain(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onAdLoadFailed(0, "内核Loader创建失败");
                                }
                            }
                        });
                        return;
                    }
                    // destroy() may have run while the loader was being created; then no settings
                    // are applied and no load starts, and the loader has already been destroyed.
                    if (destroyed) {
                        return;
                    }
                    // Stored values are applied even when null, so the loader gets null for any
                    // setting that was never made.
                    loader.setExtras(extras);
                    loader.setKeyWords(keyWords);
                    loader.setRecomTagIds(recomTagIds);
                    loader.setRecomApp(recomAppName, recomAppPackage);
                    if (count == Integer.MIN_VALUE) {
                        loader.loadAds();
                    }else {
                        loader.loadAds(count);
                    }
                } catch (Throwable e) {
                    DefaultExecutorManager.getInstance().forMain(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAdLoadFailed(0, "未与内核建立连接");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Before the loader exists, only the last value is kept and it replaces any earlier one.
     * Afterwards each call goes straight to the loader.
     */
    public final void setExtras(HashMap<String, String> values) {
        if(loader != null) {
            loader.setExtras(values);
        } else {
            this.extras = values;
        }
    }

    public final void setKeyWords(HashSet<String> words) {
        if(loader != null) {
            loader.setKeyWords(words);
        } else {
            this.keyWords = words;
        }
    }

    /**
     * Locks the same monitor as the creation block in loadAds. If destroy runs before the loader
     * is assigned, that block destroys the loader; if it runs after, the loader is destroyed here.
     * Repeated calls do nothing.
     */
    public final synchronized void destroy() {
        if (!destroyed) {
            destroyed = true;
            extras = null;
            keyWords = null;
            recomTagIds = null;
            recomAppName = null;
            recomAppPackage = null;
            if (loader != null) {
                loader.destroy();
            }
        }
    }

    public final void setRecomTagIds(HashSet<String> tagIds) {
        if(loader != null) {
            loader.setRecomTagIds(tagIds);
        } else {
            this.recomTagIds = tagIds;
        }
    }

    /**
     * Name and package are always stored or forwarded together as a pair.
     */
    public final void setRecomApp(String appName, String appPackage) {
        if(loader != null) {
            loader.setRecomApp(appName, appPackage);
        } else {
            this.recomAppName  = appName;
            this.recomAppPackage = appPackage;
        }
    }
}
