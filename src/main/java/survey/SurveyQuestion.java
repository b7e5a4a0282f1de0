/*
 * Gson model of a single survey question: its type, sharing flag, image, the correct answer or
 * answer range, a character limit, whether comments are allowed, and the answer options.
 */
package survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SurveyQuestion {


    @SerializedName("question_type")
    @Expose
    private String questionType;
    /**
     * share_on_activity_feed is a String, not a boolean.
     */
    @SerializedName("share_on_activity_feed")
    @Expose
    private String shareOnActivityFeed;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * The correct response bounds are primitive ints, so absent keys give 0 for both the minimum
     * and the maximum.
     */
    @SerializedName("correct_response_min")
    @Expose
    private int correctResponseMin;
    @SerializedName("correct_response_max")
    @Expose
    private int correctResponseMax;
    @SerializedName("correct_response_qualifier")
    @Expose
    private String correctResponseQualifier;
    @SerializedName("correct_response")
    @Expose
    private String correctResponse;
    /**
     * Also reads as 0 when maximum_number_of_characters is absent.
     */
    @SerializedName("maximum_number_of_characters")
    @Expose
    private int maximumNumberOfCharacters;
    @SerializedName("allow_comments")
    @Expose
    private boolean allowComments;

    /**
     * Defaults to an empty list when survey_options is missing, because Gson runs the implicit
     * constructor.
     */
    @SerializedName("survey_options")
    @Expose
    private List<String> surveyOptions = new ArrayList<>();

}
