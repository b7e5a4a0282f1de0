/*
 * Static checks used during SDK setup. Bad endpoint values raise IllegalArgumentException, and use
 * before initialization raises SdkException.
 */
package app.core;

import com.solvarix.corekit.sdk.exceptions.SdkException;

import app.config.Endpoint;

public final class Preconditions {
    public static void validateEndpoint(final Endpoint endpoint) {
        requireNonEmpty(endpoint.getUrl(), "Endpoint URL");
        requireNonEmpty(endpoint.getId(), "Endpoint ID");
        requireNonEmpty(endpoint.getSecret(), "Endpoint SECRET");
    }

    /**
     * Null and the empty string both fail; whitespace-only strings pass.
     */
    public static void requireNonEmpty(final String string, final String label) {
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException("Argument '" + label + "' cannot be null or empty");
        }
    }

    public static void requireInitialized() {
        if (!Sdk.isInitialized()) {
            throw new SdkException("The SDK has not been initialized, make sure to call Sdk.initialize() first.");
        }
    }
}
