package com.solvarix.corekit.sdk.exceptions;

/**
 * Thrown when the SDK is used before it is set up or with an invalid setup.
 */
public class SdkException extends RuntimeException {

    public SdkException(String message) {
        super(message);
    }
}
