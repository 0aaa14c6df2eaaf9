/*
 * Lists strings as tappable rows, each reporting its position to an OnItemClickListener set after
 * construction, and hides the divider under the last row.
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

public class NumberSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<String> dataList;

    OnItemClickListener onItemClickListener;


    public NumberSearchAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // dataList must be non-null from the constructor onward; it is held by reference, so
        // callers that change it need to notify the adapter themselves.
        return dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_search_number, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String content = dataList.get(position);
        viewHolder.tvAccount.setText(content);
        viewHolder.tvAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when the row was bound, and taps are ignored
                // until a listener is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // Both branches are needed because a recycled holder may last have been the final row with
        // its divider hidden; with 3 items only position 2 hides it.
        if (position == dataList.size() - 1) {
            viewHolder.vLine.setVisibility(View.GONE);
        } else {
            viewHolder.vLine.setVisibility(View.VISIBLE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View vLine;
        TextView tvAccount;

        public ViewHolder(View itemView) {
            super(itemView);
            vLine = itemView.findViewById(R.id.view_line);
            tvAccount = (TextView) itemView.findViewById(R.id.tv_number);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
