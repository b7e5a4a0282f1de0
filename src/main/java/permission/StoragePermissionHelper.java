/*
 * Child fragment with no view that asks for the camera and image-read permissions.
 * requestPermissions checks which ones are missing and either reports success at once or starts
 * the system request. onRequestPermissionsResult then reports granted only when every answer is a
 * grant. Both paths report to the parent fragment, so this helper only works when added under a
 * fragment that implements Callback.
 */
package permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import res.Strings;

/**
 * Headless fragment that asks for the camera and image-storage permissions and reports the answer
 * to its parent fragment, which implements Callback.
 */
public class StoragePermissionHelper extends Fragment {

    /**
     * Lets onRequestPermissionsResult ignore results for requests this helper did not start.
     */
    private static final int REQUEST_CAMERA_STORAGE = 2001;

    public interface Callback {
        void onCameraStorageGranted();

        void onCameraStorageDenied();
    }

    public StoragePermissionHelper() {
    }

    /**
     * From Android 13 (TIRAMISU) READ_MEDIA_IMAGES is asked for, and READ_EXTERNAL_STORAGE before
     * it; CAMERA is asked for in both cases.
     */
    private static String[] requiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    private Callback getCallback() {
        // The cast throws ClassCastException if the parent does not implement Callback. Without a
        // parent fragment, the result is null.
        return (Callback) getParentFragment();
    }

    /**
     * Asks for the permissions not yet granted; when all are granted already, the callback is
     * told at once.
     */
    public void requestPermissions() {
        // Only the missing permissions are requested, so the system asks for nothing already
        // granted.
        List<String> missing = new ArrayList<>();
        for (String permission : requiredPermissions()) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            getCallback().onCameraStorageGranted();
        } else {
            requestPermissions(missing.toArray(new String[0]), REQUEST_CAMERA_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_STORAGE) {
            return;
        }
        // An empty result array counts as denied. Otherwise a single non-granted entry is enough,
        // e.g. {GRANTED, DENIED} gives denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            getCallback().onCameraStorageGranted();
        } else {
            getCallback().onCameraStorageDenied();
        }
    }

    /**
     * The text for the denied case comes from Strings and needs the fragment to be attached.
     */
    public String getPermissionDeniedMessage() {
        return getString(Strings.storage_permission_denied);
    }
}
