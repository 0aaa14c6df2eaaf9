/*
 * Presenter bound to a MapMarkModule view through WTBasePresenter; it exposes a public BTLocation
 * field that callers set directly and overrides HandlerMsg to receive Android Message objects.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.baidumap.presenter;

import android.os.Message;

import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.view.MapMarkModule;

public class MarkViewPresenter extends WTBasePresenter <MapMarkModule> {

    public BTLocation location;


    public void getMarkLocation(){


    }

    @Override
    public void HandlerMsg(Message msg) {

    }
}
