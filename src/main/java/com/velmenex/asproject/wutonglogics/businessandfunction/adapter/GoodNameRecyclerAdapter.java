/*
 * Feeds a fixed String array into SelectGodNameAdapter and narrows its click callback, dropping
 * the tapped name and passing on only its position.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;

import java.util.Arrays;

/**
 * One-choice list of fixed names (car types or lengths): the name list of SelectGodNameAdapter,
 * reporting the position tapped.
 */
public class GoodNameRecyclerAdapter extends SelectGodNameAdapter {

    public GoodNameRecyclerAdapter(Context context, String[] names) {
        super(context);
        setList(Arrays.asList(names));
    }

    /**
     * The inner call takes a SelectGodNameAdapter.OnItemClickListener, so it resolves to the
     * superclass's overload, not to this method.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnItemClickListener(new SelectGodNameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String item) {
                listener.onItemClick(position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
