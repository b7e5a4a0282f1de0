/*
 * Stand-in for Firebase Messaging's FirebaseMessaging (Firebase is not served and needs Google Play
 * services on a device). It hands out this installation's push token: a random one made on first use,
 * or the last one FirebaseMessagingService was handed (NEW_TOKEN), as the real service keeps one token.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    /** Set by FirebaseMessagingService when a new token is handed to the app. */
    String token;

    private FirebaseMessaging() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        token = hex.toString();
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
