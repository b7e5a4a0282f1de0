package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.image.e_2;

import net.jalvovia.h_2;

import v1.v_2;

/**
 * A transcoder that converts {@link BitmapDrawable}s and {@link
 * g2.c_2} drawables into byte arrays.
 */
public final class DrawableBytesTranscoder implements e_2<Drawable, byte[]> {

    private final e_2<Bitmap, byte[]> bitmapEncoder;
    private final e_2<g2.c_2, byte[]> gifEncoder;
    private final w1.d_2 bitmapPool;

    public DrawableBytesTranscoder(
            w1.d_2 bitmapPool,
            e_2<Bitmap, byte[]> bitmapEncoder,
            e_2<g2.c_2, byte[]> gifEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
        this.gifEncoder = gifEncoder;
    }

    @Override
    public v_2<byte[]> a(v_2<Drawable> toTranscode, h_2 options) {
        // Only BitmapDrawable and g2.c_2 are handled. Any other drawable yields null, which
        // callers must handle.
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            return bitmapEncoder.a(
                    c2.e_2.f(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof g2.c_2) {
            return gifEncoder.a(asGifResource(toTranscode), options);
        }

        return null;
    }

    /**
     * This unchecked cast is only valid after the instanceof g2.c_2 check in the caller. The same
     * resource object is passed on, not copied.
     */
    private static v_2<g2.c_2> asGifResource(v_2<Drawable> toTranscode) {
        return (v_2<g2.c_2>) (v_2) toTranscode;
    }
}
