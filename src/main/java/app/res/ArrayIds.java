package app.res;

import com.tormelor.cobs.R;

/**
 * Resource ids, as the generated R holds them.
 */
public final class ArrayIds {
    public static final int languages = R.array.languages;
}
