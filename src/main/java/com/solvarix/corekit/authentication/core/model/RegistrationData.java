package com.solvarix.corekit.authentication.core.model;

/**
 * Answer of the device registration.
 */
public class RegistrationData {
}
