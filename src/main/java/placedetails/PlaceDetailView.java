package placedetails;

import com.google.android.gms.maps.GoogleMap;

import app.place.PlaceView;

/**
 * The store details screen as its presenter drives it, including saving the store as the
 * member's own.
 */
public interface PlaceDetailView extends PlaceView {

    void openMainScreen();

    void hideProgress();

    void saveAsDefaultStore();

    void showSaving();

    void showMap(GoogleMap googleMap);

    void showToast(String message);
}
