/*
 * Shows an array of strings as RecyclerView rows, each with a text and an icon, and passes a
 * tapped row's string and index to a registered listener. The grade value picks the icon mode:
 * either an arrow on every row, or a single-choice mark where only the row equal to checkValue
 * shows as checked. setData replaces the array, checked value and grade together, then redraws the
 * list.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;

public class DialogRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String[] array = {};
    private String checkValue;
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    private int grade;

    public DialogRvAdapter(String[] array, Context mContext, int grade) {
        this.array = array;
        this.mContext = mContext;
        this.grade = grade;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.insure_dialog_rv_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        itemViewHolder.iv_content.setText(array[position]);
        // Grade 1 puts the same arrow on every row. Grade 2 checks only the row whose text equals
        // checkValue: with {"A","B"} and checkValue "B", only row 1 is checked. Other grades leave
        // the icon as the layout or an earlier bind set it.
        if (grade == 1) {
            itemViewHolder.iv_arrow.setImageResource(R.drawable.ins_icon_arrow);
        } else if (grade == 2) {
            if (array[position].equals(checkValue)){
                itemViewHolder.iv_arrow.setImageResource(R.drawable.icon_single_checked);
            }else {
                itemViewHolder.iv_arrow.setImageResource(R.drawable.icon_single_normal);
            }

        }
        itemViewHolder.recyclerView_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so it reports the string and index this
                // row was last bound with.
                onItemClickListener.onItemClick(array[position], position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return array.length;
    }

    /**
     * checkValue is set only here, so with grade 2 from the constructor alone every row compares
     * against null and none shows as checked.
     */
    public void setData(String[] array, String checkValue, int grade) {
        this.array = array;
        this.checkValue = checkValue;
        this.grade = grade;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String article, int position);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View recyclerView_item;
        private TextView iv_content;
        private ImageView iv_arrow;

        public ItemViewHolder(View view) {
            super(view);
            recyclerView_item = view.findViewById(R.id.recyclerView_item);
            iv_content = (TextView) view.findViewById(R.id.iv_content);
            iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        }


    }

}
