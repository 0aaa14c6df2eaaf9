/*
 * Gives "me" fragments a do-nothing click handler, so subclasses override only the clicks they
 * register.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.fragments;

import android.view.View;

import com.velmenex.asproject.wutonglogics.config.BaseFragment;

/**
 * 描述:  我的 fragment基类（与 BaseMeActivity 相同：点击由子类按需处理）
 */
public abstract class BaseMeFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public void onClick(View view) {

    }
}
