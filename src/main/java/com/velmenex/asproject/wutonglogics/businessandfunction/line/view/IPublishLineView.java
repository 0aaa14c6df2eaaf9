/*
 * Callbacks through which a presenter reports publish and edit outcomes, a missing permission,
 * loaded WebSite lists, user info for the from and to ends of a line, and transit data back to the
 * screen.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.ShowTransitBean;
import com.velmenex.asproject.wutonglogics.entity.bean.SpelineGetUserInfo;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSite;

import java.util.List;

/**
 * View contract of the publish/edit line screen, driven by PublishLinePresenter.
 */
public interface IPublishLineView extends IBaseView {
    void onPublishSuccess();

    void onEditSuccess();

    void showNoPermission();

    void initWebSiteList(List<WebSite> webSiteList);

    void showWebSiteList();

    void toPublishWebSite();

    void setFromUserInfo(SpelineGetUserInfo data);

    void setToUserInfo(SpelineGetUserInfo data);

    void flushTransit(ShowTransitBean stb);
}
