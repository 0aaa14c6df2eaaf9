/*
 * Binds each FindLogisBean to one list row: the company name and type, a VIP badge, a route label
 * built from the from and to area IDs, the view count, and a call button styled by super-VIP
 * status. BaseQuickAdapter calls convert for each row. Area lookups go through one lazily created
 * AreaImpl, and dealWithArea turns each Area into text. Rows are recycled, so every branch sets
 * both the shown and the hidden state of the views it touches.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.db.Area
import com.velmenex.asproject.wutonglogics.entity.bean.FindLogisBean
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils

/**
 * 首页推荐新版Fragment适配器
 */
class RecommendDedicatedAdapter(mContext: Context, layoutId: Int, data: List<FindLogisBean>) :
    BaseQuickAdapter<FindLogisBean, BaseViewHolder>(layoutId, data) {

    /**
     * Created on the first convert call and reused for every later row.
     */
    private val areaImpl  by lazy {
        AreaImpl()
    }

    override fun convert(helper: BaseViewHolder, item: FindLogisBean) {
        val company = item.company
        helper.setText(R.id.tv_com_name, company.companyName)
        // This one custKind value is shown as a fixed label; every other kind is shown unchanged.
        if ("配货信息部" == company.custKind) {
            helper.setText(R.id.tv_com_type, "整车配货")
        } else {
            helper.setText(R.id.tv_com_type, company.custKind)
        }
        //判断是否vip
        val tvIsVip = helper.getView<TextView>(R.id.tv_isvip)
        val tvVipYears = helper.getView<TextView>(R.id.tv_isvip_year)
        // Both VIP views are toggled together, so a recycled row from a VIP company does not keep
        // its badge for a non-VIP one.
        if (company.isIsVip) {
            tvIsVip.visibility = View.VISIBLE
            tvIsVip.text = "${company.vipYear}"
            tvVipYears.visibility = View.VISIBLE
        } else {
            tvIsVip.visibility = View.GONE
            tvVipYears.visibility = View.GONE
        }
        val areaFrom = areaImpl.getAreaById(item.fromAreaID)
        val areaTo = areaImpl.getAreaById(item.toAreaID)


        // Example: if the from area has id 0 and the to area resolves to text T, the label is
        // "-T"; if both have id 0, the label is just "-".
        helper.setText(R.id.tv_line_area, "${dealWithArea(areaFrom)}-${dealWithArea(areaTo)}")
        helper.setText(R.id.tv_look_num, "${item.viewNum}")
        //商家是否享有超级VIP
        val llCallPhone = helper.getView<LinearLayout>(R.id.ll_call_phone)
        val imgCallPhone = helper.getView<ImageView>(R.id.img_call_phone)
        val tvCallPhone = helper.getView<TextView>(R.id.tv_call_phone)
        val imgSuperVip = helper.getView<ImageView>(R.id.img_super_vip)
        // A super-VIP company gets the orange outline, icon and text colour, with the super-VIP
        // image shown. All other companies get the blue set, with that image hidden.
        if (item.company.isSuperVip) {
            llCallPhone.setBackgroundResource(R.drawable.shape_yellow_line_round_ff8400_10dp)
            imgCallPhone.setImageResource(R.drawable.icon_super_vip_phone)
            tvCallPhone.setTextColor(mContext.resources.getColor(R.color.orangeFF8400))
            imgSuperVip.visibility = View.VISIBLE
        } else {
            llCallPhone.setBackgroundResource(R.drawable.shape_blue_line_round_0d79ff_10dp)
            imgCallPhone.setImageResource(R.drawable.icon_home_phone)
            tvCallPhone.setTextColor(mContext.resources.getColor(R.color.blue0d79ff))
            imgSuperVip.visibility = View.GONE
        }
    }

    /**
     * 处理地区
     *
     * @param area 地区
     * @return 地区
     */
    private fun dealWithArea(area: Area): String {
        // An id of 0 is treated as no area and gives an empty string. Otherwise the result is the
        // sheng part after AreaUtils.resetSheng, followed directly by the shi part after resetShi,
        // with no separator.
        return if (area.id == 0) {
            ""
        } else AreaUtils.resetSheng(area.sheng) + AreaUtils.resetShi(area.shi)
    }

}
