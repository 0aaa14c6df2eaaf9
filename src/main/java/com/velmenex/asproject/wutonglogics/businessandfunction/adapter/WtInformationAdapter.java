/*
 * Lists information items in one of two layouts per item: a text-only row when the item's litpic
 * is empty, and otherwise a row with an image loaded through Glide. setMlist replaces the list and
 * refreshes it, and a list that was never set gives zero items. Each row shows the title after
 * StringUtils.StringFilter and then ToDBC, the source, the send date and a view count. A tap
 * passes the bound position to the listener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.JustifyTextView;
import com.velmenex.asproject.wutonglogics.entity.bean.informationBean;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GlideRoundTransform;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;

import java.util.List;

public class WtInformationAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<informationBean> mlist;
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    public final static int TYPE_TEXT = 1;
    public final static int TYPE_PICTURE = 2;
    /**
     * Must be set before any row is tapped, because the click handlers call it directly.
     */
    private informationListener listener;

    public WtInformationAdapter(Context context){
        this.context = context;
    }

    public interface informationListener{
        void itemClick(int position);
    }

    public void setListener(informationListener l1){
        listener = l1;
    }

    public void setMlist(List<informationBean> mlist) {
        this.mlist = mlist;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and "" the same way, so items with no picture URL use the
        // text layout.
        if (TextUtils.isEmpty(mlist.get(position).getLitpic())) {
            return TYPE_TEXT;
        } else {
            return TYPE_PICTURE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view;
        RecyclerView.ViewHolder viewHolder;

        if (viewType == TYPE_TEXT) {
            view = LayoutInflater.from(context).inflate(R.layout.item_information_no_picture,viewGroup, false);
            viewHolder = new informationHolder(view);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.item_information_have_picture,viewGroup, false);
            // Any type other than TYPE_TEXT gets the picture holder.
            viewHolder = new informationHolder2(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The type is computed again from the item, so the cast below matches the holder as long
        // as the item's litpic has not changed since the holder was created.
        int type = getItemViewType(position);
        informationBean bean = mlist.get(position);
        String title = StringUtils.ToDBC(StringUtils.StringFilter(bean.getTitle()));
        int count = bean.getClick();

        if(type == TYPE_TEXT){
            informationHolder holder1 = (informationHolder) holder;
            holder1.tvTitleInfo1.setText(title);
            holder1.tvInfo1Source.setText(bean.getSource());
            // A count of 12 shows "12浏览", and a count of zero shows blank text.
            if(count != 0){
                holder1.tvInfo1Count.setText(String.valueOf(count)+"浏览");
            }else{
                holder1.tvInfo1Count.setText("");
            }

            holder1.tvInfo1Time.setText(bean.getSenddate());
            // The listener receives the position captured when this row was bound.
            holder1.constInfo1Item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemClick(position);
                }
            });
        }else{
            informationHolder2 holder1 = (informationHolder2) holder;
            holder1.tvTitleInfo2.setText(title);
            // Glide loads the litpic URL into the row's image view through GlideRoundTransform,
            // built with 6.
            Glide.with(context).load(bean.getLitpic()).transform(new GlideRoundTransform(context,6)).into(holder1.ivInfoPicture);
            holder1.tvInfo2Source.setText(bean.getSource());
            if(count != 0){
                holder1.tvInfo2Count.setText(String.valueOf(count)+"浏览");
            }else{
                holder1.tvInfo2Count.setText("");
            }
            holder1.tvInfo2Time.setText(bean.getSenddate());
            holder1.constInfo2Item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemClick(position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    /**
     * Holder for the text-only layout; its views are looked up by that layout's ids.
     */
    static class informationHolder extends RecyclerView.ViewHolder{

        protected JustifyTextView tvTitleInfo1;
        protected TextView tvInfo1Source;
        protected TextView tvInfo1Count;
        protected TextView tvInfo1Time;
        protected ConstraintLayout constInfo1Item;

        public informationHolder(View itemview) {
            super(itemview);
            tvTitleInfo1 = (JustifyTextView) itemview.findViewById(R.id.tv_title_info1);
            tvInfo1Source = (TextView) itemview.findViewById(R.id.tv_info1_source);
            tvInfo1Count = (TextView) itemview.findViewById(R.id.tv_info1_count);
            tvInfo1Time = (TextView) itemview.findViewById(R.id.tv_info1_time);
            constInfo1Item = (ConstraintLayout) itemview.findViewById(R.id.const_info1_item);
        }
    }

    /**
     * Holder for the picture layout, which adds the image view to the text fields.
     */
    static class informationHolder2 extends RecyclerView.ViewHolder{


        protected ImageView ivInfoPicture;
        protected JustifyTextView  tvTitleInfo2;
        protected TextView tvInfo2Source;
        protected TextView tvInfo2Count;
        protected TextView tvInfo2Time;
        protected ConstraintLayout constInfo2Item;

        public informationHolder2(View itemview) {
            super(itemview);
            ivInfoPicture = (ImageView) itemview.findViewById(R.id.iv_info_picture);
            tvTitleInfo2 = (JustifyTextView) itemview.findViewById(R.id.tv_title_info2);
            tvInfo2Source = (TextView) itemview.findViewById(R.id.tv_info2_source);
            tvInfo2Count = (TextView) itemview.findViewById(R.id.tv_info2_count);
            tvInfo2Time = (TextView) itemview.findViewById(R.id.tv_info2_time);
            constInfo2Item = (ConstraintLayout) itemview.findViewById(R.id.const_info2_item);
        }
    }
}
