/*
 * Loads the place linked to the user's profile in two steps: fetch the profile, read its
 * place_integration_id, then fetch the place with that id. A found place goes to showPlace. A
 * missing profile, id or place, or a failed place request, shows the empty state and ends the
 * refresh as failed. Only a failed profile request passes an error message on. Both loadData and
 * refreshData start this chain, and refreshData runs the base refresh first.
 */
package places;

import android.text.TextUtils;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.locations.core.api.PlacesController;
import com.solvarix.locations.core.api.PlacesQuery;
import com.solvarix.locations.core.model.Place;
import com.solvarix.profile.core.api.ProfileApi;
import com.solvarix.profile.core.api.ProfileQuery;
import com.solvarix.profile.core.model.Profile;
import com.solvarix.uikit.architecture.refreshable.RefreshablePresenter;

public class PlaceDetailPresenter extends RefreshablePresenter<PlaceDetailView>
{

  private ProfileApi profileAPI;
 private ProfileQuery profile;
  private PlacesController locationAPI ;

  /**
   * A null query is replaced by a default-built one, so getProfile always receives a query.
   */
  public PlaceDetailPresenter(ProfileQuery profile) {
    this.profile=profile;
    if(this.profile==null)
    {
       this.profile = (ProfileQuery) new ProfileQuery.ProfileQueryBuilder()
                           .build();
    }
  }


  /**
   * Each API object is created on first use and then reused.
   */
  private PlacesController getLocationAPI()
  {

     if(locationAPI==null)
     {
        locationAPI = new PlacesController();
     }
    return locationAPI;
  }

  private ProfileApi getProfileAPI()
  {

     if(profileAPI==null)
     {
        profileAPI = new ProfileApi();
     }
    return profileAPI;
  }

  public void fetchPlace(String id)
  {

    PlacesQuery.PlacesQueryBuilder builder = new PlacesQuery.PlacesQueryBuilder();

    PlacesQuery query = builder.buildWithCredentials();

    query.setId(id);

    getLocationAPI().loadPlace(query, true,new ListenerModel<BaseModel<Place>, Place>(Place.class) {
       @Override
       public void success(Place place) {
          if(place==null)
          {
             getView().showEmptyState();
             onFinishRefresh(false);
          }
          else {

             getView().showPlace(place);

             PlaceDetailPresenter.this.onRefreshSuccess(null);
          }
        }


       // The failure message is dropped, and the view shows the empty state instead.
       @Override
       public void failure(String message) {
          getView().showEmptyState();
          onFinishRefresh(false);
       }
    });

  }

  public void loadPlaceFromProfile()
  {
     Listener<Profile> profileListener = new Listener<Profile>() {
       @Override
      public void success(Profile profile) {
          if(profile==null||TextUtils.isEmpty(profile.getAsString("place_integration_id")))
          {
             getView().showEmptyState();
             onFinishRefresh(false);
          }
          else
          {
             String id=profile.getAsString("place_integration_id");

             fetchPlace(id);
          }

       }

      @Override
      public void failure(String message)
      {
         onRefreshFailed(message);
      }
    };

    getProfileAPI().getProfile(profile,true,profileListener);
  }

  @Override
  public void refreshData()
  {
    super.refreshData();
    loadPlaceFromProfile();
  }


  @Override
  public void loadData()
  {
    loadPlaceFromProfile();
  }
}
