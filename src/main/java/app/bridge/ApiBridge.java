/*
 * Exposes a static entry point that hands request mapping to ApiMapper.
 */
package app.bridge;

import app.query.ApiRequest;

public final class ApiBridge extends BaseBridge {

    public static ApiResult map(ApiRequest r) {
        return app.bridge.ApiMapper.map(r);
    }
}
