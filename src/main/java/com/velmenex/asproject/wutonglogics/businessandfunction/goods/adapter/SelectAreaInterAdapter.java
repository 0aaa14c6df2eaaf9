/*
 * Lists area groups, each as a type label above a nested four-column grid of area names shown by
 * ContainerTypeAdapter. Every inner adapter receives the same strChosed value. A click inside a
 * grid gives back an index, which is turned into that row's area-name string and passed to the
 * outer OnItemClickListener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.AreaInter;

import java.util.List;

public class SelectAreaInterAdapter extends RecyclerView.Adapter<SelectAreaInterAdapter.MyHolder> {

    private Context mContext;

    /**
     * Replaced on every bind, so it refers only to the inner adapter of the row bound last.
     */
    private ContainerTypeAdapter adapter;
    private List<AreaInter> listData;
    private String strChosed;

    public SelectAreaInterAdapter(Context context, List<AreaInter> areaInters, String strChosed) {
        this.mContext = context;
        this.listData = areaInters;
        this.strChosed = strChosed;
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        private TextView tvAreaType;

        private RecyclerView recyclerView;

        public MyHolder(View itemView) {
            super(itemView);
            tvAreaType = (TextView) itemView.findViewById(R.id.item_select_area_inter_type);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.item_select_area_inter_rec);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_area_inter, parent, false));
    }

    /**
     * Each bind builds a new inner adapter and a new GridLayoutManager for the row's nested list.
     */
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // 区域类型
        holder.tvAreaType.setText(listData.get(position).getAreaType());
        // 区域名称列表
        adapter = new ContainerTypeAdapter(mContext, listData.get(position).getAreaNames());
        // Turning off nested scrolling keeps the inner grid from scrolling on its own inside the
        // outer list.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter.setStrChosed(strChosed);
        holder.recyclerView.setAdapter(adapter);
        // 内嵌Recycler的item点击
        adapter.setOnItemClickListener(new ContainerTypeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int container) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(listData.get(position).getAreaNames()[container]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(String strChosed);
    }

    /**
     * Stays null until setOnItemClickListener is called, and grid clicks are ignored while it is
     * null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
