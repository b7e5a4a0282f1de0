package locationstatus;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.tormelor.cobs.R;

import app.common.LocationTracker;

/**
 * Headless fragment that finds out whether a device location can be had: it asks for the fine
 * location permission when it is missing and checks that location services are on. Its parent
 * fragment (a StatusListener) is then told: onLocationAvailable when both hold, onRetryLocation
 * when location services are off (the parent checks the settings and can ask to turn them on),
 * onLoadFailed when the permission is refused.
 */
public class LocationStatusFragment extends Fragment
{
    public static String TAG = "LocationStatusFragment";

    private ActivityResultLauncher<String> permissionLauncher;
    private String errorMessage;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (granted)
            {
                errorMessage = null;
                checkLocation();
            }
            else
            {
                errorMessage = getString(R.string.places_location_permission_error);
                notifyListener(() -> getStatusListener().onLoadFailed());
            }
        });
    }

    /**
     * Checks the permission and location services again and tells the parent the outcome.
     */
    public void reload()
    {
        if (getContext() == null)
        {
            return;
        }
        if (LocationTracker.hasFineLocationPermission(getContext()))
        {
            checkLocation();
        }
        else
        {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    private void checkLocation()
    {
        if (LocationTracker.isLocationEnabled(getContext()))
        {
            notifyListener(() -> getStatusListener().onLocationAvailable());
        }
        else
        {
            notifyListener(() -> getStatusListener().onRetryLocation());
        }
    }

    /**
     * The parent's pages are made at its first layout, so the call waits for that: a runnable
     * posted to a view that is not yet attached runs after the first layout pass.
     */
    private void notifyListener(Runnable call)
    {
        if (getStatusListener() == null)
        {
            return;
        }
        View parentView = getParentFragment().getView();
        if (parentView != null)
        {
            parentView.post(call);
        }
        else
        {
            call.run();
        }
    }

    private StatusListener getStatusListener()
    {
        return getParentFragment() instanceof StatusListener ? (StatusListener) getParentFragment() : null;
    }

    /**
     * True when the fine location permission is held and location services are on.
     */
    public boolean isLocationAvailable()
    {
        return getContext() != null && LocationTracker.hasFineLocationPermission(getContext())
                && LocationTracker.isLocationEnabled(getContext());
    }

    /**
     * True when the last check failed with a message the user should read (a refused permission).
     */
    public boolean shouldShowError()
    {
        return errorMessage != null;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public interface StatusListener
    {
        void onRetryLocation();

        void onLoadFailed();

        void onLocationAvailable();
    }
}
