/*
 * Shares a local image file to a WeChat chat or to Moments through the WeChat open SDK. Both
 * public methods only choose the target scene and pass it to share. share builds the image
 * message, attaches a thumbnail when the file decodes, and sends the request.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velmenex.asproject.wutonglogics.config.MyApplication;

import java.io.ByteArrayOutputStream;

/**
 * 分享图片到微信好友、朋友圈
 */
public class ShareUtils {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static void toWeChatImage(String imgPath) {
        share(imgPath, SendMessageToWX.Req.WXSceneSession);
    }

    public static void toWeChatPyqImage(String imgPath) {
        share(imgPath, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void share(String imgPath, int scene) {
        // A new API handle is created for every share. When WeChat is not installed the user gets
        // a toast and nothing is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getContext(), WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("您还没有安装微信");
            return;
        }
        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = imgPath;
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        Bitmap bmp = BitmapFactory.decodeFile(imgPath);
        if (bmp != null) {
            // The thumbnail is 150 pixels wide and keeps the original aspect ratio; for example,
            // 1000x800 becomes 150x120. Math.max stops a zero width from causing a division by
            // zero.
            Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150 * bmp.getHeight() / Math.max(1, bmp.getWidth()), true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
            msg.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes the transaction tag unique for each request.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
