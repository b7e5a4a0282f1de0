package res;

import com.tormelor.cobs.R;

/**
 * Resource ids, as the generated R holds them.
 */
public final class BoolIds {
    public static final int is_string_resource_enabled = R.bool.is_string_resource_enabled;
}
