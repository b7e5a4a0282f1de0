package com.google.firebase.auth;

import auth.FirebaseUser;

/*
 * STAND-IN for Firebase Auth (firebase-auth is not served and signs in against Google's servers). Only
 * the members the app calls; tasks are the real play-services-tasks Task, and the user handed out is
 * the tree's own auth.internal.DefaultFirebaseUser.
 */

public final class AuthResult {

    private final FirebaseUser user;
    private final OAuthCredential credential;

    AuthResult(FirebaseUser user, OAuthCredential credential) {
        this.user = user;
        this.credential = credential;
    }

    public FirebaseUser getUser() {
        return user;
    }

    public OAuthCredential getCredential() {
        return credential;
    }
}
