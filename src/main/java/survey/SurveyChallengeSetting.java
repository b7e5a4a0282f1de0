/*
 * Gson model pairing an image URL with the SurveyQuestion shown as a post-challenge survey.
 */
package survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyChallengeSetting {

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    @SerializedName("post_challenge_survey_setting")
    @Expose
    private SurveyQuestion postChallengeSurveySetting;
}
