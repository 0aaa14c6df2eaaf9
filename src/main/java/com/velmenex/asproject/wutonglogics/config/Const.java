package com.velmenex.asproject.wutonglogics.config;

import android.os.Environment;

/**
 * 文件保存目录
 */
public class Const {

    /**
     * 应用在存储卡上的根目录（以 / 结尾）
     */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getPath() + "/wutonglogics/";

    /**
     * 保存到相册的图片
     */
    public static final String PICTURE_PATH = Environment.getExternalStorageDirectory().getPath() + "/DCIM/wutonglogics";

    /**
     * 下载的保单（PDF）
     */
    public static final String POLICY_PATH = SDCARD_PATH + "policy";
}
