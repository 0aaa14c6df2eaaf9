/*
 * Contract for listing RobOrderPerson entries page by page with a keyword filter, and for sending
 * a pull action for one entry; it extends IOnInternetErrorModule.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.RobOrderPerson;

import java.util.List;

public interface IRobOrderPersonModule extends IOnInternetErrorModule {
    void getRobOrderPerson(int pageIndex,String keyword,IGetDataListener iGetDataListener);
    void pullGood(RobOrderPerson robOrderPerson,IPullResultListener iPullResultListener);
    /**
     * A pull reports only whether it succeeded, with no data or message.
     */
    interface IPullResultListener{
        void Success();
        void Failed();
    }
    interface IGetDataListener{
        void Success(List<RobOrderPerson> list);
        void Failed(String message);
    }
}
