package com.google.firebase.auth;

import android.app.Activity;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import auth.FirebaseUser;
import auth.internal.DefaultFirebaseUser;
import auth.internal.ProviderUserInfo;
import authapi.TokenResponse;
import core.FirebaseApp;

/*
 * STAND-IN for Firebase Auth (firebase-auth is not served and signs in against Google's servers). Only
 * the members the app calls; tasks are the real play-services-tasks Task, and the user handed out is
 * the tree's own auth.internal.DefaultFirebaseUser.
 */

/**
 * Sign-in with a provider completes on this machine: the provider "returns" a new identity (a random uid,
 * with an e-mail when the "email" scope is asked), an unsigned ID token carrying it, and the user
 * becomes the current user until signOut.
 */
public final class FirebaseAuth {

    private static FirebaseAuth instance;

    private final FirebaseApp app = FirebaseApp.getInstance("[DEFAULT]");
    private final SecureRandom random = new SecureRandom();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseApp getApp() {
        return app;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /** No sign-in flow outlives its activity here, so there is never one pending. */
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public synchronized Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        if (activity == null) return Tasks.forException(new IllegalArgumentException("activity must not be null"));
        String uid = token(28);
        String email = provider.getScopes().contains("email") ? uid.toLowerCase() + "@privaterelay.invalid" : null;
        String idToken = jwt(provider.getProviderId(), uid, email);
        String accessToken = token(64);

        List<ProviderUserInfo> infos = new ArrayList<>();
        infos.add(new ProviderUserInfo(uid, "firebase", null, email, null));
        infos.add(new ProviderUserInfo(uid, provider.getProviderId(), null, email, null));
        DefaultFirebaseUser user = new DefaultFirebaseUser(app, infos);
        user.setTokenResponse(new TokenResponse(idToken, accessToken, token(64)));
        currentUser = user;
        return Tasks.forResult(new AuthResult(user, new OAuthCredential(provider.getProviderId(), idToken, accessToken)));
    }

    private String token(int length) {
        final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    /** An unsigned JWT (alg none) with the provider as issuer. */
    private static String jwt(String issuer, String subject, String email) {
        long now = System.currentTimeMillis() / 1000;
        String header = "{\"alg\":\"none\",\"typ\":\"JWT\"}";
        String claims = "{\"iss\":\"" + issuer + "\",\"sub\":\"" + subject + "\",\"iat\":" + now + ",\"exp\":" + (now + 3600)
                + (email == null ? "" : ",\"email\":\"" + email + "\"") + "}";
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString(header.getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), flags) + ".";
    }
}
