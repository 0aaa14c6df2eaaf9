/*
 * Turns callbacks from the core into typed TorchAdLoaderListener calls. invoke takes a numeric
 * method code and raw arguments, then posts the work to the main thread. On success it runs each
 * BridgeObject through the subclass's convert before passing the list on. Every code returns null.
 */
package com.ak.torch.shell.base;

import com.ak.threadpool.DefaultExecutorManager;
import com.ak.torch.common.bridge.BridgeObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * AdLoader 桥接器
 */
public abstract class AdLoaderBridgeListener<T> implements BridgeObject {

    private TorchAdLoaderListener<T> listener;

    public AdLoaderBridgeListener(TorchAdLoaderListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public Object invoke(int method, final Object... args) {
        switch (method){
            // Success code: args[0] must be a List of BridgeObject. The posted task reads it
            // later, so the list has to stay unchanged until that task runs.
            case 73051: {
                DefaultExecutorManager.getInstance().forMain(new Runnable() {
                    @Override
                    public void run() {
                        List<BridgeObject> bridgeObjects = (List<BridgeObject>) args[0];
                        List<T> data = new ArrayList<T>();
                        Iterator<BridgeObject> iterator = bridgeObjects.iterator();
                        while (iterator.hasNext()){
                            data.add(AdLoaderBridgeListener.this.convert(iterator.next()));
                        }
                        listener.onAdLoadSuccess(data);
                    }
                });
                break;
            }
            // Failure code: args[0] is cast to Integer and unboxed for the error code, and args[1]
            // is cast to String for the message. A null code would throw inside the main-thread
            // task.
            case 73052: {
                DefaultExecutorManager.getInstance().forMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdLoadFailed((Integer) args[0], (String) args[1]);
                    }
                });
                break;
            }
            default: break;
        }
        return null;
    }

    protected abstract T convert(BridgeObject bridgeObject);
}
