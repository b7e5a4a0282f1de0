/*
 * Glide transcoder that compresses a Bitmap into an encoded byte array, with the format and
 * quality fixed at construction.
 */
package app.image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * A transcoder that converts {@link Bitmap}s into byte arrays using a {@link
 * Bitmap.CompressFormat} and quality.
 */
public class BitmapBytesEncoder implements ResourceTranscoder<Bitmap, byte[]> {
    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapBytesEncoder() {
        // Defaults to JPEG at quality 100, so any transparency in the bitmap is lost on encoding.
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesEncoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        Bitmap bitmap = toTranscode.get();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(format, quality, os);
        // The input resource is recycled right after compression, so callers must not use the
        // bitmap once this returns; only the byte copy survives.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
