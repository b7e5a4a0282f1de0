package app.image;

import android.graphics.Bitmap;

import app.image.e_2;

import java.io.ByteArrayOutputStream;

import net.jalvovia.h_2;

import v1.v_2;

/**
 * A transcoder that converts {@link Bitmap}s into byte arrays using a {@link
 * Bitmap.CompressFormat} and quality.
 */
public class BitmapBytesEncoder implements e_2<Bitmap, byte[]> {
    private final Bitmap.CompressFormat format;
    private final int quality;

    /**
     * Defaults to JPEG at quality 100. JPEG cannot keep alpha.
     */
    public BitmapBytesEncoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesEncoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public v_2<byte[]> a(v_2<Bitmap> toTranscode, h_2 options) {
        Bitmap bitmap = toTranscode.get();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Lossless formats such as PNG ignore the quality value.
        bitmap.compress(format, quality, os);
        toTranscode.d();
        // The bytes come from an in-memory stream, so the whole encoded image is held in memory.
        return new d2.b_2(os.toByteArray());
    }
}
