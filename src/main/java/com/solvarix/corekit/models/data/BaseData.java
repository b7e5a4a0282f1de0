package com.solvarix.corekit.models.data;

/**
 * Base of the data models carried inside the response envelopes.
 */
public class BaseData {
}
