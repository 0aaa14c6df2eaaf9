/*
 * Backs the add/edit form for a network point and submits everything as one parameter map. When
 * editing, it fills the form from an existing bean; it also tracks the chosen area, map point and
 * picture. setData decides between edit and add. setArea and setLatLng record the location, and
 * setLatLng also asks a server whether the area's province and city allow upload, while
 * saveFilePath compresses a new picture. Network results are posted as Messages to myHandler and
 * handled in HandlerMsg, which dismisses the progress dialog first for every code. The shared
 * fields name_Pic, content_Pic and picURL decide which picture parameters sendRequest sends.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.website.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.PublishWebSiteActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.view.IPublishWebSiteView;
import com.velmenex.asproject.wutonglogics.config.MyHandler;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSite;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.PublishWebSiteImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.PublishWebSiteModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ImgUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import io.dcloud.uniplugin.utils.LuBanUtils;

import java.util.HashMap;

public class PublishWebSitePresenter extends WTBasePresenter<IPublishWebSiteView> {
    /**
     * Message codes handled in HandlerMsg. SUBMIT_FAIL is public, while the others are private.
     */
    private static final int SUBMIT_OK = 17;
    public static final int SUBMIT_FAIL = 1;
    private Activity mActivity;
    private IPublishWebSiteView publishWebSite;
    private MyHandler myHandler;
    private Context mContext;
    private PublishWebSiteModule mPublishWebSiteModule;

    private static final int DISABLE_UPLOAD = 34;
    private static final int ENABLE_UPLOAD = 35;

    /**
     * picURL holds the existing picture address while editing and is set to null once a new
     * picture is chosen. name_Pic and content_Pic hold the compressed new file's name and its
     * string content.
     */
    private String name_Pic, content_Pic, picURL;
    /**
     * Set only by setData, when the intent carries a "data" extra. It switches both the submitted
     * operation code and the success text.
     */
    private boolean isEdit;
    private WebSite mWebSite;
    /**
     * Area id sent with the form, taken from the edited bean or from the last area picked in
     * setArea.
     */
    private int areaID;
    private Area area;
    /**
     * Map point from setLatLng. setArea clears it, so a point picked for a previous area is not
     * submitted.
     */
    private LatLng latLng;



    /**
     * The activity serves as the view, as the handler source and as the module's argument, so it
     * must implement IPublishWebSiteView.
     */
    public PublishWebSitePresenter(Activity act) {
        this.mActivity = act;
        this.mContext = act.getApplicationContext();
        this.publishWebSite = (IPublishWebSiteView) act;
        myHandler = GetHandler(act);
        this.mPublishWebSiteModule = new PublishWebSiteImpl(act);
    }


    @Override
    public void HandlerMsg(Message msg) {
        publishWebSite.dismissProgressDialog();
        switch (msg.what) {
            case ENABLE_UPLOAD:
                publishWebSite.enableUpload();
                break;

            case DISABLE_UPLOAD:
                // Shows the error message from checkArea. This case expects msg.obj to be set.
                publishWebSite.disableUpload(msg.obj.toString());
                break;
            case SUBMIT_FAIL :
                if (msg.obj != null) {
                    publishWebSite.showShortString(msg.obj.toString());
                }
                break;
            // Shows the success text, then closes the screen.
            case SUBMIT_OK:
                if (msg.obj != null) {
                    publishWebSite.showShortString(msg.obj.toString());
                }
                publishWebSite.finishActivity();
                break;
        }
    }


    /**
     * The only entry point for sending the form. No field check is done here.
     */
    public void subMit() {
        sendRequest();
    }

    /**
     * Exposes myHandler so other code can post the codes that HandlerMsg handles.
     */
    public Handler getHandler() {
        return myHandler;
    }

    private void sendRequest() {
        publishWebSite.showProgressDialog();
        // Operating is "2" for an edit, sent together with the bean's website id, and "1" for a
        // new point.
        HashMap params = new HashMap<>();
        if (isEdit) {
            params.put("Operating", "2");
            params.put("websiteId", mWebSite.getWebsiteId() + "");
        } else {
            params.put("Operating", "1");
        }
        params.put("area", areaID + "");
        params.put("websiteName", publishWebSite.getWebsiteName());
        params.put("lianxiren", publishWebSite.getLinkman());
        params.put("mobile_phone", publishWebSite.getTelephone());
        params.put("phone", publishWebSite.getPhone());
        params.put("address", publishWebSite.getDetailAddress());
        params.put("dizhi_beizhu", publishWebSite.getDizhiBeizhu());
        params.put("chuan_zhen", "");
        params.put("QQ", publishWebSite.getQQ());

        // Coordinates are taken from latLng picked on the map, or else from the stored area
        // record for areaID.
        if (latLng != null) {
            params.put("lat", latLng.latitude + "");
            params.put("lng", latLng.longitude + "");
        } else {
            // Without a picked point, the stored area record supplies the coordinates. If no
            // record exists for areaID, lat and lng are left out.
            Area bean = new AreaImpl().getAreaById(areaID);
            if (bean != null) {
                params.put("lat", bean.getLat());
                params.put("lng",  bean.getLng());
            }
        }
        // Picture keys are sent only when picURL is null, that is, when adding or after
        // saveFilePath replaced the old picture. is_Reset is "1", with the new name and content,
        // when a compressed file exists, and "0" otherwise. When editing keeps the old picture, no
        // picture key is sent.
        if (picURL == null) {
            if(TextUtils.isEmpty(name_Pic)){
                params.put("is_Reset", "0");
            }else {
                params.put("is_Reset", "1");
                params.put("name_Pic", name_Pic);
                params.put("content_Pic", content_Pic);
            }

        }
        mPublishWebSiteModule.publishWebSite(params, new PublishWebSiteModule.OnPublishWebSiteListener() {
            @Override
            public void Success(String msg) {
                Message message = myHandler.obtainMessage();
                message.what = SUBMIT_OK;
                // When editing, the text tells the user that a change request went to customer
                // service; when adding, it reports success.
                if (isEdit) {
                    message.obj = "网点修改申请已经提交到客服，24小时之内客服会给您回复!";
                }else {
                    message.obj = "添加成功";
                }
                myHandler.sendMessage(message);
            }

            @Override
            public void onFailed(String msg) {
                Message message = myHandler.obtainMessage();
                // A failure whose message equals the server's no-data text is treated as a success
                // and gets the same text that Success would give. Any other failure message is
                // shown as it is.
                message.what = msg.equals("服务器无返回数据！") ? SUBMIT_OK : SUBMIT_FAIL;
                if( msg.equals("服务器无返回数据！") ){
                    if (isEdit) {
                        msg =  "网点修改申请已经提交到客服，24小时之内客服会给您回复!";
                    }else {
                        msg =  "添加成功";
                    }
                }
                message.obj = msg;
                myHandler.sendMessage(message);
            }

            @Override
            public void onNetError(String msg) {
                Message message = myHandler.obtainMessage();
                message.what = SUBMIT_FAIL;
                message.obj = msg;
                myHandler.sendMessage(message);
            }
        });
    }


    public String getPicURL() {
        return picURL;
    }

    public String getContent_Pic() {
        return content_Pic;
    }


    /**
     * An intent with a "data" extra means edit mode: the serialized bean fills the form, areaID
     * and picURL. Without that extra, only the add title is set.
     */
    public void setData(Intent intent) {
            if(intent.hasExtra("data")){
                isEdit = true ;
                mWebSite  = (WebSite) intent.getSerializableExtra("data");
                areaID = mWebSite.getArea();
                publishWebSite.setWebsiteName(mWebSite.getWebsiteName());
                publishWebSite.setLinkman(mWebSite.getLianxiren());
                publishWebSite.setTelephone(mWebSite.getMobilephone());
                publishWebSite.setPhone(mWebSite.getPhone());
                publishWebSite.setDetailAddress(mWebSite.getAddress());
                // The address remark field is shown only when the bean has a remark.
                if(!TextUtils.isEmpty(mWebSite.getDizhiBeizhu())){
                    publishWebSite.showRemarkAddress();
                    publishWebSite.setDizhiBeizhu(mWebSite.getDizhiBeizhu());
                }
                picURL = mWebSite.getPic();

                // publishWebSite and mActivity are the same object, so these casts reach the same
                // view. The old picture is loaded with an icon as the fallback on error.
                Glide.with(mActivity).load(picURL).error(ContextCompat.getDrawable(mActivity,R.drawable.icon_photo)).into(((IPublishWebSiteView) mActivity).getIvPic());
                ((IPublishWebSiteView) mActivity).setTvTitle(mContext.getString(R.string.website_edit));
                ((IPublishWebSiteView) mActivity).setBtnSubmit(mContext.getString(R.string.website_edit_1));
                ((IPublishWebSiteView) mActivity).setDizhiBeizhu(mWebSite.getDizhiBeizhu());

                // A bean state of "-1" asks the view to show a reason for this website id.
                if(mWebSite.getState().equals("-1")){
                   publishWebSite.setReason(mWebSite.getWebsiteId());
                }
            }else {
                ((IPublishWebSiteView) mActivity).setTvTitle(mContext.getString(R.string.website_add));
            }

        }

    /**
     * Replaces area and areaID with the JSON area chosen on the selection screen, drops the point
     * picked for the earlier area, then asks the view to show it on the map.
     */
    public void setArea(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String data = bundle.getString("selectedArea");
            Gson gson = new Gson();
            area = gson.fromJson(data, Area.class);
            areaID = area.getId();
            latLng = null;
            publishWebSite.mapPick(area,null);
        }
    }

    /**
     * Returns the area currently set, which setArea may have replaced since editing began.
     */
    public int getOldAreaId(){
        return areaID;
    }





    /**
     * Posts the user id and the area's province and city. A response enables upload, and an error
     * disables it with the error message; both results go through myHandler.
     */
    private void checkArea(Area bean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ver_version", "1");
        params.put("Action", "wshi");
        params.put("Cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        params.put("pro", bean.getSheng());
        params.put("city", bean.getShi());
        HttpRequest.instance().sendPost("https://api.logistics.example/FbzxVerification.ashx", params, PublishWebSiteActivity.class, new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                LogUtils.LogEInfo("devtag", errorMsg);
                Message message = myHandler.obtainMessage();
                message.what = DISABLE_UPLOAD;
                message.obj = errorMsg;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(String s) {
                LogUtils.LogEInfo("devtag", s);
                myHandler.sendEmptyMessage(ENABLE_UPLOAD);

            }

            @Override
            public void onNetError(Exception e) {
            }
        });
    }


    /**
     * Reads the map point from the "mlatlng" JSON extra and the address from the "address" extra,
     * then fills the detail address. The area is checked afterwards whether or not a bundle was
     * present.
     */
    public void setLatLng(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String data = bundle.getString("mlatlng");
            Gson gson = new Gson();
            latLng = gson.fromJson(data, LatLng.class);
            String address = bundle.getString("address");
            String district = bundle.getString("district");
            publishWebSite.showRemarkAddress();
            publishWebSite.setDetailAddressTag("详细地址:");
            publishWebSite.setDetailAddress(address);
        }
        checkArea(area);
    }

    /**
     * Clears picURL at once so the next submit sends the new picture fields. Compression reports
     * through a callback, which stores the result.
     */
    public void saveFilePath(String imgPath) {

        picURL = null;
        publishWebSite.showProgressDialog();
        LuBanUtils.compressImage(mContext, imgPath, outfile -> {
            publishWebSite.dismissProgressDialog();
            if(outfile != null ){
                publishWebSite.showPic(outfile.getAbsolutePath());
                name_Pic = outfile.getName();
                content_Pic = ImgUtils.file2String(outfile);

            }else{
                // If compression fails, only a toast is shown, and name_Pic and content_Pic keep
                // any earlier values.
                ToastUtils.showToast("图片压缩失败");
            }
        });

    }
}
