package com.velmenex.asproject.wutonglogics.businessandfunction.order.view;

import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;

/**
 * What the order presenters ask of the order screen after an action on an order.
 */
public interface OrderActionView {

    /** A rob or an offer went through: show the "order taken" dialog for this goods source. */
    void showSuccessDialog(GoodsSource source);

    /** The order left this carrier (thrown back): return to the main screen. */
    void goToMain();

    /** The server has no such order. */
    void onEmpty();

    /** The order can no longer be taken or called (someone else has it). */
    void hideCallButton();

    /** After a successful rob: switch the screen to the taken state and reload the order. */
    void resetRobState();
}
