package com.ak.torch.common.base;

/**
 * Handed with an ad click (TorchNativeAd.onAdClick with a button state) for the core to report
 * back on; the shell itself never calls it.
 */
public interface ActionCallBack {
}
