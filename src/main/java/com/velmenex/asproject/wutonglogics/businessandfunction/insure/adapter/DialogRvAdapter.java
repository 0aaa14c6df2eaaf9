/*
 * Adapts a String array to a RecyclerView list inside a dialog: each row shows one string and an
 * icon, and a tap reports the string and its index to a single OnItemClickListener. setData swaps
 * the array, the selected value and a grade number together, then redraws all rows. Grade 1 draws
 * arrows; grade 2 draws a single-choice checked or unchecked mark.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;

public class DialogRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty array so getItemCount returns 0 until the constructor or setData supplies
     * data.
     */
    private String[] array = {};
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * checkValue and grade are set only by setData; before that grade is 0, so onBindViewHolder
     * leaves each icon as the layout or a recycled row had it.
     */
    private String checkValue;
    private int grade;

    public DialogRvAdapter(String[] array, Context mContext) {
        this.array = array;
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.insure_dialog_rv_item, parent, false));
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        itemHolder.iv_content.setText(array[position]);
        // Grade 1 puts an arrow on every row; any grade other than 1 or 2 leaves the icon
        // untouched.
        if (grade == 1) {
            itemHolder.iv_arrow.setImageResource(R.drawable.ins_icon_arrow);
        } else if (grade == 2) {
            // Matching is by string equality, e.g. array {"A","B"} with checkValue "B" checks row
            // 1 only; a null checkValue matches no row.
            if (array[position].equals(checkValue)) {
                itemHolder.iv_arrow.setImageResource(R.drawable.icon_single_checked);
            } else {
                itemHolder.iv_arrow.setImageResource(R.drawable.icon_single_normal);
            }
        }
        // The click handler is rebound on each bind and reports the array entry and position
        // captured at bind time.
        itemHolder.recyclerView_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(array[position], position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return array.length;
    }

    /**
     * Replaces data, selection and grade in one step and redraws every row, so a change of grade
     * also takes effect through here.
     */
    public void setData(final String[] array, String checkValue, int grade) {
        this.array = array;
        this.checkValue = checkValue;
        this.grade = grade;
        notifyDataSetChanged();
    }

    //定义ItemView,获取里面的控件
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView iv_content;
        private ImageView iv_arrow;
        private View recyclerView_item;

        public ItemViewHolder(View view) {
            super(view);
            recyclerView_item = view.findViewById(R.id.recyclerView_item);
            iv_content = (TextView) view.findViewById(R.id.iv_content);
            iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String str, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
