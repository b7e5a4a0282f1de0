/*
 * Serves MediaStore image Uris from their thumbnails. handles accepts only Uris that
 * MediaStoreUtil recognises as MediaStore images. buildLoadData produces load data only when the
 * requested size counts as a thumbnail size; it is keyed on the Uri and fetched by ThumbFetcher's
 * image fetcher. For any other size it returns null, which tells Glide this loader cannot serve
 * the request so other loaders for the model can be tried.
 */
package app.glide.loader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loads media store {@link Uri}s as {@link InputStream}s when the requested size is a
 * thumbnail size.
 */
public class MediaStoreUriLoader implements ModelLoader<Uri, InputStream> {

    private final Context context;

    public MediaStoreUriLoader(Context context) {
        // The application context is kept instead of the given one, so the loader does not hold a
        // shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            // The cache key depends only on the Uri, so two thumbnail-size requests for the same
            // Uri share one key whatever their exact width and height.
            return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(context, uri));
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreImageUri(uri);
    }

    /**
     * Factory for loading {@link java.io.InputStream}s from Uris.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            // The context is stored as given; each loader built from it converts it to the
            // application context.
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factories) {
            return new MediaStoreUriLoader(context);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}
