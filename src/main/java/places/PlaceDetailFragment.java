/*
 * Shows one saved place: its label, city, phone, address, weekly hours and a map marker, or an
 * empty state with a button to find a place. PlaceDetailPresenter loads the place and calls
 * showPlace, showEmptyState or the refresh callbacks. showPlace and showEmptyState first check
 * isAdded, so a result arriving after detach changes nothing. showPlace applies text sizes from
 * hidden reference views, fills each section, draws the map and saves the place as the default.
 * The map arrives separately through onMapReady, and both paths call updateMap, so the marker
 * appears whichever one comes last.
 */
package places;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import app.analytics.AnalyticsManager;
import app.common.DialogUtils;
import app.common.PreferenceStore;
import app.support.OperatingHoursFormatter;
import app.support.UiUtils;

import com.solvarix.locations.core.model.OperatingHoursDetailed;
import com.solvarix.locations.core.model.Place;
import com.solvarix.uikit.architecture.lce.LceAnimator;
import com.solvarix.uikit.architecture.refreshable.RefreshableFragment;
import com.tormelor.cobs.R;
import com.tormelor.cobs.location.CobsPlacesActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import java.util.ArrayList;

public class PlaceDetailFragment extends RefreshableFragment<PlaceDetailView, PlaceDetailPresenter> implements OnMapReadyCallback, PlaceDetailView
{
    private Button findStoreButton;
    /**
     * Hidden reference view whose text size is applied to both find buttons.
     */
    private Button findButtonSize;
    /**
     * Hidden reference view whose text size is used for the section titles.
     */
    private TextView contentSizeView;
    /**
     * Hidden reference view whose text size is used for body lines, day rows, phone and address.
     */
    private TextView subContentSizeView;
    /**
     * Hidden reference views for the label and city sizes.
     */
    private TextView labelSizeView;
    private TextView citySizeView;
    private TextView labelView;
    private TextView cityView;
    private Button findButton;
    private TextView operatingHoursTitleView;
    private TextView emptyLocationView;
    /**
     * Set in onMapReady and null until then, so updateMap does nothing before the map is ready.
     */
    private GoogleMap map;
    /**
     * The place shown last; updateMap, updateHours, updatePhone, saveDefaultPlace and
     * openNavigation each skip their work while it is null.
     */
    private Place place;
    private TextView phoneTitleView;
    private TextView mondayHours;
    private TextView tuesdayHours;
    private TextView wednesdayHours;
    private TextView thursdayHours;
    private TextView fridayHours;
    private TextView saturdayHours;
    private TextView sundayHours;
    private TextView mondayLabel;
    private TextView tuesdayLabel;
    private TextView wednesdayLabel;
    private TextView thursdayLabel;
    private TextView fridayLabel;
    private TextView saturdayLabel;
    private TextView sundayLabel;
    private TextView phoneView;
    private TextView phoneEmptyView;
    private TextView addressTitleView;
    private TextView addressView;
    private TextView hoursEmptyView;
    private TextView navigateViaMapView;
    /**
     * Hidden reference view whose text size is applied to the error message.
     */
    private TextView emptySizeView;
    private TextView errorMessageView;



    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_location;
    }

    /**
     * Shows loading, then goes straight to the profile lookup, the same chain that loadData runs.
     */
    public void reloadPlace() {
        showLoading();
        getPresenter().loadPlaceFromProfile();
    }

    /**
     * The content view is cast to ScrollView, so the layout's content root has to be one.
     */
    public void scrollToTop()
    {
        if (mContentView != null)
        {
            ((ScrollView) mContentView).smoothScrollTo(0, 0);
        }
    }

    @Override
    public void showPlace(Place place)
    {
        if(isAdded()) {
            this.place = place;
            updateTextSizes();
            // Hides the empty-state parts that an earlier showEmptyState may have left visible.
            findStoreButton.setVisibility(View.GONE);
            emptyLocationView.setVisibility(View.GONE);

            labelView.setText(place.getLabel());
            cityView.setText(place.getCity());

            updatePhone();
            updateAddress();
            updateHours();
            updateMap();
            saveDefaultPlace();

            // Clears any inline error left from an earlier failed refresh.
            showErrorMessage(false, null);
        }
    }



    /**
     * Stores the map and draws the place if it has already arrived.
     */
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        map = googleMap;
        updateMap();
    }



    /**
     * Looks up every view that the show methods use without null checks, so it must run before any
     * of them. It also wires the find buttons, the navigation link and the retry link.
     */
    private void bindViews(View v)
    {

        errorMessageView=v.findViewById(R.id.error_message);
        mondayHours = v.findViewById(R.id.time_mon_text_view);
        tuesdayHours = v.findViewById(R.id.time_tue_text_view);
        wednesdayHours = v.findViewById(R.id.time_wed_text_view);
        thursdayHours = v.findViewById(R.id.time_thu_text_view);
        fridayHours = v.findViewById(R.id.time_fri_text_view);
        saturdayHours = v.findViewById(R.id.time_sat_text_view);
        sundayHours = v.findViewById(R.id.time_sun_text_view);
        mondayLabel = v.findViewById(R.id.day_mon_text_view);
        tuesdayLabel = v.findViewById(R.id.day_tue_text_view);
        wednesdayLabel = v.findViewById(R.id.day_wed_text_view);
        thursdayLabel = v.findViewById(R.id.day_thu_text_view);
        fridayLabel = v.findViewById(R.id.day_fri_text_view);
        saturdayLabel = v.findViewById(R.id.day_sat_text_view);
        sundayLabel = v.findViewById(R.id.day_sun_text_view);
        labelView = v.findViewById(R.id.label_text_view);
        cityView = v.findViewById(R.id.city_text_view);
        addressView = v.findViewById(R.id.address_text_view);
        navigateViaMapView= v.findViewById(R.id.navigate_via_map);
        findStoreButton = v.findViewById(R.id.find_store_button);
        findButton = v.findViewById(R.id.find_button);
        emptyLocationView=v.findViewById(R.id.empty_location_text_view);

        operatingHoursTitleView = v.findViewById(R.id.operating_hours_title_text_view);
        hoursEmptyView=v.findViewById(R.id.hours_empty_text_view);
        phoneTitleView = v.findViewById(R.id.phone_title_text_view);
        Linkify.addLinks(phoneTitleView, Linkify.PHONE_NUMBERS);
        addressTitleView = v.findViewById(R.id.address_title_text_view);
        phoneView=v.findViewById(R.id.phone_text_view);
        phoneEmptyView=v.findViewById(R.id.phone_empty_text_view);

        labelSizeView=v.findViewById(R.id.label_size_text_view);
        citySizeView=v.findViewById(R.id.city_size_text_view);
        contentSizeView=v.findViewById(R.id.content_size_text_view);

        subContentSizeView=v.findViewById(R.id.sub_content_size_text_view);
        emptySizeView=v.findViewById(R.id.empty_size_text_view);
        // Posted to the view's message queue, so the reference size is read on a later UI pass
        // rather than during binding.
        emptySizeView.post(new Runnable()
        {
            @Override
            public void run()
            {
                UiUtils.setTextSizes(emptySizeView.getTextSize(), errorMessageView);
            }
        });
        // Removes any click handler from the error view, so retrying works only through the retry
        // text view.
        mErrorView.setOnClickListener(null);
        v.findViewById(R.id.find_button).setOnClickListener(this::openFindPlace);
        findButtonSize=v.findViewById(R.id.find_button_size);

        findStoreButton.setOnClickListener(this::openFindStore);
        navigateViaMapView.setOnClickListener(this::openNavigation);
        // Retry shows loading and runs the full profile-then-place load again.
        v.findViewById(R.id.retry_text_view).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showLoading();
                getPresenter().loadData();
            }
        });

    }

    /**
     * Both find buttons open the same places activity.
     */
    private void openFindStore(View v)
    {
        startActivity(new Intent(getContext(), CobsPlacesActivity.class));
    }

    private void openFindPlace(View v)
    {
        startActivity(new Intent(getContext(), CobsPlacesActivity.class));
    }

    /**
     * Builds a geo URI that asks a maps app to search for the coordinates, with the label in
     * parentheses. For example, 48.1, 11.5 and the label Main St give
     * geo:0,0?q=48.1,11.5(Main%20St). If no app can handle it, a toast appears instead.
     */
    private void openNavigation(View v) {
        if(place!=null) {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + place.getLatitude() + "," + place.getLongitude() + "(" + Uri.encode(place.getLabel()) + ")"));
            if (getContext().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                startActivity(intent);
            } else {
                DialogUtils.showToast(getActivity(), getString(R.string.no_navigation));
            }
        }
    }

    /**
     * Called on resume and before the empty state is shown; it also sizes the store button, which
     * is visible only in that state.
     */
    private void relayout() {
        emptyLocationView.post(new Runnable()
        {
            @Override
            public void run()
            {

                // Re-applying the same layout params triggers a fresh layout pass
                emptyLocationView.setLayoutParams(emptyLocationView.getLayoutParams());

            }
        });
        UiUtils.setTextSizes(findButtonSize.getTextSize(), findStoreButton);
    }

    /**
     * An empty formatted address shows a placeholder text with its own accessibility description;
     * otherwise the address serves as its own description.
     */
    private void updateAddress() {
        String address = UiUtils.formatAddress(place);
        if (TextUtils.isEmpty(address))
        {
            address = getString(R.string.location_empty_value);
            addressView.setContentDescription(getString(R.string.empty_address_content_description));
        }
        else
        {
            addressView.setContentDescription(address);
        }
        addressView.setText(address);
    }


    /**
     * Without detailed hours the hours rows are hidden and the empty label shows, as for an empty
     * list, so a previous place's hours do not stay.
     */
    private void updateHours() {
        if (place != null) {
            // A null hours list is replaced by an empty one, so the formatter always gets a list.
            boolean hoursPresent =OperatingHoursFormatter.bindWeekHours(mondayHours, tuesdayHours, wednesdayHours, thursdayHours, fridayHours, saturdayHours, sundayHours,
                    place.getOperatingHoursDetailed() != null ? place.getOperatingHoursDetailed() : new ArrayList<OperatingHoursDetailed>());

            if(hoursPresent)
            {
                hoursEmptyView.setVisibility(View.INVISIBLE);

                // Each day label takes its hours' description, so both views read the same to
                // accessibility services.
                mondayLabel.setContentDescription(mondayHours.getContentDescription());
                tuesdayLabel.setContentDescription(tuesdayHours.getContentDescription());
                wednesdayLabel.setContentDescription(wednesdayHours.getContentDescription());
                thursdayLabel.setContentDescription(thursdayHours.getContentDescription());
                fridayLabel.setContentDescription(fridayHours.getContentDescription());
                saturdayLabel.setContentDescription(saturdayHours.getContentDescription());
                sundayLabel.setContentDescription(sundayHours.getContentDescription());
            }
            else
            {
                hoursEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Runs on every showPlace and overwrites the stored default: the label and the whole place,
     * serialized with Gson, are saved under two keys in one preference file.
     */
    private void saveDefaultPlace()
    {
        if (place != null && isAdded()) {
            PreferenceStore preferenceStore = new PreferenceStore(getActivity(), "SAVE_MAP_AS_DEFAULT");
            preferenceStore.putString("SAVE_MAP_AS_DEFAULT", place.getLabel());
            preferenceStore.putString("SAVE_DEFAULT_STORE", new Gson().toJson(place));
            preferenceStore.commit();
        }
    }

    /**
     * INVISIBLE keeps the space of the hidden view, so switching between an empty and a present
     * phone does not shift the layout.
     */
    private void updatePhone() {
        if (place != null) {
            String phone = place.getPhone();
            if(TextUtils.isEmpty(phone))
            {
                phoneEmptyView.setVisibility(View.VISIBLE);
                phoneView.setVisibility(View.INVISIBLE);
            }
            else
            {
                phoneEmptyView.setVisibility(View.INVISIBLE);
                phoneView.setVisibility(View.VISIBLE);
            }

            // The text is set in both branches, so an empty phone also clears the previous number.
            phoneView.setText(phone);
        }
    }

    /**
     * INVISIBLE keeps the error area's space; the message is replaced even when hiding, and null
     * clears it.
     */
    private void showErrorMessage(boolean show, String message) {
        mErrorView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        errorMessageView.setText(message);

    }

    /**
     * Shows the empty state in place of the content, loading and error views, and hides the
     * loading overlay.
     */
    @Override
    public void showEmptyState() {
        if(isAdded()) {
            relayout();
            findStoreButton.setVisibility(View.VISIBLE);
            emptyLocationView.setVisibility(View.VISIBLE);
            mContentView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.INVISIBLE);
            UiUtils.hideLoading(getActivity(), getView());
        }
    }

    /**
     * A null profile query makes the presenter build its default one.
     */
    @Override
    protected PlaceDetailPresenter createPresenter() {
        return new PlaceDetailPresenter(null);
    }


    /**
     * Empty map click handler, so taps on the map do nothing here.
     */
    private static void onMapTapped(LatLng latLng)
    {
    }

    /**
     * Runs only once both the place and the map exist. Clearing first removes the previous marker;
     * the camera then jumps to zoom 15 without animation, and the zoom controls, compass and
     * toolbar are turned off.
     */
    private void updateMap() {

        if (place != null && map != null) {

            LatLng position = new LatLng(place.getLatitude(), place.getLongitude());

            map.clear();
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f));
            map.addMarker(new MarkerOptions().position(position).title(place.getLabel()));
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setCompassEnabled(false);
            map.getUiSettings().setMapToolbarEnabled(false);
            map.setOnMapClickListener(PlaceDetailFragment::onMapTapped);

        }
    }

    @Override
    public int getScreenName()
    {
        return R.string.screen_location;
    }

    /**
     * When mInitialLoad is false, the message shows inline in the error area; when it is true, the
     * message goes to a snackbar on the error view.
     */
    @Override
    public void onRefreshFailed(String message) {
        showError();
        if(!mInitialLoad) {
            showErrorMessage(true, message);
        }
        else
        {
            DialogUtils.showSnackbar(mErrorView,message);
        }
    }

    private void trackScreen()
    {
        AnalyticsManager.trackScreenResId(getActivity(), R.string.screen_location);
    }

    /**
     * Tracks the screen only while this page is visible, then runs the posted relayout.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getUserVisibleHint())
        {
            trackScreen();
        }

        relayout();

    }

    /**
     * Requests the map, binds the views, then lets the base class continue.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The map is a child fragment with the id map in this fragment's layout.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        bindViews(view);

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Applies each hidden reference view's text size to its group of views: label, city, find
     * button, section titles and body lines.
     */
    private void updateTextSizes() {
        UiUtils.setTextSizes(labelSizeView.getTextSize(),labelView);
        UiUtils.setTextSizes(citySizeView.getTextSize(),cityView);
        UiUtils.setTextSizes(findButtonSize.getTextSize(),findButton);
        UiUtils.setTextSizes(contentSizeView.getTextSize(),operatingHoursTitleView,phoneTitleView,addressTitleView);
        UiUtils.setTextSizes(subContentSizeView.getTextSize(),navigateViaMapView,mondayHours,mondayLabel,tuesdayHours,tuesdayLabel,wednesdayHours,wednesdayLabel,thursdayHours,thursdayLabel,fridayHours,fridayLabel,saturdayHours,saturdayLabel,sundayHours,sundayLabel,phoneView,phoneEmptyView,hoursEmptyView,addressView);
    }


    /**
     * Pager visibility hint: when the page becomes visible and the activity is attached, it tracks
     * the screen and nudges the scroll view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && getActivity() != null)
        {
            trackScreen();
            if (mContentView != null)
            {
                // Scroll by one pixel and back to force a redraw
                mContentView.scrollBy(0, 1);
                mContentView.scrollBy(0, -1);
            }
        }
    }

    /**
     * Hides the loading overlay before the base class shows the content.
     */
    @Override
    public void showContent()
    {
        if(isAdded())
        {
            UiUtils.hideLoading(getActivity(), getView());
            super.showContent();
        }
    }

    /**
     * Hides the overlay and the empty-state parts but does not show the error view;
     * onRefreshFailed does that through showErrorMessage when mInitialLoad is false.
     */
    @Override
    public void showError()
    {
        if(isAdded())
        {
            UiUtils.hideLoading(getActivity(), getView());
            findStoreButton.setVisibility(View.GONE);
            emptyLocationView.setVisibility(View.GONE);
        }
    }

    /**
     * When mInitialLoad is false, loading appears as the UiUtils overlay, animated by LceAnimator
     * against the content and error views; otherwise the base loading is used. The inline error is
     * cleared in both cases.
     */
    @Override
    public void showLoading()
    {
        if(isAdded())
        {
            findStoreButton.setVisibility(View.GONE);
            emptyLocationView.setVisibility(View.GONE);
            if (!mInitialLoad)
            {
                LceAnimator.showLoading(UiUtils.showLoading(getActivity(), getView()), mContentView, mErrorView);
            }
            else
            {
                super.showLoading();
            }
            showErrorMessage(false, null);
        }
    }
}
