/*
 * Checks the headers DeviceInfo builds from device state, SdkConfig and AppState under
 * Robolectric. Each case sets shadows and static values first, then headers() uses a fresh
 * DeviceInfo, so state changed between calls shows in the next one. The first case pins every
 * header, the count and the signature; the second covers locales, ASCII filtering and the missing
 * phone permission.
 */
package com.garvevio.opensdk.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.garvevio.opensdk.SdkConfig;
import com.garvevio.opensdk.util.AppState;
import com.garvevio.opensdk.util.DeviceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppState.init(app);
        // Set on the shadow telephony service for every test; whether it appears depends on the
        // test granting READ_PHONE_STATE.
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("3569");
    }

    private Bundle headers() {
        DeviceInfo info = new DeviceInfo();
        info.collectInfo(app);
        return info.buildHeaders();
    }

    @Test
    public void headersCarryTheDeviceTheGameValuesAndTheSignature() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        RuntimeEnvironment.setQualifiers("en-rGB");
        SdkConfig.setAdid("ad");
        SdkConfig.setGarveVioParams("params");
        SdkConfig.setGarveVioUuid("gv");
        AppState.getInstance().setUserToken("token");
        AppState.getInstance().setPlayId("play");

        Bundle h = headers();
        // The first six are signed; the UUID stays the same on a second call.
        String[] expected = {"X-Package-Id", "com.jallario.catcity", "X-Device-Model", "robolectric", "X-Device-Id", "3569",
                "X-Device-OS", "15", "X-Device", "robolectric", "X-Device-UUID", headers().getString("X-Device-UUID"),
                "X-Locale", "en", "X-ADID", "ad", "X-Android-Id", "a1", "X-SDK-Version", "1.0.5", "X-User-Token", "token",
                "X-GarveVio-Params", "params", "X-GarveVio-UUID", "gv", "x-os-version", "15", "x-play-id", "play"};
        Map<String, Object> signed = new HashMap<>();
        // Walks key/value pairs; the first six pairs, indices 0 to 10, also go into the map the
        // signature is recomputed from.
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i], expected[i + 1], h.getString(expected[i]));
            if (i < 12) {
                signed.put(expected[i], expected[i + 1]);
            }
        }
        // Fifteen listed headers plus x-time and x-sign make 17.
        assertEquals(17, h.size());
        // Recomputing with the header's own x-time ties x-sign to exactly those six values.
        assertEquals(DeviceUtil.sign(signed, Long.parseLong(h.getString("x-time"))), h.getString("x-sign"));
        // Shows key sorting: b is inserted before a, yet the signed string begins with a=1.
        assertEquals("b0ff5133c15fef70cf36fe6b9483ae12" /* md5("a=1&b=2&3") */, DeviceUtil.sign(Map.of("b", 2, "a", 1), 3));
    }

    @Test
    public void localesAsciiAndThePhonePermission() {
        RuntimeEnvironment.setQualifiers("zh-rTW");
        // The non-ASCII character and the newline are stripped, leaving "Pixel 8"; with no
        // permission grant here the device ID comes back empty rather than 3569.
        ShadowBuild.setModel("Pixel 猫\n8");
        Bundle h = headers();
        assertEquals("zh_HK", h.getString("X-Locale"));
        assertEquals("Pixel 8", h.getString("X-Device-Model"));
        assertEquals("", h.getString("X-Device-Id"));
        RuntimeEnvironment.setQualifiers("zh-rCN");
        assertEquals("zh_CN", headers().getString("X-Locale"));
    }
}
