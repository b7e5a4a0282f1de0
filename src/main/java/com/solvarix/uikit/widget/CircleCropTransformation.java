package com.solvarix.uikit.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Helper class to transform any image into a circular format
 */
@SuppressWarnings("unused")
public class CircleCropTransformation extends BitmapTransformation {

    /**
     * Represents an object that we request crops from.
     */
    private final BitmapPool bitmapPool;

    /**
     * CircleCropTransformation atr.
     *
     * @param bitmapPool represents the pooling object.
     */
    public CircleCropTransformation(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {

        // The output is a square of the shorter requested side. For example, 300x200 gives 200x200.
        // The source is scaled to cover that square, and the deltas center it.
        int minAxe = Math.min(outWidth, outHeight);
        float scale = Math.max((float) minAxe / toTransform.getWidth(),
                (float) minAxe / toTransform.getHeight());
        float deltaX = (toTransform.getWidth() * scale - minAxe) / 2f;
        float deltaY = (toTransform.getHeight() * scale - minAxe) / 2f;

        // A pool miss returns null, in which case a new bitmap is allocated.
        Bitmap circleCropped = bitmapPool.get(minAxe, minAxe, Bitmap.Config.ARGB_8888);
        if (circleCropped == null) {
            circleCropped = Bitmap.createBitmap(minAxe, minAxe, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(circleCropped);
        Paint paint = new Paint();
        // CLAMP repeats edge pixels wherever the shifted source does not cover the square.
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        if (scale != 1f || deltaX != 0 || deltaY != 0) {
            // source doesn't match the square, scale it and move viewport to center
            Matrix matrix = new Matrix();
            // Shifting the scaled shader by minus the deltas centers the square window on the
            // source.
            matrix.setScale(scale, scale);
            matrix.postTranslate(-deltaX, -deltaY);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float radius = minAxe / 2f;
        // The circle fills the square edge to edge, and ARGB_8888 keeps the corners outside it
        // transparent.
        canvas.drawCircle(radius, radius, radius, paint);
        return circleCropped;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getClass().getName().getBytes(CHARSET));
    }
}
