/*
 * Fetches one level of area data for SelectAreaFragment and reports back only through
 * fragment.myHandler. Each outcome becomes a Message whose obj is a SelectAreaFragment.Msg holding
 * the requested address and the raw text, either response or error. Its what is index on success
 * or SelectAreaNewActivity.ERROR on either failure, so the handler tells the level and the failure
 * apart by what alone. The query itself comes from fragment.getParams(index, address).
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools

import android.os.Message
import android.util.Log

import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack

/**
 * Requests area data for the given index and address and posts the result to the fragment's handler.
 */
internal class AreaDataRequest(val fragment: SelectAreaFragment,val index : Int,val address : String) : Runnable{
    /**
     * Sends the GET on the calling thread's run and routes every outcome to fragment.myHandler,
     * with address carried in Msg.
     */
    override fun run() {
        HttpRequest.instance().sendGet("https://android.freight-data.example/ManageData.ashx", fragment.getParams(index, address),null,object : StringCallBack(){
            override fun onError(errorRet: Int, errorMsg: String) {
                val msg = Message()
                // Server and network errors both use what = SelectAreaNewActivity.ERROR, while
                // success uses index. So index should not equal ERROR.
                msg.what = SelectAreaNewActivity.ERROR
                var obj = SelectAreaFragment.Msg()
                // The address goes back with the result so the handler knows which request it
                // answers.
                obj.address = address
                obj.result = errorMsg
                msg.obj = obj
                fragment.myHandler.sendMessage(msg)
            }

            override fun onResponse(response: String) {
                // Logs the raw response before it is passed on unparsed.
                Log.i("PROVINCESHOW_CITY","=====$response")
                val msg =  Message()
                // index tells the handler which area level this response fills.
                msg.what = index
                var obj = SelectAreaFragment.Msg()
                obj.address = address
                obj.result = response
                msg.obj = obj
                // The dialog is dismissed only on success; the error paths leave it to the
                // handler.
                fragment.dismissDialog()
                fragment.myHandler.sendMessage(msg)
            }

            override fun onNetError(e: Exception) {
                val msg = Message()
                msg.what = SelectAreaNewActivity.ERROR
                var obj = SelectAreaFragment.Msg()
                obj.address = address
                // e.message may be null, so Msg.result can be null on this path.
                obj.result = e.message
                msg.obj = obj
                fragment.myHandler.sendMessage(msg)
            }
        })

    }
}
