package tracking;

/*
 * STAND-IN for the Google Analytics v4 style screen-view hit builder. Only the members the app calls.
 */

import java.util.HashMap;
import java.util.Map;

public final class ScreenHitBuilder {

    private final Map<String, String> params = new HashMap<>();

    public ScreenHitBuilder() {
        params.put("t", "screenview");
    }

    public Map<String, String> build() {
        return new HashMap<>(params);
    }
}
