/*
 * List query whose token carries the challenge id that ChallengeController reads.
 */
package com.solvarix.challenges.core.api;

import app.query.ListQuery;

public class ChallengeIdRequest extends ListQuery {

    public static final class ChallengeIdRequestBuilder extends Builder<ChallengeIdRequest,ChallengeIdRequestBuilder>{

        @Override
        protected ChallengeIdRequest createRequest() {
            return new ChallengeIdRequest();
        }
    }
}
