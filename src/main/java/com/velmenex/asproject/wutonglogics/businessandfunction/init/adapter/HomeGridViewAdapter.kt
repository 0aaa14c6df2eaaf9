/*
 * Fills a grid with one cell per ToolsBean, showing its name and loading its icon through Glide.
 * The list and the type flag are fixed at construction, so showing a different list needs a new
 * adapter. type only chooses the placeholder drawable shown while an icon loads.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.entity.bean.ToolsBean

class HomeGridViewAdapter (
    private val mContext:Context, private val imgList: List<ToolsBean>,
    private val type: Int
) :BaseAdapter() {
    override fun getCount(): Int {
        return imgList.size
    }

    override fun getItem(position: Int): Any {
        return imgList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A recycled convertView only skips inflation; the holder and its three view lookups are
     * redone on every call, because nothing is kept as a tag on the view.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: GridViewHolder
        val view: View
        if (null == convertView) {
            view = LayoutInflater.from(mContext).inflate(R.layout.home_grid_view_item, null)
            viewHolder = GridViewHolder()
            viewHolder.imgNames = view.findViewById(R.id.tvToolNames)
            viewHolder.img = view.findViewById(R.id.imgToolPath)
            viewHolder.llGridItem = view.findViewById(R.id.llHomeGridItem)
        } else {
            viewHolder = GridViewHolder()
            view = convertView
            viewHolder.imgNames = view.findViewById(R.id.tvToolNames)
            viewHolder.img = view.findViewById(R.id.imgToolPath)
            viewHolder.llGridItem = view.findViewById(R.id.llHomeGridItem)
        }
        viewHolder.imgNames.text = imgList[position].name
        // type 0 shows the grey tool placeholder, and any other value, such as 1, shows the
        // find-goods placeholder. asBitmap decodes the icon as a still bitmap, so an animated
        // source shows a single frame.
        if(type == 0) {
            Glide.with(mContext).asBitmap().placeholder(R.drawable.ic_tool_disrule_gray)
                .load(imgList[position].icon).into(viewHolder.img)
        }else{
            Glide.with(mContext).asBitmap().placeholder(R.drawable.img_find_goods)
                .load(imgList[position].icon).into(viewHolder.img)
        }
        return view
    }

    /**
     * Holds the three views found in home_grid_view_item for the current getView call.
     */
    inner class GridViewHolder {
        lateinit var llGridItem:LinearLayout
        lateinit var imgNames:TextView
        lateinit var img: ImageView
    }
}
