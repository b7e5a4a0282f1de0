package com.solvarix.uikit.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

import androidx.annotation.NonNull;

/**
 * Used to describe a style change which may span across a run of text.
 */
@SuppressWarnings({"PMD.UseLocaleWithCaseConversions", "PMD.AvoidCatchingNPE"})
public class CustomTypefaceSpan extends MetricAffectingSpan {

    /**
     * Represent a cache used for loading typefaces.
     */
    private static final LruCache<String, Typeface> TYPEFACE_CACHE = new LruCache<>(12);

    /**
     * Represent a typeface used for changing shape of text.
     */
    private Typeface typeface;

    /**
     * Customer typeFace atr.
     *
     * @param context    used for access font path
     * @param fontResId  file name of the font inside the assets' fonts folder
     */
    public CustomTypefaceSpan(Context context, String fontResId) {
        // Typefaces are cached process-wide by file name, up to 12 entries, so repeated spans
        // reuse one loaded Typeface.
        typeface = TYPEFACE_CACHE.get(fontResId);
        if (typeface == null) {
            // The name is a file under assets/fonts, so "Bold.ttf" loads "fonts/Bold.ttf". The
            // application context keeps the cache from holding the caller's context, and a missing
            // file throws here.
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                    String.format("fonts/%s", fontResId));
            // Cache the loaded Typeface
            TYPEFACE_CACHE.put(fontResId, typeface);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setTypeface(typeface);

        // Enable subpixel text positioning
        textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }


    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        // Measuring uses the same typeface and flags as drawing, so measured widths match the
        // drawn text.
        textPaint.setTypeface(typeface);

        // Enable subpixel text positioning
        textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
