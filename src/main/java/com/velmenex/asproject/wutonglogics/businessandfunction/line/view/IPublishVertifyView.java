/*
 * Exactly one of these two methods is called per check: VertifySuccess with a parsed VertifyBean,
 * otherwise VertifyField with a message.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line.view;

import com.velmenex.asproject.wutonglogics.entity.bean.VertifyBean;

/**
 * Answer of the server check made before a line is edited or bid on (PublishVerifyImp). Both
 * calls arrive on the network thread.
 */
public interface IPublishVertifyView {
    void VertifySuccess(VertifyBean vertifyBean);

    void VertifyField(String message);
}
