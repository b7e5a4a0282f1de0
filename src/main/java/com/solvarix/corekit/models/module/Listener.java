package com.solvarix.corekit.models.module;

import app.common.PendingCallback;
import com.solvarix.corekit.models.responses.ErrorResponse;

/**
 * Success is passed straight to success(). Failures are wrapped in a PendingCallback pointing back
 * at this listener and handed to EventBus.getDefault().post(...).
 */
public abstract class Listener<D> extends BaseListener<D> implements ICallback<D> {

    /**
     * Returing data in a successful server response.
     *
     * @param data retrieved from server call.
     */
    public abstract void success(D data);

    /**
     * Returning error description when a failure or error encountered during a server call
     *
     * @param error retrieved from parsing between service call and EventBus messaging.
     */
    public abstract void failure(String error);

    /**
     * Initialize callback listener to return as Event
     *
     * @return tag identify the service call
     */
    protected String getTag() {
        // Override this to tell calls apart; every PendingCallback built here carries this value.
        return null; // default is tag is null so all calls will be returned with null as special identifier
    }

    /**
     * Handle success response to return data
     *
     * @param data Data from response
     */
    @Override
    protected void handleSuccess(D data) {
        success(data);
    }

    /**
     * Handle failure response - e.g. ERROR ENCOUNTERED
     *
     * @param parsedErrorResponse Data from response
     */
    @Override
    protected void handleFailure(ErrorResponse parsedErrorResponse) {
        // If hasSpecialErrorHandling returns true, the failure is dropped here and the subclass
        // must deliver it itself. parsedErrorResponse may be null.
        if (!hasSpecialErrorHandling(parsedErrorResponse)) {
            PendingCallback pendingCallback = new PendingCallback(getTag(), parsedErrorResponse);
            pendingCallback.setCallback(this);
            org.greenrobot.eventbus.EventBus.getDefault().post(pendingCallback);
        }
    }

    /**
     * Handle failure response - e.g. missing network or connection, ++
     *
     * @param throwable Error raised before a server response was received
     */
    @Override
    protected void handleNonServerError(Throwable throwable) {
        // Non-server errors never consult hasSpecialErrorHandling and are always posted.
        PendingCallback pendingCallback = new PendingCallback(getTag(), throwable);
        pendingCallback.setCallback(this);
        org.greenrobot.eventbus.EventBus.getDefault().post(pendingCallback);
    }
}
