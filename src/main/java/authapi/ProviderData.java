/*
 * Immutable holder for a second factor's uid, display name, enrollment timestamp and phone number,
 * all set once in the constructor. It does no validation, so any of the string fields may be null.
 */
package authapi;

/**
 * A second factor as the sign-in server describes it.
 */
public class ProviderData {

    private final String uid;
    private final String displayName;
    private final long enrollmentTimestamp;
    private final String phoneNumber;

    public ProviderData(String uid, String displayName, long enrollmentTimestamp, String phoneNumber) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getEnrollmentTimestamp() {
        return enrollmentTimestamp;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
