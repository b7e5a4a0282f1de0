/*
 * Loads one reward by id through the Retrofit RewardsInterface, optionally evicting cached
 * responses for that reward first. The caller's handler is passed straight to enqueue as the
 * callback.
 */
package com.solvarix.rewards.core.api;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Controller;
import com.solvarix.corekit.models.module.ListenerModel;

import app.rewards.Reward;

public class RewardController extends Controller {

    private final RewardsInterface api = createRetrofitInterface(RewardsInterface.class);

    public void loadReward(RewardRequest request, boolean replace, ListenerModel<BaseModel<Reward>, Reward> responseHandler) {
        String rewardId = request.getToken();
        // The key is built to match the getReward path, so token 42 gives api/rewards/42.
        if (replace) removeResponsesFromCache(String.format("%s/%s", "api/rewards", rewardId));
        api.getReward(rewardId, request.getParams()).enqueue(responseHandler);
    }
}
