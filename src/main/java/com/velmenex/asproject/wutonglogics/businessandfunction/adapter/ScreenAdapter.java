package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;

/**
 * Single-choice list of labels; the selection is kept in selectedPosition and shown by restyling
 * its TextView, which is held in cacheView.
 */
public class ScreenAdapter extends RecyclerView.Adapter<ScreenAdapter.ScreenHolder>{
    private Context context;
    /**
     * Holds a view, not a position, so after recycling it may point to a holder now showing
     * another item.
     */
    private TextView cacheView;    //用于取消上一次的点击，并记录当前点击
    private int selectedPosition = 0;
    private String[] list;

    OnItemClickListener onItemClickListener;

    public ScreenAdapter(Context context, String[] list){
        this.context = context;
        this.list = list;
    }

    @Override
    public ScreenAdapter.ScreenHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScreenAdapter.ScreenHolder screenHolder = new ScreenAdapter.ScreenHolder(LayoutInflater.from(context).inflate(R.layout.item_screen_car, parent, false));
        return screenHolder;
    }

    @Override
    public void onBindViewHolder(final ScreenHolder holder, final int position) {
        // The selected position is styled as selected whenever it binds, and cacheView is moved
        // to it. Other positions are reset to the default style.
        if (position == selectedPosition){
            holder.tvSreen.setBackgroundResource(R.drawable.shape_rect_blue);
            holder.tvSreen.setTextColor(context.getResources().getColor(R.color.white));
            cacheView = holder.tvSreen;
        } else {
            holder.tvSreen.setTextColor(context.getResources().getColor(R.color.black333));
            holder.tvSreen.setBackgroundResource(R.drawable.shape_area_button);
        }
        holder.tvSreen.setText(list[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cacheView != null){//使其失去焦点
                    //未有点击时，cacheView为null,点击时记录到cacheview中，下次点击时，上一次的就取消焦点了
                    //分别将前面点击的置为默认值，当前点击的置为选中状态（白字蓝底）
                    cacheView.setTextColor(context.getResources().getColor(R.color.black333));
                    cacheView.setBackgroundResource(R.drawable.shape_area_button);
                }
                // The view is saved before the callback so a listener that calls clearData resets
                // the new selection.
                cacheView = holder.tvSreen;
                selectedPosition = holder.getAdapterPosition();
                holder.tvSreen.setTextColor(context.getResources().getColor(R.color.white));
                holder.tvSreen.setBackgroundResource(R.drawable.shape_rect_blue);
                if (null!= onItemClickListener){
                    // position is the bind-time value captured in the closure, not
                    // getAdapterPosition.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    class ScreenHolder extends RecyclerView.ViewHolder{
        TextView tvSreen;

        public ScreenHolder(View itemView) {
            super(itemView);
            tvSreen = (TextView)itemView.findViewById(R.id.tv_item_screen);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Restores the default style on the last selected view but keeps cacheView, so the next click
     * restyles it again without harm. Item 0 is the selection again from its next bind.
     */
    public void clearData(){
        selectedPosition = 0;
        if(cacheView != null){//使其失去焦点
            cacheView.setTextColor(context.getResources().getColor(R.color.black333));
            cacheView.setBackgroundResource(R.drawable.shape_area_button);
        }
    }
}
