package com.google.android.libraries.places.api.model;

import java.util.UUID;

/*
 * STAND-IN for the Google Places SDK for Android (not served; it calls Google's servers). It answers
 * predictions and place details from a small local gazetteer (Gazetteer.java) by what is typed.
 * Only the members the app calls.
 */

public final class AutocompleteSessionToken {

    private final String id;

    private AutocompleteSessionToken(String id) {
        this.id = id;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return id;
    }
}
