package com.solvarix.profile.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.solvarix.profile.core.model.Metadata;
import com.solvarix.profile.core.model.Profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import res.Strings;

/**
 * Custom utility used to automate operations on {@link ProfileFieldView}
 */
public class ProfileFieldViews {

    /**
     * Picks up all field views from the custom layout that extends {@link Activity}
     *
     * @param activity          activity that contains the fields to pick up
     * @param resourceIdentifier array containing all identifiers representing those views
     * @return list of all non null {@link ProfileFieldView} found at the user interface
     */
    public static List<ProfileFieldView> findProfileFieldViews(Activity activity, int... resourceIdentifier) {
        // The capacity is only a hint; the result can be shorter than the id list.
        List<ProfileFieldView> profileFieldViews = new ArrayList<>(resourceIdentifier.length);
        for (int i = 0; i < resourceIdentifier.length; i++) {
            ProfileFieldView profileFieldView = null;
            try {
                // An id that resolves to a view not implementing ProfileFieldView throws
                // ClassCastException, which is logged and skipped. A missing id gives null and is
                // skipped too, and the remaining views keep the order of the ids.
                profileFieldView = activity.findViewById(resourceIdentifier[i]);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (profileFieldView != null) {
                profileFieldViews.add(profileFieldView);
            }
        }
        return profileFieldViews;
    }

    /**
     * Picks up all field views from the custom container that will be treated as a view
     *
     * @param view              view containing all displayed fields to pick up
     * @param resourceIdentifier array containing all identifiers representing those views
     * @return list of all non null {@link ProfileFieldView} found at the user interface
     */
    public static List<ProfileFieldView> findProfileFieldViews(View view, int... resourceIdentifier) {
        List<ProfileFieldView> profileFieldViews = new ArrayList<>(resourceIdentifier.length);
        for (int i = 0; i < resourceIdentifier.length; i++) {
            ProfileFieldView profileFieldView = null;
            try {
                // A wrong view type is logged and skipped, and so is a missing id.
                profileFieldView = view.findViewById(resourceIdentifier[i]);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (profileFieldView != null) {
                profileFieldViews.add(profileFieldView);
            }
        }
        return profileFieldViews;
    }

    /**
     * <p>Populates the field views that have been found within the user interface</p>
     * <p>See {@link ProfileFieldViews#findProfileFieldViews(Activity, int...)}</p>
     * <p>See {@link ProfileFieldView#initialize(String, Metadata)}</p>
     *
     * @param profileFieldViews field views to be iterated {@link ProfileFieldViews#findProfileFieldViews(Activity, int...)}
     * @param metadata          metadata available to populate the field views
     */
    public static void populateProfileFieldViews(Profile profile, List<Metadata> metadata, List<ProfileFieldView> profileFieldViews) {
        // Both lists are copied so that removing items during matching never changes the caller's
        // lists.
        List<ProfileFieldView> filteredProfileFieldViews = new ArrayList<>(profileFieldViews);
        ArrayList<Metadata> filteredMetadata = new ArrayList<>(metadata);

        /* Populating the field views, also using the metadata if apply */
        Iterator<ProfileFieldView> viewIterator = filteredProfileFieldViews.iterator();
        while (viewIterator.hasNext()) {
            ProfileFieldView profileFieldView = viewIterator.next();
            // Each view scans the metadata that is still unmatched, and a name match ignores case.
            // If several entries match, each one initializes the view in turn, so the last one
            // wins, and every matched entry is removed so no other view can claim it.
            Iterator<Metadata> iterator = filteredMetadata.iterator();
            boolean matched = false;
            while (iterator.hasNext()) {
                Metadata metadataTemp = iterator.next();
                // Every view needs a non-null field name at this point.
                if (profileFieldView.getFieldName().equalsIgnoreCase(metadataTemp.getName())) {
                    // The view is initialized before the max length is applied from the same
                    // metadata entry.
                    profileFieldView.initialize(profile.getAsString(metadataTemp.getName()), metadataTemp);
                    profileFieldView.setMaxLength(metadataTemp);
                    iterator.remove();
                    matched = true;
                }
            }
            if (matched) {
                viewIterator.remove();
            }
        }

        /* Initializes the views left in the list without data */
        for (int i = 0; i< filteredProfileFieldViews.size(); i++) {
            filteredProfileFieldViews.get(i).initialize(null, null);
        }
    }

    public static void populateProfileFieldViews(Profile profile, List<ProfileFieldView> profileFieldViews) {
        List<Metadata> metadata = profile.getMetadata();
        populateProfileFieldViews(profile, metadata, profileFieldViews);
    }

    /**
     * <p>Populates Country and State custom field views that have been found within the user interface</p>
     * <p>See {@link ProfileCountryStateSelector#initializeMailingState(String, Metadata)}</p>
     * <p>See {@link ProfileCountryStateSelector#initializeMailingCountry(String, Metadata)}</p>
     *
     * @param profile          current profile values
     * @param selector         selector view to be populated.
     * @param metadata          metadata available to populate the field views
     */
    public static void populateMailingStateCountryView(Context context, Profile profile, List<Metadata> metadata, ProfileCountryStateSelector selector) {

        // These flags end the scan once both the state and the country entries are found. Unlike
        // populateProfileFieldViews, the name match here is case-sensitive. If no entry matches,
        // the selector is left untouched.
        boolean customStateDone = false;
        boolean customCountryDone = false;

        String stateString = context.getResources().getString(Strings.mailing_state);
        String countryString = context.getResources().getString(Strings.mailing_country);

        ArrayList<Metadata> filteredMetadata = new ArrayList<>(metadata);

        for (Metadata metadataTemp : filteredMetadata) {
            if (metadataTemp.getName().equals(stateString)) {
                selector.initializeMailingState(profile.getAsString(stateString), metadataTemp);
                customStateDone = true;
            }
            if (metadataTemp.getName().equals(countryString)) {
                selector.initializeMailingCountry(profile.getAsString(countryString), metadataTemp);
                customCountryDone = true;
            }
            if (customCountryDone && customStateDone) {
                break;
            }
        }

    }

    /**
     * <p>Picks up all changes made from a list of field views that have implemented the interface {@link ProfileFieldView}</p>
     *
     * @param profileFieldViews fields views to be iterated using {@link ProfileFieldView#getDataChanges()}
     * @return fields with data to be updated.
     */
    public static Map<String, String> getProfileFieldViewChanges(List<ProfileFieldView> profileFieldViews) {
        // Only non-null changes are reported, while an empty string is kept as a real change. When
        // two views share a field name, the later view overwrites the earlier one.
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < profileFieldViews.size(); i++) {
            String dataChange = profileFieldViews.get(i).getDataChanges();
            if (dataChange != null) {
                fields.put(profileFieldViews.get(i).getFieldName(), dataChange);
            }
        }
        return fields;
    }

    public static Map<String, String> getProfileFieldViewChanges(Context context, List<ProfileFieldView> profileFieldViews, boolean uppercaseStates) {
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < profileFieldViews.size(); i++) {
            String dataChange = profileFieldViews.get(i).getDataChanges();
            if (dataChange != null) {
                String key = profileFieldViews.get(i).getFieldName();
                // Only the mailing state value can be uppercased. Locale.US keeps the result
                // independent of the device locale, for example Turkish "i" still becomes "I".
                if (key.equals(context.getResources().getString(Strings.mailing_state))) {
                    if (uppercaseStates) {
                        dataChange = dataChange.toUpperCase(Locale.US);
                    }
                }
                fields.put(key, dataChange);
            }
        }
        return fields;
    }

    /**
     * <p>Picks up the country and state changes made in a {@link ProfileCountryStateSelector},
     * which aren't made through {@link com.solvarix.profile.ui.widgets.ProfileFieldView}.</p>
     *
     * @param selector selector holding the changes
     * @return fields with data to be updated.
     */
    public static Map<String, String> getMailingStateCountryChanges(Context context, ProfileCountryStateSelector selector) {
        /* Using Map to avoid duplication */
        Map<String, String> fields = new HashMap<>();

        String stateKey = context.getResources().getString(Strings.mailing_state);
        String countryKey = context.getResources().getString(Strings.mailing_country);

        String countryChange = selector.getCountryDataChanges();
        String stateChange = selector.getStateDataChanges();

        // A null value from the selector means no change, so that key is left out of the map.
        if (countryChange != null) {
            fields.put(countryKey, countryChange);
        }

        if (stateChange != null) {
            fields.put(stateKey, stateChange);
        }
        return fields;
    }
}
