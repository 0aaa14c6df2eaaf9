/*
 * Lists frequent contacts for selection. A caller sets the title and the first list, refreshes,
 * adds more pages, and sends Intents to return to publishing or open contact editing.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.view;

import android.content.Intent;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;

import java.util.ArrayList;

public interface ILinkManView extends IBaseView {
    void setTitle(String title);

    void initLinkManList(ArrayList<FrequentLinkMan> frequentLinkManArrayList);

    /**
     * Unlike loadMoreData, refreshData takes no list, so the implementation must already hold the
     * data it shows.
     */
    void refreshData();

    void loadMoreData(ArrayList<FrequentLinkMan> frequentLinkManArrayList);

    void initAdapter();

    void setViewBack();

    void backToPublish(Intent intent);

    void toLinkManOperate(Intent intent);
}
