/*
 * Draws a fixed ten-row vertical track timeline whose rows carry no data and are styled only by
 * position. Position 0 hides the connector line above its dot and uses a blue dot and the title
 * colour for both texts. Position 9 hides the line below its dot, and rows in between get no
 * changes in bind. All rows share one layout, so getItemViewType only marks each position's role
 * for onBindViewHolder and for RecyclerView's holder pools.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;

public class MaterrialTrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_BOTTOM = 2;

    private LayoutInflater inflater;
    private Context mContext;

    public MaterrialTrackAdapter(Context context){
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_recycler_material_track,parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The role comes from getItemViewType instead of comparing position directly, so the top
        // and bottom indices are defined in one place.
        if(getItemViewType(position) == TYPE_TOP){
            viewHolder.vLineTop.setVisibility(View.INVISIBLE);
            viewHolder.ivDot.setImageResource(R.drawable.icon_track_dot_blue);
            viewHolder.tvContent.setTextColor(ContextCompat.getColor(mContext,R.color.color_title_bg));

            viewHolder.tvTime.setTextColor(ContextCompat.getColor(mContext,R.color.color_title_bg));
        } else if(getItemViewType(position) == TYPE_BOTTOM){
            viewHolder.vLineBottom.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is a constant and must stay one more than the bottom index in getItemViewType:
        // 10 rows end at position 9.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the top row and 9 the last. Giving each role its own type also keeps
        // RecyclerView from handing a top or bottom holder to a normal row, because holders are
        // pooled by view type.
        if(position == 0){
            return TYPE_TOP;
        } else if(position == 9){
            return TYPE_BOTTOM;
        } else{
            return TYPE_NORMAL;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTime;
        private TextView tvContent;
        private View vLineTop;
        private View vLineBottom;
        private ImageView ivDot;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            vLineTop = itemView.findViewById(R.id.v_line_top);
            vLineBottom = itemView.findViewById(R.id.v_line_bottom);
            ivDot = itemView.findViewById(R.id.iv_dot);
        }
    }
}
