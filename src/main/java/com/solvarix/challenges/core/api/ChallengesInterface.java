package com.solvarix.challenges.core.api;

import ae.a_2;
import ae.d_2;
import ae.e_2;
import ae.f_2;
import ae.j_2;
import ae.l_2;
import ae.o_2;
import ae.p_2;
import ae.q_2;
import ae.r_2;
import ae.s_2;
import ae.u_2;

import com.solvarix.corekit.models.BaseModel;

import dd.a0_2;
import dd.e0_2;

import java.util.Map;

import survey.ChallengeResponse;
import survey.ChallengeResult;
import survey.ChallengeSubmission;

interface ChallengesInterface {
    /**
     * The headers map comes from a ChallengeQueryRequest, and the path id must equal the id used
     * to clear the cache.
     */
    @f_2("api/challenges/{challenge_id}")
    yd.b_2<BaseModel<ChallengeResponse>> getChallenge(@s_2("challenge_id") String id,
                                                    @j_2 Map<String, Object> headers,
                                                   @u_2 Map<String, Object> query);

    /**
     * The body type is Object, so it is not mapped to a model class.
     */
    @f_2("api/challenges")
    yd.b_2<BaseModel<Object>> getChallenges(@u_2 Map<String, Object> query);

    @f_2("api/challenges/responses")
    yd.b_2<BaseModel<Object>> getChallengeResponses(@u_2 Map<String, Object> query);

    @f_2("api/challenges/responses/{response_id}")
    yd.b_2<BaseModel<ChallengeSubmission>> getChallengeResponse(@s_2("response_id") String responseId,
                                                          @u_2 Map<String, Object> query);

    /**
     * Three overloads share this path and differ only in body form: a single data object, a field
     * map, or a part map plus one file.
     */
    @o_2("api/challenges/{challenge_id}/respond")
    yd.b_2<BaseModel<ChallengeResult>> postChallenge(@s_2("challenge_id") String challengeId,
                                                   @u_2 Map<String, Object> header,
                                                   @a_2 e0_2 data);

    @e_2
    @o_2("api/challenges/{challenge_id}/respond")
    yd.b_2<BaseModel<ChallengeResult>> postChallenge(@s_2("challenge_id") String challengeId,
                                                   @u_2 Map<String, Object> header,
                                                   @d_2 Map<String, Object> body);

    @l_2
    @o_2("api/challenges/{challenge_id}/respond")
    yd.b_2<BaseModel<ChallengeResult>> postChallenge(@s_2("challenge_id") String challengeId,
                                                   @u_2 Map<String, Object> header,
                                                   @r_2 Map<String, Object> body,
                                                   @q_2 a0_2.c_2 file);

    /**
     * Unlike the overloads below, this one goes to the respond path and takes no response id.
     */
    @p_2("api/challenges/{challenge_id}/respond")
    yd.b_2<BaseModel<ChallengeResult>> putChallengeResponse(@s_2("challenge_id") String challengeId,
                                                  @u_2 Map<String, Object> header,
                                                  @a_2 e0_2 data);

    /**
     * Addresses one existing response by both ids, with a field map body.
     */
    @e_2
    @p_2("api/challenges/{challenge_id}/responses/{response_id}")
    yd.b_2<BaseModel<ChallengeResult>> putChallengeResponse(@s_2("challenge_id") String challengeId,
                                                          @s_2("response_id") String responseId,
                                                          @u_2 Map<String, Object> header,
                                                          @d_2 Map<String, Object> body);

    /**
     * Same path as above, with the body split into a part map and one file.
     */
    @l_2
    @p_2("api/challenges/{challenge_id}/responses/{response_id}")
    yd.b_2<BaseModel<ChallengeResult>> putChallengeResponse(@s_2("challenge_id") String challengeId,
                                                          @s_2("response_id") String responseId,
                                                          @u_2 Map<String, Object> header,
                                                          @r_2 Map<String, Object> body,
                                                          @q_2 a0_2.c_2 file);
}
