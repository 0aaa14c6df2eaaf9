/*
 * View contract driven by a presenter for a goods library list: first page, appended pages, phone
 * data, an empty state, a refresh animation and list visibility.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.view;

import android.widget.FrameLayout;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.PublishGoodLibraryData;

import java.util.ArrayList;

public interface IPublishGoodLibraryView extends IBaseView
{
    void showData(ArrayList<PublishGoodLibraryData> list);

    void loadMore(ArrayList<PublishGoodLibraryData> list);

    void getPhone(ArrayList<PublishGoodLibraryData> list);

    void showNoData();

    /**
     * Hands the caller the FrameLayout container so it can work with that layout directly.
     */
    FrameLayout getFlRy();

    void showRefreshAnim();

    void setRvVisibility(int state);
}
