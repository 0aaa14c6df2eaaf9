/*
 * A RecyclerView adapter of CheckBox items over a fixed String array, with at most one checked.
 * The checked index is held as a String and compared with each row's position on bind. A tap
 * stores the tapped position, rebinds every row so the previous box unchecks, and then tells the
 * listener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;

/**
 * Grid choosing one of a fixed list (car type or car length). The checked position is kept as
 * text: its index, or "" while nothing is checked.
 */
public class CarRequirementRecyclerAdapter extends RecyclerView.Adapter<CarRequirementRecyclerAdapter.ItemHolder> {
    private final String[] items;
    private final Context context;
    /**
     * An empty string matches no position, so no box is checked; "2" checks the third item.
     */
    private String checkedItemPosition = "";
    private OnItemCheckedChangedListener onItemCheckedChangedListener;

    public CarRequirementRecyclerAdapter(String[] items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setCheckedItemPosition(String checkedItemPosition) {
        this.checkedItemPosition = checkedItemPosition;
        // Rebinds all rows because both the old and the new checked row change.
        notifyDataSetChanged();
    }

    public String getCheckedItemPosition() {
        return checkedItemPosition;
    }

    public void setOnItemCheckedChangedListener(OnItemCheckedChangedListener onItemCheckedChangedListener) {
        this.onItemCheckedChangedListener = onItemCheckedChangedListener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_car_requirement, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        holder.cbItem.setText(items[position]);
        // Set on every bind because holders are reused; otherwise a recycled row could keep
        // another row's checked state.
        holder.cbItem.setChecked(String.valueOf(position).equals(checkedItemPosition));
        holder.cbItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at bind, so the index stays right after
                // rows move. Tapping the already-checked box keeps it checked after the rebind and
                // still reports.
                int checked = holder.getAdapterPosition();
                setCheckedItemPosition(String.valueOf(checked));
                if (onItemCheckedChangedListener != null) {
                    onItemCheckedChangedListener.itemCheckedChanged(checked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array shows an empty grid.
        return items == null ? 0 : items.length;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final CheckBox cbItem;

        ItemHolder(View itemView) {
            super(itemView);
            cbItem = itemView.findViewById(R.id.cb_car_requirement);
        }
    }

    public interface OnItemCheckedChangedListener {
        void itemCheckedChanged(int position);
    }
}
