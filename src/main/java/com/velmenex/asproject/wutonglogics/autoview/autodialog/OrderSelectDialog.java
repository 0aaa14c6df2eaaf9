/*
 * Renames the base dialog's setter and button listener. setGoodsSource passes the order to
 * setGoods, and confirm clicks reach OnOrderSelectListener with the button and the edited goods.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.content.Context;
import android.view.View;

import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;

/**
 * Edit dialog of the same-city print screen, under the name that screen uses: the weight and
 * volume dialog, reporting the edited order on confirm.
 */
public class OrderSelectDialog extends ModifyCityPrintOrderDialog {

    public OrderSelectDialog(Context context) {
        super(context);
    }

    public void setGoodsSource(GoodsSource goods) {
        setGoods(goods);
    }

    public void setOnOrderSelectListener(final OnOrderSelectListener listener) {
        setOnButtonClickListener(new OnButtonClickListener() {
            @Override
            public void onClick(View confirmButton, GoodsSource goods) {
                // The listener is called without a null check, so setOnOrderSelectListener needs a
                // non-null listener.
                listener.onOrderSelected(confirmButton, goods);
            }
        });
    }

    public interface OnOrderSelectListener {
        void onOrderSelected(View view, GoodsSource order);
    }
}
