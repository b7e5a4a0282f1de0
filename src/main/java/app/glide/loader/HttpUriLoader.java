/*
 * Adapts Android Uri models with an http or https scheme to whatever GlideUrl-to-InputStream
 * loader is registered. handles filters by scheme. buildLoadData turns the Uri's string form into
 * a new GlideUrl and delegates with the same width, height and options. The factory gets the
 * delegate from the MultiModelLoaderFactory when it builds, so the Uri loader does no fetching
 * itself.
 */
package app.glide.loader;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * A model loader for {@link android.net.Uri}s with a http or https scheme that hands them
 * on as {@link GlideUrl}s.
 */
public class HttpUriLoader implements ModelLoader<Uri, InputStream> {
    /**
     * Matching is exact and case-sensitive on the string from getScheme. A Uri without a scheme
     * yields null, which this set does not contain, so such a Uri is not handled.
     */
    private static final Set<String> SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("http", "https")));

    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    public HttpUriLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Size and options pass through unchanged, so any caching or timeout handling is left to
        // the delegate.
        return urlLoader.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * The factory for {@link HttpUriLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is resolved once per built loader from the registry's current GlideUrl
            // entries.
            return new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}
