/*
 * Encrypts and decrypts strings with AES using a key derived from a salt string, and converts
 * between bytes and uppercase hex. encrypt and decrypt both rebuild the key from the salt, so
 * decryption only succeeds with the salt used to encrypt. Ciphertext is carried as hex: encrypt
 * hex-encodes the cipher output and decrypt decodes it before deciphering. Errors are printed and
 * returned as "".
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具
 */

public class EncryptionUtils {

    private static EncryptionUtils instance = null;


    private EncryptionUtils() {
    }

    /**
     * Synchronized, so concurrent first calls still create a single shared instance.
     */
    public static synchronized EncryptionUtils getInstance() {
        if (instance == null) instance = new EncryptionUtils();
        return instance;
    }

    /**
     * generateSalt sets both fields to its latest salt. They are shared by every caller of the
     * singleton and overwritten on each call.
     */
    public String str_salt;
    public byte[] bytes_salt;

    /**
     * 生成盐
     */
    public String generateSalt() {
        // Returns 40 uppercase hex characters made from 20 random bytes, or null if SecureRandom
        // setup throws.
        String salt = null;
        try {
            final SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            final byte[] bytes = new byte[20];
            sr.nextBytes(bytes);
            bytes_salt = bytes;
            str_salt = toHex(bytes);
            salt = toHex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return salt;
    }

    /**
     * 加密
     */
    public String encrypt(final String salt, final String plain) {
        // An empty salt or plaintext gives "" without encrypting. A null one fails in getBytes
        // below, is caught, and also gives "".
        if ("".equals(salt) || "".equals(plain))
            return "";
        try {
            // getBytes uses the default charset, so the same salt must turn into the same bytes
            // when decrypting.
            final byte[] b = getRawKey(salt.getBytes());
            final byte[] enc = encrypt(b, plain.getBytes());
            return toHex(enc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 解密
     */
    public String decrypt(final String salt, final String ciphertext) {
        if ("".equals(salt) || "".equals(ciphertext))
            return "";
        try {
            final byte[] b = getRawKey(salt.getBytes());
            // ciphertext must be the hex produced by encrypt. Any exception while decoding or
            // deciphering gives "".
            final byte[] enc = decrypt(b, toByte(ciphertext));
            // Decoded with the default charset, the same one plain.getBytes() used in encrypt.
            final String result = new String(enc);
            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 由种子派生 128 位 AES 密钥
    private static byte[] getRawKey(final byte[] seed) throws Exception {
        final KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        final SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        // The seed is set before any output is drawn, which ties the generated key to the salt.
        // decrypt repeats these steps to get the same 128-bit key.
        sr.setSeed(seed);
        keyGen.init(128, sr);
        final SecretKey sKey = keyGen.generateKey();
        final byte[] raw = sKey.getEncoded();
        return raw;
    }

    private static byte[] encrypt(final byte[] raw, final byte[] clear) throws Exception {
        final SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // encrypt and decrypt use the same "AES" transformation string, so both get the provider's
        // same default mode and padding.
        final Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        final byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decrypt(final byte[] raw, final byte[] encrypted) throws Exception {
        final SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        final Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        final byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    /**
     * 字节与十六进制字符串相互转换
     */
    public static String toHex(final String txt) {
        return toHex(txt.getBytes());
    }

    public static String fromHex(final String hex) {
        return new String(toByte(hex));
    }

    /**
     * Reads two hex digits per byte and ignores an odd trailing digit, so "0AFF" gives {10, -1}. A
     * non-hex pair throws NumberFormatException.
     */
    public static byte[] toByte(final String hexString) {
        final int len = hexString.length() / 2;
        final byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    /**
     * null gives "", and every byte becomes exactly two uppercase digits.
     */
    public static String toHex(final byte[] buf) {
        if (buf == null)
            return "";
        final StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private final static String HEX = "0123456789ABCDEF";

    private static void appendHex(final StringBuffer sb, final byte b) {
        // The mask after the signed shift keeps the index in 0..15 for negative bytes, so byte -1
        // gives "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }
}
