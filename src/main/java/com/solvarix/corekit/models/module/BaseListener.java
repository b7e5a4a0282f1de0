package com.solvarix.corekit.models.module;

import app.common.ErrorHandler;
import com.solvarix.corekit.models.responses.ErrorResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every outcome goes to exactly one of the three handlers. onFailure always goes to
 * handleNonServerError, and onResponse goes to either handleSuccess or handleFailure.
 */
public abstract class BaseListener<D> implements Callback<D> {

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
    public void onFailure(Call<D> call, Throwable throwable) {
        handleNonServerError(throwable);
    }

    @Override
    public void onResponse(Call<D> call, Response<D> response) {
        // A null response takes the else branch, so ErrorHandler.parseErrorResponse can receive
        // null.
        if (response != null && response.isSuccessful()) {
            if (response.body() != null) {
                handleSuccess(response.body());
            } else {
                // When isSuccessful() is true but body() is null, handleFailure gets null, so every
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
