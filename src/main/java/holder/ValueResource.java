package holder;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ValueResource<T> implements Resource<T> {
    protected final T value;

    public ValueResource(T t) {
        // The argument passes through Preconditions.checkNotNull before being stored; get always returns the stored
        // value.
        this.value = Preconditions.checkNotNull(t);
    }

    @Override // Resource
    public final T get() {
        return this.value;
    }

    @Override // Resource
    public final int getSize() {
        // Fixed at 1 whatever the value.
        return 1;
    }

    @Override // Resource
    public Class<T> getResourceClass() {
        return (Class<T>) this.value.getClass();
    }

    @Override // Resource
    public void recycle() {
    }
}
