package resources;

import com.tormelor.cobs.R;

/**
 * Resource ids, as the generated R holds them.
 */
public final class IntegerResources {
    public static final int defaultCacheMaxAge = R.integer.default_cache_max_age;
}
