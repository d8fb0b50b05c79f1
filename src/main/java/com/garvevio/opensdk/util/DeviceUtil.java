/*
 * Reads device identifiers and signs request parameters; the getters query system settings and
 * telephony on every call, and sign turns a parameter map plus a timestamp into the lowercase hex
 * MD5 that DeviceInfoTest compares with the x-sign header.
 */
package com.garvevio.opensdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class DeviceUtil {

    public static String getAndroidId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 设备Id，无 READ_PHONE_STATE 权限或系统拒绝时为 null
     */
    public static String getDeviceId(Context ctx) {
        // Checked first so an app without the grant gets null rather than reaching the telephony
        // call.
        if (ctx.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            return ctx.getSystemService(TelephonyManager.class).getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * 按 key 排序的 key=value 以 & 连接，再接 &时间戳，取 MD5
     */
    public static String sign(Map<String, Object> params, long time) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts keys, so insertion order doesn't matter: {b=2, a=1} with
        // time 3 builds "a=1&b=2&" and then "a=1&b=2&3"; an empty map signs just the time.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.append(time).toString().getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest positive and %032x restores leading zeros, so the result
            // is always 32 hex characters.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
