/*
 * Two subdirectories of Const.SDCARD_PATH; each path ends with "/", so a file name can be appended
 * directly.
 */
package com.velmenex.asproject.wutonglogics.config;

/**
 * 拍照、认证图片的保存目录（以 / 结尾）
 */
public class PathConfig {

    public static final String IMAGE_DIR = Const.SDCARD_PATH + "image/";

    public static final String PHOTO_DIR = Const.SDCARD_PATH + "photo/";
}
