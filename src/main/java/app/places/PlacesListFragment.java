/*
 * Shows nearby places in an endless, paged list and switches the screen between loading, content,
 * empty, GPS-off and error states. Requests go through PlacesPresenter, which calls back
 * showPlaces for a fresh first page and appendPlaces for later pages. Row text sizes are read from
 * size text views in the layout and pushed into PlacesAdapter before rows are shown. The
 * userRefreshing flag tells showLoading whether a pull-to-refresh is running. The search and retry
 * texts reload through the parent NearbyPlacesFragment.
 */
package app.places;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarix.locations.core.api.PlacesQuery;
import com.solvarix.locations.core.model.Place;
import com.solvarix.uikit.architecture.lce.LceAnimator;
import com.solvarix.uikit.widget.DividerItemDecoration;
import com.tormelor.cobs.R;

import app.support.UiUtils;
import endless.list.BaseListAdapter;
import endless.list.EndlessListFragment;
import places.NearbyPlacesFragment;
import places.PlacesCallback;
import placelist.ListAdapter;
import placelist.PlacesListener;
import placelist.PlacesView;

import java.util.ArrayList;
import java.util.List;

public class PlacesListFragment extends EndlessListFragment<ListAdapter, PlacesView, PlacesPresenter> implements PlacesView {

    /**
     * The size text views (label, address, distance, empty and GPS) are read only for their text
     * size, which then styles other text.
     */
    private TextView labelSizeTextView;
    private TextView addressSizeTextView;
    private TextView distanceSizeTextView;
    private TextView retryTextView;
    private TextView searchTextView;
    private TextView emptyNearbyTextView;
    private TextView emptyNearbySizeTextView;
    private TextView errorGpsSizeTextView;
    private TextView errorMessageTextView;

    private View emptyNearbyContainer;

    private PlacesCallback listener;
    private PlacesListener placesListener;

    /**
     * Read from the "is_from_sign_up" argument and passed to the adapter as its pick mode.
     */
    private boolean fromSignUp;

    /**
     * True from a swipe refresh until its load succeeds. While it is set, showLoading does not
     * show the base loading view.
     */
    private boolean userRefreshing;

    @Override
    public int getScreenName() {
        return R.string.screen_places_nearby_list;
    }

    private PlacesAdapter getAdapter() {
        // Returns null until the view exists, and callers check for that.
        if (recyclerView != null) {
            return (PlacesAdapter) recyclerView.getAdapter();
        } else {
            return null;
        }
    }

