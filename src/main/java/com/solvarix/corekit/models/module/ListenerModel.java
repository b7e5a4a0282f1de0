package com.solvarix.corekit.models.module;

import android.util.Log;

import app.common.GsonProvider;
import app.common.PendingCallback;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.responses.ErrorResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * @param <M> Model Type, extending BaseModel
 * @param <D> Data Type
 */
public abstract class ListenerModel<M extends BaseModel<D>, D> extends BaseListener<M> implements ICallback<D> {

    /**
     * Only one of typeClass and mapType is set, depending on the constructor used. handleSuccess
     * uses typeClass when it is non-null and falls back to mapType otherwise.
     */
    private Class<D> typeClass;
    private Type mapType;

    public ListenerModel(Class<D> dataTypeClass) {
        this.typeClass = dataTypeClass;
    }

    /**
     * A null token throws NullPointerException here.
     */
    public ListenerModel(TypeToken<D> dataTypeToken) {
        this.mapType = dataTypeToken.getType();
    }

    /**
     * Returing data in a successful server response.
     *
     * @param data retrieved from server call.
     */
    @Override
    public abstract void success(D data);

    /**
     * Returning error description when a failure or error encountered during a server call
     *
     * @param error retrieved from parsing between service call and EventBus messaging.
     */
    @Override
    public abstract void failure(String error);

    /**
     * Initialize callback listener to return as Event
     *
     * @return tag identify the service call
     */
    protected String getTag() {
        return null; // default is tag is null so all calls will be returned with null as special identifier
    }

    /**
     * Handle success response to return data
     *
     * @param response Data from response
     */
    @Override
    protected void handleSuccess(M response) {
        // success() is called inside the try. An exception thrown by success() itself is therefore
        // reported as a failure along with conversion errors from getData().
        try {
            if (typeClass != null) {
                success(GsonProvider.convertMap(response.getData(), typeClass));
            } else {
                success(GsonProvider.convertMapToType(response.getData(), mapType));
            }
        } catch (Exception e) {
            Log.e("[ERROR]", String.valueOf(e.getMessage()));
            // A conversion error goes out as the same PendingCallback failure path as server
            // errors, carrying the exception.
            PendingCallback pendingCallback = new PendingCallback(getTag(), e);
            pendingCallback.setCallback(this);
            org.greenrobot.eventbus.EventBus.getDefault().post(pendingCallback);
        }
    }

    /**
     * Handle failure response - e.g. ERROR ENCOUNTERED
     *
     * @param parsedErrorResponse Data from response
     */
    @Override
    protected void handleFailure(ErrorResponse parsedErrorResponse) {
        // If hasSpecialErrorHandling returns true, nothing is posted here. parsedErrorResponse may
        // be null when the body was empty.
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
