/*
 * Fetches one challenge by id from a shared, lazily created controller. The id comes from the
 * ChallengeIdRequest token. The query request's parameters are passed to getChallenge's @HeaderMap
 * argument, and the id request's parameters go to its @QueryMap. A refresh first calls
 * removeResponsesFromCache with the matching path.
 */
package com.solvarix.challenges.core.api;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Controller;
import com.solvarix.corekit.models.module.ListenerModel;

import survey.ChallengeResponse;

public class ChallengeController extends Controller {

    private final ChallengesInterface api = createRetrofitInterface(ChallengesInterface.class);

    private static ChallengeController instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static ChallengeController getInstance(){
        if(instance == null){
            instance = new ChallengeController();
        }

        return instance;
    }

    public void loadChallenge(ChallengeQueryRequest queryRequest, ChallengeIdRequest request, boolean refresh, ListenerModel<BaseModel
            <ChallengeResponse>, ChallengeResponse> listener){
        // A token of "42", for example, gives the path "api/challenges/42", which is used for both
        // the cache call and the request.
        String challengeId = request.getToken();

        if(refresh){
            removeResponsesFromCache("api/challenges/" + challengeId);
        }

        api.getChallenge(challengeId, queryRequest.getParams(), request.getParams()).enqueue(listener);
    }

    public void loadDefaultChallenge(ChallengeIdRequest request, boolean refresh, ListenerModel<BaseModel
            <ChallengeResponse>, ChallengeResponse> listener){
        ChallengeQueryRequest defaultRequest = createDefaultQuery();
        loadChallenge(defaultRequest, request, refresh, listener);
    }

    protected ChallengeQueryRequest createDefaultQuery(){
        // The cast is needed because the builder's build() result is assigned through the generic
        // RequestBuilder type.
        return (ChallengeQueryRequest) new ChallengeQueryRequest.ChallengeQueryRequestBuilder().build();
    }


}
