/*
 * Wraps an inflated autocomplete field and drives Places SDK lookups from it: each accepted edit
 * sends a prediction query, the results refill the drop-down adapter, and picking one hands the
 * prediction to the detail listener. initialize must run first, since without a client every query
 * is logged and dropped. It also installs a default detail listener that fetches the chosen place,
 * so a custom listener has to be set after it. One session token is shared by all queries until a
 * place fetch clears it, so the typing and the fetch that follows share one session.
 */
package com.solvarix.uikit.widget.search;

import app.resources.values.DrawableRes;
import app.resources.values.Ids;
import app.resources.values.Layouts;
import resources.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import textfield.DrawableTouchListener;
import autocomplete.PredictionAdapter;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class PlaceAutocompleteWidget extends LinearLayout {
    private final String tag = "PlaceAutocompleteWidget";
    private PlaceDetailListener placeDetailListener;
    private PlaceTextListener placeTextListener;
    private String country;
    private RectangularBounds locationBias;
    /**
     * Created by the first query after a reset and reused by later ones; fetchPlace clears it so
     * the next search starts a new session.
     */
    private AutocompleteSessionToken sessionToken;
    private PlacesClient placesClient;
    /**
     * Fields requested by fetchPlace; Arrays.asList makes this default list fixed-size, and
     * setPlaceFields can replace it.
     */
    private List<Place.Field> placeFields = Arrays.asList(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.LAT_LNG,
            Place.Field.ADDRESS,
            Place.Field.ADDRESS_COMPONENTS);
    /**
     * Created empty in setupView, so onPredictionsFound normally refills this instance; it reaches
     * the text field only when the first response arrives.
     */
    private PredictionAdapter placeAdapter;
    /**
     * Last place fetchPlace received; null until a fetch succeeds and not cleared when the text
     * changes.
     */
    private Place currentPlace;
    private TypeFilter typeFilter;
    /**
     * Set by setText so that the resulting text change does not start a prediction request. It is
     * cleared when setText returns.
     */
    private boolean skipNextTextChange;

    public PlaceAutocompleteWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reading attributes also inflates the layout, so the child views exist once the
        // constructor returns.
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        final TypedArray attrArray = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleable.PlaceAutocompleteWidget,
                0,
                0);
        // Declared outside the try so the value outlives the recycled TypedArray and reaches
        // setupView.
        boolean touchListener = false;
        try {
            touchListener = attrArray.getBoolean(
                    Styleable.touchListener,
                    false
            );
            // Null when the attribute is absent; the value goes unchanged into every prediction
            // request.
            country = attrArray.getString(Styleable.countryAttr);
        } finally {
            // The TypedArray must be recycled after reading; finally does so even if a read
            // throws.
            attrArray.recycle();
        }

        setupView(context, touchListener);
    }

    private void setupView(Context context, boolean touchListener) {
        // Passing this as root attaches the layout to the widget itself, so the returned view is
        // this widget.
        View parentView = LinearLayout.inflate(context, Layouts.placeAutocompleteWidget, this);
        final AutoCompleteTextView textView = parentView.findViewById(Ids.autocompleteTextView);
        // With threshold 1 the drop-down may open after a single character.
        textView.setThreshold(1);

        textView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // With no text listener no query is ever sent, so clearing the listener turns
                // lookups off.
                if (placeTextListener == null) {
                    return;
                }
                // A listener that returns false vetoes the change: no request is made.
                if (!placeTextListener.afterTextChanged(editable)) {
                    return;
                }

                // Text set through setText() does not trigger a new prediction request
                if (skipNextTextChange) {
                    skipNextTextChange = false;
                    // Hides a list still showing earlier predictions, since the adapter keeps its
                    // old items.
                    textView.dismissDropDown();
                    return;
                }

                // Each accepted edit, deletions included, sends its own request with the full
                // current text.
                fetchPredictions(editable.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        textView.setOnItemClickListener((parent, thisView, position, id) -> {
            onItemClicked(context, textView, parent, thisView, position, id);
        });

        if (touchListener) {
            // Only attached when the touchListener attribute is true; it gets the clear-text icon
            // and the field.
            textView.setOnTouchListener(new DrawableTouchListener(null, ContextCompat.getDrawable(context, DrawableRes.clearTextIcon), textView));
        }

        // The default accepts every change; setPlaceTextListener can swap in one that vetoes
        // requests by returning false.
        placeTextListener = editable -> PlaceAutocompleteWidget.acceptText(editable);
        List<AutocompletePrediction> predictionList = new ArrayList<>();

        // Not yet attached to the field; onPredictionsFound attaches it.
        placeAdapter = new PredictionAdapter(
                this.getContext(), android.R.layout.simple_list_item_1, predictionList);

    }

    private void onItemClicked(Context context, AutoCompleteTextView textView, AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter attached to the field, which is placeAdapter once a
        // response has arrived.
        AutocompletePrediction place = (AutocompletePrediction) parent.getItemAtPosition(position);
        if (place != null) {
            hideKeyboard(context, textView);
            if (placeDetailListener != null) {
                // The default listener from initialize ignores this token and calls fetchPlace,
                // which then clears it.
                placeDetailListener.onPlacePredicted(place, sessionToken);
            }
        }
    }

    private void onPredictionsFound(FindAutocompletePredictionsResponse response) {
        // If the field is missing the response is dropped.
        AutoCompleteTextView textView = findViewById(Ids.autocompleteTextView);
        if (textView == null) {
            return;
        }

        if (placeAdapter == null) {
            placeAdapter = createAdapter(response);
        } else {
            // Refilling in place keeps one adapter instance, so getPlaceAdapter keeps returning
            // the live list.
            placeAdapter.clear();
            placeAdapter.addAll(response.getAutocompletePredictions());
        }

        // Re-attached on every response; the first call is what connects the adapter to the field.
        textView.setAdapter(placeAdapter);

    }

    private void fetchPredictions(String query) {
        // Without initialize there is no client, so the query is logged and dropped.
        if (placesClient == null) {
            Log.e(tag, "Widget not initialized. Call initializeGooglePlace to start using Google Prediction");
            return;
        }
        // Reuse keeps every keystroke of one search under one token until fetchPlace or
        // resetSessionToken clears it.
        if (sessionToken == null) {
            sessionToken = AutocompleteSessionToken.newInstance();
        }

        // Create a new programmatic Place Autocomplete request in Places SDK for Android
        FindAutocompletePredictionsRequest autocompletePredictionsRequest = FindAutocompletePredictionsRequest.builder()
                .setLocationBias(locationBias)
                .setCountry(country)
                .setTypeFilter(typeFilter)
                .setSessionToken(sessionToken)
                .setQuery(query)
                .build();

        // Start the API request
        placesClient.findAutocompletePredictions(autocompletePredictionsRequest)
                .addOnSuccessListener(response -> onPredictionsFound(response))
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        // Failures go to the detail listener; with none set they are dropped.
                        if (placeDetailListener != null) {
                            placeDetailListener.onError(exception);
                        }
                    }
                });
    }

    /**
     * Returns an empty string rather than null when the field is missing or holds no text.
     */
    public String getText() {
        AutoCompleteTextView textView = findViewById(Ids.autocompleteTextView);
        if (textView == null) {
            return "";
        } else if (textView.getText() != null) {
            return textView.getText().toString();
        } else return "";
    }

    public void fetchPlace(String placeID) {
        // Built with the current placeFields even when no client exists.
        FetchPlaceRequest request = FetchPlaceRequest.builder(placeID, placeFields).build();
        if (placesClient != null) {
            placesClient.fetchPlace(request)
                    .addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                        @Override
                        public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                            // Stored before the listener runs, so getCurrentPlace already returns
                            // it inside onPlaceFetched.
                            currentPlace = fetchPlaceResponse.getPlace();

                            if (placeDetailListener != null) {
                                placeDetailListener.onPlaceFetched(currentPlace);
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            if (placeDetailListener != null) {
                                placeDetailListener.onError(exception);
                            }
                        }
                    });
        }
        // Cleared as soon as the request is sent, not when it completes, and also when there is no
        // client; the next keystroke opens a new session.
        resetSessionToken();
    }

    /**
     * onPredictionsFound uses this when no adapter exists; it wraps the response's prediction list
     * directly.
     */
    public PredictionAdapter createAdapter(FindAutocompletePredictionsResponse response) {
        List<AutocompletePrediction> predictionList = response.getAutocompletePredictions();
        return new PredictionAdapter(this.getContext(), android.R.layout.simple_list_item_1, predictionList);
    }

    public void hideKeyboard(Context context, View view) {
        // Any exception is logged, not thrown, so in onItemClicked the selection still reaches the
        // detail listener.
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ex) {
            Log.e(tag, ex.getMessage());
        }
    }

    public void initialize(Context context, String apiKey) {

        // Places setup is process-wide, so only the first call initializes it; each widget still
        // creates its own client.
        if (!Places.isInitialized()) {
            Places.initialize(context, apiKey);
        }
        placesClient = Places.createClient(context);

        // Replaces any listener set earlier, so setPlaceDetailListener only takes effect after
        // initialize.
        placeDetailListener = new PlaceDetailListener() {
            @Override
            public void onError(Exception exception) {
                if (exception instanceof ApiException) {
                    final ApiException apiException = (ApiException) exception;
                    Log.e(tag, "Place not found: " + apiException.getStatusCode() + apiException.getMessage());

                } else {
                    Log.e(tag, "Place not found: " + exception.getMessage());
                }
            }

            @Override
            public void onPlacePredicted(AutocompletePrediction prediction, AutocompleteSessionToken sessionToken) {
                // Selecting a prediction fetches its details, which stores currentPlace and resets
                // the session token.
                fetchPlace(prediction.getPlaceId());
            }

            @Override
            public void onPlaceFetched(Place place) {

            }

        };
    }

    /**
     * TextView.setText runs the watcher synchronously, so the flag is seen within this call;
     * clearing it afterwards covers the early returns where the watcher never reached it.
     */
    public void setText(String text) {
        AutoCompleteTextView textView = findViewById(Ids.autocompleteTextView);
        if (textView != null) {
            skipNextTextChange = true;
            textView.setText(text);
            skipNextTextChange = false;
        }
    }

    /**
     * Default text check: every change is accepted.
     */
    private static boolean acceptText(Editable text) {
        return true;
    }

    public Place getCurrentPlace() {
        return currentPlace;
    }

    public PredictionAdapter getPlaceAdapter() {
        return placeAdapter;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLocationBias(RectangularBounds locationBias) {
        this.locationBias = locationBias;
    }

    public void setPlaceDetailListener(PlaceDetailListener placeDetailListener) {
        this.placeDetailListener = placeDetailListener;
    }

    public void setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
    }

    public void setPlaceTextListener(PlaceTextListener placeTextListener) {
        this.placeTextListener = placeTextListener;
    }

    public void setSessionToken(AutocompleteSessionToken sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setTypeFilter(TypeFilter typeFilter) {
        this.typeFilter = typeFilter;
    }

    /**
     * The next query creates a fresh token.
     */
    public void resetSessionToken() {
        sessionToken = null;
    }

    /**
     * onPlacePredicted runs on selection, onPlaceFetched after a successful fetchPlace, and
     * onError when either request fails.
     */
    public interface PlaceDetailListener {
        void onPlacePredicted(AutocompletePrediction prediction, AutocompleteSessionToken sessionToken);

        void onPlaceFetched(Place place);

        void onError(Exception exception);
    }

    public interface PlaceTextListener {
        /**
         * Returning false stops that change from sending a prediction query.
         */
        boolean afterTextChanged(Editable text);
    }
}
