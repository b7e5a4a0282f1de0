/*
 * Aliases R.id values under the names the SDK code uses. Each holds the generated id, so a layout
 * that lacks the matching view makes findViewById return null for it.
 */
package app.resources.values;

import com.tormelor.cobs.R;

/**
 * View ids the SDK screens and widgets look up.
 */
public final class Ids {
    public static final int toolbar = R.id.toolbar;
    public static final int loading = R.id.loading;
    public static final int content = R.id.content;
    public static final int error = R.id.error;
    public static final int swipeRefreshLayout = R.id.swipe_refresh_layout;
    public static final int empty_message = R.id.empty_message;
    public static final int image = R.id.image;
    public static final int text = R.id.text;
    public static final int viewPager = R.id.view_pager;
    public static final int versionText = R.id.version_text;
    public static final int titleText = R.id.title_text;
    public static final int modelText = R.id.model_text;
    public static final int osText = R.id.os_text;
    public static final int countryList = R.id.country_list;
    public static final int countrySearch = R.id.country_search;
    public static final int countryFlag = R.id.country_flag;
    public static final int countryName = R.id.country_name;
    public static final int defaultCheckedTextView = R.id.default_checked_text_view;
    public static final int alternateCheckedTextView = R.id.alternate_checked_text_view;
    /**
     * The same id as PlaceIds.label, R.id.label_text_view.
     */
    public static final int labelTextView = R.id.label_text_view;
    /**
     * Named autocompleteTextView but maps to places_autocomplete_edit_text.
     */
    public static final int autocompleteTextView = R.id.places_autocomplete_edit_text;
}
