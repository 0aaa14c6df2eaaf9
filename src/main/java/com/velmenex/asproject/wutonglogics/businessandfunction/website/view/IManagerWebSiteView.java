/*
 * Contract a presenter uses to drive a screen that lists WebSite entries: it reads and writes the
 * title and publish-button text, replaces or reads the list data, toggles delete mode and reports
 * refresh progress and its end.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.website.view;

import android.widget.FrameLayout;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSite;

import java.util.List;

public interface IManagerWebSiteView extends IBaseView {
    String getMenuTitle();

    void setMenuTitle(String title);

    String getBtnPublish();

    void setBtnPublish(String title);

    void setBtnPublishBackgroundResource(int resId);

    void setRvVisibility(int visibility);

    void intentToPublish();

    FrameLayout getFlRy();

    void loadData(List<WebSite> list);

    List<WebSite> getDataList();

    void setAdapterShowDelete(boolean showDelete);

    void showRefreshAnim();

    void loadEnd(String msg);
}
