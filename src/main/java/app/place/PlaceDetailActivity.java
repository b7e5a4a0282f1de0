/*
 * Shows one place loaded by PlacePresenter, with a map, a directions button and a save-as-default
 * button. createPresenter builds the presenter from the "primary_id" and "primary_params" extras.
 * When the place arrives, showPlace fills the text views, sets the save button text and only then
 * asks the map fragment for its map. The place field is shared by the map callback and both
 * buttons, and each of them does nothing until it is set. The default place is kept in a
 * preference store as its label plus a JSON copy.
 */
package app.place;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.DialogUtils;
import app.common.PreferenceStore;
import app.locations.PlaceIds;
import app.locations.PlaceLayouts;
import app.locations.PlaceStrings;

import com.solvarix.locations.core.api.PlacesQuery;
import com.solvarix.locations.core.model.Place;
import com.solvarix.uikit.architecture.lce.LceActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

public class PlaceDetailActivity<V extends PlaceView, P extends PlacePresenter<V>> extends LceActivity <V, P> implements OnMapReadyCallback, PlaceView {
    private Place place;
    private Button directionsButton;
    private Button saveButton;
    private TextView labelView;
    private TextView addressView;
    private TextView hoursView;
    private TextView distanceView;

    /**
     * A place counts as the default when its label equals the stored one, so places that share a
     * label all match.
     */
    private boolean isSavedAsDefault(String label) {
        PreferenceStore store = new PreferenceStore(this, "SAVE_MAP_AS_DEFAULT");
        String value = store.getString("SAVE_MAP_AS_DEFAULT", "");
        return value.equals(label);
    }

    private void saveAsDefault(Place res) {
        PreferenceStore store = new PreferenceStore(this, "SAVE_MAP_AS_DEFAULT");
        // Both keys live in the same store and are written by one commit.
        store.putString("SAVE_MAP_AS_DEFAULT", res.getLabel());
        store.putString("SAVE_DEFAULT_STORE", new Gson().toJson(res));
        store.commit();
    }

    @Override
    protected P createPresenter() {
        String primaryId = getIntent().getStringExtra("primary_id");
        PlacesQuery primaryParams = getIntent().getParcelableExtra("primary_params");
        PlacePresenter presenter = new PlacePresenter(primaryId, primaryParams);
        // Unchecked cast: it holds only when P is PlacePresenter, so a subclass with another
        // presenter type must override this.
        return (P) presenter;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (place != null) {
            LatLng position = new LatLng(place.getLatitude(), place.getLongitude());
            // A result of 0 means the permission is granted; the my-location layer is enabled only
            // then.
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                googleMap.setMyLocationEnabled(true);
            }
            // Zoom level 15, centered on the place, with one marker on it.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15.0F));
            googleMap.addMarker(new MarkerOptions().position(position));
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng position) {
                    // Nothing happens on this map event
                }
            });
        }
    }

    protected void onNavigateClick(View view) {
        if (place != null) {
            // For latitude 1.5 and longitude 2.5 the URI is "google.navigation:q=1.5,2.5".
            Uri navigationIntentUri = Uri.parse("google.navigation:q=" + place.getLatitude() + "," + place.getLongitude());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationIntentUri);
            List<ResolveInfo> activities = getPackageManager().queryIntentActivities(mapIntent, 0);
            // The intent is started only when at least one installed activity can handle it;
            // otherwise an alert with an empty title shows the no-maps message.
            boolean isIntentSafe = activities.size() > 0;

            if (isIntentSafe) {
                startActivity(mapIntent);
            } else {
                DialogUtils.showSimpleAlert(this, "", getString(PlaceStrings.no_google_maps_error));
            }
        }
    }

    protected void onSaveClick(View view) {
        if (place != null) {
            saveAsDefault(place);
            // The button label switches to the default text right after saving.
            saveButton.setText(getResources().getString(PlaceStrings.default_location));
        }
    }

    @Override
    public void showPlace(Place resultObject) {
        if (resultObject != null) {
            place = resultObject;
            String title = place.getLabel();
            toolbar.setTitle(title);
            String address = resultObject.getAddress();
            String operatingHours = resultObject.getOperatingHours();

            // Whenever the activity has an intent, the "distance_key" extra wins, with 0.0 when
            // the extra is absent; the place's own distance is used only when there is no intent.
            double distanceRaw = getIntent() != null ? getIntent().getDoubleExtra("distance_key", 0.0) : place.getDistance();

            // Two decimals in US format, a space, then the unit: 3.456 with unit "km" gives "3.46
            // km".
            String distance = String.format(Locale.US, "%.2f ", distanceRaw) + place.getDistanceUnit();
            labelView.setText(place.getLabel());
            addressView.setText(address);
            hoursView.setText(operatingHours);
            distanceView.setText(distance);
            if (isSavedAsDefault(resultObject.getLabel())) {
                saveButton.setText(getResources().getString(PlaceStrings.default_location));
                // Saving again replaces the stored JSON with the newly loaded place under the same
                // label.
                saveAsDefault(resultObject);
            } else {
                saveButton.setText(getResources().getString(PlaceStrings.save_as_default));
            }
            // Registered only after place is set, because onMapReady does nothing while place is null.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(PlaceIds.map);
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up after super.onCreate; the click handlers below forward to
        // onNavigateClick and onSaveClick, which subclasses may override.
        labelView = findViewById(PlaceIds.label);
        addressView = findViewById(PlaceIds.address);
        directionsButton = findViewById(PlaceIds.directions_button);
        hoursView = findViewById(PlaceIds.hours);
        distanceView = findViewById(PlaceIds.distance);
        saveButton = findViewById(PlaceIds.save_default_button);
        directionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigateClick(v);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick(v);
            }
        });
    }

    @Override
    public void onLoadFailed(String message) {
        super.onLoadFailed(message);
        // The message may be empty when the presenter received a null place.
        DialogUtils.showSimpleAlert(this, getResources().getString(PlaceStrings.error_message), message);
    }


    @Override
    public int getScreenName() {
        // Returns a string resource id, not the text itself.
        return PlaceStrings.locations;
    }

    @Override
    protected int getContentLayoutId() {
        return PlaceLayouts.activity_place_detail;
    }


}
