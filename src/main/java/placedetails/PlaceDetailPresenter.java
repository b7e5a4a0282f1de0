package placedetails;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.locations.core.api.PlacesQuery;
import com.solvarix.locations.core.model.Place;
import com.solvarix.profile.core.api.ProfileApi;
import com.solvarix.profile.core.api.ProfileBody;
import com.solvarix.profile.core.api.ProfileQuery;
import com.solvarix.profile.core.model.MemberAttributes;

import java.util.HashMap;
import java.util.Map;

import app.place.PlacePresenter;

/**
 * Loads one place (through PlacePresenter) and saves it as the member's store: the profile
 * attribute "place_integration_id", which the my-store tab reads back.
 */
public class PlaceDetailPresenter<V extends PlaceDetailView> extends PlacePresenter<V> {

    private ProfileApi profileApi;

    public PlaceDetailPresenter(String primaryId, PlacesQuery request) {
        super(primaryId, request);
    }

    private ProfileApi getProfileApi() {
        if (profileApi == null) {
            profileApi = new ProfileApi();
        }
        return profileApi;
    }

    /**
     * On success the place is also kept on the device and the main screen opens on its my-store
     * tab; on failure the message is shown and the screen stays.
     */
    public void save(Place place) {
        if (place == null) {
            return;
        }
        getView().showSaving();

        Map<String, String> params = new HashMap<>();
        params.put("place_integration_id", place.getIntegrationId());
        ProfileQuery query = (ProfileQuery) new ProfileQuery.ProfileQueryBuilder().build();
        ProfileBody body = new ProfileBody.ProfileBodyBuilder().params(params).build();

        getProfileApi().updateProfile(query, body, new ListenerModel<BaseModel<MemberAttributes>, MemberAttributes>(MemberAttributes.class) {
            @Override
            public void success(MemberAttributes attributes) {
                if (getView() != null) {
                    getView().saveAsDefaultStore();
                    getView().hideProgress();
                    getView().openMainScreen();
                }
            }

            @Override
            public void failure(String message) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showToast(message);
                }
            }
        });
    }
}
