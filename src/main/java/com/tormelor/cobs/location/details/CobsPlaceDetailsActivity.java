/*
 * Shows the details of one place and lets the user save it as the default store or open it in a
 * navigation app. createPresenter builds the presenter from the launching intent's extras. The
 * PlaceDetailView callbacks switch root_view between loading, content and error with LceAnimator.
 * showPlace stores the place in mPlace, which the save, map, navigate and default-store steps then
 * read. showSaving and hideProgress share one lazily created ProgressDialog, which openMainScreen
 * and onDestroy also dismiss.
 */
package com.tormelor.cobs.location.details;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.DialogUtils;
import app.common.PreferenceStore;
import app.place.PlaceDetailActivity;
import app.support.OperatingHoursFormatter;
import app.support.UiUtils;

import com.solvarix.locations.core.api.PlacesQuery;
import com.solvarix.locations.core.model.Place;
import com.solvarix.uikit.architecture.lce.LceAnimator;
import com.tormelor.cobs.CobsMainActivity;
import com.tormelor.cobs.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import placedetails.PlaceDetailPresenter;
import placedetails.PlaceDetailView;

public class CobsPlaceDetailsActivity extends PlaceDetailActivity<PlaceDetailView, PlaceDetailPresenter<PlaceDetailView>> implements PlaceDetailView {

    /**
     * Last place passed to showPlace, and null until then. saveAsDefaultStore, showMap and
     * onNavigateClick do nothing while it is null.
     */
    private Place mPlace;

    private TextView mLabelView;
    private TextView mAddressView;
    private TextView mPhoneView;
    private TextView mMondayTimeView;
    private TextView mTuesdayTimeView;
    private TextView mWednesdayTimeView;
    private TextView mThursdayTimeView;
    private TextView mFridayTimeView;
    private TextView mSaturdayTimeView;
    private TextView mSundayTimeView;
    private TextView mMondayDayView;
    private TextView mTuesdayDayView;
    private TextView mWednesdayDayView;
    private TextView mThursdayDayView;
    private TextView mFridayDayView;
    private TextView mSaturdayDayView;
    private TextView mSundayDayView;
    private TextView mOperatingHoursTitleView;
    private TextView mHoursEmptyView;
    private TextView mPhoneTitleView;
    private TextView mAddressTitleView;
    private TextView mCityView;
    private TextView navigateView;
    private Button mSaveButton;
    /**
     * Helper views used only for their text sizes. applyTextSizes copies each one's size onto a
     * group of visible views, so the layout styling of these views sets the sizes on screen.
     */
    private TextView mLabelSizeView;
    private TextView mCitySizeView;
    private TextView mContentSizeView;
    private TextView mSubContentSizeView;
    private Button mSaveButtonSizeView;
    /**
     * Created on the first showSaving call and reused after that. hideProgress dismisses it.
     */
    private ProgressDialog mProgressDialog;
    private TextView mPhoneEmptyView;

    private TextView mErrorView;

