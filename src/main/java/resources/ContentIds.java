package resources;

import com.tormelor.cobs.R;

public final class ContentIds {
    public static final int defaultScreenName = R.string.content_screen_name;
    public static final int chooseEmailTitle = R.string.choose_email_title;
    public static final int chooseCallTitle = R.string.choose_call_title;
    public static final int chooseSmsTitle = R.string.choose_sms_title;
}
