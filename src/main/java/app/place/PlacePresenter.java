/*
 * Loads one place through a lazily created PlacesController and hands it to the view; a null place
 * and a failed call both end in onLoadFailed.
 */
package app.place;

import app.model.OfferType;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.locations.core.api.PlacesController;
import com.solvarix.locations.core.api.PlacesQuery;
import com.solvarix.locations.core.model.Place;
import com.solvarix.uikit.architecture.lce.LcePresenter;

public class PlacePresenter<T extends PlaceView> extends LcePresenter<T>  {

    private PlacesController placeApi;
    private PlacesQuery request;

    public PlacePresenter(String primaryId, PlacesQuery request) {
        this.request = request;
        // When the caller passes no query, a detail-layout query with credentials is built. Either
        // way the primary id is written into the query, which changes a query passed in by the
        // caller.
        if (request == null) {
            PlacesQuery.PlacesQueryBuilder builder = (PlacesQuery.PlacesQueryBuilder) new PlacesQuery.PlacesQueryBuilder().setLayout(OfferType.Detail);
            this.request = builder.buildWithCredentials();
        }
        this.request.setPrimaryId(primaryId);
    }

    protected PlacesController getPlaceApi() {
        if (placeApi == null) {
            placeApi = new PlacesController();
        }
        return placeApi;
    }

    protected void onPlaceLoaded(Place place) {
        if (place != null) {
            getView().showPlace(place);
            getView().showContent();
        } else {
            // A null result is treated as a failure with an empty message.
            onLoadFailed("");
        }
    }

    protected ListenerModel<BaseModel<Place>, Place> createListener() {
        return new ListenerModel<BaseModel<Place>, Place>(Place.class) {

            @Override
            public void success(Place resultObject) {
                onPlaceLoaded(resultObject);
            }

            @Override
            public void failure(String message) {
                onPlaceFailed(message);
            }

        };
    }

    /**
     * A hook for subclasses; by default it acts the same as a load failure.
     */
    protected void onPlaceFailed(String message) {
        onLoadFailed(message);
    }



    @Override
    public void loadData() {
        // Each call creates a new listener but reuses the same query.
        getPlaceApi().loadPlace(request, true, createListener());
    }
}
