/*
 * Bridges an IImageEditShowView and an ImageShowImpl. getImageList fetches the pictures for
 * indexPage and either fills the view's two lists or shows its empty state. updateDispalyImgs
 * uploads a display order and, on success, has the view upload deletions. deletePic removes
 * pictures and closes the view with a result. Every request answers through an anonymous callback
 * that calls straight back into the view, and refreshData resets indexPage to 0 before refetching.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine.persenter;

import android.content.Context;
import android.os.Message;

import com.velmenex.asproject.wutonglogics.businessandfunction.mine.IView.IImageEditShowView;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.entity.bean.CompanyAllImagesBean;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.ImageShowImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IImageShowModule;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;

/**
 * function:获取图片信息
 */
public class ImageEditShowPresenter extends WTBasePresenter<IImageEditShowView> {
    private Context mContext;
    private IImageEditShowView iImageEditShowView;
    private IImageShowModule imageShowModule;
    /**
     * Page index passed to getNewAllPic; starts at 0.
     */
    private int  indexPage = 0;


    public ImageEditShowPresenter(Context context, IImageEditShowView iImageEditShowView){
        this.mContext = context;
        this.iImageEditShowView = iImageEditShowView;
        imageShowModule = new ImageShowImpl();
    }



    public void getImageList(){
        imageShowModule.getNewAllPic(indexPage, new IImageShowModule.ImagesRequestResult() {
            @Override
            public void onSuccess(CompanyAllImagesBean.DataBean dataBeans) {

                // A null or empty display list shows the empty view with a blank message, even if
                // other images came back.
                if(dataBeans.getDisplayImgs() == null || dataBeans.getDisplayImgs().size() < 1){
                    iImageEditShowView.showEmptyView("");
                }else{
                    // Other images go in as showImages and display images as updateImgs, following
                    // setAdapterData's parameter order.
                    iImageEditShowView.setAdapterData(dataBeans.getOtherImgs(),dataBeans.getDisplayImgs());
                }

            }

            @Override
            public void onFailed(String msg) {
                LogUtils.LogEInfo("hudadage","onFailed="+msg);
                // showShortString comes from the base view contract, so the failure text reaches
                // the user.
                iImageEditShowView.showShortString(msg);
                if(indexPage ==1){
                    iImageEditShowView.showEmptyView("");
                }

            }

            @Override
            public void onNetError(String msg) {
                iImageEditShowView.showNetWorkError();
            }
        });

    }

    public void refreshData() {
        indexPage = 0;
        getImageList();
    }

    /**
     * uploadData goes to the module as is; the view's uploadDeleteImgs runs only after this upload
     * succeeds.
     */
    public void updateDispalyImgs(String uploadData){
        imageShowModule.updateDispalyImgs(uploadData, new IImageShowModule.OperateResult() {
            @Override
            public void onSuccess() {
                LogUtils.LogEInfo("hudadage", "图片序列上传成功");
                iImageEditShowView.uploadDeleteImgs();
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.LogEInfo("hudadage", "图片序列上传失败" + msg);
                // showEmptyView doubles as the error display and carries the failure text.
                iImageEditShowView.showEmptyView(msg);
            }
        });
    }
    /**
     * Success closes the view with a result; failure shows the message through showEmptyView.
     */
    public void deletePic(String deleteList){
        imageShowModule.deletePics(deleteList, new IImageShowModule.OperateResult() {
            @Override
            public void onSuccess() {
                iImageEditShowView.finishSelfWithResult();
            }

            @Override
            public void onFailed(String msg) {
                iImageEditShowView.showEmptyView(msg);
            }
        });
    }


    @Override
    public void HandlerMsg(Message msg) {
        switch (msg.what) {
           default:
                break;
        }
    }
}
