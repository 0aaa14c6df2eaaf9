/*
 * Stores a context and an IIdentifyView from its constructor and sends no requests. Every message
 * reaching its handler falls to the empty default branch.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine.persenter;

import android.content.Context;
import android.os.Message;

import com.velmenex.asproject.wutonglogics.businessandfunction.mine.IView.IIdentifyView;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;

public class IdentifyPresenter extends WTBasePresenter<IIdentifyView> {
    private Context mContext;
    private IIdentifyView iIdentifyView;


    public IdentifyPresenter(Context context,IIdentifyView iUserView){
        this.mContext = context;
        this.iIdentifyView = iUserView;
    }


    /**
     * No case is listed, so the switch does nothing for any code.
     */
    @Override
    public void HandlerMsg(Message msg) {
        switch (msg.what) {
           default:
                break;
        }
    }
}
