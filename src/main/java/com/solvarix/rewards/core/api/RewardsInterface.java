/*
 * Declares the reward and award HTTP endpoints as a Retrofit interface, and RewardController
 * builds an implementation through createRetrofitInterface. Each method returns a Call whose body
 * is wrapped in BaseModel. Path segments come from @Path arguments and extra query options from a
 * @QueryMap, and the two write endpoints also send form fields.
 */
package com.solvarix.rewards.core.api;

import retrofit2.http.PUT;

import com.solvarix.corekit.models.BaseModel;

import java.util.List;
import java.util.Map;

import app.rewards.Award;
import app.rewards.AwardList;
import app.rewards.PrizeInstance;
import app.rewards.Reward;
import app.rewards.RewardBase;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Package-private, so only code in this package, such as RewardController, can reference it. A
 * list passed to categories[] becomes one repeated query parameter per element, e.g. [a, b] gives
 * categories[]=a&categories[]=b.
 */
interface RewardsInterface {

    /**
     * Returns a list of available rewards
     */
    @GET("api/rewards")
    Call<BaseModel<Object>> getRewards(@Query("categories[]") List<String> categories,
                                       @QueryMap Map<String, Object> options);

    /**
     * Returns user responses
     */
    @GET("api/rewards/responses")
    Call<BaseModel<Object>> getResponses(@Query("categories[]") List<String> categories,
                                         @QueryMap Map<String, Object> options);

    @GET("api/rewards/favorites")
    Call<BaseModel<Object>> getFavoriteRewards(@QueryMap Map<String, Object> options);

    @GET("api/reward_categories")
    Call<BaseModel<Object>> getRewardCategories(@QueryMap Map<String, Object> options);

    /**
     * RewardController fills the path with the token of a RewardRequest, and its cache-eviction
     * key mirrors this path.
     */
    @GET("api/rewards/{reward_id}")
    Call<BaseModel<Reward>> getReward(@Path("reward_id") String rewardId,
                              @QueryMap Map<String, Object> options);

    @POST("api/rewards/{reward_id}/respond")
    @FormUrlEncoded
    Call<BaseModel<RewardBase>> postRewardResponse(@Path("reward_id") String rewardId,
                                        @QueryMap Map<String, Object> options,
                                        @FieldMap Map<String, Object> field);

    /**
     * Returns a PrizeInstance, the same type cancelRedemption returns for a redemption id.
     */
    @GET("api/rewards/responses/{redemption_id}")
    Call<BaseModel<PrizeInstance>> getResponse(@Path("redemption_id") String redemptionId,
                                       @QueryMap Map<String, Object> options);

    @GET("api/awards")
    Call<BaseModel<AwardList>> getAwards(@QueryMap Map<String, Object> options);

    @GET("api/awards/{award_id}")
    Call<BaseModel<Award>> getAward(@Path("award_id") String awardId,
                                @QueryMap Map<String, Object> options);

    /**
     * Sends a form-encoded PUT to the redemption resource, with query options and form fields kept
     * in separate maps.
     */
    @PUT("api/redemptions/{redemption_id}")
    @FormUrlEncoded
    Call<BaseModel<PrizeInstance>> cancelRedemption(@Path("redemption_id") String redemptionId,
                                 @QueryMap Map<String, Object> options,
                                 @FieldMap Map<String, Object> formFields);
}
