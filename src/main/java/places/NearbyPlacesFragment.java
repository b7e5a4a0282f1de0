/*
 * Hosts a two-tab pager, places list first and map second, and finds the device position. A
 * request first passes a Play services settings check; if the check fails with a resolvable
 * status, a system dialog appears and its answer returns in onActivityResult. Then the last known
 * location is read, and if there is none, updates run until the first fix arrives. Positions go
 * out only to the registered LocationListener, while updateLocation and updateLocationWithDistance
 * move the map and load the list. A headless LocationStatusFragment decides whether location is
 * available and which error to show.
 */
package places;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.places.PlacesListFragment;
import app.places.map.PlacesMapFragment;
import app.util.UiHelper;

import locationstatus.LocationStatusFragment;

import com.solvarix.locations.core.model.Place;
import com.solvarix.uikit.widget.BaseTabFragment;
import com.tormelor.cobs.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import placelist.PlacesListener;

import search.RadiusCallback;
import search.SearchListener;

public class NearbyPlacesFragment extends BaseTabFragment implements PlacesListener, SearchListener, LocationStatusFragment.StatusListener
{
    /**
     * Request code for the settings resolution dialog; onActivityResult handles this code itself
     * and passes any other code to super.
     */
    private static final int REQUEST_CHECK_LOCATION = 1111;

    /**
     * Handed to the list page once in createFragments, so it must be set before the pager adapter
     * is built to reach that page.
     */
    private PlacesCallback activityListener;
    /**
     * Receives every position found here, whether from the last known location or from the update
     * callback; while it is null, positions are dropped.
     */
    private LocationListener locationListener;
    /**
     * Created in requestLastLocation; until then, starting and stopping updates does nothing.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private Location lastLocation;
    /**
     * Acts as a one-shot callback: the first delivered result is stored and forwarded, then
     * updates are removed.
     */
    private LocationCallback locationCallback = new LocationCallback()
    {
        @Override
        public void onLocationResult(LocationResult locationResult)
        {
            super.onLocationResult(locationResult);
            lastLocation = locationResult.getLastLocation();
            double lat = ((locationResult.getLastLocation().getLatitude()));
            double lng = ((locationResult.getLastLocation().getLongitude()));
            if (locationListener != null)
            {
                locationListener.onLocationChanged(lat, lng);
            }
            // Cleared so that a later missing last location can start updates again.
            locationRequestPending = false;
            stopLocationUpdates();
        }
    };
    private LocationRequest locationRequest;
    private boolean requestStarted;
    private LocationStatusFragment locationStatusFragment;
    /**
     * True while updates run because no last location existed; it stops requestLastLocation from
     * registering the callback twice.
     */
    private boolean locationRequestPending;
    /**
     * Holds the last error dialog, so onLoadFailed does not stack a second one over it and
     * onRetryLocation can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Index of the selected page: 0 is the list and 1 is the map, per the order in
     * createFragments; it starts at 0.
     */
    private int currentPage;

