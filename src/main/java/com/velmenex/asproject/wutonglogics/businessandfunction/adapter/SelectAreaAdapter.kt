/*
 * Styles each area chip by its selection state and uses flags on the shared ZxdtAreaUtils instance
 * to dim some entries. convert checks the cases in order, so a selected item always gets white
 * text on the blue shape, even when a dimming rule would also match.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.entity.bean.SelectAreaBean
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ZxdtAreaUtils

class SelectAreaAdapter constructor(layoutResId:Int,data:List<SelectAreaBean>):
    BaseQuickAdapter<SelectAreaBean,BaseViewHolder>(layoutResId,data) {
    /**
     * A null item leaves the row unstyled, but the click listener below is still registered.
     */
    override fun convert(helper: BaseViewHolder, item: SelectAreaBean?) {
        if (item != null) {
            val textViewName = helper.getView<TextView>(R.id.tv_content)
                textViewName.text = item.name
            if (item.selected){
                textViewName.setTextColor(Color.parseColor("#ffffff"))
                textViewName.background = mContext.resources.getDrawable(R.drawable.shape_blue_button,null)
            }else if(ZxdtAreaUtils.getInstance().isSelect && item.getSend() == 1 && item.selectRank == 2){
                textViewName.setTextColor(Color.parseColor("#A1A1A1"))
                textViewName.background = mContext.resources.getDrawable(R.drawable.shape_gray_button,null)
            }else if(ZxdtAreaUtils.getInstance().isSxq() && "市辖区" == item.county && item.selectRank == 2){
                textViewName.setTextColor(Color.parseColor("#A1A1A1"))
                textViewName.background = mContext.resources.getDrawable(R.drawable.shape_gray_button,null)
            }else{
                textViewName.setTextColor(Color.parseColor("#333848"))
                textViewName.background = mContext.resources.getDrawable(R.drawable.shape_gray_button,null)
            }
        }
        helper.addOnClickListener(R.id.tv_content)
    }

}