    @Override
    protected PlaceDetailPresenter<PlaceDetailView> createPresenter() {
        // getStringExtra and getParcelableExtra return null when the extra is absent, so the
        // presenter can receive null for either value.
        String primaryId = getIntent().getStringExtra("primary_id");
        PlacesQuery filterOptions = getIntent().getParcelableExtra("primary_params");
        return new PlaceDetailPresenter<>(primaryId, filterOptions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every findViewById below and the inherited errorView are used only after
        // super.onCreate, which they depend on for the layout.
        super.onCreate(savedInstanceState);
        mLabelView = findViewById(R.id.label_text_view);
        mAddressView = findViewById(R.id.address_text_view);
        navigateView = findViewById(R.id.navigate_via_map);
        mSaveButton = findViewById(R.id.save_button);
        mCityView = findViewById(R.id.city_text_view);
        mAddressView = findViewById(R.id.address_text_view);
        mPhoneView = findViewById(R.id.phone_text_view);
        mMondayTimeView = findViewById(R.id.time_mon_text_view);
        mTuesdayTimeView = findViewById(R.id.time_tue_text_view);
        mWednesdayTimeView = findViewById(R.id.time_wed_text_view);
        mThursdayTimeView = findViewById(R.id.time_thu_text_view);
        mFridayTimeView = findViewById(R.id.time_fri_text_view);
        mSaturdayTimeView = findViewById(R.id.time_sat_text_view);
        mSundayTimeView = findViewById(R.id.time_sun_text_view);
        mMondayDayView = findViewById(R.id.day_mon_text_view);
        mTuesdayDayView = findViewById(R.id.day_tue_text_view);
        mWednesdayDayView = findViewById(R.id.day_wed_text_view);
        mThursdayDayView = findViewById(R.id.day_thu_text_view);
        mFridayDayView = findViewById(R.id.day_fri_text_view);
        mSaturdayDayView = findViewById(R.id.day_sat_text_view);
        mSundayDayView = findViewById(R.id.day_sun_text_view);
        mOperatingHoursTitleView = findViewById(R.id.operating_hours_title_text_view);
        mHoursEmptyView = findViewById(R.id.hours_empty_text_view);
        mAddressTitleView = findViewById(R.id.address_title_text_view);
        mPhoneTitleView = findViewById(R.id.phone_title_text_view);
        Linkify.addLinks(mPhoneTitleView, Linkify.PHONE_NUMBERS);
        mPhoneEmptyView = findViewById(R.id.phone_empty_text_view);
        mLabelSizeView = findViewById(R.id.label_size_text_view);
        mCitySizeView = findViewById(R.id.city_size_text_view);
        mContentSizeView = findViewById(R.id.content_size_text_view);
        mSubContentSizeView = findViewById(R.id.sub_content_size_text_view);
        mSaveButtonSizeView = findViewById(R.id.save_button_size);
        mErrorView = findViewById(R.id.error_message);
        // Removes any click listener from the error view, so only the retry view below starts a
        // reload.
        errorView.setOnClickListener(null);
        findViewById(R.id.retry_text_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the loading state before asking the presenter to load again, so the
                // error view is replaced while the request runs.
                showLoading();
                getPresenter().loadData();
            }
        });
        navigateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigateClick(v);
            }
        });
    }

    @Override
    public void openMainScreen() {
        // Dismisses the saving dialog first. CLEAR_TOP with SINGLE_TOP reuses an existing
        // CobsMainActivity and finishes the activities above it, and tab_position 1 is passed
        // along.
        hideProgress();
        Intent intent = new Intent(this, CobsMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("tab_position", 1);
        startActivity(intent);
    }

    @Override
    public void hideProgress() {
        // Dismisses only a dialog that exists and is showing, so calls before showSaving or
        // repeated calls do nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down, so a showing dialog does not
        // outlive its window.
        hideProgress();
        super.onDestroy();
    }

    @Override
    public void onLoadFailed(String errorMessage) {
        // A null or empty message falls back to the generic error string.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(R.string.error_generic);
        }
        mErrorView.setText(errorMessage);
        showError();
    }

    @Override
    public void saveAsDefaultStore() {
        // Writes nothing until a place is loaded. The label goes under SAVE_MAP_AS_DEFAULT, in a
        // store of the same name, and the whole Place goes under SAVE_DEFAULT_STORE as Gson JSON,
        // with one commit at the end.
        if (mPlace != null) {
            app.common.PreferenceStore preferenceStore = new app.common.PreferenceStore(this, "SAVE_MAP_AS_DEFAULT");
            preferenceStore.putString("SAVE_MAP_AS_DEFAULT", mPlace.getLabel());
            Gson gson = new Gson();
            String placeJson = gson.toJson(mPlace);
            preferenceStore.putString("SAVE_DEFAULT_STORE", placeJson);
            preferenceStore.commit();
        }
    }

    @Override
    public void showSaving() {
        // The first call creates and shows the dialog with an empty title. Later calls re-show the
        // same instance only if it is hidden.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, "", getString(R.string.saving_changes));
        } else {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    @Override
    public void showContent() {
        // Each show* method finds root_view and passes it through UiUtils, then uses the returned
        // view as the parent for LceAnimator together with the inherited contentView and
        // errorView.
        View parent = findViewById(R.id.root_view);
        parent = UiUtils.hideLoading(this, parent);
        LceAnimator.showContent(parent, contentView, errorView);
    }

    @Override
    public void showError() {
        View parent = findViewById(R.id.root_view);
        parent = UiUtils.hideLoading(this, parent);
        LceAnimator.showError(parent, contentView, errorView);
    }

    @Override
    public void showLoading() {
        View parent = findViewById(R.id.root_view);
        parent = UiUtils.showLoading(this, parent);
        LceAnimator.showLoading(parent, contentView, errorView);
    }

    @Override
    protected void onSaveClick(View view) {
        // Passes the current mPlace, whatever showPlace last set, to the presenter's save.
        getPresenter().save(mPlace);
    }

    @Override
    public void showMap(GoogleMap googleMap) {
        // The my-location layer is enabled only when fine location permission is granted, because
        // setMyLocationEnabled throws a SecurityException without it. The camera centres on the
        // place at zoom 15 with one marker, and the zoom controls, compass and map toolbar are
        // turned off.
        if (mPlace != null) {
            LatLng location = new LatLng(mPlace.getLatitude(), mPlace.getLongitude());
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
            }
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
            googleMap.addMarker(new MarkerOptions()
                    .position(location));
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setCompassEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                }
            });
        }
    }

    @Override
    protected void onNavigateClick(View view) {
        if (mPlace != null) {
            // Coordinates are followed by the label in parentheses. For example, latitude 40.5,
            // longitude -73.9 and label "Main" give "geo:0,0?q=40.5,-73.9(Main)".
            Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + mPlace.getLatitude() + "," + mPlace.getLongitude() + "(" + Uri.encode(mPlace.getLabel()) + ")");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Checks that at least one app can handle the geo URI. Starting it otherwise would
            // throw ActivityNotFoundException, so the no_navigation alert is shown instead.
            if (getPackageManager().queryIntentActivities(mapIntent, 0).size() > 0) {
                startActivity(mapIntent);
            } else {
                DialogUtils.showSimpleAlert(this, "", getString(R.string.no_navigation));
            }
        }
    }

    @Override
    public void showToast(String errorMessage) {
        // Same null or empty fallback as onLoadFailed, but the message is shown as a toast.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(R.string.error_generic);
        }
        DialogUtils.showToast(CobsPlaceDetailsActivity.this, errorMessage);
    }

    private void showAddress() {
        // An empty formatted address shows location_empty_value with its own screen-reader
        // description. Otherwise the address is both the text and the description.
        String address = UiUtils.formatAddress(mPlace);
        if (TextUtils.isEmpty(address)) {
            address = getString(R.string.location_empty_value);
            mAddressView.setContentDescription(getString(R.string.empty_address_content_description));
        } else {
            mAddressView.setContentDescription(address);
        }
        mAddressView.setText(address);
    }

    private void showOperatingHours() {
        // Skips the step when there is no place or no detailed hours. bindWeekHours reports
        // success. On true, each day label takes its time view's content description, so both read
        // the same. On false, the empty-hours text is shown.
        if (mPlace != null && mPlace.getOperatingHoursDetailed() != null) {
            boolean ok = OperatingHoursFormatter.bindWeekHours(
                    mMondayTimeView,
                    mTuesdayTimeView,
                    mWednesdayTimeView,
                    mThursdayTimeView,
                    mFridayTimeView,
                    mSaturdayTimeView,
                    mSundayTimeView,
                    mPlace.getOperatingHoursDetailed()
            );
            if (ok) {
                mHoursEmptyView.setVisibility(View.INVISIBLE);
                mMondayDayView.setContentDescription(mMondayTimeView.getContentDescription());
                mTuesdayDayView.setContentDescription(mTuesdayTimeView.getContentDescription());
                mWednesdayDayView.setContentDescription(mWednesdayTimeView.getContentDescription());
                mThursdayDayView.setContentDescription(mThursdayTimeView.getContentDescription());
                mFridayDayView.setContentDescription(mFridayTimeView.getContentDescription());
                mSaturdayDayView.setContentDescription(mSaturdayTimeView.getContentDescription());
                mSundayDayView.setContentDescription(mSundayTimeView.getContentDescription());
            } else {
                mHoursEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showPhone() {
        if (mPlace != null) {
            String phoneNumberString = mPlace.getPhone();
            // The empty placeholder and the number swap visibility. INVISIBLE keeps the hidden
            // view's space in the layout. The text is set in both branches, so an empty or null
            // phone clears any previous number.
            if (TextUtils.isEmpty(phoneNumberString)) {
                mPhoneEmptyView.setVisibility(View.VISIBLE);
                mPhoneView.setVisibility(View.INVISIBLE);
            } else {
                mPhoneEmptyView.setVisibility(View.INVISIBLE);
                mPhoneView.setVisibility(View.VISIBLE);
            }
            mPhoneView.setText(phoneNumberString);
        }
    }

    private void updateSaveButton() {
        if (mSaveButton != null) {
            // Enabled only when the button's current label equals save_store_as_default. Any other
            // label disables it.
            String saveButtonText = mSaveButton.getText().toString();
            mSaveButton.setEnabled(saveButtonText.equals(getString(R.string.save_store_as_default)));
        }
    }

    /**
     * Reads each size view's text size and applies it to its group. For example, the content size
     * goes to the three section titles.
     */
    private void applyTextSizes() {

        // Heading text view
        UiUtils.setTextSizes(mLabelSizeView.getTextSize(), mLabelView);
        UiUtils.setTextSizes(mCitySizeView.getTextSize(), mCityView);

        // Content text view
        UiUtils.setTextSizes(mContentSizeView.getTextSize(), mOperatingHoursTitleView, mPhoneTitleView, mAddressTitleView);

        // Sub content view
        UiUtils.setTextSizes(mSubContentSizeView.getTextSize(), navigateView, mMondayTimeView, mMondayDayView,
                mTuesdayTimeView, mTuesdayDayView, mWednesdayTimeView, mWednesdayDayView, mThursdayTimeView, mThursdayDayView,
                mFridayTimeView, mFridayDayView, mSaturdayTimeView, mSaturdayDayView, mSundayTimeView, mSundayDayView,
                mPhoneView, mAddressView, mPhoneEmptyView, mHoursEmptyView);

        UiUtils.setTextSizes(mSaveButtonSizeView.getTextSize(), mSaveButton);
    }

    @Override
    public void showPlace(Place place) {
        // mPlace is set first because every helper below reads it. Sizes are applied before
        // super.showPlace, and then the city, phone, save button, address and hours are filled in
        // that order.
        mPlace = place;
        applyTextSizes();
        super.showPlace(place);
        mCityView.setText(mPlace.getCity());
        showPhone();
        updateSaveButton();
        showAddress();
        showOperatingHours();
    }
}
