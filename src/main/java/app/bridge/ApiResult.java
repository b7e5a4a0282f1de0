package app.bridge;

import java.util.Collections;
import java.util.Map;

/**
 * The parameters an API request carries, as they go on the wire.
 */
public final class ApiResult {

    private final Map<String, Object> params;

    ApiResult(Map<String, Object> params) {
        this.params = Collections.unmodifiableMap(params);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
