package com.google.firebase.auth;

/*
 * STAND-IN for Firebase Auth (firebase-auth is not served and signs in against Google's servers). Only
 * the members the app calls; tasks are the real play-services-tasks Task, and the user handed out is
 * the tree's own auth.internal.DefaultFirebaseUser.
 */

public final class OAuthCredential {

    private final String provider;
    private final String idToken;
    private final String accessToken;

    OAuthCredential(String provider, String idToken, String accessToken) {
        this.provider = provider;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
