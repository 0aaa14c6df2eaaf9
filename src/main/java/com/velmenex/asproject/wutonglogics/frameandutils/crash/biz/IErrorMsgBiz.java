/*
 * Contract for delivering ErrorMsg reports over several channels and for keeping one pending
 * report in local storage. Send methods report their outcome through
 * ErrorMsgBiz.OnSendErrorMsgListener. Reading a stored report answers through
 * OnReadErrorFromShareListener instead of a return value.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.crash.biz;

import com.velmenex.asproject.wutonglogics.frameandutils.crash.bean.ErrorMsg;

public interface IErrorMsgBiz {

    void sendErrorToWTServer(ErrorMsg errorMsg, ErrorMsgBiz.OnSendErrorMsgListener
            onSendErrorMsgListener);

    void sendAdviceToServer(ErrorMsg errorMsg, ErrorMsgBiz.OnSendErrorMsgListener
            onSendErrorMsgListener);

    void sendErrorByEMail(ErrorMsg errorMsg, ErrorMsgBiz.OnSendErrorMsgListener
            onSendErrorMsgListener);

    void sendErrorByMsg(ErrorMsg errorMsg, ErrorMsgBiz.OnSendErrorMsgListener
            onSendErrorMsgListener);

    void writeErrorToShare(ErrorMsg errorMsg);

    void getErrorFromShare(ErrorMsgBiz.OnReadErrorFromShareListener onReadErrorFromShareListener);

    void clearErrorFromShare();
}
