package res;

import com.tormelor.cobs.R;

public final class Strings {
    public static final int activitiesScreenName = R.string.activities_screen_name;
    public static final int screenName = R.string.profile_view_edit_screen_name;
    public static final int profile_screen_name = R.string.profile_screen_name;
    public static final int profile_no_changes = R.string.profile_no_changes;
    public static final int discard_changes_title = R.string.profile_discard_changes_title;
    public static final int discard_changes_message = R.string.profile_discard_changes_message;
    public static final int discard = R.string.profile_discard;
    public static final int cancel = R.string.profile_cancel;
    public static final int confirm = R.string.profile_confirm;
    public static final int no_image_picker = R.string.profile_no_image_picker;
    public static final int image_selection_failed = R.string.profile_image_selection_failed;
    public static final int delete_account_title = R.string.profile_delete_account_title;
    public static final int delete_account_message = R.string.profile_delete_account_message;
    public static final int enter_current_password = R.string.profile_enter_current_password;
    public static final int enter_otp = R.string.profile_enter_otp;
    public static final int resend_code = R.string.profile_resend_code;
    public static final int resend_code_countdown = R.string.profile_resend_code_countdown;
    public static final int otp_sent = R.string.profile_otp_sent;
    public static final int first_name_key = R.string.field_first_name;
    public static final int last_name_key = R.string.field_last_name;
    public static final int profile_update_failed = R.string.profile_update_failed;
    public static final int updating_profile = R.string.profile_updating;
    public static final int profile_updated = R.string.profile_updated;
    public static final int avatar_update_failed = R.string.profile_avatar_update_failed;
    public static final int required_label_format = R.string.profile_required_label_format;
    public static final int mailing_state = R.string.profile_key_mailing_state;
    public static final int mailing_country = R.string.profile_key_mailing_country;
    public static final int first_name = R.string.field_first_name;
    public static final int last_name = R.string.field_last_name;
    public static final int email = R.string.field_email;
    public static final int contact_number = R.string.field_mobile_phone;
    public static final int avatar_content_description = R.string.profile_avatar_content_description;
    public static final int barcode_content_description = R.string.profile_barcode_content_description;
    public static final int select_gender = R.string.profile_select_gender;
    public static final int select_state = R.string.profile_select_state;
    public static final int select_country = R.string.profile_select_country;
    public static final int storage_permission_denied = R.string.profile_storage_permission_denied;
}
