/*
 * Int constants that hold string resource ids under local names. A constant's name and the
 * resource it points to need not match, so read the right-hand side to see which string is used.
 */
package c3;

import com.tormelor.cobs.R;

public final class ReferralStrings {
    public static final int referraltitle = R.string.action_challenge_details;
    public static final int subjectmessage = R.string.action_challenge_message;
    public static final int basemessage = R.string.action_challenge_multi_question;
    public static final int referralurl = R.string.action_challenge_url;
    public static final int referralcode = R.string.action_challenge_join_group;
    public static final int referralsource = R.string.action_challenge_view_content;
    public static final int updateprofile = R.string.action_challenge_update_profile;
}
