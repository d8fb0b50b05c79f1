/*
 * Holds three strings the game hands the SDK in static fields shared by the whole process; setters
 * overwrite without checks, so the last call wins, and the tests expect them back as the X-ADID,
 * X-GarveVio-Params and X-GarveVio-UUID headers.
 */
package com.garvevio.opensdk;

/**
 * 游戏传入的配置，未设置时为 null
 */
public class SdkConfig {

    private static String adid;
    private static String garveVioParams;
    private static String garveVioUuid;

    public static String getAdid() {
        return adid;
    }

    public static void setAdid(String adid) {
        SdkConfig.adid = adid;
    }

    public static String getGarveVioParams() {
        return garveVioParams;
    }

    public static void setGarveVioParams(String garveVioParams) {
        SdkConfig.garveVioParams = garveVioParams;
    }

    public static String getGarveVioUuid() {
        return garveVioUuid;
    }

    public static void setGarveVioUuid(String garveVioUuid) {
        SdkConfig.garveVioUuid = garveVioUuid;
    }
}
