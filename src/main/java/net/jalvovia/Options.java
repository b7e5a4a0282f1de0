/*
 * Holds image-loading options as a Key that maps Glide Option keys to values. Equality and hash
 * code come from the map, and updateDigest feeds each entry to its own Option in map order. get
 * falls back to the option's default when no value was set, and set returns this for chaining.
 */
package net.jalvovia;

import java.security.MessageDigest;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
    /**
     * CachedHashCodeArrayMap keeps the computed hash code until the map changes, so repeated
     * hashCode calls stay cheap.
     */
    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < this.values.size(); i++) {
            updateEntry(this.values.keyAt(i), this.values.valueAt(i), messageDigest);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    private static <T> void updateEntry(Option<T> option, Object obj, MessageDigest messageDigest) {
        option.update((T) obj, messageDigest);
    }

    public <T> T get(Option<T> option) {
        return this.values.containsKey(option) ? (T) this.values.get(option) : option.getDefaultValue();
    }

    public void putAll(Options options) {
        this.values.putAll((java.util.Map<Option<?>, Object>) options.values);
    }

    public <T> Options set(Option<T> option, T t) {
        this.values.put(option, t);
        return this;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
