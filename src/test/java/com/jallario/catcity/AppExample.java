/*
 * Runs the game's startup path end to end and prints the result. Fake device values go on
 * Robolectric shadows, the messaging service handles one push and one new token, then the SDK
 * statics are filled and a DeviceInfo collects and builds the header bundle, printed as key: value
 * lines.
 */
package com.jallario.catcity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.garvevio.opensdk.SdkConfig;
import com.garvevio.opensdk.device.DeviceInfo;
import com.garvevio.opensdk.util.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start: FCM delivers a push and a token, then the game asks the SDK for its request headers. */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    @Test
    public void run() {
        // Routes android.util.Log output to standard out so the service's log lines appear
        // alongside the printed headers.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");

        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // gcm.n.e marks a notification, so this push carries body text and a data message key
        // together; AppTest expects both to be logged.
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.body", "Your cats are hungry").putExtra("message", "feed them"));
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token"));

        // Comes before collectInfo so the stored context is there when headers are built.
        AppState.init(app);
        SdkConfig.setAdid("adid");
        SdkConfig.setGarveVioParams("channel=google");
        SdkConfig.setGarveVioUuid("gv-uuid");
        AppState.getInstance().setUserToken("user-token");
        AppState.getInstance().setPlayId("play-id");
        DeviceInfo info = new DeviceInfo();
        info.collectInfo(app);
        Bundle headers = info.buildHeaders();
        for (String key : headers.keySet()) {
            System.out.println(key + ": " + headers.getString(key));
        }
    }
}
