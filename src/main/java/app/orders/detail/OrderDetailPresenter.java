/*
 * Loads an order, the user's profile with its metadata, and the order's place, then shows all
 * three together once every request has settled. loadData starts the order request and the
 * metadata request side by side. The order listener chains into the place request, and the
 * metadata listener chains into the profile request. Three flags record which branch has finished,
 * whether it succeeded or failed, and showIfReady renders only when all are set. A missing order
 * ends in the failure path, while a missing profile or place still shows the order with that part
 * left null.
 */
package app.orders.detail;

import com.solvarix.corekit.models.BaseGenericModel;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.locations.core.model.Place;
import com.solvarix.profile.core.model.Metadata;
import com.solvarix.profile.core.model.Profile;
import com.solvarix.uikit.architecture.lce.LcePresenter;
import com.tormelor.cobs.orders.model.CobsOrder;

import app.model.OfferType;
import ordersapi.CobsOrderApi;

import java.util.List;

public class OrderDetailPresenter extends LcePresenter<OrderDetailView> {

    /**
     * Each flag means a branch is finished, not that it succeeded. Failure listeners set them too,
     * so a failed request still lets showIfReady proceed.
     */
    private boolean orderLoaded, profileLoaded, placeLoaded;

    private CobsOrderApi cobsOrderApi;
    /**
     * Built once in the constructor with the order id as its token, then reused by loadData.
     */
    private com.solvarix.orders.core.api.OrdersQuery orderApi;

    private com.solvarix.profile.core.api.ProfileApi profileApi;
    private com.solvarix.locations.core.api.PlacesController locationApi;
    private com.solvarix.profile.core.api.ProfileQuery profileRequest;
    /**
     * Metadata from the first profile call, held here until the profile arrives so it can be
     * attached to it.
     */
    private List<Metadata> metadata;

    private CobsOrder order;
    private Profile profile;
    private Place place;

    /**
     * Only prepares the queries; nothing is requested until loadData runs.
     */
    public OrderDetailPresenter(String orderId) {

		orderApi = new com.solvarix.orders.core.api.OrdersQuery.Builder()
				.setLayout(OfferType.Detail)
				.build();
        orderApi.setToken(orderId);

        profileRequest = new com.solvarix.profile.core.api.ProfileQuery.ProfileQueryBuilder().build();
    }


    /**
     * Created on first use and then shared by both the metadata call and the profile call.
     */
    private com.solvarix.profile.core.api.ProfileApi getProfileAPI() {
        if (profileApi == null) {
            profileApi = new com.solvarix.profile.core.api.ProfileApi();
        }
        return profileApi;
    }
    
    /**
     * The place is looked up by the order place's id, turned into a string token. The result goes
     * to createPlaceListener, which sets placeLoaded on both success and failure.
     */
    private void loadPlace(com.solvarix.orders.core.model.Place orderPlace) {
        com.solvarix.locations.core.api.PlacesQuery request = new com.solvarix.locations.core.api.PlacesQuery.PlacesQueryBuilder()
                .setToken(String.valueOf(orderPlace.getId()))
                .buildWithCredentials();
        getLocationApi().loadPlace(request, true, createPlaceListener());
    }

    private com.solvarix.locations.core.api.PlacesController getLocationApi() {
        if(locationApi == null) {
            locationApi = new com.solvarix.locations.core.api.PlacesController();
        }
        return locationApi;
    }

    /**
     * The order can be null here only after the failure path, and that case reports a load failure
     * with an empty message. Otherwise profile and place are passed even when they are null.
     */
    private void showIfReady() {
        if (orderLoaded && profileLoaded && placeLoaded) {
            if (order == null) {
                onLoadFailed("");
            } else {
                getView().showContent();
                getView().showOrder(order, profile, place);
            }
        }
    }

