/*
 * Serves MediaStore video Uris from their thumbnails, but only when the request is thumbnail-sized
 * and VideoDecoder.TARGET_FRAME is -1. handles accepts only Uris that MediaStoreUtil recognises as
 * MediaStore videos. buildLoadData returns load data keyed on the Uri and fetched by
 * ThumbFetcher's video fetcher. Otherwise it returns null so Glide can fall back to another
 * loader, for example one that decodes a chosen frame.
 */
package app.glide.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loads media store video {@link Uri}s as {@link InputStream}s when the requested size is a
 * thumbnail size and the default frame is asked for.
 */
public class MediaStoreVideoUriLoader implements ModelLoader<Uri, InputStream> {

    private final Context context;

    public MediaStoreVideoUriLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Both checks must pass. A thumbnail-size request that sets TARGET_FRAME to 1000000 fails
        // isOriginalSize and gets null.
        if (MediaStoreUtil.isThumbnailSize(width, height) && isOriginalSize(options)) {
            return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(context, uri));
        }
        return null;
    }

    /**
     * True only when the option holds exactly -1; a null value gives false.
     */
    private boolean isOriginalSize(Options options) {
        Long size = options.get(VideoDecoder.TARGET_FRAME);
        // The null check must come first, because comparing with -1L unboxes the Long and would
        // throw on null.
        return size != null && size == -1L;
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    /**
     * Factory for loading {@link java.io.InputStream}s from Uris.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factories) {
            return new MediaStoreVideoUriLoader(context);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}
