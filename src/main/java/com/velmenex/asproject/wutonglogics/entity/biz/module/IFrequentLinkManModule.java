/*
 * Declares paged listing, adding, editing and deleting of frequent contacts. Each operation has a
 * loading-side and an unloading-side variant with matching signatures. Paging uses page_index and
 * page_size strings, and deletion needs only contact_code. Add, edit and delete all report through
 * OnOperateLinkManListener, with a message on either outcome.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;

import java.util.ArrayList;

public interface IFrequentLinkManModule extends IOnInternetErrorModule {
    interface OnGetLinkManListListener {
        void Success(ArrayList<FrequentLinkMan> linkMen);

        void Failed(String msg);
    }

    /**
     * Shared by all six write calls, so the message string is the only per-operation detail
     * returned.
     */
    interface OnOperateLinkManListener {
        void Success(String msg);

        void Failed(String msg);
    }

    //获取装货联系人列表
    void getLinkManListFrom(String page_index, String page_size, OnGetLinkManListListener onGetLinkManListListener);

    //获取卸货联系人列表
    void getLinkManListTo(String page_index, String page_size, OnGetLinkManListListener onGetLinkManListListener);

    //添加新的装货联系人
    void addLinkManFrom(FrequentLinkMan frequentLinkMan, OnOperateLinkManListener onOperateLinkManListener);

    //添加新的卸货联系人
    void addLinkManTo(FrequentLinkMan frequentLinkMan, OnOperateLinkManListener onOperateLinkManListener);

    //编辑装货联系人
    void editLinkManFrom(FrequentLinkMan frequentLinkMan, OnOperateLinkManListener onOperateLinkManListener);

    //编辑卸货联系人
    void editLinkManTo(FrequentLinkMan frequentLinkMan, OnOperateLinkManListener onOperateLinkManListener);

    //删除装货联系人
    void deleteLinkManFrom(String contact_code, OnOperateLinkManListener onOperateLinkManListener);

    // 删除卸货联系人
    void deleteLinkManTo(String contact_code, OnOperateLinkManListener onOperateLinkManListener);
}
