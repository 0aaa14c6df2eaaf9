/*
 * Declares company image management: paged loading, choosing which images are displayed, and
 * deleting images. Selected ids are passed as one string. Paged loading reports through
 * ImagesRequestResult, which separates network errors from other failures. The display and delete
 * calls share OperateResult.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.CompanyAllImagesBean;
import com.velmenex.asproject.wutonglogics.entity.bean.CompanyImagesBean;
import com.velmenex.asproject.wutonglogics.entity.bean.ImageShowInfo;

import java.util.ArrayList;

public interface IImageShowModule {
    //分页获取企业图片列表
    void getNewAllPic(int page,ImagesRequestResult listener);
    //选择是否展示企业图片
    void updateDispalyImgs(String ids, OperateResult listener);
    //删除企业图片
    void deletePics(String ids, OperateResult listener);

    interface RequestResult {
        void onFailed(String errorMes);
        void onSuccess(ArrayList<ImageShowInfo> data);
    }
    /**
     * onSuccess receives the nested CompanyAllImagesBean.DataBean rather than a list of images.
     */
    interface ImagesRequestResult {
        void onFailed(String errorMes);
        void onNetError(String errorMes);
        void onSuccess(CompanyAllImagesBean.DataBean data);
    }
    interface AllImagesRequestResult {
        void onFailed(String errorMes);
        void onNetError(String errorMes);
        void onSuccess(ArrayList<CompanyImagesBean> data);
    }
    interface OperateResult {
        void onFailed(String errorMes);
        void onSuccess();
    }

}
