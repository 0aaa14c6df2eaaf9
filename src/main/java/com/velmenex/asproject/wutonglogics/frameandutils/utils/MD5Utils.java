/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 hex characters. Upper
 * or lower case depends on which digit table digest receives. getJiaMiUserId hashes the decimal
 * text of an id in lower case.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要：MD5 给出大写十六进制（请求签名、密码），_MD5 给出小写十六进制（安全key）
 */
public class MD5Utils {

    private static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();
    private static final char[] HEX_LOWER = "0123456789abcdef".toCharArray();

    public static String MD5(String s) {
        return digest(s, HEX_UPPER);
    }

    public static String _MD5(String s) {
        return digest(s, HEX_LOWER);
    }

    /**
     * 网页链接里的用户标识：不直接暴露用户id，传id的摘要
     */
    public static String getJiaMiUserId(int userId) {
        return _MD5(String.valueOf(userId));
    }

    private static String digest(String s, char[] hexDigits) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(s.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[bytes.length * 2];
            int k = 0;
            for (byte b : bytes) {
                // Shift binds tighter than &, so the sign-extended byte is shifted and then masked
                // to its high nibble: byte 0xAB gives A, and the next line gives B.
                out[k++] = hexDigits[b >>> 4 & 0xf];
                out[k++] = hexDigits[b & 0xf];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every JDK must provide, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
