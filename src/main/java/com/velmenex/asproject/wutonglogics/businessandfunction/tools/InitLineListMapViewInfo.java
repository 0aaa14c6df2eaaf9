/*
 * Fills a map info-window view with one SpeLine2 line's company and freight-rate data.
 * initInfoWindow looks up each child view by id. For each field it then writes the value and shows
 * its label and unit views, hides them, or shows a fallback text. The view must be inflated from a
 * layout that has these ids, and the line's company and freight rate must be non-null.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine2;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

public class InitLineListMapViewInfo {

    /**
     * All changes go to the given view, and the method returns nothing.
     */
    public static void initInfoWindow(SpeLine2 line, View view) {
        TextView mWebsiteFrom = (TextView) view.findViewById(R.id.tv_info_window_website_from);
        TextView mWebsiteTo = (TextView) view.findViewById(R.id.tv_info_window_website_to);
        TextView mWebsiteWeight = (TextView) view.findViewById(R.id.tv_info_window_website_weight);
        //评率
        TextView mWebsiteRate = (TextView) view.findViewById(R.id.tv_info_window_website_rate);
        //时效
        TextView mWebsiteTime = (TextView) view.findViewById(R.id.tv_info_window_website_time);
        TextView mWebsiteLight = (TextView) view.findViewById(R.id.tv_info_window_website_light);
        TextView mWebsiteYear = (TextView) view.findViewById(R.id.tv_info_window_website_year);
        TextView mVipF = (TextView) view.findViewById(R.id.tv_info_vip_f);
        TextView mYearUnit = (TextView) view.findViewById(R.id.tv_info_year_unit);
        ImageView mIvVip = (ImageView) view.findViewById(R.id.iv_info_vip);
        TextView mWebsiteWeightUnit = (TextView)view.findViewById(R.id.tv_info_window_website_weight_unit);
        TextView mWebsiteLightUnit = (TextView)view.findViewById(R.id.tv_info_window_website_light_unit);
        TextView mTimeBar = (TextView)view.findViewById(R.id.tv_time_bar);
        TextView mPingLv = (TextView)view.findViewById(R.id.tv_ping_lv);
        //网点名字
        TextView mWebsiteName = (TextView) view.findViewById(R.id.tv_info_window_website_name);
        //地址
        TextView mWebsiteAddress = (TextView) view.findViewById(R.id.tv_info_window_website_address);

        // A null name or address leaves the view's current text untouched. An empty one shows the
        // "暂无信息" text instead.
        if (line.getCompany().getCompanyName() != null){
            if (!line.getCompany().getCompanyName().equals("")){
                mWebsiteName.setText(line.getCompany().getCompanyName());
            }else {
                mWebsiteName.setText("暂无信息");
            }
        }
        if (line.getCompany().getAddress() != null){
            if (!line.getCompany().getAddress().equals("")){
                mWebsiteAddress.setText(line.getCompany().getAddress());
            }else {
                mWebsiteAddress.setText("暂无信息");
            }
        }
        mWebsiteFrom.setText(AreaUtils.formatAreaSpace(line, true));
        mWebsiteTo.setText(AreaUtils.formatAreaSpace(line, false));
        //评率
        if(!TextUtilWT.isEmpty(line.getFreightRate().getFrequencyTimes())){
            if(!TextUtilWT.isEmpty(line.getFreightRate().getFrequencyNums())){
                mWebsiteRate.setText(line.getFreightRate().getFrequencyTimes()+"天"+line.getFreightRate().getFrequencyNums()+"次");
                mWebsiteRate.setVisibility(View.VISIBLE);
                mPingLv.setVisibility(View.VISIBLE);
            }
        }else {
            mWebsiteRate.setVisibility(View.GONE);
            mPingLv.setVisibility(View.GONE);
        }
        //时效
        if (!TextUtils.isEmpty(line.getFreightRate().getTime()) && !TextUtils.isEmpty(line.getFreightRate().getTimeUnit())) {
            mTimeBar.setVisibility(View.VISIBLE);
            mWebsiteTime.setVisibility(View.VISIBLE);
            mWebsiteTime.setText(line.getFreightRate().getTime() + line.getFreightRate().getTimeUnit());
        }else {
            mWebsiteTime.setVisibility(View.GONE);
            mTimeBar.setVisibility(View.GONE);
        }
        //vip
        if (line.getCompany().isIsVip() && line.getCompany().getVipYear() != 0) {
            mWebsiteYear.setVisibility(View.VISIBLE);
            mYearUnit.setVisibility(View.VISIBLE);
            mIvVip.setVisibility(View.VISIBLE);
            mVipF.setVisibility(View.VISIBLE);
            mWebsiteYear.setText(line.getCompany().getVipYear()+"");
        } else {
            mWebsiteYear.setVisibility(View.GONE);
            mYearUnit.setVisibility(View.GONE);
            mIvVip.setVisibility(View.GONE);
            mVipF.setVisibility(View.GONE);
        }
        //轻重货
        boolean haveHeavy = !TextUtilWT.isEmpty(line.getFreightRate().getHeavyGoodsRate());
        boolean haveLight = !TextUtilWT.isEmpty(line.getFreightRate().getLightGoodsRate());
        //重货
        if (haveHeavy) {
            // The regex removes only a trailing ".0" or ".00": "12.00" and "12.0" become "12",
            // while "12.50" is kept as is.
            mWebsiteWeight.setText(line.getFreightRate().getHeavyGoodsRate().replaceAll("\\.00?$", ""));
            mWebsiteWeightUnit.setText("元/" + line.getFreightRate().getHeavyGoodsUnit());
            mWebsiteWeightUnit.setVisibility(View.VISIBLE);
        } else {
            mWebsiteWeight.setText("面议      ");
            mWebsiteWeightUnit.setVisibility(View.GONE);
        }
        //轻货
        if (haveLight) {
            // The same trimming and unit handling is used for the light-goods rate.
            mWebsiteLight.setText(line.getFreightRate().getLightGoodsRate().replaceAll("\\.00?$", ""));
            mWebsiteLightUnit.setText("元/" + line.getFreightRate().getLightGoodsUnit());
            mWebsiteLightUnit.setVisibility(View.VISIBLE);
        } else {
            mWebsiteLight.setText("面议      ");
            mWebsiteLightUnit.setVisibility(View.GONE);
        }
    }

}
