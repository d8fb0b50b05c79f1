/*
 * Receives Firebase Cloud Messaging callbacks and logs each one under the unity tag. It does
 * nothing else with the messages, tokens or errors it receives.
 */
package com.jallario.catcity;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The base handler runs first, then the logging.
        super.onMessageReceived(remoteMessage);
        // 纯数据消息没有 notification
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            Log.d("unity", "onMessageReceived: " + notification.getBody());
        }
        // This runs for every message, whether or not it has a notification. If the data map has
        // no message key, the lookup returns null and the log shows null.
        Log.d("unity", "onMessageReceived: data:message = " + remoteMessage.getData().get("message"));
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Log.d("unity", "onDeletedMessages");
    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
        Log.d("unity", "onMessageSent: " + msgId);
    }

    @Override
    public void onSendError(String msgId, Exception e) {
        super.onSendError(msgId, e);
        // Only the exception message is logged. The message id is left out.
        Log.w("unity", "onSendError: " + e.getMessage());
    }

    @Override
    public void onNewToken(String token) {
        // The full registration token goes to the debug log before the base class handles it.
        Log.d("unity", "onNewToken: " + token);
        super.onNewToken(token);
    }
}
