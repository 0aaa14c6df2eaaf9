/*
 * Declares one moving-service list query taking a parameter map. Its listener receives a list,
 * despite the singular parameter name moveHouseBean.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.MoveHouseBean;

import java.util.HashMap;
import java.util.List;

public interface IMoveHouseModule extends IOnInternetErrorModule {

    //获取搬家信息
    void getMoveHouse(HashMap<String, String> params, onGetMoveHouseListener callBack);

    interface onGetMoveHouseListener{
        void Success(List<MoveHouseBean> moveHouseBean);
        void Failed(String msg);
    }


}
