package com.google.android.libraries.places.api.net;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * STAND-IN for the Google Places SDK for Android (not served; it calls Google's servers). It answers
 * predictions and place details from a small local gazetteer (Gazetteer.java) by what is typed.
 * Only the members the app calls.
 */

public final class PlacesClient {

    private static final int MAX_PREDICTIONS = 5;


    public PlacesClient(Context context) {
    }

    /**
     * Every typed word must start a word of the place's text; the country and type filters apply.
     * Places whose name starts with the query come first, then those nearest the bias centre.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.query == null ? "" : request.query.trim().toLowerCase(Locale.ROOT);
        List<Gazetteer.Entry> found = new ArrayList<>();
        List<List<int[]>> spans = new ArrayList<>();
        if (!query.isEmpty()) {
            for (Gazetteer.Entry e : Gazetteer.ENTRIES) {
                if (request.country != null && !request.country.isEmpty() && !request.country.equalsIgnoreCase(e.country)) continue;
                if (!e.isA(request.typeFilter)) continue;
                List<int[]> m = match(e.fullText(), query);
                if (m != null) {
                    found.add(e);
                    spans.add(m);
                }
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) order.add(i);
        order.sort((a, b) -> {
            boolean pa = found.get(a).name.toLowerCase(Locale.ROOT).startsWith(query);
            boolean pb = found.get(b).name.toLowerCase(Locale.ROOT).startsWith(query);
            if (pa != pb) return pa ? -1 : 1;
            return Double.compare(biasDistance(request, found.get(a)), biasDistance(request, found.get(b)));
        });
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (int i : order) {
            if (predictions.size() == MAX_PREDICTIONS) break;
            predictions.add(new AutocompletePrediction(found.get(i).id, found.get(i).fullText(), spans.get(i)));
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    /** The place of an id from the predictions, with the asked fields. */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        Gazetteer.Entry e = Gazetteer.byId(request.placeId);
        if (e == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: no place " + request.placeId)));
        }
        LatLng latLng = request.fields.contains(Place.Field.LAT_LNG) ? new LatLng(e.lat, e.lng) : null;
        return Tasks.forResult(new FetchPlaceResponse(new Place(latLng)));
    }

    /** Spans of the query's words in text, each at the start of a word of text; null when one is missing. */
    private static List<int[]> match(String text, String query) {
        String lower = text.toLowerCase(Locale.ROOT);
        List<int[]> spans = new ArrayList<>();
        for (String word : query.split("[\\s,]+")) {
            if (word.isEmpty()) continue;
            int at = -1;
            for (int i = lower.indexOf(word); i >= 0; i = lower.indexOf(word, i + 1)) {
                if (i == 0 || !Character.isLetterOrDigit(lower.charAt(i - 1))) {
                    at = i;
                    break;
                }
            }
            if (at < 0) return null;
            spans.add(new int[]{at, at + word.length()});
        }
        return spans;
    }

    private static double biasDistance(FindAutocompletePredictionsRequest request, Gazetteer.Entry e) {
        if (request.locationBias == null) return 0;
        double lat = (request.locationBias.getSouthwest().latitude + request.locationBias.getNortheast().latitude) / 2;
        double lng = (request.locationBias.getSouthwest().longitude + request.locationBias.getNortheast().longitude) / 2;
        return Math.hypot(lat - e.lat, (lng - e.lng) * Math.cos(Math.toRadians(lat)));
    }
}
