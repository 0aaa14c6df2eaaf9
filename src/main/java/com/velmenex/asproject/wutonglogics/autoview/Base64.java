/*
 * Reads a whole file into memory and returns its Base64 text through BASE64Encoder from the
 * Decoder package; fileToBase64 wraps this and turns any exception into an empty string.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import Decoder.BASE64Encoder;

import java.io.File;
import java.io.FileInputStream;

/**
 * 文件转base64编码
 */
public class Base64 {

    /**
     * 将指定路径的文件转base64编码
     *
     * @param file 文件路径
     */

    public static String encodeBase64File(String file) throws Exception {
        File fileMaxLength = new File(file);

        FileInputStream inputFile = new FileInputStream(fileMaxLength);
        // The buffer is sized from File.length cast to int and filled by a single read call.
        byte[] buffer = new byte[(int) fileMaxLength.length()];

        inputFile.read(buffer);
        inputFile.close();

        return (new BASE64Encoder()).encode(buffer);
    }

    // 文件转换Base64字符串，失败时返回空字符串
    public static String fileToBase64(String clipFilePath) {
        String encodeBase64 = "";
        try {
            encodeBase64 = encodeBase64File(clipFilePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeBase64;
    }
}
