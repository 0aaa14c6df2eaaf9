/*
 * Lists goods sources by origin province and city, and reports the province and city strings of a
 * tapped row to a listener. The list given to the constructor or to setGoodsSourceArrayList is
 * read directly for the count and for each bind. The setter also calls notifyDataSetChanged so the
 * view redraws with the new data. Rows are inflated from the fragment_inter_area_search layout.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;

import java.util.List;

public class InterAreaSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<GoodsSource> goodsSourceArrayList;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    //构造方法
    public InterAreaSearchAdapter(Context mContext, List<GoodsSource> goodsSourceArrayList) {
        this.goodsSourceArrayList = goodsSourceArrayList;
        this.mContext = mContext;
    }

    public void setGoodsSourceArrayList(List<GoodsSource> goodsSourceArrayList) {
        this.goodsSourceArrayList = goodsSourceArrayList;
        // Every row is redrawn, since the whole list reference may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ManagerView managerView = new ManagerView(LayoutInflater.from(mContext).inflate(
                R.layout.fragment_inter_area_search, parent, false));
        return managerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final GoodsSource goodsSource = goodsSourceArrayList.get(position);
        final ManagerView managerHolder = (ManagerView) holder;

        managerHolder.tvCountry.setText(goodsSource.getFrom_sheng());
        managerHolder.tvCity.setText(goodsSource.getFrom_shi());

        // The tap hands back the strings of the GoodsSource bound here rather than a position, so
        // the listener needs no access to the list. A listener must be registered before any row
        // can be tapped, because it is called without a null check.
        managerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(goodsSource.getFrom_sheng(),
                        goodsSource.getFrom_shi());
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsSourceArrayList.size();
    }

    class ManagerView extends RecyclerView.ViewHolder {
        TextView tvCountry;
        TextView tvCity;

        public ManagerView(@NonNull View itemView) {
            super(itemView);
            tvCountry = itemView.findViewById(R.id.country_name);
            tvCity = itemView.findViewById(R.id.city_name);
        }
    }


    public interface OnItemClickListener {
        /**
         * Receives the origin province and city of the tapped goods source, as read through
         * getFrom_sheng and getFrom_shi.
         */
        void onItemClick(String provience, String city);
    }
}
