/*
 * Declares a moving-service detail query and a points deduction call. Each takes a parameter map
 * and has its own listener. Results arrive as a MoveHouseDetailBean or a plain string.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.MoveHouseDetailBean;

import java.util.HashMap;

    public interface IMoveHouseDetailModule extends IOnInternetErrorModule{

    //获取搬家详情
    void getMoveHouseDetail(HashMap<String, String> params, onGetMoveHouseDetailListener callBack);

    interface onGetMoveHouseDetailListener{
        void Success(MoveHouseDetailBean moveHouseBean);
        void Failed(String msg);
    }

    //区域币抵值增值服务
    void deductionPoints(HashMap<String, String> params, onDeductionPointsListener callBack);

    interface onDeductionPointsListener{
        void Success(String success);
        void Failed(String msg);
    }


}
