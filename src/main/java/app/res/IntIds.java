package app.res;

import com.tormelor.cobs.R;

/**
 * Resource ids, as the generated R holds them.
 */
public final class IntIds {
    public static final int THREAD_POOL_SIZE = R.integer.thread_pool_size;
}
