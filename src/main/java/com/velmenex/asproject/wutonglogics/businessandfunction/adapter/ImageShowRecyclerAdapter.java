/*
 * Shows up to six photo tiles in a grid: each stored UpdatePhoto is loaded from its path with
 * Glide, and while fewer than six are stored, one extra trailing tile shows a fixed add icon. The
 * caller passes the list through setUpdatePhotos before the view first asks for the count, and
 * registers two listeners. A tap on a photo reports its position; a tap on the trailing tile
 * reports nothing. The list is kept by reference and the setter sends no change notification, so
 * the caller refreshes the view itself.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.UpdatePhoto;

import java.util.ArrayList;

public class ImageShowRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<UpdatePhoto> updatePhotos;
    private Context context;

    public ImageShowRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setUpdatePhotos(ArrayList<UpdatePhoto> updatePhotos) {
        this.updatePhotos = updatePhotos;
    }

    private ImageShowRecyclerAdapter.OnItemClickListener onItemClickListener;
    private ImageShowRecyclerAdapter.OnPhotoClickListener onPhotoClickListener;

    public void setOnPhotoClickListener(ImageShowRecyclerAdapter.OnPhotoClickListener onPhotoClickListener){
        this.onPhotoClickListener = onPhotoClickListener;
    }


    @Override
    public int getItemCount() {
        // The trailing tile exists only below six photos. With 3 photos the count is 4: positions
        // 0 to 2 are photos and 3 is the add tile. With 6 or more photos the count stays at 6,
        // every tile is a photo, and photos past the sixth are not shown.
        if(updatePhotos.size()>=6){
            return 6;
        }else{
            return updatePhotos.size()+1;
        }

    }

    public void setOnItemClickListener(ImageShowRecyclerAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageShowRecyclerAdapter.UpdatePhotoHolder(LayoutInflater.from(context).inflate(
                R.layout.item_image_show_recycler,parent,false
        ));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ImageShowRecyclerAdapter.UpdatePhotoHolder photoHolder = (ImageShowRecyclerAdapter.UpdatePhotoHolder) holder;
        // The index equal to the list size is the add tile and every lower index is a stored
        // photo. Both branches install a new click listener, so a recycled holder never keeps the
        // other kind's handler.
        if(updatePhotos.size()!=position){
            Glide.with(context).load(updatePhotos.get(position).getPath()).into(photoHolder.imgPhoto);
            photoHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickListener!=null){
                        // The position captured at bind time is passed on, which is the photo's
                        // index in updatePhotos.
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }else{
            photoHolder.imgPhoto.setImageResource(R.drawable.icon_photo);
            photoHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onPhotoClickListener!=null){
                        onPhotoClickListener.onPhotoClick();
                    }
                }
            });
        }

    }


    class UpdatePhotoHolder extends RecyclerView.ViewHolder{

        ImageView imgPhoto;

        public UpdatePhotoHolder(@NonNull View view) {
            super(view);
            imgPhoto = view.findViewById(R.id.img_item_image_show);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public interface OnPhotoClickListener{
        void onPhotoClick();
    }
}
