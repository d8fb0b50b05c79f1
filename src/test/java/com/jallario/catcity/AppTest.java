/*
 * Checks the game's messaging service and packaging under Robolectric: that each push callback
 * logs a line under the unity tag, that the manifest routes messaging events to the service with
 * signature-level permissions, and that generated resource IDs resolve to real resources.
 */
package com.jallario.catcity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.jallario.catcity.resources.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static Intent receive() {
        return new Intent("com.google.android.c2dm.intent.RECEIVE");
    }

    /**
     * A fresh service handles every intent in order; the result is all unity-tagged log messages
     * so far, so the assertion also pins their order.
     */
    private static List<String> deliver(Intent... intents) {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        for (Intent intent : intents) {
            service.handleIntent(intent);
        }
        return ShadowLog.getLogsForTag("unity").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void eachPushEventIsLoggedUnderUnity() {
        // One notification push with a message extra logs two lines, a push without it logs
        // message = null, and message_type selects the deleted, sent and error callbacks.
        assertEquals(asList("onMessageReceived: hi", "onMessageReceived: data:message = feed", "onMessageReceived: data:message = null",
                "onNewToken: tok", "onDeletedMessages", "onMessageSent: m1", "onSendError: TOO_MANY_MESSAGES"), deliver(
                receive().putExtra("gcm.n.e", "1").putExtra("gcm.n.body", "hi").putExtra("message", "feed"),
                receive().putExtra("other", "x"),
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok"),
                receive().putExtra("message_type", "deleted_messages"),
                receive().putExtra("message_type", "send_event").putExtra("google.message_id", "m1"),
                receive().putExtra("message_type", "send_error").putExtra("error", "TOO_MANY_MESSAGES")));
    }

    @Test
    public void manifestRegistersTheServiceAndDeclaresThePermissions() throws Exception {
        PackageManager pm = app.getPackageManager();
        // setPackage limits resolution to this app, so another installed handler of the action
        // can't satisfy the check.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(MyFirebaseMessagingService.class.getName(), pm.resolveService(event, 0).serviceInfo.name);
        // Each of the three C2D_MESSAGE permissions must be declared with signature protection, so
        // only apps signed with the same key can hold it.
        for (String name : asList(Manifest.permission.C2D_MESSAGE, com.jallario.catcity.garvevio.Manifest.permission.C2D_MESSAGE,
                com.zenbevio.udp.garvevio.Manifest.permission.C2D_MESSAGE)) {
            assertEquals(PermissionInfo.PROTECTION_SIGNATURE, pm.getPermissionInfo(name, 0).getProtection());
        }
    }

    @Test
    public void resourceIdsResolve() {
        assertEquals("Cat City", app.getString(R.string.app_name));
        // Resource names with dots become underscores in R fields, so the entry name still reads
        // with a dot.
        assertEquals("UnityThemeSelector.Translucent", app.getResources().getResourceEntryName(R.style.UnityThemeSelector_Translucent));
        assertNotNull(app.getDrawable(R.mipmap.app_icon_round));
        assertNotNull(app.getResources().getXml(R.xml.provider_paths));
    }
}
