/*
 * Reports app activity and notification tracking to the server through TrackingInterface, always
 * sending an empty string as the request body.
 */
package com.solvarix.corekit.authentication.core.api;

import com.solvarix.corekit.models.module.Controller;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.responses.SuccessResponse;

public class TrackingController extends Controller {

    private final TrackingInterface trackingInterface;

    public TrackingController() {
        trackingInterface = createRetrofitInterface(TrackingInterface.class);
    }

    public void trackUsage(UsageParams usageParams) {
        // A null argument is replaced with a UsageParams built from an empty builder, so the usage
        // call is still made.
        if (usageParams == null) {
            usageParams = new UsageParams.Builder().build();
        }
        // Both callbacks are empty, so callers never see the outcome of this call.
        trackingInterface.trackUsage(usageParams.getParams(), "").enqueue(new Listener<SuccessResponse>() {
            @Override
            public void success(SuccessResponse response) {
            }

            @Override
            public void failure(String errorMessage) {
            }
        });
    }

    public void trackMessage(UsageParams usageParams, int id, Listener<SuccessResponse> listener) {
        trackingInterface.trackMessage(id, usageParams.getParams(), "").enqueue(listener);
    }
}
