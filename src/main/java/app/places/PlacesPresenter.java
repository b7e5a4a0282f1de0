/*
 * Keeps one PlacesQuery, fills in its page, position and optional distance, and sends it through a
 * lazily created PlacesController. Each request gets a fresh listener that routes results by the
 * base presenter's state. A success while loading appends a page through appendPlaces, and any
 * other success replaces the list through showPlaces. Centre coordinates returned by the server
 * are written back into the query, so later pages search around the same point.
 */
package app.places;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.data.BaseData;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.locations.core.api.PlacesController;
import com.solvarix.locations.core.api.PlacesQuery;
import com.solvarix.locations.core.model.Places;

import java.util.ArrayList;

import app.model.OfferType;
import endless.list.EndlessListPresenter;
import placelist.PlacesView;

public class PlacesPresenter extends EndlessListPresenter<PlacesView> {

    private PlacesController locationApi;
    private PlacesQuery searchParams;

    public PlacesPresenter() {
        this(null);
    }

    public PlacesPresenter(PlacesQuery primaryParams) {
        searchParams = primaryParams;

        // Without a query, a default list-layout query with credentials is built, so searchParams
        // is never null after construction.
        if (searchParams == null) {
            searchParams = new PlacesQuery.PlacesQueryBuilder()
                    .setLayout(OfferType.List).buildWithCredentials();
        }
    }

    protected ListenerModel<BaseModel<Places>, Places> createListener() {
        return new ListenerModel<BaseModel<Places>, Places>(Places.class) {

            @Override
            public void failure(String errorMessage) {

                // Refresh failures take priority over load failures. When neither state is set,
                // the error goes to onLoadFailed, which forwards it to onRefreshFailed.
                if (isRefreshing()) {
                    onRefreshFailed(errorMessage);
                } else if (isLoading()) {
                    onLoadError(errorMessage);

                } else {
                    onLoadFailed(errorMessage);
                }

            }

            @Override
            public void success(Places placesLoadingResponse) {
                // A success during a page load appends rows. Any success while not loading
                // replaces the list.
                if (isLoading()) {
                    onDataLoaded(placesLoadingResponse);
                } else {
                    onRefreshSuccess(placesLoadingResponse);
                }
            }
        };
    }

    protected PlacesController getLocationApi() {

        // Created on first use and then reused by every request.
        if (locationApi == null) {
            locationApi = new PlacesController();
        }

        return locationApi;
    }

    @Override
    public void startLoading(int page) {
        super.startLoading(page);

        // The shared query keeps this page number until loadNearby, loadNearbyWithinKm or
        // refreshData reset it to 1.
        searchParams.setPage(page);
        getLocationApi().loadNearbyPlaces(searchParams, false, createListener());
    }

    @Override
    public void onLoadError(String errorMessage) {
        super.onLoadError(errorMessage);
        getView().clear();
    }

    @Override
    public void onDataLoaded(BaseData data) {
        super.onDataLoaded(data);

        if (data != null) {
            Places placesList = ((Places) data);
            // Index 0 is read as latitude and index 1 as longitude. A null or empty list leaves
            // the query's position unchanged.
            if (placesList.getCenterpoint() != null && !placesList.getCenterpoint().isEmpty()) {
                searchParams.setLatitude(placesList.getCenterpoint().get(0));
                searchParams.setLongitude(placesList.getCenterpoint().get(1));
            }

            getView().appendPlaces(placesList.getPlaces(), placesList.getTotalEntries());
        }
    }

    public void loadNearby(double latitude, double longitude) {
        searchParams.setPage(1);
        searchParams.setLatitude(latitude);
        searchParams.setLongitude(longitude);
        // Distance and unit are cleared, so an earlier radius search does not carry over.
        searchParams.setDistance(null);
        searchParams.setUnit(null);
        getLocationApi().loadNearbyPlaces(searchParams, true, createListener());
    }

    public void loadNearbyWithinKm(double distanceInKm, double latitude, double longitude) {
        searchParams.setPage(1);
        searchParams.setLatitude(latitude);
        searchParams.setLongitude(longitude);
        // The cast truncates, so 2.9 km is sent as a distance of 2.
        searchParams.setDistance((int) distanceInKm);
        searchParams.setUnit("km");

        getLocationApi().loadNearbyPlaces(searchParams, true, createListener());
    }

    @Override
    public void onLoadFailed(String errorMessage) {
        onRefreshFailed(errorMessage);
    }

    @Override
    public void onRefreshFailed(String errorMessage) {
        super.onRefreshFailed(errorMessage);
        getView().clear();
    }

    @Override
    public void onRefreshSuccess(BaseData data) {
        super.onRefreshSuccess(data);

        if (data != null) {
            Places placesList = ((Places) data);
            if (placesList.getCenterpoint() != null && !placesList.getCenterpoint().isEmpty()) {
                searchParams.setLatitude(placesList.getCenterpoint().get(0));
                searchParams.setLongitude(placesList.getCenterpoint().get(1));
            }

            getView().showPlaces(placesList.getPlaces(), placesList.getTotalEntries());
        } else {
            // A null response is shown as an empty list with a total of 0, which
            // PlacesListFragment displays as its empty state.
            getView().showPlaces(new ArrayList<>(), 0);
        }
    }

    /**
     * Left empty, so no request starts here. Requests start from loadNearby, loadNearbyWithinKm,
     * refreshData and startLoading.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void refreshData() {
        super.refreshData();
        searchParams.setPage(1);
        getLocationApi().loadNearbyPlaces(searchParams, true, createListener());
    }
}
