package com.google.firebase.messaging;

/*
 * STAND-IN for Firebase Cloud Messaging's service (firebase-messaging is not served). Started, as the
 * real one, with action com.google.firebase.MESSAGING_EVENT: a message intent (its extras) goes to
 * onMessageReceived, a "com.google.firebase.messaging.NEW_TOKEN" intent (extra "token") becomes the
 * token FirebaseMessaging.getToken() gives and goes to onNewToken.
 */

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                FirebaseMessaging.getInstance().token = intent.getStringExtra("token");
                onNewToken(intent.getStringExtra("token"));
            } else {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
