/*
 * Supplies fixed display data for a recommend screen: four header labels and two five-entry
 * ToolsBean lists, each built by pairing a name array with an icon array at the same index.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.model

import androidx.databinding.ObservableField
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.entity.bean.ToolsBean

class RecommendFragmentModel{

    var selectedItem : ObservableField<String> = ObservableField()

    /**
     * toolsName and toolsImgs are parallel lists, and so are districtName and districtImgs: entry
     * i of one belongs with entry i of the other, so an edit to one must be matched in its
     * partner.
     */
    private val toolsName = arrayListOf("发货企业库","违章查询","里程查询","运费计算","更多工具")
    private val toolsImgs = arrayListOf(R.drawable.icon_gray_tools_qiyeku,R.drawable.ic_tool_disrule_gray,R.drawable.ic_tool_licheng_gray,R.drawable.ic_tool_yunfei_gray,R.drawable.icon_home_tools_all)
    private val districtName = arrayListOf("找货源","发网点","发专线","竞价管理","刷新专线")
    private val districtImgs = arrayListOf(R.drawable.img_find_goods,R.drawable.img_distribution_point,R.drawable.img_release_lines,R.drawable.img_bid_management,R.drawable.img_refresh_dedicated_line)
    fun getHomeHeaderItems(): List<String> {
        return arrayListOf("找专线","找货源","找车辆","整车配货")
    }

    fun getToolsList(): List<ToolsBean> {
        val toolsList = mutableListOf<ToolsBean>()
        // The fixed range 0..4 reads five entries, so each array needs at least five or the lookup
        // throws IndexOutOfBoundsException; any sixth entry would be ignored.
        for (index in 0..4){
            val tools = ToolsBean()
            tools.name = toolsName[index]
            tools.icon = toolsImgs[index]
            toolsList.add(tools)
        }
        return toolsList
    }

    fun getDistrictItems(): List<ToolsBean> {
        val districtList = mutableListOf<ToolsBean>()
        for (index in 0..4){
            val tools = ToolsBean()
            tools.name = districtName[index]
            tools.icon = districtImgs[index]
            districtList.add(tools)
        }
        return districtList
    }
}
