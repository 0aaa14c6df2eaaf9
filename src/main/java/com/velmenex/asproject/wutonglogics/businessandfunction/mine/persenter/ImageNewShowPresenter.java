/*
 * Pages through pictures for an IImageNewShowView using a 1-based indexPage. refreashData reloads
 * page 1, getMoreData asks for the next page, and the callback in getImageList checks indexPage to
 * decide whether a result fills the lists or is appended. Failures on later pages step indexPage
 * back. Of the two updateDispalyImgs overloads, one only logs the outcome and the other hands it
 * to the caller's callback.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine.persenter;

import android.content.Context;
import android.os.Message;

import com.velmenex.asproject.wutonglogics.businessandfunction.mine.IView.IImageNewShowView;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.entity.bean.CompanyAllImagesBean;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.ImageShowImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IImageShowModule;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;

/**
 * function:获取图片信息
 */
public class ImageNewShowPresenter extends WTBasePresenter<IImageNewShowView> {
    private Context mContext;
    private IImageNewShowView iImageNewShowView;
    private IImageShowModule imageShowModule;

    /**
     * getMoreData raises this before requesting, refreashData sets it to 1, and failures on later
     * pages lower it by one.
     */
    private int  indexPage = 1;


    public ImageNewShowPresenter(Context context, IImageNewShowView iImageEditShowView){
        this.mContext = context;
        this.iImageNewShowView = iImageEditShowView;
        imageShowModule = new ImageShowImpl();
    }



    public void getImageList(){
        imageShowModule.getNewAllPic(indexPage, new IImageShowModule.ImagesRequestResult() {
            @Override
            public void onSuccess(CompanyAllImagesBean.DataBean dataBeans) {

              // indexPage is read when the response arrives, so two quick getMoreData calls both
              // see the later value. Pages after the first skip the empty check and pass only the
              // other images to loadMoreData.
              if(indexPage!=1){
                  iImageNewShowView.loadMoreData(dataBeans.getOtherImgs());
                  return;
              }

                // On page 1, a null or empty display list shows the empty view whatever the other
                // images hold.
                if(dataBeans.getDisplayImgs() == null || dataBeans.getDisplayImgs().size() < 1){
                    iImageNewShowView.showEmptyView();
                }else{
                    iImageNewShowView.setAdapterData(dataBeans.getOtherImgs(),dataBeans.getDisplayImgs());
                }

            }

            @Override
            public void onFailed(String msg) {
                LogUtils.LogEInfo("hudadage","onFailed="+msg);
                // A failed first page shows the empty view; a failed later page steps the page back,
                // so the list is kept and the same page is requested again.
                if(indexPage ==1){
                    iImageNewShowView.showEmptyView();
                }else{
                    indexPage--;
                }
            }

            @Override
            public void onNetError(String msg) {
                // Example: at page 3 a network error drops indexPage to 2, so the next getMoreData
                // asks for page 3 again; on page 1 it stays 1.
                if(indexPage > 1){
                    indexPage--;
                }
                iImageNewShowView.showNetWorkError();
            }
        });

    }

    /**
     * Back at 1, the next success replaces the adapter data instead of appending.
     */
    public void refreashData() {
        indexPage = 1;
        getImageList();
    }

    public void getMoreData(){
        // The page is raised before the request and is rolled back if the request fails.
        indexPage++;
        getImageList();
    }

    /**
     * Only logs the result; the view is told nothing.
     */
    public void updateDispalyImgs(String uploadData){
        imageShowModule.updateDispalyImgs(uploadData, new IImageShowModule.OperateResult() {
            @Override
            public void onSuccess() {
                LogUtils.LogEInfo("hudadage", "图片序列上传成功");
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.LogEInfo("hudadage", "图片序列上传失败" + msg);
            }
        });
    }
    /**
     * Same request, but onSuccess and onFailed go to the caller's OperateResult.
     */
    public void updateDispalyImgs(String uploadData,IImageShowModule.OperateResult operateResult){
        imageShowModule.updateDispalyImgs(uploadData,operateResult);
    }


    @Override
    public void HandlerMsg(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
    }
}
