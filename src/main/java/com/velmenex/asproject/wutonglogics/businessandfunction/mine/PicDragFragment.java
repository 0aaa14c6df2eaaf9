/*
 * Shows one large image in a zoomable PhotoView and closes the host activity when the image is
 * tapped. initData reads the path from an ImageShowInfo in the arguments, and initView has Glide
 * decode it with rounded corners and center crop. The decoded bitmap goes to a target that puts it
 * into the view and only then sets the tap listener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.entity.bean.ImageShowInfo;

public class PicDragFragment extends BaseFragment {

    private ImageShowInfo imageShowInfo;
    public static final String SHOW_INFO_PIC = "show_info_pic";
    private String picPathStr;
    private PhotoView photoView;
    private View view;

    /**
     * Glide calls onResourceReady only when a bitmap loads, so on failure the view stays empty and
     * has no tap-to-close listener.
     */
    private SimpleTarget target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            putIntoImageView(resource);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pic_drag, container, false);
        // initData must run before initView, because initView loads picPathStr, which initData
        // sets.
        initData();
        initView();
        return view;
    }

    @Override
    protected void initView() {
        photoView = getChildView(view, R.id.img_large_pic);
        // Applies 4-pixel rounded corners and center crop while decoding, before the bitmap
        // reaches the view.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(4)).centerCrop();
        Glide.with(this).asBitmap().load(picPathStr).apply(options).into(target);
    }

    @Override
    protected void initData() {
        // Requires arguments that hold an ImageShowInfo under SHOW_INFO_PIC, because both the
        // arguments and the result are used without a null check.
        imageShowInfo = getArguments().getParcelable(SHOW_INFO_PIC);
        picPathStr = imageShowInfo.getLargeImgPath();
    }

    private void putIntoImageView(Bitmap resource) {
        BitmapDrawable drawable = new BitmapDrawable(resource);
        photoView.setImageDrawable(drawable);
        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // From Lollipop on, finishAfterTransition runs any return transition the activity
                // has; on older versions the activity simply finishes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getActivity().finishAfterTransition();
                } else {
                    getActivity().finish();
                }
            }
        });
    }
}