    /**
     * Builds the balanced-power LocationRequest (10 s interval, 5 s fastest) that
     * startLocationUpdates later reuses, then asks Play services whether the device settings
     * satisfy it. On success the last location is read; a resolvable failure opens the system
     * dialog to change the settings.
     */
    private void requestLocationSettings()
    {
        if (!requestStarted)
        {
            locationRequest = new LocationRequest();
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(5000);
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true).build();
            SettingsClient locationRequestResponse = LocationServices.getSettingsClient(getActivity());
            // Listeners are tied to the activity, so the Task API drops them when that activity
            // stops.
            locationRequestResponse.checkLocationSettings(locationSettingsRequest).addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>()
            {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse)
                {
                    requestLastLocation();
                }
            }).addOnFailureListener(getActivity(), new OnFailureListener()
            {
                @Override
                public void onFailure(Exception exception)
                {
                    // The cast assumes the settings client fails with an ApiException.
                    ApiException apiException = (ApiException) exception;
                    switch (apiException.getStatusCode())
                    {
                        // Only a resolvable status is acted on; any other code ends here with no
                        // further call.
                        case CommonStatusCodes.RESOLUTION_REQUIRED:
                            try
                            {
                                ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                                // Launched through the fragment, so the answer comes back to this
                                // fragment's onActivityResult with REQUEST_CHECK_LOCATION.
                                startIntentSenderForResult(resolvableApiException.getResolution().getIntentSender(), REQUEST_CHECK_LOCATION, null, 0, 0, 0, null);
                            }
                            catch (IntentSender.SendIntentException sendEx)

                            {
                                // ignore continue...
                            }
                            break;
                    }
                }
            });

        }
    }

    /**
     * Finishes the list's refresh and shows its content together with the location error. It is
     * used when the settings dialog is cancelled, when status reports no location and when loading
     * fails. It does nothing until the pager and its list page exist.
     */
    private void refreshFragments()
    {
        NearbyPagerAdapter adapter = getPagerAdapter();
        if (adapter != null && adapter.getListFragment() != null)
        {
            adapter.getListFragment().showContent();
            adapter.getListFragment().onFinishRefresh(true);
            adapter.getListFragment().showGpsError();
        }
    }

    /**
     * Null when no pager exists yet, and every caller skips its work in that case.
     */
    private NearbyPagerAdapter getPagerAdapter()
    {
        if (getViewPager() != null)
        {
            return (NearbyPagerAdapter) getViewPager().getAdapter();
        }
        return null;
    }

    /**
     * Looks the status fragment up by tag first, so a recreated fragment reuses the existing one
     * instead of adding a second; it is added without a container.
     */
    private void addStatusFragment()
    {
        locationStatusFragment = (LocationStatusFragment) getChildFragmentManager().findFragmentByTag(LocationStatusFragment.TAG);
        if (locationStatusFragment == null)
        {
            locationStatusFragment = new LocationStatusFragment();
            getChildFragmentManager().beginTransaction().add(locationStatusFragment, LocationStatusFragment.TAG).commit();
        }
    }


    @SuppressLint("MissingPermission")
    private void requestLastLocation()
    {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        fusedLocationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>()
        {
            @Override
            public void onComplete(Task<Location> task)
            {
                lastLocation = task.getResult();
                if (lastLocation != null)
                {
                    double lat = ((lastLocation.getLatitude()));
                    double lng = ((lastLocation.getLongitude()));
                    if (locationListener != null)
                    {
                        locationListener.onLocationChanged(lat, lng);
                    }
                }
                else
                {
                    if (!locationRequestPending)
                    {
                        locationRequestPending = true;
                        startLocationUpdates();
                    }
                }
            }
        });
    }

    /**
     * A null Looper means the callbacks arrive on the looper of the calling thread.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates()
    {
        if (fusedLocationClient != null)
        {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    /**
     * Also clears locationRequestPending, so after a pause or stop the next missing last location
     * can start updates again.
     */
    private void stopLocationUpdates()
    {
        if (fusedLocationClient != null)
        {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        locationRequestPending = false;
    }

    /**
     * Asks the status fragment to check again; does nothing if that fragment is not attached.
     */
    public void reloadStatus()
    {
        if (locationStatusFragment != null)
        {
            locationStatusFragment.reload();
        }
    }

    /**
     * Returns the titles in the same order as createFragments: list first, then map.
     */
    protected List<String> getPageTitles()
    {
        List<String> tabTitlesArray = Arrays.asList(getString(R.string.nearby_places_list_label),
                                            getString(R.string.nearby_places_map_label));
        return tabTitlesArray;
    }

    /**
     * Builds the two pages in a fixed order, list at index 0 and map at index 1, which currentPage
     * and setCurrentPage rely on. Each page gets its own sub-bundle from this fragment's
     * arguments. Both pages report back here as PlacesListener, so the map markers follow the
     * list.
     */
    protected List<Fragment> createFragments()
    {
        PlacesListFragment listFragment = new PlacesListFragment();
        PlacesMapFragment mapFragment = new PlacesMapFragment();

        if (getArguments() != null)
        {
            listFragment.setArguments(getArguments().getBundle("places_list_bundle"));
            mapFragment.setArguments(getArguments().getBundle("places_map_bundle"));
        }


        listFragment.setPlacesListener(this);
        listFragment.setListener(activityListener);

        mapFragment.setPlacesListener(this);

        List<Fragment> fragments = new ArrayList<>();

        fragments.add(listFragment);
        fragments.add(mapFragment);

        return fragments;
    }





    /**
     * Titles are read from a string array by position, so the array needs at least one entry per
     * page.
     */
    @Override
    protected String getPageTitle(int position)
    {
        return getResources().getStringArray(R.array.screen_places_fragment)[position];
    }

    /**
     * Dismisses any open error dialog, then restarts the whole flow from the settings check.
     */
    @Override
    public void onRetryLocation()
    {

        if (dialog != null)
        {
            dialog.dismiss();
        }
        requestLocationSettings();
    }

    /**
     * Clears stale markers, then either restarts the location flow or, when status reports no
     * location, shows the list's location error.
     */
    public void onLocationAvailable()
    {
        NearbyPagerAdapter adapter = getPagerAdapter();
        if (adapter != null)
        {
            adapter.getMapFragment().clearPlaceMarkers();
        }

        if (locationStatusFragment.isLocationAvailable())
        {
            // Through the settings check, which builds the request that a missing last fix needs.
            requestLocationSettings();
        }
        else
        {
            refreshFragments();
        }
    }

    /**
     * Moves the map with a distance of 0 and loads the list without a radius; the radius
     * callback's values are ignored.
     */
    public void updateLocation(double lat, double lng)
    {

        NearbyPagerAdapter adapter = getPagerAdapter();
        if (adapter != null)
        {
            adapter.getMapFragment().moveToLocation(lat, lng, 0D, new RadiusCallback()
            {
                @Override
                public void onRadius(Double updatedSearchDistance, String updatedLocDescription)
                {
                }
            });
            adapter.getListFragment().loadNearby(lat, lng);
        }
    }

    /**
     * Works like updateLocation but passes the search distance to both the map and the list;
     * onSearchUpdated routes here and drops the location name.
     */
    public void updateLocationWithDistance(double lat, double lng, Double distance)
    {

        NearbyPagerAdapter adapter = getPagerAdapter();
        if (adapter != null)
        {
            adapter.getMapFragment().moveToLocation(lat, lng, distance, new RadiusCallback()
            {
                @Override
                public void onRadius(Double updatedSearchDistance, String updatedLocDescription)
                {
                }
            });
            adapter.getListFragment().loadNearbyWithDistance(lat, lng, distance);
        }
    }

    /**
     * Ignored when there is no pager; page indexes follow createFragments.
     */
    public void setCurrentPage(int page)
    {
        if(getViewPager() != null)
        {
            getViewPager().setCurrentItem(page);
        }
    }

    /**
     * Replaces all markers with the shown places, whereas onPlacesAppended adds to the existing
     * ones. For example, 20 shown places followed by 10 appended leave 30 markers.
     */
    @Override
    public void onPlacesShown(List<Place> places)
    {
        NearbyPagerAdapter adapter = getPagerAdapter();
        if (adapter != null)
        {
            adapter.getMapFragment().clearPlaceMarkers();
            adapter.getMapFragment().addPlaceMarkers(places);
        }
    }

    /**
     * Ends the list's refresh first. It then shows a dialog only when status asks for an error,
     * the activity is neither finishing nor destroyed, and no earlier dialog is still showing.
     */
    @Override
    public void onLoadFailed()
    {
        refreshFragments();

        if (!locationStatusFragment.shouldShowError())
        {
            return;
        }

        if (getActivity() != null && !getActivity().isFinishing() && !UiHelper.isActivityDestroyed(getActivity()) && (dialog == null || !dialog.isShowing()))
        {
            dialog = new AlertDialog.Builder(getActivity()).setTitle("").setMessage(locationStatusFragment.getErrorMessage()).setPositiveButton(R.string.ok, null).show();
        }
    }

    /**
     * Handles the answer to the settings dialog: OK reads the last location, while cancel shows
     * the location error. Any other result code for this request does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == REQUEST_CHECK_LOCATION)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                requestLastLocation();
            }
            else if (resultCode == Activity.RESULT_CANCELED)
            {
                refreshFragments();
            }
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Attaches or reattaches the status fragment each time this fragment is created, including
     * after recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addStatusFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // getViewPager is used without a null check right after this call, so the base
        // onCreateView must have created the pager.
        View result = super.onCreateView(inflater, container, savedInstanceState);

        // The index passed to onPageSelected is kept in currentPage for getCurrentPage; the other callbacks are
        // empty.
        getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                currentPage = position;
            }
        });

        return result;
    }

    /**
     * Stops updates when paused; does nothing while no client exists.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        stopLocationUpdates();
    }

    /**
     * Stops updates again on stop, which also clears the pending flag.
     */
    @Override
    public void onStop()
    {
        super.onStop();
        stopLocationUpdates();
    }

    @Override
    public void onPlacesAppended(List<Place> places)
    {
        NearbyPagerAdapter adapter = getPagerAdapter();
        if (adapter != null)
        {
            adapter.getMapFragment().addPlaceMarkers(places);
        }
    }

    @Override
    public void onSearchUpdated(double lat, double lng, Double searchDistance, String locationName)
    {
        updateLocationWithDistance(lat, lng, searchDistance);
    }

    /**
     * The last page selected, whether by swiping or through setCurrentPage, as recorded by the
     * page-change listener; it is 0 until the first selection.
     */
    public int getCurrentPage()
    {
        return currentPage;
    }

    /**
     * Exposes the pager field declared in the base class.
     */
    public ViewPager getViewPager()
    {
        return viewPager;
    }

    /**
     * The base class builds the adapter through this method; createFragments and getPageTitles
     * supply pages and titles in matching order.
     */
    @Override
    protected FragmentPagerAdapter createPagerAdapter()
    {
        return new NearbyPagerAdapter(getChildFragmentManager(), createFragments(), getPageTitles());
    }

    /**
     * Must be set before the adapter is built, because createFragments passes it to the list page
     * only once.
     */
    public void setActivityListener(PlacesCallback activityListener)
    {
        this.activityListener = activityListener;
    }

    /**
     * Can be replaced at any time, since each fix reads the field anew.
     */
    public void setLocationListener(LocationListener locationListener)
    {
        this.locationListener = locationListener;
    }
}
