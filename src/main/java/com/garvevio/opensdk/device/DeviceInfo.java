/*
 * Collects device and app identifiers into fields, then turns them, along with values read live
 * from SDK config and app state, into a Bundle of request header strings. collectInfo must run
 * first, or the stored fields such as package id and device model stay null in the headers.
 * buildHeaders calls computeSign, which stamps the current time into the timestamp field and signs
 * six stored device fields with that time. The x-time header then reads that same timestamp back.
 * Locale, ADID, user token and play id are fetched again on each call rather than cached.
 */
package com.garvevio.opensdk.device;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.garvevio.opensdk.SdkConfig;
import com.garvevio.opensdk.util.AppState;
import com.garvevio.opensdk.util.DeviceUtil;
import com.garvevio.opensdk.util.TextUtil;
import com.garvevio.opensdk.util.UuidHelper;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {

    private String packageId;
    private String deviceModel;
    private String deviceId;
    private String androidId;
    private String device;
    private String cachedUuid;
    private String osVersion;
    private String sdkVersion;
    private String timestamp;
    private String signature;
    private String sessionId;
    private String appVersion;
    private String carrier;
    private String region;
    private String language;
    private String deviceName;
    private String systemVersion;


    /**
     * 收集本机信息
     */
    public void collectInfo(Context ctx) {
        // Package name and Android id are stored as returned, while model, device id, OS release
        // and device name first pass through TextUtil.sanitize.
        setPackageId(ctx.getPackageName());
        setDeviceModel(TextUtil.sanitize(Build.MODEL));
        setDeviceId(TextUtil.sanitize(DeviceUtil.getDeviceId(ctx)));
        setOsVersion(TextUtil.sanitize(Build.VERSION.RELEASE));
        setDevice(TextUtil.sanitize(Build.DEVICE));
        setAndroidId(DeviceUtil.getAndroidId(ctx));
        setSdkVersion("1.0.5");
    }

    /**
     * 设置android id
     */
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getAndroidId() {
        return androidId;
    }


    /**
     * 设备名称
     */
    public void setDevice(String device) {
        this.device = device;
    }

    public String getDevice() {
        return device;
    }


    /**
     * 设置设备Id
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }


    /**
     * 设备型号
     */
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceModel() {
        return deviceModel;
    }


    /**
     * 操作系统版本
     */
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }


    /**
     * 应用包名
     */
    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    /**
     * 获取设备UUID
     */
    public String getUuid() {
        // Each call goes to UuidHelper; the cachedUuid field set below is not read here.
        return UuidHelper.getUuid();
    }

    public void setCachedUuid(String cachedUuid) {
        this.cachedUuid = cachedUuid;
    }

    /**
     * 序列化参数
     */
    public Bundle buildHeaders() {
        // Stored fields come from the last collectInfo call, while the locale, ADID, token,
        // SdkConfig and play-id headers are read at the moment this runs.
        Bundle bundle = new Bundle();

        bundle.putString("X-Package-Id", getPackageId());
        bundle.putString("X-Device-Model", getDeviceModel());
        bundle.putString("X-Device-Id", getDeviceId());
        bundle.putString("X-Device-UUID", getUuid());
        bundle.putString("X-Device-OS", getOsVersion());
        bundle.putString("X-Device", getDevice());
        bundle.putString("X-Locale", getLocale());
        bundle.putString("X-ADID", getAdid());
        bundle.putString("X-Android-Id", getAndroidId());
        bundle.putString("X-SDK-Version", getSdkVersion());
        bundle.putString("X-User-Token", getUserToken());
        bundle.putString("X-GarveVio-Params", getGarveVioParams());
        bundle.putString("X-GarveVio-UUID", getGarveVioUuid());
        // This reads Build.VERSION.RELEASE directly without sanitizing, unlike X-Device-OS, which
        // holds the sanitized copy from collectInfo.
        bundle.putString("x-os-version", getRelease());
        bundle.putString("x-play-id", getPlayId());
        // 签名时会刷新时间戳，需在读取 x-time 之前计算
        bundle.putString("x-sign", computeSign());
        // If this line came before x-sign, x-time would carry the previous call's time, or null on
        // the first call, and would not match the millis that were signed.
        bundle.putString("x-time", getTimestamp());

        return bundle;
    }

    public String getLocale() {
        return resolveLocale();
    }

    /**
     * 英文统一为 en，zh_TW 映射为 zh_HK
     */
    private String resolveLocale() {
        // Locale.toString gives forms like en_GB or zh_TW. For example, en_GB contains en_ and
        // becomes en, zh_TW becomes zh_HK, and zh_CN or a bare en pass through unchanged.
        String locale = AppState.getContext().getResources().getConfiguration().locale.toString();
        if (locale != null) {
            if (locale.contains("en_")) {
                locale = "en";
            }
            if ("zh_TW".equals(locale)) {
                locale = "zh_HK";
            }
        }
        return locale;
    }

    public String getAdid() {
        return SdkConfig.getAdid();
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /*
     * 获取用户token
     */
    public String getUserToken() {
        return AppState.getInstance().getUserToken();
    }

    public String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public String getGarveVioParams() {
        return SdkConfig.getGarveVioParams();
    }

    public String getGarveVioUuid() {
        return SdkConfig.getGarveVioUuid();
    }

    public String getPlayId() {
        return AppState.getInstance().getPlayId();
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * 以当前时间戳对设备参数签名，并记录该时间戳
     */
    public String computeSign() {
        // The same mills value is stored as the timestamp string and passed to DeviceUtil.sign,
        // which ties x-time to x-sign.
        long mills = System.currentTimeMillis();
        setTimestamp(String.valueOf(mills));
        Map<String, Object> params = new HashMap<>();

        // Only these six keys are signed. Locale, ADID, token and the other headers in
        // buildHeaders are sent outside the signature.
        params.put("X-Package-Id", getPackageId());
        params.put("X-Device-Model", getDeviceModel());
        params.put("X-Device-Id", getDeviceId());
        params.put("X-Device-UUID", getUuid());
        params.put("X-Device-OS", getOsVersion());
        params.put("X-Device", getDevice());

        return DeviceUtil.sign(params, mills);
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageId() {
        return packageId;
    }

}
