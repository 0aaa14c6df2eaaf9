/*
 * Contract for user account operations. It covers registration and three login variants that
 * report through WtUserImpl.OnGetUserInfoListener: by user name and password, with mobile plus a
 * login type and crm, or with a crm value. It also manages user records saved to share storage,
 * checks usability, completes profile and phone data, uploads a head image, records login time
 * with a Baidu location, sends a present request, and reads or updates indentify info. Results
 * come back through the nested listeners, and the interface extends IOnInternetErrorModule.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import android.util.DisplayMetrics;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.entity.bean.LocalUser;
import com.velmenex.asproject.wutonglogics.entity.bean.LoginCheckBean;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl;

import java.util.ArrayList;
import java.util.HashMap;

public interface IWtUserModule extends IOnInternetErrorModule {
    void registerNewUser(HashMap<String, String> map, WtUserImpl.OnGetUserInfoListener onResultListener);

    void getUserFromServer(String userName, String password, WtUserImpl.OnGetUserInfoListener onResultListener);

    void getUserFromServerWithMobile(String userName, String password, WtUserImpl.OnGetUserInfoListener onResultListener, int loginType, String crm);

    void getUserFromServerWithCrm(String userName, String password, String wtCrm, WtUserImpl.OnGetUserInfoListener onResultListener);

    void writeToShare(WtUser wtUser);

    ArrayList<LocalUser> getUserListFromShare();

    /**
     * Saved users can be removed either by their position in the list from getUserListFromShare or
     * by user name.
     */
    void deleteFromShare(int index);

    void deleteFromShare(String userName);

    void checkUsability(String text,OnOperateListener onOperateListener);

    void checkUsabilityNew(String text,onLoginCheck onOperateListener);

    void getCompleteInfo(OnOperateListener operateListener);
    void completeInfo(HashMap<String, String> map, OnOperateListener operateListener);
    void updateLoginTime(BDLocation bdLocation);

    void deleteAllUser();
    void setDisPlay(DisplayMetrics dm);

    void upLoadHeadImg(String path,OnOperateListener onOperateListener);
    void completePhone(String number, String code, OnOperateListener operateListener);

    void doPresent(OnNetPresentListener onNetPresentListener);

    void getIndentifyInfo(OnPostListener onArrearagePostListener);

    void updataIndentifyInfo(HashMap<String, String> map,OnPostListener onArrearagePostListener);

    /**
     * Success carries two px values: the caller's own and a total.
     */
    interface OnNetPresentListener {
        void Success(int myPx,int totalPx);
        void Failed(String message);
    }


    interface onLoginCheck {
        void Success(LoginCheckBean loginCheckBean);

        void Failed(String message);
    }
    /**
     * This listener reports a network error separately from an ordinary failure, and none of its
     * callbacks carries a message.
     */
    interface OnOperateListener{
        void Success();
        void Failed();
        void OnNetError();
    }

    interface OnPostListener{
        void Success(String message);
        void Failed(String message);
    }

}
