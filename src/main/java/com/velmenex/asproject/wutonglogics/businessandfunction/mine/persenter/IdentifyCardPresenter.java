/*
 * Stores a context and an IIdentifyCardView passed to its constructor and sends no requests. Its
 * message handler has only a default branch, so every message is ignored.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine.persenter;

import android.content.Context;
import android.os.Message;

import com.velmenex.asproject.wutonglogics.businessandfunction.mine.IView.IIdentifyCardView;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;

public class IdentifyCardPresenter extends WTBasePresenter<IIdentifyCardView> {
    private Context mContext;
    private IIdentifyCardView iIdentifyCardView;


    public IdentifyCardPresenter(Context context, IIdentifyCardView iUserView){
        this.mContext = context;
        this.iIdentifyCardView = iUserView;
    }








    /**
     * Any msg.what value falls to default and returns.
     */
    @Override
    public void HandlerMsg(Message msg) {
        switch (msg.what) {
           default:
                break;
        }
    }
}
