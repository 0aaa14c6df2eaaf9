/*
 * Contract a presenter uses to fill and read the form for publishing a website entry. Text fields
 * pass in and out as strings, while the title, submit and picture views are exposed so the
 * presenter can react to them and close the screen when done.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.website.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.db.Area;

public interface IPublishWebSiteView extends IBaseView {
    void setTvTitle(String title);

    void setWebsiteName(String websiteName);

    void setReason(int reason);

    void showRemarkAddress();

    void hideRemarkAddress();

    void setDizhiBeizhu(String dizhiBeizhu);

    void setLinkman(String linkman);

    void setTelephone(String telephone);

    void setQQ(String QQ);

    void setPhone(String phone);

    TextView getTvTitle();

    String getWebsiteName();

    String getRemarkAddress();

    String getDizhiBeizhu();

    String getLinkman();

    String getTelephone();

    String getQQ();

    String getPhone();

    TextView getBtnSubmit();

    void setBtnSubmit(String title);

    /**
     * Takes both an Area and a LatLng, so one call delivers the region and the coordinates chosen
     * on the map.
     */
    void mapPick(Area appventuraePick, LatLng address);

    void finishActivity();

    void showPic(String picPath);

    ImageView getIvPic();

    void setDetailAddressTag(String detailAddressTag);

    void setDetailAddress(String detailAddress);

    String getDetailAddress();

    void disableUpload(String tip);

    void enableUpload();

}
