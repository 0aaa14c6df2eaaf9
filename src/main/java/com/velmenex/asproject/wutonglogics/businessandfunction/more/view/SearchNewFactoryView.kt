/*
 * Declares the callbacks a screen implements to receive newly searched line results or a load
 * error message.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.view

import com.velmenex.asproject.wutonglogics.config.IBaseView
import com.velmenex.asproject.wutonglogics.entity.bean.SeachLineResponse

interface SearchNewFactoryView : IBaseView{
    fun addListToAdapter(lineList: List<SeachLineResponse>)
    fun showLoadError(msg: String)
}
