/*
 * Holds a user's attributes in the BaseModel data map, paired with Metadata that gives each
 * field's name and type. Typed getters look the field up and throw ClassCastException when its
 * declared type differs, then cast or parse the stored value. Date strings are tried as UTC ISO
 * first, then with a trailing numeric offset. set drops names the metadata lacks, while put writes
 * without that check. Metadata must be attached before any typed read or set call.
 */
package com.solvarix.profile.core.model;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.profile.ui.widgets.ProfileFieldView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Represents a Profile instance. It also holds a facilitating methods for getting/setting the attributes values
 */
public class Profile extends BaseModel
{
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModeType
    {
    }

    public static final String VIEW = "view";
    public static final String EDIT = "edit";
    public static final String VIEW_EDIT = "view_edit";
    public static final String GMT = "GMT";

    /**
     * The constructor stores the list as given, but setMetadata stores a copy, so later changes to
     * the caller's list only show through in the first case.
     */
    private List<Metadata> mMetadata;

    public Profile(List<Metadata> metadata)
    {
        mMetadata = metadata;
    }

    private Metadata getMetadataByKey(String fieldName)
    {
        // Names match case-insensitively and the first match wins; a null list makes this loop
        // throw NullPointerException, so set needs metadata attached first.
        for (Metadata metadata : mMetadata) {
            if (metadata.getName().equalsIgnoreCase(fieldName)) {
                return metadata;
            }
        }

        return null;
    }

    private String getTimeZone(String date)
    {
        // Keeps the last five characters after removing colons, so a value ending in +05:30 gives
        // +0530, which becomes the zone ID GMT+0530; input shorter than five characters after
        // colon removal makes substring throw.
        String timeZone = date.replace(":", "");
        timeZone = timeZone.substring(timeZone.length() - 5);
        return timeZone;
    }

    private boolean matchesType(String fieldName, String requestedType)
    {
        if (mMetadata != null && mMetadata.size() > 0) {
            Metadata metadata = getMetadataByKey(fieldName);
            if (metadata != null) {
                return metadata.getType().equalsIgnoreCase(requestedType);
            } else {
                return false;
            }
        }

        // Reached only when the metadata list is null or empty; a missing field with metadata
        // present returns false instead.
        throw new ExceptionInInitializerError("Metadata was not initialized for this Profile");
    }

    private Date parseDate(String input)
    {
        Date date = null;
        DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        DateFormat timeZonedDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());


        if (input != null && input.length() > 0) {
            try {
                // The pattern ends in a literal Z, so only UTC strings match; a string with a
                // numeric offset fails here and falls through to the second format.
                date = isoFormat.parse(input);
            } catch (ParseException e) {

                //couldn't isoFormat date, let's try this one.

                try {
                    timeZonedDateFormat.setTimeZone(TimeZone.getTimeZone(GMT + getTimeZone(input)));
                    // DateFormat.parse stops once the pattern is satisfied, so the offset suffix
                    // is left unread as text and applied only through the time zone set above; if
                    // this also fails, null is returned.
                    date = timeZonedDateFormat.parse(input);

                } catch (ParseException e1) {
                    //ignore error
                }
            }

        }
        return date;
    }

    /**
     * Getter for profile's attribute
     *
     * @param attribute attribute name
     * @return attribute as a boolean
     */
    public boolean getAsBoolean(String attribute) throws ClassCastException
    {
        if (!matchesType(attribute, "boolean")) {
            throw new ClassCastException(String.format("value of %s is not a valid %s", attribute, "boolean"));
        }
        // Any text other than a case-insensitive "true" yields false.
        return Boolean.valueOf(get(attribute).toString());
    }

    public Date getAsDate(String attribute) throws ClassCastException
    {
        if (!matchesType(attribute, "date") && !matchesType(attribute, "datetime")) {
            throw new ClassCastException(String.format("value of %s is not a valid %s or %s", attribute, "date", "datetime"));
        }
        Object object = get(attribute);
        if (object instanceof String)
            return parseDate((String) object);
        else
            return (Date) get(attribute);
    }

    public double getAsDouble(String attribute) throws ClassCastException
    {
        if (!matchesType(attribute, "decimal")) {
            throw new ClassCastException(String.format("value of %s is not a valid %s", attribute, "decimal"));
        }
        // The stored value must already be a Double object, otherwise this cast throws
        // ClassCastException even though the metadata check passed.
        return (Double) get(attribute);
    }

    /**
     * Getter for profile's attribute
     *
     * @param attribute attribute name
     * @return attribute as a integer
     */
    public int getAsInt(String attribute) throws ClassCastException
    {
        if (!matchesType(attribute, "integer")) {
            throw new ClassCastException(String.format("value of %s is not a valid %s", attribute, "integer"));
        }
        return (Integer) get(attribute);
    }

    /**
     * Getter for profile's attribute
     *
     * @param attribute attribute name
     * @return attribute as a string
     */
    public String getAsString(String attribute)
    {
        if (get(attribute) != null) {
            return get(attribute).toString();
        }
        return "";
    }

    public void set(ProfileFieldView pfv)
    {
        if (getMetadataByKey(pfv.getFieldName()) != null) {
            put(pfv.getFieldName(), pfv.getValue());
        }
    }

    public void set(String key, Object value)
    {
        if (getMetadataByKey(key) != null) {
            put(key, value);
        }
    }

    public Object get(String key)
    {
        return getData().get(key);
    }

    public List<Metadata> getMetadata()
    {
        return mMetadata;
    }

    public String getValue(ProfileFieldView pfv)
    {
        return getAsString(pfv.getFieldName());
    }

    public void put(String key, Object value)
    {
        getData().put(key, value);
    }

    public void setMetadata(List<Metadata> md)
    {
        mMetadata = new ArrayList<>(md);
    }
}
