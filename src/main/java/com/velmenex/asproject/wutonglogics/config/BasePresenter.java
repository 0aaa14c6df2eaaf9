package com.velmenex.asproject.wutonglogics.config;

/**
 * 旧版页面使用的 Presenter 基类，同 WTBasePresenter
 */
public abstract class BasePresenter<V> extends WTBasePresenter<V> {
}
