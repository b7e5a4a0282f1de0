package com.solvarix.corekit.models.module;

/**
 * Outcome of a server call: success with its data, or failure with a message for the user.
 */
public interface ICallback<D> {

    void success(D data);

    void failure(String error);
}