    private void setupList() {
        // This must run before createAdapter, because createAdapter reads fromSignUp.
        if (getArguments() != null) {
            fromSignUp = getArguments().getBoolean("is_from_sign_up");
        }

        PlacesAdapter adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(createItemDecoration());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected PlacesPresenter createPresenter() {
        PlacesQuery primaryQuery = null;
        if (getArguments() != null) {
            // A "primary_params" query, when given, becomes the presenter's starting query.
            // Without it, the presenter builds its default query.
            primaryQuery = getArguments().getParcelable("primary_params");
        }

        return new PlacesPresenter(primaryQuery);
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(getActivity(), R.drawable.divider_places);
    }

    protected PlacesAdapter createAdapter() {
        return new PlacesAdapter(new ArrayList<Place>(), fromSignUp);
    }

    private void setLoadingIndicator(boolean active) {
        if (active) {
            // When active, the loading view returned by UiUtils.showLoading is animated in over
            // the content and error views.
            LceAnimator.showLoading(UiUtils.showLoading(getActivity(), getView()), mContentView, mErrorView);

        } else {
            UiUtils.hideLoading(getActivity(), getView());
        }
    }

    private void setErrorMessage(boolean active, String errorMessage) {
        // The error view becomes INVISIBLE rather than GONE when inactive, so it keeps its layout
        // space. The message is set either way, and passing null clears it.
        mErrorView.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        errorMessageTextView.setText(errorMessage);

        // An active error hides the empty, content and loading views.
        if (active) {
            emptyNearbyContainer.setVisibility(View.GONE);
            mContentView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The gpsIsOff flag picks between two messages: the GPS error text with its size, or the
     * empty-nearby text with its size. In both cases the content, loading and error views are
     * hidden.
     */
    private void setEmptyState(boolean show, boolean gpsIsOff){
        if (show) {
            // The container is null-checked here, while the text views used below are not.
            if(emptyNearbyContainer != null){
                emptyNearbyContainer.setVisibility(View.VISIBLE);
            }
            if(gpsIsOff){
                // The size is copied from a hidden size view, so each message keeps its own size
                // while sharing one text view.
                UiUtils.setTextSizes(errorGpsSizeTextView.getTextSize(), emptyNearbyTextView);
                emptyNearbyTextView.setText(getText(R.string.gps_error_message));
            }else{
                UiUtils.setTextSizes(emptyNearbySizeTextView.getTextSize(), emptyNearbyTextView);
                emptyNearbyTextView.setText(getText(R.string.empty_nearby_message));
            }

            mContentView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
        } else {
            if(emptyNearbyContainer != null){
                emptyNearbyContainer.setVisibility(View.GONE);
            }
        }
    }

    private void applyTextSizes() {
        // This is skipped before the view is created. Otherwise the adapter gets the sizes before
        // the next batch of rows binds.
        if (recyclerView != null) {
            PlacesAdapter adapter = (PlacesAdapter) recyclerView.getAdapter();
            adapter.setLabelTextSize(labelSizeTextView.getTextSize());
            adapter.setAddressTextSize(addressSizeTextView.getTextSize());
            adapter.setDistanceTextSize(distanceSizeTextView.getTextSize());
        }
    }

    @Override
    public void clear() {
        // do nothing
    }

    public void loadNearby(double latitude, double longitude) {
        // The loading state is shown before the request, so it is visible while the presenter
        // works.
        showLoading();
        getPresenter().loadNearby(latitude, longitude);
    }

    public void loadNearbyWithDistance(double latitude, double longitude, Double distanceKm) {
        showLoading();
        // The argument order differs from loadNearby, with the distance first. The presenter
        // truncates the distance to whole kilometres.
        getPresenter().loadNearbyWithinKm(distanceKm, latitude, longitude);
    }

    @Override
    public void appendPlaces(List<Place> placesList, int total) {
        BaseListAdapter adapter = getAdapter();
        if (adapter != null) {
            // The threshold is the total entry count, as in showPlaces.
            setThreshold(total);
            adapter.addItems(placesList);
        } else{
            Log.e("PlacesListFragment", "PlacesAdapter == NULL during appendPlacesList");
        }

        // The listener is told about the page even when the adapter was missing.
        if (placesListener != null) {
            placesListener.onPlacesAppended(placesList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        emptyNearbyContainer = contentView.findViewById(R.id.empty_nearby_container);
        emptyNearbyTextView = contentView.findViewById(R.id.empty_nearby_text_view);
        emptyNearbySizeTextView = contentView.findViewById(R.id.empty_nearby_size_text_view);
        errorGpsSizeTextView = contentView.findViewById(R.id.error_gps_size_text_view);
        errorMessageTextView = contentView.findViewById(R.id.error_message);
        searchTextView = contentView.findViewById(R.id.search_text_view);
        retryTextView = contentView.findViewById(R.id.retry_text_view);
        labelSizeTextView = contentView.findViewById(R.id.label_size_text_view);
        addressSizeTextView = contentView.findViewById(R.id.address_size_text_view);
        distanceSizeTextView = contentView.findViewById(R.id.distance_size_text_view);

        // Removes any click handling on the error view, so reloading happens only through the
        // retry and search texts.
        mErrorView.setOnClickListener(null);

        searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared so that showLoading shows the full loading view instead of relying on a
                // pull-to-refresh spinner.
                userRefreshing = false;
                showLoading();
                // Reloads through the parent fragment, which must be a NearbyPlacesFragment or the
                // cast fails.
                reloadPlaces();
            }
        });

        retryTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userRefreshing = false;
                showLoading();
                reloadPlaces();
            }
        });


