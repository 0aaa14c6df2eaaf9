/*
 * Shows strings as tappable rows, reusing the area item layout, and reports the position and text
 * of the tapped row to an optional listener. setList replaces the list without redrawing, so the
 * caller has to notify the adapter afterwards. Each tap reads the entry from list.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;

import java.util.List;

public class SelectGodNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> list;

    public void setList(List<String> list) {
        this.list = list;
    }

    public SelectGodNameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GpqNameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_select_area, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GpqNameViewHolder gpqNameViewHolder = (GpqNameViewHolder) holder;
        // The label is read from list at bind time, so it shows the list as it was when this row
        // was last bound.
        gpqNameViewHolder.tvGoodName.setText(list.get(position));
        gpqNameViewHolder.tvGoodName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnItemClickListener supplies a listener.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, list.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setList call, shows zero rows instead of throwing.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    class GpqNameViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodName;

        public GpqNameViewHolder(View itemView) {
            super(itemView);
            tvGoodName = itemView.findViewById(R.id.btn_item_area);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String item);
    }

}
