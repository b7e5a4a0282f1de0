package com.google.firebase.auth;

import java.util.ArrayList;
import java.util.List;

/*
 * STAND-IN for Firebase Auth (firebase-auth is not served and signs in against Google's servers). Only
 * the members the app calls; tasks are the real play-services-tasks Task, and the user handed out is
 * the tree's own auth.internal.DefaultFirebaseUser.
 */

public final class OAuthProvider {

    private final String providerId;
    private final List<String> scopes;

    private OAuthProvider(String providerId, List<String> scopes) {
        this.providerId = providerId;
        this.scopes = scopes;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    String getProviderId() {
        return providerId;
    }

    List<String> getScopes() {
        return scopes;
    }

    public static final class Builder {
        private final String providerId;
        private List<String> scopes = new ArrayList<>();

        Builder(String providerId) {
            if (providerId == null || providerId.isEmpty()) throw new IllegalArgumentException("providerId must not be empty");
            this.providerId = providerId;
        }

        public Builder setScopes(List<String> scopes) {
            this.scopes = new ArrayList<>(scopes);
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId, scopes);
        }
    }
}
