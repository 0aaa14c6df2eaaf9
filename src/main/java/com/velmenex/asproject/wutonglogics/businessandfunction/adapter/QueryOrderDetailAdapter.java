/*
 * Shows logistics entries as time and status rows, with the first row in the title colour and the
 * rest in grey. The list comes from setList and may be null, in which case no rows are shown.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.LogisInfo;

import java.util.List;

public class QueryOrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<LogisInfo> list;

    public QueryOrderDetailAdapter(Context context) {
        this.context = context;
    }


    /**
     * Only stores the reference; the caller has to notify the adapter after setting or changing
     * the list.
     */
    public void setList(List<LogisInfo> list) {
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_query_order_detail, parent, false);
        return new ItemView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemView itemView = (ItemView) holder;
        // Colours are set in both branches on every bind, so a holder recycled from row 0 loses
        // its highlight when it is reused lower down.
        if (position == 0) {
            itemView.tvTime.setTextColor(ContextCompat.getColor(context, R.color.color_title_bg));
            itemView.tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_title_bg));
        } else {
            itemView.tvTime.setTextColor(ContextCompat.getColor(context, R.color.color_gray_999));
            itemView.tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_gray_999));
        }

        String time = list.get(position).getTime();
        // TextUtils.isEmpty covers both null and empty; in either case the text view keeps
        // whatever text it already has.
        if (!TextUtils.isEmpty(time)) {
            itemView.tvTime.setText(time);
        }

        String status = list.get(position).getStatus();
        if (!TextUtils.isEmpty(status)) {
            itemView.tvContent.setText(status);
        }


    }

    @Override
    public int getItemCount() {
        // A null list, the state before setList, yields zero rows.
        return list == null ? 0 : list.size();
    }

    class ItemView extends RecyclerView.ViewHolder {
        private TextView tvTime;
        private TextView tvContent;

        public ItemView(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
