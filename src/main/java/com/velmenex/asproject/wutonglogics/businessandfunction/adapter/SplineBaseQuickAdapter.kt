/*
 * Binds one search-result line per row of a RecyclerView by filling a recycled item view from a
 * SeachLineResponse. convert reads the company block for the header, VIP and badge parts, then
 * builds a price string from freightRate and picks between that string and the truck-length rows.
 * Last, it adjusts spacing and the head image height to match what was shown. setMyId must be
 * called before rows bind, or the own-line tag stays hidden.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.entity.bean.SeachLineResponse
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools

/**
 * 车主订阅新adapter
 */
class SplineBaseQuickAdapter(val context: Context, layout: Int, items: List<SeachLineResponse>?)
    : BaseQuickAdapter<SeachLineResponse, BaseViewHolder>(layout, items) {
    /**
     * Id matched against each company's custID; while null, no row is marked as the viewer's own.
     */
    var userId: Int? = null

    fun setMyId(userId: Int) {
        this.userId = userId
    }

    /**
     * Views are recycled, so each visibility and text is set in both branches rather than only
     * when needed.
     */
    override fun convert(helper: BaseViewHolder, item: SeachLineResponse) {
        // Only turned true in the else branch of the login check, when ochechang is above zero; it
        // later selects the tighter margins.
        var isZhengcheOrPinche = false //是否有整车或者拼车 true 有 false 没有
        val imgUrl = item.company.companyPic //头像
        // Non-VIP rows hide the head image and VIP strip, so the later height fit only affects
        // visible heads.
        if (item.company.isIsVip) { //判断是否VIP   1为vip，vip才有下面信息 true 是 false 已过期或不是
            helper.getView<FrameLayout>(R.id.fl_head).visibility = View.VISIBLE
            helper.getView<LinearLayout>(R.id.ll_vip).visibility = View.VISIBLE
            Glide.with(context).load(imgUrl).placeholder(R.drawable.icon_line_head).error(R.drawable.icon_line_head).into(helper.getView<ImageView>(R.id.img_head))
        } else {
            helper.getView<FrameLayout>(R.id.fl_head).visibility = View.GONE
            helper.getView<LinearLayout>(R.id.ll_vip).visibility = View.GONE
        }
        //公司名
        if (TextUtilWT.isEmpty("" + item.company.companyName)) {
            helper.setText(R.id.tv_com_name, "")
        } else {
            helper.setText(R.id.tv_com_name, item.company.companyName)
        }
        // Shown only for a known userId equal to the company's custID.
        helper.getView<TextView>(R.id.img_my_line).visibility = if (userId != null && userId == item.company.custID) View.VISIBLE else View.GONE //自己的线路
        helper.getView<ImageView>(R.id.img_phone).run {
            this.setImageResource(if (item.company.isSuperVip) R.drawable.icon_line_supervip_phone else R.mipmap.list_icon_tel) //电话图标
        }
        //线路类型
        val lineType = TextUtilWT.getStringEmpty(item.badges)
        val imgLineType = helper.getView<ImageView>(R.id.img_line_type)
        // Each badge sets the name colour as well as the icon, so a recycled row never keeps a
        // previous badge's colour.
        when (lineType) {
            "精品" -> {
                helper.setTextColor(R.id.tv_com_name, Color.parseColor("#FF8400"))
                imgLineType.visibility = View.VISIBLE
                imgLineType.setImageResource(R.mipmap.list_icon_high_quality)
            }
            "推荐" -> {
                helper.setTextColor(R.id.tv_com_name, Color.parseColor("#333848"))
                imgLineType.visibility = View.VISIBLE
                imgLineType.setImageResource(R.mipmap.list_icon_recommend)
            }
            "置顶" -> {
                helper.setTextColor(R.id.tv_com_name, Color.parseColor("#333848"))
                imgLineType.visibility = View.VISIBLE
                imgLineType.setImageResource(R.mipmap.list_icon_high_quality)
            }
            else -> {
                helper.setTextColor(R.id.tv_com_name, Color.parseColor("#333848"))
                imgLineType.visibility = View.GONE
            }
        }

        //公司类型
        var billtype = TextUtilWT.getStringEmpty(item.company.custKind) //获取用户公司类型
        // Only this exact kind is renamed; any other custKind is shown unchanged.
        if ("配货信息部" == billtype) billtype = "整车配货" //配货信息部名字变为 整车配货


        helper.setText(R.id.tv_com_type, billtype)//公司性质
        //VIP年限
        val tvVipFlag = helper.getView<TextView>(R.id.tv_isvip)
        if (item.company.isIsVip) tvVipFlag.text = item.company.vipYear.toString() + "年"

        //重货/轻货
        var res = ""
        // Concatenating with "" turns the rate into text before the emptiness check, whatever its
        // type.
        val hasHeavyGoods = !TextUtilWT.isEmpty("" + item.freightRate.heavyGoodsRate)
        //重货运价，去掉末尾的零小数
        val tHeavyGoodsRate = ("" + item.freightRate.heavyGoodsRate).removeSuffix(".00").removeSuffix(".0")
        //轻货运价，去掉末尾的零小数
        val tLightGoodsRate = ("" + item.freightRate.lightGoodsRate).removeSuffix(".00").removeSuffix(".0")
        // For example, a heavy rate whose text is "12.0" is trimmed to "12" and gives "12元/" plus
        // heavyGoodsUnit; a light rate alone leaves res starting with two spaces.
        if (hasHeavyGoods) {//重货
            res += tHeavyGoodsRate + "元/" + item.freightRate.heavyGoodsUnit
        }
        //轻货
        if (!TextUtilWT.isEmpty("" + item.freightRate.lightGoodsRate)) {
            res += "  " + tLightGoodsRate + "元/" + item.freightRate.lightGoodsUnit
        }
        //都为空显示面议
        if (!hasHeavyGoods && TextUtilWT.isEmpty("" + item.freightRate.lightGoodsRate)) res = "面议"

        //时效
        if (!TextUtilWT.isEmpty(item.freightRate.time)) {
            // A time of "3" with unit "多天" appends "  时效3天"; an empty unit falls back to "天".
            res += "  时效" + item.freightRate.time + (
                    if (TextUtils.isEmpty(item.freightRate.timeUnit)) "天" else item.freightRate.timeUnit.replace("多", "")
                    )
        }

        val tvYunjia = helper.getView<TextView>(R.id.tv_yunjia)
        // Every price tap opens login, whether or not a price is shown.
        tvYunjia.setOnClickListener { ActivityUtils.gotoLoginActivity(mContext) }
        //整车运价设置
        if (ActivityUtils.hadUserLogin()) {//用户已登录
            tvYunjia.text = "登录后可查看运价"
            tvYunjia.setTextColor(context.resources.getColor(R.color.home_33848))
            //设置订阅车主装车长度
            helper.getView<LinearLayout>(R.id.ll_zhengche).visibility = View.GONE
            helper.getView<TextView>(R.id.tv_pinche).visibility = View.GONE
        } else { //没登录
            //运价为面议时，有车长显示“面议”，否则显示“运价：面议”
            tvYunjia.text = if (TextUtils.isEmpty(res) || !res.contains("面议")) {
                // res holds "面议" when both rates are empty, and can also gain text from the time
                // part.
                res
            } else {
                // With a length row visible the shorter text is used, because that row already
                // sits next to it.
                if (item.freightRate.ochechang > 0) {
                    isZhengcheOrPinche = true
                    "面议"
                } else {
                    "运价：面议"
                }
            }

            //设置订阅车主装车长度
            helper.getView<LinearLayout>(R.id.ll_zhengche).run {
                // The same ochechang test drives both this row and tv_pinche, so they are always
                // shown or hidden together.
                this.visibility = if (item.freightRate.ochechang > 0) {
                    isZhengcheOrPinche = true
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            helper.getView<TextView>(R.id.tv_pinche).run {
                if (item.freightRate.ochechang > 0) {
                    isZhengcheOrPinche = true
                    this.visibility = View.VISIBLE
                } else {
                    this.visibility = View.GONE
                }
            }
        }

        // The length text is set on every row, even where ll_zhengche is hidden.
        helper.setText(R.id.tv_address, item.company.address) //地址
                .setText(R.id.tv_diqu, item.areatag) //地区标签
                //设置订阅车主装车长度
                .setText(R.id.tv_zhengche, "${Tools.replaceLingTwo(item.freightRate.ochechang)}米 ${Tools.replaceXiaoShu(item.freightRate.ozhengcheprice)}元/趟")
                .setText(R.id.tv_ccnum, if (item.freightRate.add_chechangnum > 0) "共" + item.freightRate.add_chechangnum + "个车长>" else "查看更多>")

        helper.getView<TextView>(R.id.tv_diqu).visibility = if (TextUtils.isEmpty(item.areatag)) View.GONE else View.VISIBLE
        // Registered child ids let the adapter's child-click listener receive taps on the row body
        // and phone icon.
        helper.addOnClickListener(R.id.rl_content)
        helper.addOnClickListener(R.id.img_phone)


        // These casts assume each view's parent is a LinearLayout; rows with length info get
        // smaller top margins.
        helper.getView<LinearLayout>(R.id.ll_pinche).run { layoutParams = (layoutParams as LinearLayout.LayoutParams).apply { topMargin = DensityUtil.dp2px(if (isZhengcheOrPinche) 3f else 7.5f) } }
        helper.getView<LinearLayout>(R.id.ll_zhengche).run { layoutParams = (layoutParams as LinearLayout.LayoutParams).apply { topMargin = DensityUtil.dp2px(if (isZhengcheOrPinche) 2f else 5f) } }
        helper.getView<TextView>(R.id.tv_address).run { layoutParams = (layoutParams as LinearLayout.LayoutParams).apply { topMargin = DensityUtil.dp2px(if (isZhengcheOrPinche) 3f else 7.5f) } }
        helper.getView<LinearLayout>(R.id.ll_vip).run { layoutParams = (layoutParams as LinearLayout.LayoutParams).apply { topMargin = DensityUtil.dp2px(if (isZhengcheOrPinche) 3f else 7.5f) } }

        val lineParent = helper.getView<LinearLayout>(R.id.ll_msg)
        val imgHead = helper.getView<ImageView>(R.id.img_head)
        val imgHeadParams = imgHead.layoutParams
        val imgHeadHeight = DensityUtil.dp2px(80f)
        // The head image height is capped at 80dp or at the height DensityUtil.getViewHeight
        // reports for ll_msg less 1dp, whichever is smaller: 70dp gives 69dp, and 100dp gives
        // 80dp.
        val lineParentHeight =  DensityUtil.getViewHeight(lineParent)- DensityUtil.dp2px(1f)
        if (lineParentHeight < imgHeadHeight) {
            imgHeadParams.height = lineParentHeight
        } else {
            imgHeadParams.height = imgHeadHeight
        }
        imgHead.layoutParams = imgHeadParams
    }
}
