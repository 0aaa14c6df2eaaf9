/*
 * Maps each tool label to a gray drawable id and a blue drawable id, and opens the screen for a
 * tapped label. The same fourteen Chinese label strings are the keys of both maps and the cases of
 * goTools. A label only gets both icons and a destination if it is spelled identically in all
 * three places. goTools first records a StatService event and then starts an activity. Six labels
 * are gated: they proceed only when ActivityUtils.gotoLoginActivity returns false.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools

import android.content.Context
import android.content.Intent

import com.baidu.mobstat.StatService
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.businessandfunction.car.SearchCarActivity
import com.velmenex.asproject.wutonglogics.businessandfunction.consignee.ConsigneeManagementActivity
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodSourceManagerActivity
import com.velmenex.asproject.wutonglogics.businessandfunction.more.PublishGoodLibraryActivity
import com.velmenex.asproject.wutonglogics.businessandfunction.more.SearchDisrulesActivity
import com.velmenex.asproject.wutonglogics.businessandfunction.more.SearchMileageChargesActivity
import com.velmenex.asproject.wutonglogics.businessandfunction.more.SearchMileageNewActivity
import com.velmenex.asproject.wutonglogics.businessandfunction.more.WTServiceActivity
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils

/**
 * Holds nothing but a companion object, so callers use ToolsUtils.getToolsGray(),
 * ToolsUtils.toolsBlue() and ToolsUtils.goTools() without creating an instance.
 */
class ToolsUtils {

