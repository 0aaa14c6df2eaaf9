/*
 * Feeds a strip of video frame thumbnails whose slots exist before their images. The constructor
 * fills the list with nulls, one per frame, so addBitmap can fill slots by index as frames arrive
 * in any order. Each cell gets a fixed width and the parent's height, so a set number of cells
 * spans the display.
 */
package io.dcloud.uniplugin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.uniplugin.utils.Const;
import io.dcloud.uniplugin.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

public class MyRlVideoPageAdapter extends RecyclerView.Adapter<MyRlVideoPageAdapter.ViewHolder> {
    private Context mContext;
    private List<Bitmap> mBitmapList;
    private int w;

    public MyRlVideoPageAdapter(Context context, int size) {
        mContext = context;
        mBitmapList = new ArrayList<>();
        // Cell width is the display width split into Const.NORMAL_FRAME parts by integer division,
        // so 1080px over N frames gives 1080/N px rounded down.
        w = DensityUtils.getDisplayWidth() / Const.NORMAL_FRAME;
        for (int i = 0; i < size; i++) {
            mBitmapList.add(null);
        }
    }

    /**
     * index must lie in 0..size-1 as set by the constructor, or set throws; every row is rebound
     * after each call.
     */
    public void addBitmap(int index, Bitmap bitmap) {
        mBitmapList.set(index, bitmap);
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.v_item_rl_video_page, parent, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // Null slots, for frames not yet delivered, leave the ImageView as it is.
            if (mBitmapList.get(position) != null)
                holder.iv_pic.setImageBitmap(mBitmapList.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mBitmapList != null ? mBitmapList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout fl_back;
        ImageView iv_pic;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            fl_back = itemView.findViewById(R.id.fl_back);
            iv_pic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
