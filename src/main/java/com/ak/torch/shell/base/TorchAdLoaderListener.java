/*
 * Generic over the ad type, so each loader delivers its own ad class.
 */
package com.ak.torch.shell.base;

import java.util.List;

/**
 * The host's callback for one ad request; both methods run on the main thread.
 */
public interface TorchAdLoaderListener<T> {

    void onAdLoadSuccess(List<T> ads);

    void onAdLoadFailed(int errorCode, String errorMsg);
}