    companion object {

        //主页--面板的灰色
        fun getToolsGray(): HashMap<String, Int> {
            // A new HashMap is built on every call, so callers may change their copy freely.
            // HashMap does not keep insertion order, so a caller that shows the tools in a fixed
            // order must supply that order itself.
            val param = HashMap<String, Int>()
            param["发货企业库"] = R.drawable.icon_gray_tools_qiyeku
            param["违章查询"] = R.drawable.ic_tool_disrule_gray
            param["里程查询"] = R.drawable.ic_tool_licheng_gray
            param["运费计算"] = R.drawable.ic_tool_yunfei_gray
            param["黑名单查询"] = R.drawable.ic_tool_black_gray
            param["身份证查询"] = R.drawable.ic_tool_id_card_gray
            param["物流查询"] = R.drawable.ic_tool_wuliu_gray
            param["快递查询"] = R.drawable.ic_tool_kuaidi_gray
            param["发布货源"] = R.drawable.icon_gray_tools_publish_resourse
            param["附近检索"] = R.drawable.ic_tool_nearby_gray
            param["找回程车"] = R.drawable.ic_tool_find_car_gray
            param["创建运单"] = R.drawable.icon_gray_tools_create_bill
            param["物通服务"] = R.drawable.icon_gray_tools_more_server
            param["收货管理"] = R.drawable.ic_tool_goods_gray

            return param
        }


        /**
         * Holds the same fourteen keys as getToolsGray with a different drawable for each. A label
         * added to only one map returns null from the other map.
         */
        fun toolsBlue(): HashMap<String, Int> {
            val param = HashMap<String, Int>()

            param["发货企业库"] = R.drawable.icon_my_tools_qiyeku
            param["违章查询"] = R.drawable.icon_my_tools_dis_rules
            param["里程查询"] = R.drawable.icon_my_tools_distance
            param["运费计算"] = R.drawable.icon_my_tools_price
            param["黑名单查询"] = R.drawable.icon_my_tools_black_name
            param["身份证查询"] = R.drawable.icon_my_tools_id_card
            param["物流查询"] = R.drawable.icon_my_tools_wuliu
            param["快递查询"] = R.drawable.icon_my_tools_kuaid
            param["发布货源"] = R.drawable.icon_my_tools_publish_resourse
            param["附近检索"] = R.drawable.icon_my_tools_nearby
            param["找回程车"] = R.drawable.icon_my_tools_search_car
            param["创建运单"] = R.drawable.icon_my_tools_create_bill
            param["物通服务"] = R.drawable.icon_my_tools_more_server
            param["收货管理"] = R.drawable.icon_my_tools_consignee_management

            return param
        }

        //跳转工具管理
        fun goTools(context: Context, type: String) {
            // Stays null when the label matches no case, or when a gated case is blocked by the
            // login check. The null check at the end then starts nothing.
            var intent: Intent? = null
            when (type) {
                "违章查询" -> {//拦截
                    // Gated case: the event is logged and the screen chosen only if
                    // gotoLoginActivity returns false. A true result leaves intent null, so
                    // goTools starts no activity. The same pattern guards 黑名单查询, 快递查询, 发货企业库, 创建运单
                    // and 收货管理.
                    if (!ActivityUtils.gotoLoginActivity(context)) {
                        //埋点
                        StatService.onEvent(context, "home_wzcx", "首页违章查询", 1)
                        intent = Intent(context, SearchDisrulesActivity::class.java)
                    }
                }
                "里程查询" -> {
                    //埋点
                    StatService.onEvent(context, "home_lcjs", "首页里程查询", 1)
                    intent = Intent(context, SearchMileageNewActivity::class.java)
                }
                "运费计算" -> {
                    //埋点
                    StatService.onEvent(context, "home_yunfei", "首页运费计算", 1)
                    intent = Intent(context, SearchMileageChargesActivity::class.java)
                }
                "黑名单查询" -> {//拦截
                    if (!ActivityUtils.gotoLoginActivity(context)) {
                        //埋点
                        StatService.onEvent(context, "home_backNamecx", "首页黑名单查询", 1)
                        intent = Intent(context, SearchBlacklistActivity::class.java)
                    }
                }
                "身份证查询" -> {
                    //埋点
                    StatService.onEvent(context, "home_IdCardXc", "首页身份证查询", 1)
                    intent = Intent(context, NewSearchIDCardActivity::class.java)
                }
                "物流查询" -> {
                    //埋点
                    StatService.onEvent(context, "home_translate_quarry", "首页物流查询", 1)
                    // 物流查询 and 快递查询 open the same activity and differ only in the "which" extra,
                    // "transport" versus "express". Of the two, only 快递查询 is gated by the login
                    // check.
                    intent = Intent(context, QueryWlKdActivity::class.java)
                    intent.putExtra("which", "transport")
                }
                "快递查询" -> {//拦截
                    if (!ActivityUtils.gotoLoginActivity(context)) {
                        //埋点
                        StatService.onEvent(context, "home_express_quarry", "首页快递查询", 1)
                        intent = Intent(context, QueryWlKdActivity::class.java)
                        intent.putExtra("which", "express")
                    }
                }
                "发货企业库" -> {//拦截
                    if (!ActivityUtils.gotoLoginActivity(context)) {
                        //埋点
                        StatService.onEvent(context, "home_fhqyk", "首页发货企业库", 1)
                        intent = Intent(context, PublishGoodLibraryActivity::class.java)
                    }
                }
                "发布货源" -> {
                    //埋点
                    StatService.onEvent(context, "home_publish_source", "首页发布货源", 1)
                    intent = Intent(context, GoodSourceManagerActivity::class.java)
                }
                "找回程车" -> {
                    //埋点
                    StatService.onEvent(context, "home_find_Car", "首页找回程车", 1)
                    intent = Intent(context, SearchCarActivity::class.java)
                }
                "附近检索" -> {
                    //埋点
                    StatService.onEvent(context, "home_nearby", "首页附近检索", 1)
                    intent = Intent(context, SearchNearbyActivity::class.java)
                }
                "创建运单" -> {//拦截
                    if (!ActivityUtils.gotoLoginActivity(context)) {
                        //埋点
                        StatService.onEvent(context, "home_create_bill", "首页创建运单", 1)
                        intent = Intent(context, CreatBillActivity::class.java)
                    }
                }
                "物通服务" -> {
                    //埋点
                    StatService.onEvent(context, "home_velmenex_service", "首页物通服务", 1)
                    intent = Intent(context, WTServiceActivity::class.java)
                }
                "收货管理" ->{//拦截
                    if (!ActivityUtils.gotoLoginActivity(context)) {
                        //埋点
                        StatService.onEvent(context, "home_receiveGoods_Manager", "首页收货管理", 1)
                        intent = Intent(context, ConsigneeManagementActivity::class.java)
                    }
                }

            }
            // The activity is started from the caller's context. All gated and ungated cases
            // funnel through this single call.
            if (intent != null)
                context.startActivity(intent)
        }
    }

}
