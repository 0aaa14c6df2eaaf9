/*
 * Supplies data-binding attributes. Two of them switch a view between visible and either gone or
 * invisible, and the third picks a text color by whether the text contains "选择".
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class WtDatabindingAdapter {

    /**
     * requireAll false lets each attribute be used on its own. GONE gives up the view's layout
     * space, while INVISIBLE keeps it.
     */
    @BindingAdapter(value = {"show_gone"},requireAll = false)
    public static void showGone(View view, boolean isshow){
        view.setVisibility(isshow ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter(value = {"show_invisible"},requireAll = false)
    public static void showInvisible(View view, boolean isshow){
        view.setVisibility(isshow ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter(value = {"setColor"},requireAll = false)
    public static void textViewSetColor(TextView textView,String text){
        // text must not be null, because contains is called on it.
        if(text.contains("选择")){
            textView.setTextColor(Color.parseColor("#7E7E88"));
        }else{
            textView.setTextColor(Color.parseColor("#0D79FF"));
        }
    }

}
