/*
 * Binds search results to rows and colors every occurrence of the searched text within the region
 * name. convert reads the bean's full text and highlight string and passes both to setHeightLight,
 * which builds the spans and sets the text.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.entity.bean.SearchRegionBean
import java.util.regex.Pattern

/**
 * @Description: 搜索地区adapter
 */
class SearchRegionAdapter(layoutResId: Int, data: List<SearchRegionBean>) :
    BaseQuickAdapter<SearchRegionBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: SearchRegionBean?) {
        val tvRegion = helper.getView<TextView>(R.id.tv_item_search_region)
        val regionName = item!!.regionDetail
        val regionStr = item.heightString
        //设置高亮显示处理
        setHeightLight(tvRegion,regionName,regionStr)
        // Taps on ll_parent are reported through the adapter's child click listener, not the item
        // click listener.
        helper.addOnClickListener(R.id.ll_parent)
    }
    //设置搜索结果返回高亮显示
    private fun setHeightLight(textView: TextView, content: String, heightLightString: String) {
        val spannableString = SpannableString(content)
        // The highlight string is quoted before compiling, so it is matched as literal text.
        val matcher = Pattern.compile(Pattern.quote(heightLightString)).matcher(spannableString)
        // Each non-overlapping match gets its own blue span. For content "杭州市西湖区" and highlight
        // "西湖", the span covers indices 3 to 5, with the end exclusive.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#0D79FF")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        //待高亮的文字显示
        textView.text = spannableString
    }
}
