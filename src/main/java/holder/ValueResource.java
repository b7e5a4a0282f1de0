package holder;

import o2.j_2;

import v1.v_2;

public class ValueResource<T> implements v_2<T> {
    protected final T value;

    public ValueResource(T t) {
        // The argument passes through j_2.d before being stored; get always returns the stored
        // value.
        this.value = j_2.d(t);
    }

    @Override // v1.v_2
    public final T get() {
        return this.value;
    }

    @Override // v1.v_2
    public final int a() {
        // Fixed at 1 whatever the value.
        return 1;
    }

    @Override // v1.v_2
    public Class<T> c() {
        return (Class<T>) this.value.getClass();
    }

    @Override // v1.v_2
    public void d() {
    }
}
