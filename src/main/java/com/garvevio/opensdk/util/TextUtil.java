/*
 * Cleans header text: "Pixel 猫\n8" becomes "Pixel 8", since only space through tilde survive.
 */
package com.garvevio.opensdk.util;

public class TextUtil {

    /**
     * null 为 ""，去掉可打印 ASCII 以外的字符
     */
    public static String sanitize(String value) {
        return value == null ? "" : value.replaceAll("[^ -~]", "");
    }
}
