/*
 * Lists Baidu map POI search results, one row per PoiInfo showing its city and its name. The
 * tapped PoiInfo is passed to a listener registered through setOnclickItem. The list is kept by
 * reference from the constructor and is read on every count, bind and tap.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.velmenex.asproject.wutonglogics.R;

import java.util.List;

public class LinearRecyclerViewAdapter extends RecyclerView.Adapter<LinearRecyclerViewAdapter.LineraViewHolder> {

    private Context context;
    private List<PoiInfo> list;
    public setOnclickItem onclickItem;

    public LinearRecyclerViewAdapter(Context context, List<PoiInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public LineraViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycle_baidu_poisearch, parent, false);
        return new LineraViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final LineraViewHolder holder, int position) {
        holder.tvAddress.setText(list.get(position).city);
        holder.tvDetail.setText(list.get(position).name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read from the holder at tap time, not captured at bind time, so
                // the reported PoiInfo matches the row's current place in the layout even after
                // items shift.
                int layoutPosition = holder.getLayoutPosition();
                // Taps made before a listener is set are ignored.
                if (onclickItem != null) {
                    onclickItem.onItemClick(list.get(layoutPosition));

                }
            }
        });

    }


    class LineraViewHolder extends RecyclerView.ViewHolder {

        TextView tvAddress;
        TextView tvDetail;

        public LineraViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvDetail = itemView.findViewById(R.id.tv_detail);
        }
    }


    /**
     * Callback for a tapped row; its parameter is a single PoiInfo taken from the list.
     */
    public interface setOnclickItem {
        void onItemClick(PoiInfo list);
    }

    public void setOnclickItem(setOnclickItem onclickItem) {
        this.onclickItem = onclickItem;
    }
}
