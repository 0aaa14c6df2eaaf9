/*
 * Shows an array of image paths or URLs as a grid or list of thumbnails loaded with Glide. Tapping
 * a thumbnail builds a list of all the paths in array order and opens ScanLargePicActivity with
 * that list and the tapped index, so the full-screen view can start on that image.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.ScanLargePicActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.ImageShowInfo;

import java.util.ArrayList;

public class RvImageAdapter  extends RecyclerView.Adapter{
    private Context mContext;
    private String[] arrData ;
    public RvImageAdapter(Context mContext, String[] arrData){
        this.mContext = mContext;
        this.arrData = arrData;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoHolder photoHolder = new PhotoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_show_recycler,parent,false));
        return photoHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PhotoHolder photoHolder = (PhotoHolder)holder;
        // Glide loads the path into the row's ImageView, replacing whatever a recycled row showed.
        Glide.with(mContext).load(arrData[position]).into(photoHolder.iv);
        photoHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the bind-time position as the starting index for the full-screen view.
                showLargeImg(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrData.length;
    }
    class PhotoHolder extends RecyclerView.ViewHolder{
        ImageView iv;
        public PhotoHolder(View itemView) {
            super(itemView);
            iv =(ImageView) itemView.findViewById(R.id.img_item_image_show);
        }
    }

    /**
     * 全屏查看
     */
    private void showLargeImg(int position) {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        ArrayList<ImageShowInfo> paths = new ArrayList<>();
        //将数组的值遍历到paths列表中
        for (int i=0;i<arrData.length;i++){
            ImageShowInfo imageShowInfo = new ImageShowInfo();
            imageShowInfo.setImgPath(arrData[i]);
            paths.add(i,imageShowInfo);
        }
        mBundle.putParcelableArrayList(ScanLargePicActivity.LARGE_PIC_PATH_LIST,paths);
        // The tapped index goes along with the list so the viewer opens on that image.
        mBundle.putInt(ScanLargePicActivity.CURRENT_POSITION, position);
        intent.setClass(mContext, ScanLargePicActivity.class);
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }
}
