package com.solvarix.corekit.models.responses;

/**
 * Any JSON object answered by a call whose content is not read.
 */
public class SuccessResponse {
}