    /**
     * The place flag is set as well, because without an order no place request will ever start.
     * Rendering then waits only on the profile branch.
     */
    private void onOrderFailed(String errorMsg) {
        orderLoaded = true;
        placeLoaded = true;
        showIfReady();
    }

    /**
     * A null order counts as a failure. orderLoaded is set before the place request starts, so
     * when that request finishes only the profile branch can still hold back rendering. An order
     * without a place skips the request and marks it done at once.
     */
    private void onOrderLoaded(CobsOrder model) {
        if (model != null) {
            this.order = model;
            orderLoaded = true;
            if (model.getPlace() != null) {
                loadPlace(this.order.getPlace());
            } else {
                placeLoaded = true;
                showIfReady();
            }
        } else {
            onOrderFailed("");
        }

    }

    /**
     * The two chains are independent and either may finish first; showIfReady checks all flags, so
     * the order in which they finish does not matter.
     */
    @Override
    public void loadData() {
        getCobsOrderApi().loadOrder(orderApi, true, createOrderListener());
        getProfileAPI().getProfileMetadata(profileRequest, true, getMetadataReceivedListener());
    }

    /**
     * Protected, so a subclass may supply a different instance; otherwise it is created lazily
     * once.
     */
    protected CobsOrderApi getCobsOrderApi() {
        if (cobsOrderApi == null) {
            cobsOrderApi = new CobsOrderApi();
        }
        return cobsOrderApi;
    }

    /**
     * On success the metadata is stored first and only then is the profile requested, so the
     * profile listener always finds it set. On failure the profile branch closes with no profile.
     */
    private Listener<BaseGenericModel<List<Metadata>>> getMetadataReceivedListener() {
        return new Listener<BaseGenericModel<List<Metadata>>>() {
            @Override
            public void failure(String s) {
                profileLoaded = true;
                showIfReady();
            }

            @Override
            public void success(BaseGenericModel<List<Metadata>> listBaseGenericModel) {
                if (listBaseGenericModel != null) {
                    metadata = listBaseGenericModel.getData();
                    getProfileAPI().getProfile(profileRequest, true, getProfileReceivedListener());
                }
            }
        };
    }

    /**
     * Stored metadata is attached before the profile is kept. A null profile still closes the
     * branch, and showOrder then receives null for it.
     */
    private Listener<Profile> getProfileReceivedListener() {
        return new Listener<Profile>() {
            @Override
            public void failure(String s) {
                profileLoaded = true;
                showIfReady();
            }
            
            @Override
            public void success(Profile profile) {
                if (profile != null) {
                    profile.setMetadata(metadata);
                    OrderDetailPresenter.this.profile = profile;
                }
                profileLoaded = true;
                showIfReady();
            }
        };
    }

    /**
     * Both outcomes close the place branch; on failure place stays null and the order is still
     * shown.
     */
    private ListenerModel<BaseModel<Place>, Place> createPlaceListener() {
        return new ListenerModel<BaseModel<Place>, Place>(Place.class) {
            @Override
            public void success(Place place) {
                OrderDetailPresenter.this.place = place;
                placeLoaded = true;
                showIfReady();
            }

            @Override
            public void failure(String s) {
                placeLoaded = true;
                showIfReady();
            }
        };
    }

    /**
     * Forwards success to onOrderLoaded and failure to onOrderFailed; protected so a subclass may
     * replace the listener.
     */
    protected ListenerModel<BaseModel<com.tormelor.cobs.orders.model.CobsOrder>, CobsOrder> createOrderListener() {
        return new ListenerModel<BaseModel<com.tormelor.cobs.orders.model.CobsOrder>, com.tormelor.cobs.orders.model.CobsOrder>(com.tormelor.cobs.orders.model.CobsOrder.class) {
            @Override
            public void success(com.tormelor.cobs.orders.model.CobsOrder order) {
                onOrderLoaded(order);
            }

            @Override
            public void failure(String s) {
                onOrderFailed(s);
            }
        };
    }
}
