/*
 * Wraps a BridgeObject so that subclasses can add typed helpers on top of one generic
 * invoke(apiKey, params) call. That call is forwarded unchanged to the wrapped object, and check
 * supplies a fallback when a bridge call returns null.
 */
package com.ak.torch.common.bridge;

/**
 * <p>
 * Base proxy implementation for {@link BridgeObject}.
 * </p>
 *
 * <p>
 * Delegates bridge calls to an underlying {@link BridgeObject} and
 * serves as a base class for specialized proxy implementations.
 * </p>
 *
 */
public class BridgeObjectProxy implements BridgeObject {

    /**
     * The underlying {@link BridgeObject} to which all calls are delegated.
     */
    private BridgeObject mBridgeObject;

    /**
     * Creates a proxy backed by the given {@link BridgeObject}.
     *
     */
    public BridgeObjectProxy(BridgeObject bridgeObject) {
        mBridgeObject = bridgeObject;
    }

    /**
     * Creates a proxy without a delegate.
     */
    public BridgeObjectProxy() {
    }

    @Override
    public Object invoke(int apiKey, Object... params) {
        return mBridgeObject.invoke(apiKey, params);
    }

    /**
     * Factory method for creating a proxy from an existing {@link BridgeObject}.
     *
     * @param bridgeObject underlying bridge object
     * @return a new {@link BridgeObjectProxy} instance
     */
    public static BridgeObjectProxy create(BridgeObject bridgeObject) {
        return new BridgeObjectProxy(bridgeObject);
    }

    /**
     * Returns the provided value if it is not {@code null},
     * otherwise returns {@code def}.
     *
     * @param value value returned from bridge invocation
     * @param def fallback value
     * @param <T> expected result type
     * @return safe value
     */
    public static <T> T check(Object value, Object def) {
        // The casts are unchecked, so a wrong type only surfaces where the caller uses the result:
        // check(null, 5) yields 5, but check("x", 5) assigned to Integer throws ClassCastException
        // at the call site.
        return value == null ? (T) def : (T) value;
    }
}
