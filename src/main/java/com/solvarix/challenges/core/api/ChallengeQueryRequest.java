/*
 * Plain request whose parameters ChallengeController sends as HTTP headers, not as a query string.
 */
package com.solvarix.challenges.core.api;

import app.query.ApiRequest;

public class ChallengeQueryRequest extends ApiRequest {

    public static final class ChallengeQueryRequestBuilder extends RequestBuilder<ChallengeQueryRequest,
            ChallengeQueryRequestBuilder>{

        @Override
        protected ChallengeQueryRequest createRequest() {
            return new ChallengeQueryRequest();
        }
    }
}
