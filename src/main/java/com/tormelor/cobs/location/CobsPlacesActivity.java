/*
 * Screen for searching places near a chosen spot, hosting an autocomplete search widget, a
 * distance picker and a NearbyPlacesFragment that shows the results. A search starts from a place
 * picked through autocomplete (onPlacePredicted, then fetchPlace, then onPlaceFetched) or from a
 * location the fragment reports to onLocationChanged. Both paths go through searchNearby with the
 * last picked distance as the radius. onStart sets restorePending and onResume consumes it to
 * repeat the search for the selected place or reload the fragment's status. After a result for
 * request code 4567, onActivityResult sets a flag that makes that restore skip once.
 */
package com.tormelor.cobs.location;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solvarix.locations.core.api.PlacesQuery;
import com.solvarix.uikit.application.BaseActivity;
import com.solvarix.uikit.widget.search.PlaceAutocompleteWidget;
import com.tormelor.cobs.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.tabs.TabLayout;

import app.common.PreferenceStore;
import app.query.ListQuery;

import distance.DistanceDialog;
import distance.OnDistanceSelectedListener;

import places.NearbyPlacesFragment;
import places.PlacesActivityListener;
import places.PlacesCallback;
import places.LocationListener;

import textfield.DrawableTouchListener;

/**
 * Activity for the map view.
 */
