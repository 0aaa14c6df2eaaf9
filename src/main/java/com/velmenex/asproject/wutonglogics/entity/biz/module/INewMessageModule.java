/*
 * Declares a message count, a paged message list and a per-message state update. Count and update
 * share OnGetCountListener, so both results arrive as strings. The update identifies a message by
 * message_id together with user_id.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.NewMessage;

import java.util.ArrayList;

public interface INewMessageModule {
    void getNewMessageCount(OnGetCountListener onGetCountListener);

    void getNewMessageList(String current_page, String page_size, OnGetListListener onGetListListener);

    void updateMessageState(String message_id, String user_id, OnGetCountListener onGetCountListener);

    interface OnGetCountListener {
        void Success(String msg);

        void Failed(String msg);
    }

    interface OnGetListListener {
        void Success(ArrayList<NewMessage> data);

        void Failed(String msg);
    }
}
