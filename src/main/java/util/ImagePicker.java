package util;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * Builds the intent that lets the user pick an image, and names the file a camera app writes to.
 */
public final class ImagePicker {

    private static final String CAPTURE_FILE = "avatar_capture.png";

    private ImagePicker() {
    }

    /**
     * An image picker intent, or null when no installed app can handle it.
     */
    public static Intent createPickIntent(Context context) {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        if (pickIntent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return pickIntent;
    }

    /**
     * The path of the captured image when one was written, otherwise null.
     */
    public static String defaultImagePath(Context context) {
        File file = captureFile(context);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    static File captureFile(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, CAPTURE_FILE);
    }
}
