/*
 * Builds string keys by prefixing a resource string with the application's package name; for
 * example, a string 'code' in package 'com.example' gives 'com.example.code'. ReferralKeys has one
 * such builder per referral string resource, and Challenges reuses one of them.
 */
package referral;

import android.content.Context;

import c3.ReferralStrings;

public class ReferralUtils {
    /**
     * Static and not final, so any code can reassign it.
     */
    public static String referralTag = "REFERRALS";

    /**
     * Uses the application context's package, so any Activity or Service context in the same app
     * gives the same prefix.
     */
    public static String qualifiedName(Context context, String str) {
        return String.format("%s.%s", context.getApplicationContext().getPackageName(), str);
    }

    /**
     * Each method reads one string resource and qualifies it. Inside this class, the unqualified
     * qualifiedName call resolves to the version inherited from QualifiedNames, not the outer one.
     */
    public static class ReferralKeys extends QualifiedNames {
        public static String referralSubject(Context context) {
            return qualifiedName(context, context.getString(ReferralStrings.referraltitle));
        }

        public static String referralMessage(Context context) {
            return qualifiedName(context, context.getString(ReferralStrings.subjectmessage));
        }

        public static String referralTitle(Context context) {
            return qualifiedName(context, context.getString(ReferralStrings.basemessage));
        }

        public static String referralUrl(Context context) {
            return qualifiedName(context, context.getString(ReferralStrings.referralurl));
        }

        public static String referralCode(Context context) {
            return qualifiedName(context, context.getString(ReferralStrings.referralcode));
        }

        public static String referralSource(Context context) {
            return qualifiedName(context, context.getString(ReferralStrings.referralsource));
        }

        public static String updateProfileAction(Context context) {
            return qualifiedName(context, context.getString(ReferralStrings.updateprofile));
        }
    }

    /**
     * The challenge details action, the same one ReferralKeys.referralSubject builds.
     */
    public static class Challenges {
        public static String detailsAction(Context context) {
            return ReferralKeys.referralSubject(context);
        }
    }

    /**
     * Formats the same way as the outer qualifiedName and supplies the version ReferralKeys
     * actually calls.
     */
    public static class QualifiedNames {
        public static String qualifiedName(Context context, String str) {
            return String.format("%s.%s", context.getApplicationContext().getPackageName(), str);
        }
    }
}