public class CobsPlacesActivity extends BaseActivity
        implements PlaceAutocompleteWidget.PlaceDetailListener, PlacesCallback, LocationListener {
    /**
     * Null until a distance is picked; null or not positive means the search has no radius.
     */
    private Double selectedDistance;
    private Place selectedPlace;
    private NearbyPlacesFragment placesFragment;
    /**
     * Set by onActivityResult and cleared by the next restore, so it skips a single restore.
     */
    private boolean returnedFromAutocomplete;
    private boolean restorePending;
    private PlaceAutocompleteWidget autocompleteWidget;

    /**
     * Three cases: the flag only resets and consumes this restore; a selected place, or no
     * fragment, re-runs onPlaceFetched with the current distance; otherwise the fragment reloads
     * its status. onPlaceFetched with a null place searches nothing and leaves selectedPlace null.
     */
    private void restoreSelectedPlace() {
        if (returnedFromAutocomplete) {
            returnedFromAutocomplete = false;
        } else if (selectedPlace != null || placesFragment == null) {
            onPlaceFetched(selectedPlace);
        } else {
            placesFragment.reloadStatus();
        }
    }

    private void showDistanceDialog(View view) {
        DistanceDialog distanceDialog = new DistanceDialog();
        Bundle args = new Bundle();
        // The dialog gets the current distance as a whole number, for example 7.9 becomes 7, and
        // gets 0 when none is set.
        if (selectedDistance != null && selectedDistance > 0) {
            args.putInt("selected_distance", selectedDistance.intValue());
        } else {
            args.putInt("selected_distance", 0);
        }
        distanceDialog.setArguments(args);
        distanceDialog.show(getSupportFragmentManager(), distanceDialog.getTag());
        //set distance listener
        distanceDialog.setOnDistanceSelectedListener(new OnDistanceSelectedListener() {
            @Override
            public void onDistanceSelected(Integer distance) {
                selectedDistance = distance.doubleValue();
                // A new distance re-runs the search for the selected place with this radius,
                // unless the skip flag is set.
                restoreSelectedPlace();
            }
        });
    }

    private void searchNearby(double latitude, double longitude, Double radius) {
        // A null or non-positive radius falls back to a search by location alone. The fragment
        // must already exist, so this needs setupPlacesFragment to have run.
        if (radius != null && radius > 0) {
            placesFragment.updateLocationWithDistance(latitude, longitude, radius);
        } else {
            placesFragment.updateLocation(latitude, longitude);
        }
    }

    private void setupDistanceButton() {
        ImageView imageDistance = findViewById(R.id.distance_image_view);
        imageDistance.setOnClickListener((view) -> showDistanceDialog(view));
    }

    private void setupPlacesFragment() {
        TabLayout tabLayout = findViewById(R.id.tabs);
        FragmentManager fm = getSupportFragmentManager();
        // A fragment already registered under this tag is reused, and its arguments are rebuilt
        // here every time.
        placesFragment = (NearbyPlacesFragment) fm.findFragmentByTag("CobsPlaces");
        if (placesFragment == null) {
            placesFragment = new NearbyPlacesFragment();
        }

        //hide the tabs when opened from sign up
        boolean isFromSignUp = getIntent().getBooleanExtra("is_from_sign_up", false);
        if (isFromSignUp) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        //set initial params
        ListQuery primaryParams = (new PlacesQuery.PlacesQueryBuilder()).buildWithCredentials();
        primaryParams.setPerPage(10);
        Bundle arguments1 = new Bundle();
        arguments1.putParcelable("primary_params", primaryParams);
        arguments1.putBoolean("is_from_sign_up", isFromSignUp);
        Bundle mainArguments = new Bundle();
        mainArguments.putBundle("places_list_bundle", arguments1);
        placesFragment.setArguments(mainArguments);
        placesFragment.setTabLayout(tabLayout);
        placesFragment.setActivityListener(new PlacesActivityListener(this));
        //set location listener
        placesFragment.setLocationListener(this::onLocationChanged);

        //begin transaction
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The same tag is used here, in onActivityResult and in the lookup above, so all three
        // refer to one fragment.
        fragmentTransaction.replace(R.id.nearby_places_fragment, placesFragment, "CobsPlaces");
        fragmentTransaction.commit();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupSearchWidget() {
        //initialize the place autocomplete widget
        autocompleteWidget = findViewById(R.id.search_place_autocomplete_widget);

        final PreferenceStore store = new PreferenceStore(getApplicationContext(), "cobs_preference");
        String apiKey = store.getString("google_place_api_key", "");

        // A key stored in preferences wins; a missing or empty stored key falls back to the string
        // resource.
        if (TextUtils.isEmpty(apiKey)) {
            autocompleteWidget.initialize(this, getString(R.string.google_api_key));
        } else {
            autocompleteWidget.initialize(this, apiKey);
        }
        autocompleteWidget.setPlaceDetailListener(this);
        AutoCompleteTextView editText = autocompleteWidget.findViewById(R.id.places_autocomplete_edit_text);
        Drawable leftDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_place_search);
        Drawable cancelDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_clear);
        DrawableTouchListener touchListener = new DrawableTouchListener(leftDrawable, cancelDrawable, editText);
        touchListener.setOnClearListener(new DrawableTouchListener.OnClearListener() {
            @Override
            public void onClear() {
                // Clearing the search sends the fragment back to the current location and drops
                // the selected place, so later restores reload status instead of repeating the old
                // search.
                placesFragment.onLocationAvailable();
                selectedPlace = null;
            }
        });
        editText.setOnTouchListener(touchListener);
    }

    private void setupToolbar() {
        //setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public int getScreenName() {
        return R.string.screen_places;
    }

    @Override
    public void onPlaceFetched(Place place) {
        // The search runs only when the place has coordinates, but the place is stored even when
        // it is null or has none.
        if (place != null && place.getLatLng() != null) {
            searchNearby(place.getLatLng().latitude, place.getLatLng().longitude, selectedDistance);
        }
        selectedPlace = place;

    }

    @Override
    public void onError(Exception e) {
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            // For an ApiException the status code is written straight before the message with no
            // separator.
            Log.e("CobsPlaces", "Place not found: " + exception.getStatusCode() + exception.getMessage());
        } else {
            Log.e("CobsPlaces", "Place not found: " + e.getMessage());
        }
    }

    @Override
    public void onPlacePredicted(AutocompletePrediction prediction, AutocompleteSessionToken sessionToken) {
        // Asks the widget for the details of the chosen prediction by its place ID.
        autocompleteWidget.fetchPlace(prediction.getPlaceId());
    }

    @Override
    public void onLocationChanged(double latitude, double longitude) {
        searchNearby(latitude, longitude, selectedDistance);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the fragment while it is attached under its tag, and always through super
        // too: results of requests a fragment started come back to it from there. Every other
        // request code clears the skip flag.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("CobsPlaces");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Skip the restore of the current start when this request code comes back
        returnedFromAutocomplete = requestCode == 4567;
    }

    @Override
    public void onBackPressed() {
        // Return to the first page instead of leaving
        if (placesFragment.getCurrentPage() == 1) {
            placesFragment.setCurrentPage(0);
        } else {
            // On any page other than 1, including 0, the normal back handling runs.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set first, because each setup step looks up views in this
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_map);
        setupToolbar();
        setupSearchWidget();
        setupDistanceButton();
        setupPlacesFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This marks every start, including the first one after onCreate, when no place is
        // selected yet and the fragment only reloads its status. The restore runs in onResume,
        // after any activity result has been delivered.
        restorePending = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag makes the restore run once per start, not on every resume, so a pause without a
        // stop does not repeat the search.
        if (restorePending) {
            restorePending = false;
            this.restoreSelectedPlace();
        }
    }
}
