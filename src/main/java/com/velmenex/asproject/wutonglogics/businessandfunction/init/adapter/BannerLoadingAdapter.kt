/*
 * Gives the Banner one full-size ImageView per Int in the list and loads each value into it
 * through Glide. The list is copied into a new mutable list for the BannerAdapter base. The
 * constructor's context is kept for Glide to use in onBindView.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter

class BannerLoadingAdapter constructor(
    context: Context,
    listData: ArrayList<Int>
) :
    BannerAdapter<Int, BannerLoadingAdapter.BannerViewHolder>(listData.toMutableList()){

    private var context: Context? = null

    init {
        this.context = context
    }

    inner class BannerViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        /**
         * Built in code without a layout; the view fills the banner page, and FIT_XY stretches the
         * picture to it regardless of aspect ratio.
         */
        val imageView = ImageView(parent?.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder?, data: Int?, position: Int, size: Int) {
        // Binding is skipped when the context or holder is missing, which leaves that page blank;
        // Glide treats an Int passed to load as a drawable resource id.
        if (context == null || holder == null || holder.imageView == null) return
        Glide.with(context!!)
            .load(data)
            .into(holder.imageView!!)
    }

}
