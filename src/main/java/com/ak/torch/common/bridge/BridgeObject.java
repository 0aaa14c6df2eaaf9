/*
 * Both directions use one untyped method, so callers cast invoke's Object result themselves.
 */
package com.ak.torch.common.bridge;

/**
 * One call surface between the shell and the ad core: every request and callback crosses as an
 * api key plus arguments, so shell and core can be built apart.
 */
public interface BridgeObject {

    Object invoke(int apiKey, Object... params);
}