        // This runs after the base view exists, because setupList uses recyclerView.
        setupList();

        return contentView;
    }

    /**
     * On Load Error
     */
    @Override
    public void onLoadFailed(String errorMessage) {
        super.onLoadFailed(errorMessage);
        setErrorMessage(true, errorMessage);
    }

    /**
     * On Load Success
     */
    @Override
    public void onLoadSuccess() {
        super.onLoadSuccess();
        // Ends a pull-to-refresh by stopping the spinner and clearing userRefreshing, so later
        // loads show the loading view again.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            userRefreshing = false;
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * On refresh
     */
    @Override
    public void onRefresh() {
        // Set before asking the presenter, so any showLoading during the refresh skips the base
        // loading view.
        userRefreshing = true;
        getPresenter().refreshData();
    }

    @Override
    public void onRefreshFailed(String errorMessage) {

        // A blank message such as "  " is replaced by the generic error string before the error
        // state is shown.
        if (TextUtils.isEmpty(errorMessage.trim())) {
            errorMessage = getString(R.string.error_generic);
        }

        onLoadFailed(errorMessage);
    }

    @Override
    public void showContent() {
        // Presenter callbacks can arrive after the fragment is detached, and this guard stops UI
        // changes then.
        if (!isAdded()) {
            return;
        }

        setLoadingIndicator(false);
        setEmptyState(false, false);
        setErrorMessage(false, null);
        super.showContent();
    }

    @Override
    public void showError() {
        if (!isAdded()) {
            return;
        }

        setLoadingIndicator(false);
        setEmptyState(false, false);
    }

    @Override
    public void showLoading() {
        if (!isAdded()) {
            return;
        }

        setEmptyState(false, false);
        setErrorMessage(false, null);

        // There are three cases. When mInitialLoad is false, the overlay indicator is shown. When
        // it is true and no pull-to-refresh is running, the base loading view is shown. During a
        // pull-to-refresh, nothing more is shown.
        if(!mInitialLoad){
            setLoadingIndicator(true);
        } else if (!userRefreshing) {
            super.showLoading();
        }
    }

    public boolean isLocationEnabled() {
        // On API 28 and later, LocationManager is asked directly. Older versions read
        // LOCATION_MODE and treat a missing setting as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isLocationEnabled();
        } else {
            int mode = Settings.Secure.getInt(getContext().getContentResolver(), Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_OFF);
            return (mode != Settings.Secure.LOCATION_MODE_OFF);
        }
    }

    @Override
    public void showPlaces(List<Place> places, int total) {
        // Only an empty list shows the empty state; a null list falls through to the content
        // branch. With location on the empty-nearby message appears, and with it off the GPS
        // message appears.
        if ((places != null) && places.size() == 0) {
            if(isLocationEnabled()) {
                setEmptyState(true, false);
                setErrorMessage(false, null);
            }else{
                setEmptyState(true, true);
                setErrorMessage(false, null);
            }
        } else {
            // Sizes are pushed first, so rows bound from the new items use them.
            applyTextSizes();

            BaseListAdapter adapter = getAdapter();
            if (adapter != null) {
                // The threshold is the total entry count, so later pages load while rows are
                // missing; the rows are replaced rather than appended.
                setThreshold(total);
                adapter.clearItems();
                adapter.addItems(places);
            } else{
                Log.e("PlacesListFragment", "ERROR: PlacesAdapter == NULL during showPlacesList");
            }

            if (placesListener != null) {
                placesListener.onPlacesShown(places);
            }

            // Hides any error left from an earlier failure.
            setErrorMessage(false, null);
        }
    }

    public void showGpsError() {
        // This is the same screen as the empty state with location off.
        setEmptyState(true, true);
        setErrorMessage(false, null);
    }


    /**
     * Starts the search again from the device location, as the screen's start does.
     */
    private void reloadPlaces() {
        ((NearbyPlacesFragment) getParentFragment()).reloadStatus();
    }

    public void setListener(PlacesCallback listener) {
        this.listener = listener;
    }

    public void setPlacesListener(PlacesListener listener) {
        this.placesListener = listener;
    }
}
