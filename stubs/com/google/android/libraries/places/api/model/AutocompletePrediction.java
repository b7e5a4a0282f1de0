package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.List;

/*
 * STAND-IN for the Google Places SDK for Android (not served; it calls Google's servers). It answers
 * predictions and place details from a small local gazetteer (Gazetteer.java) by what is typed.
 * Only the members the app calls.
 */

public final class AutocompletePrediction {

    private final String placeId;
    private final String fullText;
    /** [start, end) pairs of the typed words within fullText */
    private final List<int[]> matches;

    public AutocompletePrediction(String placeId, String fullText, List<int[]> matches) {
        this.placeId = placeId;
        this.fullText = fullText;
        this.matches = matches;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The whole description; the matched parts carry the style when one is given. */
    public SpannableString getFullText(CharacterStyle matchStyle) {
        SpannableString s = new SpannableString(fullText);
        if (matchStyle != null) {
            for (int[] m : matches) {
                s.setSpan(CharacterStyle.wrap(matchStyle), m[0], m[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }
}
