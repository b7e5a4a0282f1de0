package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import c2.u_2;

import app.image.e_2;

import o2.j_2;

import net.jalvovia.h_2;

import v1.v_2;

public class BitmapDrawableTranscoder implements e_2<Bitmap, BitmapDrawable> {

    private final Resources resources;

    /**
     * The Resources are captured once and used for every drawable this instance produces.
     */
    public BitmapDrawableTranscoder(Resources resources) {

        this.resources = j_2.d(resources);
    }

    @Override
    public v_2<BitmapDrawable> a(v_2<Bitmap> toTranscode, h_2 options) {
        return u_2.f(resources, toTranscode);
    }
}
