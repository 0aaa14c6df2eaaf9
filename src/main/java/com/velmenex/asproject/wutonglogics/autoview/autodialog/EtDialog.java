/*
 * Creates dialogs without a title bar by requesting that feature in the constructor, before any
 * content exists. The protected cancelable constructor skips this step.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class EtDialog extends Dialog{

    public EtDialog(Context context){
        // Theme id 0 makes Dialog use the context's default dialog theme.
        this(context,0);
    }

    public EtDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected EtDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
