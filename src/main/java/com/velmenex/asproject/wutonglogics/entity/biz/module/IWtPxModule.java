/*
 * Refreshes the user's px total and exposes it as an int or a string.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

public interface IWtPxModule {
    void flushUserPx();
    int getUserTotalPx();
    String getUserTotalPxString();
}
