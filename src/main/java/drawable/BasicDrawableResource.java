package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link DrawableResource} that relies solely on the base {@link Drawable}
 * class.
 */
@SuppressWarnings("WeakerAccess")
final class BasicDrawableResource
        extends DrawableResource<Drawable> {

    private BasicDrawableResource(Drawable drawable) {
        super(drawable);
    }

    /**
     * A null drawable yields a null resource instead of an exception.
     */
    static Resource<Drawable> create(final Drawable drawable) {
        return (drawable != null)
                ? new BasicDrawableResource(drawable)
                : null;
    }

    /**
     * Returns approximate total bitmap size.
     */
    @Override
    public int getSize() {
        // Estimates 4 bytes per pixel, so 100 x 50 gives 20,000. Intrinsic sizes are -1 when the
        // drawable has none, so -1 x 50 x 4 would be negative; max() keeps the result at least 1.
        return Math.max(1,
                drawable.getIntrinsicWidth()
                        * drawable.getIntrinsicHeight()
                        * 4);
    }

    /**
     * Nothing to recycle.
     */
    @Override
    public void recycle() {
    }

    @Override
    public Class<Drawable> getResourceClass() {
        // Reports the runtime class of the wrapped drawable through an unchecked cast.
        return (Class<Drawable>) drawable.getClass();
    }
}
