package drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

/**
 * A base {@link Resource} class for {@link Drawable}s that
 * adds Initialization capabilities.
 *
 * @param <T> class T extends Drawable.
 */
@SuppressWarnings("WeakerAccess")
public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {

    /**
     * Fixed at construction; the constructor refuses a null drawable.
     */
    protected final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = Preconditions.checkNotNull(drawable);
    }

    /**
     * Preparing the resource to draw right before rendering the actual view.
     *
     * @see android.graphics.Bitmap#prepareToDraw()
     */
    @Override
    public void initialize() {
        // Only bitmap and animated drawables are warmed up by prepareToDraw(); any other drawable
        // type makes this a no-op.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame()
                    .prepareToDraw();
        }
    }

    /**
     * Returns a new {@link Drawable} created from the wrapped drawable's
     * {@link Drawable.ConstantState}, or the wrapped drawable itself when
     * it has no constant state.
     *
     * @return T A new instance of the {@link Drawable}
     */
    @Override
    public final T get() {

        // With a constant state, each call returns a new drawable built from it, so one caller's
        // bounds or alpha changes stay local. Without one, every caller shares the same instance.
        // The cast to T is unchecked.
        final Drawable.ConstantState constantState = drawable.getConstantState();

        return constantState == null
                ? drawable
                : (T) constantState.newDrawable();
    }
}
