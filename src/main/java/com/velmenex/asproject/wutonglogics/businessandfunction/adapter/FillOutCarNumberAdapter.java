/*
 * SelectCarTypeAdapter binds each key, then this class reads the bound TextView back: empty text
 * marks the backspace, which is relabelled and enabled only while finish is true. Key sets are
 * swapped through setProvinceForShort, and the superclass's type-click callback is adapted to a
 * two-argument plate-key listener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;

import java.util.ArrayList;

/**
 * Keys of the plate-number keyboard: the key grid of SelectCarTypeAdapter (mode 0 province short
 * names, mode 1 digits and letters). An empty key is the backspace, shown as "删除" and usable only
 * while there is input (setFinish(true)).
 */
public class FillOutCarNumberAdapter extends SelectCarTypeAdapter {
    /**
     * Read only while binding, and setFinish doesn't notify, so the grid must be rebound, for
     * example by notifyDataSetChanged, for the backspace to change state.
     */
    private boolean finish;

    public FillOutCarNumberAdapter(ArrayList<String> keys, int whichToShow, Context context) {
        super(keys, whichToShow, context);
    }

    public void setProvinceForShort(ArrayList<String> keys) {
        setLists(keys);
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setOnCarNumberItemClickListener(final OnCarNumberItemClickListener listener) {
        setOnTypeItemClickListener(new OnTypeItemClickListener() {
            @Override
            public void onTypeItemClick(int postion, String model, int whichToShow) {
                listener.onCarNumberItemClick(model, whichToShow);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TextView key = holder.itemView.findViewById(R.id.btn_item_car_type);
        // Tested after the superclass has bound this position, so the text is this key's own.
        boolean backspace = key.getText().length() == 0;
        if (backspace) {
            key.setText("删除");
        }
        // Every other key is always enabled; only the backspace follows finish.
        key.setEnabled(!backspace || finish);
    }

    public interface OnCarNumberItemClickListener {
        /**
         * @param str   the key, "" for backspace
         * @param which the keyboard mode the key belongs to
         */
        void onCarNumberItemClick(String str, int which);
    }
}
