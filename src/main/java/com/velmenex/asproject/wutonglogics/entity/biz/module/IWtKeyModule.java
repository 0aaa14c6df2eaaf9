/*
 * Reads and writes a key string through share storage and requests the key from the server through
 * a WtKeyImpl listener.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtKeyImpl;

public interface IWtKeyModule {
    String readFromShare();

    void writeToShare(String key);

    void getFromServer(WtKeyImpl.OnGetKeyFromServerListener onGetKeyFromServerListener);
}
