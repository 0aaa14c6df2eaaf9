/*
 * Shows an array of strings as a list of tappable text buttons, highlights the entry equal to the
 * chosen string, and passes taps to a position listener. Each bind reads the chosen string and the
 * listener, so a change to either shows only when rows are bound again. Each holder keeps its
 * button's inflated background and text colours, so a recycled row that was highlighted can go
 * back to its default look.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;

public class ContainerTypeAdapter extends RecyclerView.Adapter<ContainerTypeAdapter.MyHolder> {
    /**
     * Caches the button view and its inflated look once per holder, before any bind has changed
     * them.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        Drawable defaultBackground;
        ColorStateList defaultTextColors;

        public MyHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.btn_item_trans_type);
            defaultBackground = tvType.getBackground();
            defaultTextColors = tvType.getTextColors();
        }
    }

    private Context mContext;
    private String[] listData;
    /**
     * The full entry string counted as selected; while it is null, no entry matches, because
     * equals on a non-null string returns false for null.
     */
    private String strChosed;
    private OnItemClickListener onItemClickListener;

    /**
     * Stores the selection without notifying the adapter, so the caller must refresh it before the
     * highlighted row changes on screen.
     */
    public void setStrChosed(String strChosed) {
        this.strChosed = strChosed;
    }

    public ContainerTypeAdapter(Context context, String[] listData) {
        mContext = context;
        this.listData = listData;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_select_trans_type, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        LogUtils.LogEInfo("zhefu", "地址 = " + listData[position]);
        // When the entry has a space, only the part after the first space is shown: "A B" displays
        // "B", and "A B C" also displays "B"; an entry with no space is shown whole.
        String[] split = listData[position].split(" ");
        if (split.length > 1) {
            holder.tvType.setText(split[1]);
        } else {
            holder.tvType.setText(listData[position]);
        }
        // Matching is on the full unsplit string. A row that is not chosen gets back the
        // background and text colours its view was inflated with.
        if (listData[position].equals(strChosed)) {
            holder.tvType.setBackgroundResource(R.drawable.shape_blue_button);
            holder.tvType.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.tvType.setBackground(holder.defaultBackground);
            holder.tvType.setTextColor(holder.defaultTextColors);
        }
        // A listener set after this bind is not attached to this row until it is bound again, and
        // the click reports the position captured at bind time.
        if (onItemClickListener != null) {
            holder.tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listData.length;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
