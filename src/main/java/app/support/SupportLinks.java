/*
 * Picks country-specific contact, terms, privacy and FAQ strings and opens a content page with
 * them. getCountryCode settles the country: a SIM country of "us" or "ca" wins, and otherwise the
 * default locale's country is used, lowercased. Each text getter maps "us" to the US string and
 * any other code to the Canada string. The open methods put the chosen text, a title and a
 * screen-name resource into one intent.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tormelor.cobs.R;

import java.util.Locale;

import referral.ReferralUtils;

public class SupportLinks {

    /**
     * Intent extra keys set by openContentPage.
     */
    private final static String SCREEN_NAME = "content_screen_name";
    private final static String PRIMARY_ID = "primary_id";
    private final static String TITLE = "content_page_title";
    private final static String CONTENT_EXTERNALLY = "content_page_open_url_externally";
    private final static String CONTENT_ZOOM = "content_page_allow_zoom";



    /**
     * Example: a locale country of "GB" with no us or ca SIM gives "gb", which falls to the
     * default branch and returns the Canada contact string.
     */
    public static String getContactText(Context context) {
        switch (getCountryCode(context)) {
            case "us":
                return context.getString(R.string.contact_us);
            case "ca":
                return context.getString(R.string.contact_ca);
            default:
                return context.getString(R.string.contact_ca);
        }
    }

    public static String getCountryCode(Context context) {
        // fall back to the country of the default locale
        String countryCode = Locale.getDefault().getCountry().toLowerCase();

        // With a null context the TelephonyManager lookup is skipped, and the locale country is
        // returned.
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null) {
                String country = tm.getSimCountryIso();
                if (!TextUtils.isEmpty(country) && country.equals("us") || country.equals("ca")) {
                    return country.toLowerCase();
                }
            }
        }

        return countryCode;
    }

    public static String getTermsText(Context context) {
        switch (getCountryCode(context)) {
            case "us":
                return context.getString(R.string.terms_us);
            case "ca":
                return context.getString(R.string.terms_ca);
            default:
                return context.getString(R.string.terms_ca);
        }
    }

    public static String getPrivacyText(Context context) {
        switch (getCountryCode(context)) {
            case "us":
                return context.getString(R.string.privacy_us);
            case "ca":
                return context.getString(R.string.privacy_ca);
            default:
                return context.getString(R.string.privacy_ca);
        }
    }

    public static String getFaqsText(Context context) {
        switch (getCountryCode(context)) {
            case "us":
                return context.getString(R.string.faqs_us);
            case "ca":
                return context.getString(R.string.faqs_ca);
            default:
                return context.getString(R.string.faqs_ca);
        }
    }

    public static void openTerms(Context context){
        openContentPage(context, getTermsText(context),context.getString(R.string.terms_content_title), R.string.screen_terms_condition);
    }

    public static void openPrivacy(Context context){
        openContentPage(context, getPrivacyText(context),context.getString(R.string.privacy_content_title), R.string.screen_privacy_policy);
    }

    public static void openFaqs(Context context){
        openContentPage(context, getFaqsText(context),context.getString(R.string.faqs_content_title), R.string.screen_faqs);
    }

    /**
     * The second argument is stored under PRIMARY_ID and the third under TITLE. Zoom and external
     * opening are always false, and the screen name is passed as the raw resource id, not as text.
     * The intent has no component, only the action from ReferralUtils.qualifiedName, so Android
     * resolves it by action, and startActivity throws ActivityNotFoundException if nothing handles
     * it.
     */
    private static void openContentPage(Context context, String action, String primary_id, int resource_id){
        Intent intent = new Intent();
        intent.putExtra(PRIMARY_ID, action);
        intent.putExtra(TITLE, primary_id);
        intent.putExtra(CONTENT_EXTERNALLY, false);
        intent.putExtra(CONTENT_ZOOM, false);
        intent.putExtra(SCREEN_NAME, resource_id);

        intent.setAction(ReferralUtils.qualifiedName(context,"CONTENT_PAGE"));
        context.startActivity(intent);
    }

}
