/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns Base64 without line
 * breaks. key8 builds both the key and the IV from the same key string, so the same message and
 * key always give the same output. Any error is printed and turns into an empty string.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 加密（用户代理 User-Agent）：DES/CBC/PKCS5Padding，密钥和向量都取 key 的前8个字节，结果为Base64
 */
public class DESUtils {

    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    public static String encrypt(String message, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), iv(key));
            byte[] bytes = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static SecretKey secretKey(String key) throws Exception {
        // DESKeySpec takes the first 8 bytes as the key.
        DESKeySpec desKeySpec = new DESKeySpec(key8(key));
        return SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
    }

    private static IvParameterSpec iv(String key) {
        return new IvParameterSpec(key8(key));
    }

    private static byte[] key8(String key) {
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[8];
        // A 5-byte key fills out[0..4] and leaves out[5..7] zero; a 12-byte key keeps only its
        // first 8 bytes, counted in UTF-8 bytes, not characters.
        System.arraycopy(bytes, 0, out, 0, Math.min(8, bytes.length));
        return out;
    }
}
