/*
 * Returns one device id per install and keeps it in a private SharedPreferences file. After the
 * stored value, each source is tried only while the current value is empty or the literal
 * "unknown". A failure in one source is caught so the next can still run. The chosen value is
 * saved, so later calls return it without asking the system again.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.config.MyApplication;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

/*
    device_id 获取方法
    已保存的 device_id > Android Id > serialNo > IMEI > MAC地址 > UUID
 */
public class DeviceIdUtils {

    public static String getDeviceId() {
        Context context = MyApplication.getInstance();
        String device_id = null;
        //读取device_id
        device_id = readDeviceID(context);
        // readDeviceID gives "" when nothing has been saved and null when the read fails. Both
        // fall through to the lookup chain.
        if (!TextUtils.isEmpty(device_id)) {
            return device_id;
        }
        //android id
        try {
            device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //serialNo
        try {
            // Each later step repeats this empty-or-"unknown" check, so the first usable source is
            // kept and the rest are skipped.
            if (TextUtils.isEmpty(device_id) || "unknown".equals(device_id)) {
                // On API 26 and later the serial comes from Build.getSerial(), which can throw
                // without permission. The catch keeps the earlier value and the chain moves on.
                if (Build.VERSION.SDK_INT >= 26) {
                    device_id = Build.getSerial();
                } else {
                    device_id = Build.SERIAL;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //imei
        try {
            if (TextUtils.isEmpty(device_id) || "unknown".equals(device_id)) {
                device_id = getIMIEStatus(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //mac
        try {
            if (TextUtils.isEmpty(device_id) || "unknown".equals(device_id)) {
                // Colons are removed, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
                device_id = getLocalMac().replace(":", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //UUID
        if (TextUtils.isEmpty(device_id) || "unknown".equals(device_id)) {
            // A UUID with its dashes removed is 32 hex characters, and the first 16 are kept.
            device_id = UUID.randomUUID().toString().replace("-", "");
            if (!TextUtils.isEmpty(device_id) && device_id.length() > 16) {
                device_id = device_id.substring(0, 16);
            }
        }

        //自己管理device_id
        saveDeviceID(device_id, context);

        // The value was saved just above, so the next call returns it through readDeviceID even if
        // the system sources later change.
        return device_id;
    }

    private static String readDeviceID(Context context) {
        String device_id = "";
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("deviceId", Context.MODE_PRIVATE);
            device_id = sharedPreferences.getString("deviceId", "");
        } catch (Exception e) {
            device_id = null;
            e.printStackTrace();
        }
        return device_id;
    }

    /**
     * Returns the TelephonyManager device id, or null if the service lookup or the call throws.
     */
    private static String getIMIEStatus(Context context) {
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            deviceId = null;
            e.printStackTrace();
        }
        return deviceId;
    }

    //获取手机mac地址
    private static String getLocalMac() {
        String macStr = "";
        StringBuffer buffer = new StringBuffer();
        try {
            // eth1 is tried before wlan0. If neither interface exists, the empty string is
            // returned.
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return macStr;
            }
            byte[] addr = networkInterface.getHardwareAddress();
            for (byte b : addr) {
                // Each byte becomes two uppercase hex digits followed by a colon, and the colon
                // after the last byte is removed below.
                buffer.append(String.format("%02X:", b));
            }
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            macStr = buffer.toString();
        } catch (SocketException e) {
            macStr = "";
            e.printStackTrace();
        }
        return macStr;
    }

    private static void saveDeviceID(String device_id, Context context) {
        try {
            context.getSharedPreferences("deviceId", Context.MODE_PRIVATE).edit().putString("deviceId", device_id).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //  MD5 加密
    private static String getMD5(String str, final boolean upperCase) {
        // Returns the hex MD5 digest of str's default-charset bytes, or "" if hashing throws.
        String res = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes());
            res = bytesToHex(bytes, upperCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Negative bytes are lifted into 0..255 and single digits are zero-padded, so byte -1 gives
     * "ff" and 10 gives "0a" before case is applied.
     */
    private static String bytesToHex(byte[] bytes, final boolean upperCase) {
        StringBuilder hexStr = new StringBuilder();
        int num;
        for (byte aByte : bytes) {
            num = aByte;
            if (num < 0) {
                num += 256;
            }
            if (num < 16) {
                hexStr.append("0");
            }
            hexStr.append(Integer.toHexString(num));
        }
        if (upperCase) {
            return hexStr.toString().toUpperCase();
        } else {
            return hexStr.toString().toLowerCase();
        }
    }

}
