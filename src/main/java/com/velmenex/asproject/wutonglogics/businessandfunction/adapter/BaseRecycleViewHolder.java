/*
 * Gives view holders a generic lookup that returns a child view already cast to whatever view type
 * the caller expects.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {
    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
    }
    public <T extends View>T getChildView(View itemView, int resId){
        return (T)itemView.findViewById(resId);
    }
}
