/*
 * Adapts java.net.URL models to the registered GlideUrl-to-InputStream loader. Each call wraps the
 * URL in a new GlideUrl and delegates with unchanged size and options. The factory gets the
 * delegate from the MultiModelLoaderFactory when it builds, so fetching and caching stay with that
 * loader.
 */
package app.glide.loader;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * A {@link ModelLoader} that wraps a
 * {@link ModelLoader} to translate {@link java.net.URL java.net.URLs} to
 * {@link GlideUrl} objects.
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {
    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(URL url, int width, int height, Options options) {
        return urlLoader.buildLoadData(new GlideUrl(url), width, height, options);
    }

    @Override
    public boolean handles(URL url) {
        // Every URL is accepted whatever its protocol; whether it can be loaded is decided only
        // when the delegate fetches it.
        return true;
    }

    /**
     * The factory for {@link app.glide.loader.UrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}
