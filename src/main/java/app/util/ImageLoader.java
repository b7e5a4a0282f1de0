package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image loading through Glide.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * A request for a drawable, to be given a model with load() and a target with into().
     */
    public static RequestBuilder<Drawable> with(Context context) {
        return Glide.with(context).asDrawable();
    }

    /**
     * A request decoding into the given type, e.g. Type.BITMAP.
     */
    public static <T> RequestBuilder<T> with(Context context, Type<T> type) {
        return Glide.with(context).as(type.resourceClass);
    }

    public static BitmapPool getBitmapPool(Context context) {
        return Glide.get(context).getBitmapPool();
    }

    public static final class Type<T> {
        public static final Type<Bitmap> BITMAP = new Type<>(Bitmap.class);

        private final Class<T> resourceClass;

        private Type(Class<T> resourceClass) {
            this.resourceClass = resourceClass;
        }
    }

    public interface ImageLoadListener {
        void onLoadFailed();

        void onResourceReady(Bitmap resource);
    }

    /**
     * Receives a bitmap decoded to the given size and hands it to the listener.
     */
    public static class ImageTarget extends CustomTarget<Bitmap> {
        private final ImageLoadListener listener;

        public ImageTarget(ImageLoadListener listener, int width, int height) {
            super(width, height);
            this.listener = listener;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            listener.onResourceReady(resource);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            listener.onLoadFailed();
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }
}
