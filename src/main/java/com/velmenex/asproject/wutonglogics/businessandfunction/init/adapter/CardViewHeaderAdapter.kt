/*
 * Backs a row of text tabs, one per string, and tracks which one is selected.
 * setCardViewHeaderItems replaces the list and redraws. A tap on a tab's text calls
 * changeCheckedItem, which stores the index, posts the tab's text to itemSelected and redraws.
 * getView then paints that tab blue with its underline shown, and every other tab grey with the
 * underline hidden.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.velmenex.asproject.wutonglogics.R

class CardViewHeaderAdapter(context: Context): BaseAdapter() {
    private val items = mutableListOf<String>()
    /**
     * Starts at 0, so the first tab shows as selected before any tap. setCardViewHeaderItems does
     * not reset it, so if it lies past the new list's last index no tab is highlighted.
     */
    var checkedItem = 0
    /**
     * Observers receive the selected tab's text. postValue delivers it later on the main thread,
     * and several posts before delivery reach observers only as the last one.
     */
    val itemSelected = MutableLiveData<String>()
    var context:Context
    init {
        this.context = context
    }
    inner class MyGridViewHolder {
        lateinit var tvNames: TextView
        lateinit var viewLine: View
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: MyGridViewHolder
        val view: View

        // Both branches build a fresh holder and look up the views again; a recycled convertView
        // only saves the inflation.
        if (null == convertView) {
            view = LayoutInflater.from(context).inflate(R.layout.home_card_view_header_layout, null)
            viewHolder = MyGridViewHolder()
            viewHolder.tvNames = view.findViewById(R.id.tv_names)
            viewHolder.viewLine = view.findViewById(R.id.view_line)
        } else {
            viewHolder = MyGridViewHolder()
            view = convertView
            viewHolder.tvNames = view.findViewById(R.id.tv_names)
            viewHolder.viewLine = view.findViewById(R.id.view_line)
        }
        viewHolder.tvNames.text = items[position]
        // A new listener is set on every bind so that it captures this row's current position; for
        // example, tapping the third tab calls changeCheckedItem(2).
        viewHolder.tvNames.setOnClickListener(object : View.OnClickListener{
            override fun onClick(clickedView: View?) {
                changeCheckedItem(position)
            }
        })
        // Colour and underline are set again on every bind, so a recycled row never keeps the look
        // of its previous position.
        if (position == checkedItem){
            viewHolder.tvNames.setTextColor(context.resources.getColor(R.color.blue0d79ff, null))
            viewHolder.viewLine.visibility = View.VISIBLE
        }else{
            viewHolder.tvNames.setTextColor(context.resources.getColor(R.color.home_333848, null))
            viewHolder.viewLine.visibility = View.INVISIBLE
        }
        return view
    }
    override fun getItem(position: Int): Any {
        return items[position]
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun getCount(): Int {
        return items.size
    }
    private fun changeCheckedItem(position: Int) {
        checkedItem = position
        itemSelected.postValue(items[position])
        // Redrawing moves the highlight, because getView compares each position with the new
        // checkedItem.
        notifyDataSetChanged()
    }
    fun setCardViewHeaderItems(headerItems: List<String>) {
        items.clear()
        items.addAll(headerItems)
        notifyDataSetChanged()
    }
}
