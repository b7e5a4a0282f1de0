package app.bridge;

import app.query.ApiRequest;

/**
 * Maps a request to its wire parameters; a null request maps to null.
 */
final class ApiMapper {

    private ApiMapper() {
    }

    static ApiResult map(ApiRequest request) {
        return request != null ? new ApiResult(request.getParams()) : null;
    }
}
