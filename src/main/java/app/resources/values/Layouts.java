/*
 * Gives each layout the SDK screens and widgets inflate a name of its own, holding the generated
 * R.layout id, so callers refer to these fields rather than to R.
 */
package app.resources.values;

import com.tormelor.cobs.R;

/**
 * Layouts the SDK screens and widgets inflate.
 */
public final class Layouts {
    public static final int activityAbout = R.layout.activity_about;
    /**
     * Holds the tab pager fragment layout, whatever the field name suggests.
     */
    public static final int contentLayout = R.layout.fragment_tab_pager;
    public static final int countryPickerDialog = R.layout.country_picker_dialog;
    public static final int countryItem = R.layout.country_item;
    public static final int sdkCheckedTextView = R.layout.sdk_checked_text_view;
    public static final int sdkToolbar = R.layout.sdk_toolbar;
    public static final int loadingDetail = R.layout.loading_detail;
    public static final int loadingSpinner = R.layout.loading_spinner;
    /**
     * Holds the simple recycler item layout.
     */
    public static final int defaultLayout = R.layout.simple_recycler_item;
    public static final int placeAutocompleteWidget = R.layout.place_autocomplete_widget;
    public static final int list_empty = R.layout.list_empty;
    public static final int list_footer_progress = R.layout.list_footer_progress;
    public static final int list_footer_error = R.layout.list_footer_error;
    public static final int fragmentImage = R.layout.fragment_image;
}
