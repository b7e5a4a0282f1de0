/*
 * Retrofit declarations for the challenge endpoints: reading one challenge, lists of challenges
 * and responses, and submitting or updating a response. Every parameter named header or headers
 * except getChallenge's is annotated @QueryMap, so its entries go into the URL query string.
 * getChallenge's map is annotated @HeaderMap and is sent as request headers. The respond and
 * update methods are overloaded by body encoding: a raw RequestBody, URL-encoded form fields, or
 * multipart parts with one file.
 */
package com.solvarix.challenges.core.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import com.solvarix.corekit.models.BaseModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;

import survey.ChallengeResponse;
import survey.ChallengeResult;
import survey.SubmissionData;

interface ChallengesInterface {
    /**
     * The headers map becomes request headers and the query map becomes URL parameters; the id
     * fills the {challenge_id} segment.
     */
    @GET("api/challenges/{challenge_id}")
    Call<BaseModel<ChallengeResponse>> getChallenge(@Path("challenge_id") String id,
                                                    @HeaderMap Map<String, Object> headers,
                                                   @QueryMap Map<String, Object> query);

    /**
     * Returns an untyped body, so callers must convert the payload themselves.
     */
    @GET("api/challenges")
    Call<BaseModel<Object>> getChallenges(@QueryMap Map<String, Object> query);

    @GET("api/challenges/responses")
    Call<BaseModel<Object>> getChallengeResponses(@QueryMap Map<String, Object> query);

    /**
     * Fetches a single submitted response by its id.
     */
    @GET("api/challenges/responses/{response_id}")
    Call<BaseModel<SubmissionData>> getChallengeResponse(@Path("response_id") String responseId,
                                                          @QueryMap Map<String, Object> query);

    /**
     * Sends a ready-made RequestBody as is, so the caller chooses its content type.
     */
    @POST("api/challenges/{challenge_id}/respond")
    Call<BaseModel<ChallengeResult>> postChallenge(@Path("challenge_id") String challengeId,
                                                   @QueryMap Map<String, Object> header,
                                                   @Body RequestBody data);

    @FormUrlEncoded
    @POST("api/challenges/{challenge_id}/respond")
    Call<BaseModel<ChallengeResult>> postChallenge(@Path("challenge_id") String challengeId,
                                                   @QueryMap Map<String, Object> header,
                                                   @FieldMap Map<String, Object> body);

    @Multipart
    @POST("api/challenges/{challenge_id}/respond")
    Call<BaseModel<ChallengeResult>> postChallenge(@Path("challenge_id") String challengeId,
                                                   @QueryMap Map<String, Object> header,
                                                   @PartMap Map<String, Object> body,
                                                   @Part MultipartBody.Part file);

    /**
     * Unlike the other two update overloads, this one targets the /respond path and takes no
     * response id.
     */
    @PUT("api/challenges/{challenge_id}/respond")
    Call<BaseModel<ChallengeResult>> putChallengeResponse(@Path("challenge_id") String challengeId,
                                                  @QueryMap Map<String, Object> header,
                                                  @Body RequestBody data);

    /**
     * Updates an existing response, addressed by both challenge id and response id, with
     * form-encoded fields.
     */
    @FormUrlEncoded
    @PUT("api/challenges/{challenge_id}/responses/{response_id}")
    Call<BaseModel<ChallengeResult>> putChallengeResponse(@Path("challenge_id") String challengeId,
                                                          @Path("response_id") String responseId,
                                                          @QueryMap Map<String, Object> header,
                                                          @FieldMap Map<String, Object> body);

    /**
     * Multipart form of the update, which can include one file part.
     */
    @Multipart
    @PUT("api/challenges/{challenge_id}/responses/{response_id}")
    Call<BaseModel<ChallengeResult>> putChallengeResponse(@Path("challenge_id") String challengeId,
                                                          @Path("response_id") String responseId,
                                                          @QueryMap Map<String, Object> header,
                                                          @PartMap Map<String, Object> body,
                                                          @Part MultipartBody.Part file);
}
