package com.solvarix.corekit.models.module;

import app.common.ErrorHandler;
import com.solvarix.corekit.models.responses.ErrorResponse;

import yd.b_2;
import yd.d_2;
import yd.t_2;

/**
 * Every outcome goes to exactly one of the three handlers. onFailure always goes to
 * handleNonServerError, and onResponse goes to either handleSuccess or handleFailure.
 */
public abstract class BaseListener<D> implements d_2<D> {

    /**
     * Handle success response to return data
     *
     * @param data Data from response
     */
    protected abstract void handleSuccess(D data);

    /**
     * Handle failure response - e.g. ERROR ENCOUNTERED
     *
     * @param parsedErrorResponse Data from response
     */
    protected abstract void handleFailure(ErrorResponse parsedErrorResponse);

    /**
     * Handle failure response - e.g. missing network or connection, ++
     *
     * @param throwable Error raised before a server response was received
     */
    protected abstract void handleNonServerError(Throwable throwable);

    @Override
    public void onFailure(b_2<D> call, Throwable throwable) {
        handleNonServerError(throwable);
    }

    @Override
    public void onResponse(b_2<D> call, t_2<D> response) {
        // A null response takes the else branch, so ErrorHandler.parseErrorResponse can receive
        // null.
        if (response != null && response.f()) {
            if (response.a() != null) {
                handleSuccess(response.a());
            } else {
                // When f() is true but a() is null, handleFailure gets null, so every
                // implementation must accept a null ErrorResponse.
                handleFailure(null);
            }
        } else { // API Status Code: e.g. 401 Unauthorized
            handleFailure(ErrorHandler.parseErrorResponse(response));
        }
    }

    /**
     * Indicate if handling this error should be super, or should be handled by listener caller. (!This should not be used abusively!)
     */
    protected boolean hasSpecialErrorHandling(ErrorResponse errorResponse) {
        return false;
    }
}
