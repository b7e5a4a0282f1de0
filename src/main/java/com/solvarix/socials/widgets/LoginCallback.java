/*
 * Receives the outcome of a social sign-in: provider id, token and name parts, or an error.
 */
package com.solvarix.socials.widgets;

public interface LoginCallback {

    void onLoginSuccess(String providerId, String token, String firstName, String lastName);

    void onError(Exception exception);

}
