package com.solvarix.rewards.core.api;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.core.Sdk;
import app.rewards.Reward;
import com.solvarix.corekit.authentication.core.model.Authentication;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.ListenerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.ApiServer;

/** O7: the home gauge's reward, GET api/rewards/{id}. */
@RunWith(RobolectricTestRunner.class)
public class RewardControllerTest {
    @Test
    public void loadsTheRewardByItsToken() throws Exception {
        ApiServer server = ApiServer.start();
        server.reset();
        ApiServer.Token token = server.issueToken("1", 7200);
        Authentication auth = new Authentication();
        auth.setAccessToken(token.accessToken);
        auth.setRefreshToken(token.refreshToken);
        auth.setExpiresIn(7200);
        Sdk.getInstance().getAuthenticator().login(auth);

        AtomicReference<Reward> reward = new AtomicReference<>();
        RewardRequest request = (RewardRequest) new RewardRequest.RewardRequestBuilder().setToken("voucher").build();
        new RewardController().loadReward(request, true, new ListenerModel<BaseModel<Reward>, Reward>(Reward.class) {
            @Override
            public void success(Reward data) {
                reward.set(data);
            }

            @Override
            public void failure(String error) {
            }
        });
        for (int i = 0; i < 200 && reward.get() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(150.0, reward.get().getMetricAmount(), 0.0);
        assertEquals(1, server.requests("GET", "api/rewards/voucher").size());
    }
}
