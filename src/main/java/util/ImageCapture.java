package util;

import android.app.Activity;
import android.os.Bundle;

/**
 * Remembers where a captured image is written, across the activity being recreated while the
 * camera or picker is in front.
 */
public class ImageCapture {

    private static final String KEY_CAPTURE_PATH = "image_capture_path";

    private String mCapturePath;

    public ImageCapture(Activity activity) {
        mCapturePath = ImagePicker.captureFile(activity).getAbsolutePath();
    }

    public void saveState(Bundle outState) {
        outState.putString(KEY_CAPTURE_PATH, mCapturePath);
    }

    /**
     * A null bundle (first creation) keeps the current path.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAPTURE_PATH)) {
            mCapturePath = savedInstanceState.getString(KEY_CAPTURE_PATH);
        }
    }
}
