/*
 * Fetches api/info with the client credentials as query parameters and hands the response map to
 * the listener asynchronously.
 */
package com.solvarix.corekit.authentication.core.api;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Controller;
import com.solvarix.corekit.models.module.ListenerModel;

import java.util.Map;

public class InfoController extends Controller {

    private final InfoInterface infoInterface = createRetrofitInterface(InfoInterface.class);

    public InfoController() {
    }

    public void getInfo(ClientCredentials options, boolean forceRequest, ListenerModel<BaseModel<Map<String, Object>>, Map<String, Object>> listener) {
        // When forceRequest is set, cached responses for api/info are dropped before the call is
        // enqueued.
        if (forceRequest) {
            removeResponsesFromCache("api/info");
        }
        infoInterface.getInfo(options.getParams()).enqueue(listener);
    }
}
