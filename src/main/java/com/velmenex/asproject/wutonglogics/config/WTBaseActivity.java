/*
 * Base activity for MVP pages. It creates the presenter through the subclass's createPresenter in
 * onCreate, except on first start, when the subclass calls createPre itself once the user has
 * accepted the agreement. Until then mPresenter is null.
 */
package com.velmenex.asproject.wutonglogics.config;

import android.os.Bundle;
import android.view.View;

import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

/**
 * MVP 页面的基类：创建并持有 Presenter
 *
 * @param <V> 页面接口
 * @param <P> Presenter
 */
public abstract class WTBaseActivity<V, P extends WTBasePresenter<V>> extends BaseActivity {

    /**
     * Null on first start until createPre runs, so code that runs before consent must not use it.
     */
    public P mPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 首次启动时，Presenter 等用户同意协议后由页面调用 createPre 创建
        if (!ActivityUtils.isFirstStart()) {
            createPre();
        }
    }

    /**
     * Every call asks the subclass for a new presenter and replaces the current one.
     */
    protected void createPre() {
        mPresenter = createPresenter();
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public void showToast(String info) {
        ToastUtils.showToast(info);
    }
}
