/*
 * Layout ids for the profile screen, its dialogs and its field views, read from R. Layouts is a
 * different class holding activity list layouts, so the class name chooses the set.
 */
package res;

import com.tormelor.cobs.R;

public final class Layout {
    public static final int activityProfileViewEdit = R.layout.activity_profile_view_edit;
    public static final int fragment_profile = R.layout.fragment_profile;
    public static final int dialog_delete_account = R.layout.dialog_delete_account;
    public static final int profile_edit_text = R.layout.profile_edit_text;
    public static final int avatar_view = R.layout.avatar_view;
    public static final int profile_boolean_view = R.layout.profile_boolean_view;
    public static final int profile_country_state_selector = R.layout.profile_country_state_selector;
}
