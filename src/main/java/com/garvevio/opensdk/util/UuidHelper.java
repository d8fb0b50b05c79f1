/*
 * Gives one per-install UUID kept in private SharedPreferences under a fixed file name and key.
 */
package com.garvevio.opensdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UuidHelper {

    /**
     * 首次调用时生成并保存，之后（重启后也）返回同一个
     */
    public static String getUuid() {
        // Needs AppState.init to have run; before that getContext returns null and this line
        // throws.
        SharedPreferences prefs = AppState.getContext().getSharedPreferences("garvevio_sdk", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
