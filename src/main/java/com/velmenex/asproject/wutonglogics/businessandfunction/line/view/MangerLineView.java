/*
 * Callbacks through which a presenter refreshes, redraws or clears the line list and updates the
 * priority, check and bid views. It also uses them to show tips, network errors or an empty hint,
 * and to open the publishing, bidding or WebSite screens.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line.view;

import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;

import java.util.List;

/**
 * View contract of the "my lines" list (ManageLineFragment), driven by MangerLinePresenter.
 */
public interface MangerLineView extends IBaseView {
    void notifyReFreshList(List<SpeLine> speLineList);

    void jumpBidActivity(int position);

    void notifyDeleteRecyclerview();

    void notifyRecyclerView(List<SpeLine> speLineList);

    void notifyPriorView(int px);

    void notifyCheckView();

    void notifyBidView();

    void showBidTip(boolean isPX);

    void showInternetErr();

    /**
     * Hands the presenter the list widget itself, not just its data.
     */
    PullToOperateRecyclerView getRecycleView();

    void toPublishLine();

    void toPublishLineActivity();

    void clearData();

    void toManagerWebSiteActivity();

    void showNoDataHint();
}
