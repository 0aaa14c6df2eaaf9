/*
 * Declares three requests driven by a parameter map: library data, a phone number lookup and a
 * call request.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.PublishGoodLibraryData;

import java.util.ArrayList;
import java.util.HashMap;

public interface IGetLibraryModule extends IOnInternetErrorModule {
    interface OnGetLibraryDataListener {
        void onSuccess(ArrayList<PublishGoodLibraryData> LibraryDatas);

        void onFailed(String msg);
    }

    interface OnGetResponseDataListener {
        void Success(String msg);

        void Failed(String msg);
    }

    void getlibraryData(HashMap<String, String> map, OnGetLibraryDataListener onGetLibraryDataListener);

    /**
     * Reuses OnGetLibraryDataListener, so a phone-number result arrives as a list of
     * PublishGoodLibraryData rather than a string.
     */
    void getPhoneNumber(HashMap<String, String> map, OnGetLibraryDataListener onGetLibraryDataListener);

    void getCall(HashMap<String, String> map, OnGetResponseDataListener onGetResponseDataListener);

}
