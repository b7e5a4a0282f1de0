/*
 * Exercises the app's Glide loaders, transcoders and load-path cache under Robolectric. The first
 * test registers the loaders on the shared Glide registry. It then checks which loader the
 * registry returns first for a URL and for a Uri, and what load data that loader builds. The
 * second test feeds one 3x2 bitmap through the PNG encoder, the drawable transcoder and the
 * drawable-to-bytes transcoder. It decodes the bytes back to check the size, then checks how the
 * cache marks a lookup that found no path.
 */
package app.glide.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.image.BitmapBytesEncoder;
import app.image.BitmapDrawableTranscoder;
import app.image.DrawableBytesTranscoder;
import app.image.GifBytesTranscoder;
import loadpath.cache.LoadPathCache;

@RunWith(RobolectricTestRunner.class)
public class GlideCopiesTest {

    @Test
    public void loadersRegisteredWithGlideTurnUrlsAndUrisIntoHttpFetches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Registry registry = Glide.get(context).getRegistry();
        // replace drops every loader Glide had for GlideUrl to InputStream, while prepend puts the
        // new factories ahead of Glide's own, which is why get(0) below is the app's loader in
        // each case.
        registry.replace(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory());
        registry.prepend(URL.class, InputStream.class, new UrlLoader.Factory());
        registry.prepend(Uri.class, InputStream.class, new HttpUriLoader.Factory());

        // The options carry a 1000 ms value under the loader's timeout key and are handed to
        // buildLoadData below.
        Options options = new Options().set(HttpGlideUrlLoader.TIMEOUT, 1000);
        List<ModelLoader<URL, ?>> urlLoaders = registry.getModelLoaders(new URL("http://127.0.0.1:8765/a.png"));
        assertTrue(urlLoaders.get(0) instanceof UrlLoader);
        ModelLoader.LoadData<?> data = urlLoaders.get(0).buildLoadData(new URL("http://127.0.0.1:8765/a.png"), 10, 10, options);
        // The URL loader passes the request on as a GlideUrl equal to one built from the same
        // address, and that becomes the load's source key.
        assertEquals(new GlideUrl("http://127.0.0.1:8765/a.png"), data.sourceKey);
        assertTrue(data.fetcher instanceof HttpUrlFetcher);

        List<ModelLoader<Uri, ?>> uriLoaders = registry.getModelLoaders(Uri.parse("https://127.0.0.1/b.png"));
        assertTrue(uriLoaders.get(0) instanceof HttpUriLoader);
        // handles is true for an http Uri and false for a file Uri, so the registry does not use
        // this loader for local files.
        assertTrue(((HttpUriLoader) uriLoaders.get(0)).handles(Uri.parse("http://127.0.0.1/c")));
        assertTrue(!((HttpUriLoader) uriLoaders.get(0)).handles(Uri.parse("file:///c")));
    }

    @Test
    public void transcodersTurnBitmapsIntoDrawablesAndBytes() {
        Context context = RuntimeEnvironment.getApplication();
        // Width and height differ so that a swapped decode would fail the checks below.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        Options options = new Options();

        // PNG is lossless, so decoding these bytes gives back the bitmap's exact 3x2 size.
        Resource<byte[]> png = new BitmapBytesEncoder(Bitmap.CompressFormat.PNG, 100)
                .transcode(new BitmapResource(bitmap, Glide.get(context).getBitmapPool()), options);
        Bitmap decoded = BitmapFactory.decodeByteArray(png.get(), 0, png.get().length);
        assertEquals(3, decoded.getWidth());
        assertEquals(2, decoded.getHeight());

        Resource<BitmapDrawable> drawable = new BitmapDrawableTranscoder(context.getResources())
                .transcode(new BitmapResource(bitmap, Glide.get(context).getBitmapPool()), options);
        assertEquals(bitmap, drawable.get().getBitmap());

        DrawableBytesTranscoder bytes = new DrawableBytesTranscoder(Glide.get(context).getBitmapPool(),
                new BitmapBytesEncoder(Bitmap.CompressFormat.PNG, 100), new GifBytesTranscoder());
        // The raw cast lets the BitmapDrawable resource through as the transcoder's input type,
        // which the generic types alone would not accept.
        Resource<byte[]> fromDrawable = bytes.transcode((Resource) drawable, options);
        assertEquals(3, BitmapFactory.decodeByteArray(fromDrawable.get(), 0, fromDrawable.get().length).getWidth());

        // A cached "no path" is told apart from a key never put.
        LoadPathCache cache = new LoadPathCache();
        assertNull(cache.get(String.class, Bitmap.class, byte[].class));
        // Putting null records a lookup that found no path; get then returns a marker instead of
        // null, and isEmptyPath recognises that marker.
        cache.put(String.class, Bitmap.class, byte[].class, null);
        assertTrue(cache.isEmptyPath(cache.get(String.class, Bitmap.class, byte[].class)));
    }
}
