/*
 * Loads a reward through RewardController against the stub server with member "1" logged in, then
 * checks the parsed amount and that exactly one GET hit the token's path. The listener's result
 * arrives off the test's call, so it is handed back through an AtomicReference and waited for.
 */
package com.solvarix.rewards.core.api;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;

import app.core.SdkTestState;
import app.rewards.Reward;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.ListenerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.ApiServer;

/** The home gauge's reward, GET api/rewards/{id}. */
@RunWith(RobolectricTestRunner.class)
public class RewardControllerTest {
    @Test
    public void loadsTheRewardByItsToken() throws Exception {
        ApiServer server = ApiServer.start();
        server.reset();
        SdkTestState.logIn(server, "1");

        AtomicReference<Reward> reward = new AtomicReference<>();
        // The token is the last path segment, so "voucher" leads to GET api/rewards/voucher.
        RewardRequest request = (RewardRequest) new RewardRequest.RewardRequestBuilder().setToken("voucher").build();
        // success stores the reward; failure records nothing, so a failed load leaves the
        // reference null and the wait below unmet.
        new RewardController().loadReward(request, true, new ListenerModel<BaseModel<Reward>, Reward>(Reward.class) {
            @Override
            public void success(Reward data) {
                reward.set(data);
            }

            @Override
            public void failure(String error) {
            }
        });
        waitFor(() -> reward.get() != null);
        // The amount must equal the stub's value exactly, since the delta is 0.0.
        assertEquals(150.0, reward.get().getMetricAmount(), 0.0);
        assertEquals(1, server.requests("GET", "api/rewards/voucher").size());
    }
}
