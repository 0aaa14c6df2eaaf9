/*
 * Lists vehicle type, length or load options as text rows and reports the tapped option together
 * with the mode. initStringList copies the strings in lists into list. list sets the row count and
 * text, while the click handler reads the entry from lists at the same position. whichToShow, one
 * of SHOW_TYRE, SHOW_LENGTH or SHOW_LOAD, is passed back to the listener and decides whether
 * initStringList copies anything.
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

//选择车辆类型适配器
public class SelectCarTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<String> lists;
    private ArrayList<String> list;
    public static final int SHOW_TYRE = 0;
    public static final int SHOW_LENGTH = 1;
    public static final int SHOW_LOAD = 2;
    private int whichToShow = 0;
    private OnTypeItemClickListener onTypeItemClickListener;

    public void setOnTypeItemClickListener(OnTypeItemClickListener onTypeItemClickListener) {

        this.onTypeItemClickListener = onTypeItemClickListener;
    }

    public SelectCarTypeAdapter(ArrayList<String> lists, int whichToShow, Context context) {
        this.lists = lists;
        this.whichToShow = whichToShow;
        this.context = context;
        initStringList();
    }

    /**
     * whichToShow keeps its default 0, which is SHOW_TYRE.
     */
    public SelectCarTypeAdapter(ArrayList<String> lists, Context context) {
        this.lists = lists;
        this.context = context;
        initStringList();

    }

    /**
     * Only lists is replaced. The rows follow list, which changes only when initStringList runs
     * again, and a notify call is then needed to redraw.
     */
    public void setLists(ArrayList<String> lists) {
        this.lists = lists;
    }

    /**
     * Sets the mode reported on later taps; list is rebuilt for it only on the next initStringList
     * call.
     */
    public void setWhichToShow(int whichToShow) {
        this.whichToShow = whichToShow;
    }

    /**
     * All three modes copy the entries the same way. Any other mode leaves list empty, so
     * getItemCount returns 0; e.g. with whichToShow 5 and three entries, no rows show.
     */
    public void initStringList() {
        int size = lists.size();
        list = new ArrayList<>();
        switch (whichToShow) {

            case SHOW_TYRE:
                for (int i = 0; i < size; i++) {
                    String cc = lists.get(i);
                    list.add(cc);
                }
                break;
            case SHOW_LENGTH:
                for (int i = 0; i < size; i++) {
                    String cc = lists.get(i);
                    list.add(cc);
                }
                break;
            case SHOW_LOAD:
                for (int i = 0; i < size; i++) {
                    String cc = lists.get(i);

                    list.add(cc);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_select_car_type, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        // Labels of five or more characters get text size 12; e.g. a five-character label is
        // shrunk, while a four-character one keeps the layout's size.
        if (list.get(position).length() >= 5) {
            myViewHolder.tvCarType.setText(list.get(position));
            myViewHolder.tvCarType.setTextSize(12);
        }
        myViewHolder.tvCarType.setText(list.get(position));
        myViewHolder.tvCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reports the current whichToShow, so the listener can tell which option
                // group the value belongs to.
                onTypeItemClickListener.onTypeItemClick(position, lists.get(position), whichToShow);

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
        void onTypeItemClick(int postion, String model, int whichToShow);
    }
}
