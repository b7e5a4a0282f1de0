/*
 * A job that loads a challenge by id and opens a screen chosen by the challenge's response type.
 * onStartJob reads the id and stores the JobParameters, then starts an asynchronous load with
 * refresh set. It returns true so the job stays open until a listener callback calls jobFinished
 * with the stored parameters. Both success and failure end the job, and jobFinished is given
 * false, so the job is not rescheduled.
 */
package com.solvarix.challenges.ui.responses;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.util.Log;

import com.solvarix.challenges.core.api.ChallengeController;
import com.solvarix.challenges.core.api.ChallengeIdRequest;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.ListenerModel;
import com.google.gson.Gson;

import referral.ReferralUtils;

import survey.ChallengeResponse;

@TargetApi(21)
public class ChallengeNotificationJobService extends JobService {

    private static final String TAG = ChallengeNotificationJobService.class.getSimpleName();

    private JobParameters jobParameters;

    /**
     * Builds an implicit intent that carries the challenge id and the whole challenge as JSON,
     * with an action looked up per response type. For example, "join_group" takes its action from
     * ReferralKeys.referralCode(this).
     */
    private Intent buildIntent(ChallengeResponse challenge){
        Intent intent = new Intent();

        intent.putExtra("CHALLENGE_ID", challenge.getId());
        intent.putExtra("Challenge", new Gson().toJson(challenge));
        // NEW_TASK is required because the activity is started from a service context rather than
        // an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        switch (challenge.getResponseType()) {
            case "update_profile":
                intent.setAction(ReferralUtils.ReferralKeys.updateProfileAction(this));
                break;

            case "view_content":
                intent.setAction(ReferralUtils.ReferralKeys.referralSource(this));
                break;

            case "multi_question":
                intent.setAction(ReferralUtils.ReferralKeys.referralTitle(this));
                break;

            case "join_group":
                intent.setAction(ReferralUtils.ReferralKeys.referralCode(this));
                break;

            default:
                // Response types without a matching activity get no intent.
                return null;
        }

        return intent;
    }

    /**
     * The int id is turned into a string token; an id of 7, for example, gives the token "7".
     */
    private void fetchChallenge(int challengeId){
        ChallengeIdRequest request = (ChallengeIdRequest)
                new ChallengeIdRequest.ChallengeIdRequestBuilder()
                .setToken(String.valueOf(challengeId)).build();

        ChallengeController.getInstance().loadDefaultChallenge(request, true, new ListenerModel<BaseModel
                <ChallengeResponse>, ChallengeResponse>(ChallengeResponse.class) {
            @Override
            public void success(ChallengeResponse challenge) {

                Intent intent = buildIntent(challenge);

                // Unknown response types make buildIntent return null, so no activity is started,
                // but the job still finishes.
                if(intent != null) {
                    startActivity(intent);
                }

                finishJob();
            }

            @Override
            public void failure(String error) {
                Log.i(TAG, "Failed to get challenge");
                finishJob();
            }
        });
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Bundle.getInt returns 0 when the extra is missing, so that case requests challenge "0".
        int challengeId = params.getExtras().getInt("target_id");
        // Stored so the asynchronous callbacks can later pass these parameters to jobFinished.
        jobParameters = params;
        fetchChallenge(challengeId);

        // True tells the system that work is still running on another thread.
        return true;
    }

    private void finishJob(){
        jobFinished(jobParameters, false);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False asks the system not to reschedule the job when it is stopped early.
        return false;
    }
}
