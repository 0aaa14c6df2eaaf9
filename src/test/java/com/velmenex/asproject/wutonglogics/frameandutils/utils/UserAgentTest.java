/*
 * Decrypts the user agent WtHeader builds and compares it with the device id, using a DES/CBC
 * routine written in the test. The key is stored in preferences first because
 * getUserAgentOnlyByShare reads it from there. With nothing stored, the result is an empty string.
 * MD5Utils is checked too, since the stored key is an MD5 hex string.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import static org.junit.Assert.assertEquals;

/**
 * The user agent the server decodes: "Android&" + device id, DES/CBC encrypted with the first 8
 * bytes of the stored key (the MD5 of the server's key) as key and IV, in Base64.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAgentTest {

    private static String desDecrypt(String base64, String key) throws Exception {
        // Only the first 8 bytes of the key string serve as the DES key, zero-padded if shorter,
        // and the same bytes are the IV.
        byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k)),
                new IvParameterSpec(k));
        return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    @Test
    public void md5GivesUpperAndLowerHex() {
        // For the same digest, MD5 gives upper-case hex and _MD5 gives lower-case hex.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5Utils.MD5("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils._MD5("abc"));
    }

    @Test
    public void userAgentIsTheDeviceEncryptedWithTheStoredKey() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String key = MD5Utils._MD5("server-key");
        // commit writes synchronously, so the key is stored before the user agent is built.
        context.getSharedPreferences("WtKey", Context.MODE_PRIVATE).edit().putString("key", key).commit();

        String agent = WtHeader.getUserAgentOnlyByShare(context);

        assertEquals("Android&" + WtHeader.getIMEI(context), desDecrypt(agent, key));
    }

    @Test
    public void noStoredKeyGivesNoUserAgent() {
        // Robolectric gives each test a fresh application, so no key from the other test is left
        // in preferences.
        assertEquals("", WtHeader.getUserAgentOnlyByShare(RuntimeEnvironment.getApplication()));
    }
}
