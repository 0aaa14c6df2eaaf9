/*
 * Static methods that data binding reaches through the layout attributes "show" and "showHide";
 * each sets one view's visibility from a boolean, hiding it with INVISIBLE or GONE respectively.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Visibility helpers the generated bindings call: show keeps the view's space (tab indicators),
 * showHide gives it up (panels and rows).
 */
public class DataBindingAdapter {

    @BindingAdapter(value = {"show"}, requireAll = false)
    public static void show(View view, boolean isShow) {
        view.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter(value = {"showHide"}, requireAll = false)
    public static void showHide(View view, boolean isShow) {
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
