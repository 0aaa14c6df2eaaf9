/*
 * Declares the callbacks a screen implements to receive loaded line search results or an error
 * message.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.view

import com.velmenex.asproject.wutonglogics.config.IBaseView
import com.velmenex.asproject.wutonglogics.entity.bean.SeachLineResponse

interface LineListFragmentFactoryView : IBaseView {
    fun addListToAdapter(lineList: List<SeachLineResponse>)
    fun showLoadError(msg: String)
}
