/*
 * Lists type strings as tappable rows and hands the tapped string to a listener. The constructor
 * calls initStringList, which copies lists into list. list sets the row text and count, while a
 * tap reads the string from lists at the same position.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;

import java.util.ArrayList;

//选择查找具体车类型适配器
public class SelectCarTypeForSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<String> lists;
    private ArrayList<String> list;
    public static final int SHOW_TYRE = 0;
    private OnTypeItemClickListener onTypeItemClickListener;

    public void setOnTypeItemClickListener(OnTypeItemClickListener onTypeItemClickListener) {

        this.onTypeItemClickListener = onTypeItemClickListener;
    }

    public SelectCarTypeForSearchAdapter(ArrayList<String> lists, Context context) {
        this.lists = lists;
        this.context = context;
        initStringList();

    }

    /**
     * Replaces only lists; the row count and labels follow list, which is rebuilt only by
     * initStringList, and no notify call is made here.
     */
    public void setLists(ArrayList<String> lists) {
        this.lists = lists;
    }

    /**
     * Copies entries one by one into a new list, so later changes to the list passed in don't
     * alter the shown rows; an empty input gives zero rows.
     */
    public void initStringList() {
        int size = lists.size();
        list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String cc = lists.get(i);
            list.add(cc);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_select_car_type, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        // Labels of five or more characters drop to text size 12, while shorter ones keep the
        // layout's size.
        if (list.get(position).length() >= 5) {
            myViewHolder.tvCarType.setText(list.get(position));
            myViewHolder.tvCarType.setTextSize(12);
        }
        myViewHolder.tvCarType.setText(list.get(position));
        myViewHolder.tvCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the string is passed on, not its position.
                onTypeItemClickListener.onTypeItemClick(lists.get(position));

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCarType;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCarType = itemView.findViewById(R.id.btn_item_car_type);
        }
    }

    public interface OnTypeItemClickListener {
        void onTypeItemClick(String model);
    }
}
