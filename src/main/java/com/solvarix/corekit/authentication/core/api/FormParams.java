/*
 * A parcelable ListQuery that collects form fields for the authentication calls, with each setter
 * storing its value under a fixed snake_case key. The Builder covers only some of these fields, so
 * the birthdate, card id, first and last name, mailing address and referral code fields have to be
 * set on the instance itself. The getters read the same keys back and give null for a key that was
 * never set.
 */
package com.solvarix.corekit.authentication.core.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.query.ListQuery;

public class FormParams extends ListQuery {

    public FormParams() {
    }

    /**
     * Used by CREATOR to rebuild an instance, handing the Parcel on to ListQuery's Parcel
     * constructor.
     */
    public FormParams(Parcel parcel) {
        super(parcel);
    }

    public void setAssertion(String assertion) {
        putParam("assertion", assertion);
    }

    /**
     * The parameter is named birthDate, but the key written is birthdate, all in lower case.
     */
    public void setBirthdate(String birthDate) {
        putParam("birthdate", birthDate);
    }

    public void setCardId(String cardId) {
        putParam("card_id", cardId);
    }

    public void setClientId(String clientId) {
        putParam("client_id", clientId);
    }

    public void setClientSecret(String clientSecret) {
        putParam("client_secret", clientSecret);
    }

    public void setCurrentPassword(String currentPassword) {
        putParam("current_password", currentPassword);
    }

    public void setDeviceId(String deviceId) {
        putParam("device_id", deviceId);
    }

    public void setEmail(String email) {
        putParam("email", email);
    }

    public void setFirstName(String firstName) {
        putParam("first_name", firstName);
    }

    /**
     * Sets grant_type, the OAuth field that says which flow a login or refresh form is asking the
     * oauth/token endpoint for.
     */
    public void setGrantType(String grantType) {
        putParam("grant_type", grantType);
    }

    public void setLastName(String lastName) {
        putParam("last_name", lastName);
    }

    public void setMailingCity(String city) {
        putParam("mailing_city", city);
    }

    /**
     * mailing_address_line and mailing_street are separate keys, each written by its own setter.
     */
    public void setMailingAddressLine(String addressLine) {
        putParam("mailing_address_line", addressLine);
    }

    public void setMailingPostalCode(String postalCode) {
        putParam("mailing_postal_code", postalCode);
    }

    public void setMailingState(String state) {
        putParam("mailing_state", state);
    }

    public void setMailingStreet(String address) {
        putParam("mailing_street", address);
    }

    public void setMobilePhone(String mobilePhone) {
        putParam("mobile_phone", mobilePhone);
    }

    /**
     * password and password_confirmation are separate keys, and nothing here checks that they
     * match.
     */
    public void setPassword(String password) {
        putParam("password", password);
    }

    public void setPasswordConfirmation(String passwordConfirmation) {
        putParam("password_confirmation", passwordConfirmation);
    }

    public void setProvider(String provider) {
        putParam("provider", provider);
    }

    public void setReferralCode(String referralCode) {
        putParam("referral_code", referralCode);
    }

    public void setRefreshToken(String refreshToken) {
        putParam("refresh_token", refreshToken);
    }

    public void setToken(String token) {
        putParam("token", token);
    }

    /**
     * Each getter casts the stored value to String, so it would throw ClassCastException if a
     * non-String had been stored under that key; the setters here store only Strings.
     */
    public String getClientId() {
        return (String) getParams().get("client_id");
    }

    public String getClientSecret() {
        return (String) getParams().get("client_secret");
    }

    public String getEmail() {
        return (String) getParams().get("email");
    }

    public String getMobilePhone() {
        return (String) getParams().get("mobile_phone");
    }

    public String getPassword() {
        return (String) getParams().get("password");
    }

    /**
     * Required by Android's Parcelable contract to recreate FormParams from a Parcel and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<FormParams> CREATOR = new Parcelable.Creator<FormParams>() {
        public FormParams createFromParcel(Parcel source) {
            return new FormParams(source);
        }

        public FormParams[] newArray(int size) {
            return new FormParams[size];
        }
    };

    /**
     * Each with method calls the matching setter on the request being built and returns the
     * builder, so calls can be chained.
     */
    public final static class Builder extends ListQuery.Builder<FormParams, Builder> {

        public Builder withAssertion(String assertion) {
            request.setAssertion(assertion);
            return this;
        }

        public Builder withClientId(String clientId) {
            request.setClientId(clientId);
            return this;
        }

        public Builder withClientSecret(String clientSecret) {
            request.setClientSecret(clientSecret);
            return this;
        }

        public Builder withCurrentPassword(String currentPassword) {
            request.setCurrentPassword(currentPassword);
            return this;
        }

        public Builder withDeviceId(String deviceId) {
            request.setDeviceId(deviceId);
            return this;
        }

        public Builder withEmail(String email) {
            request.setEmail(email);
            return this;
        }

        public Builder withGrantType(String grantType) {
            request.setGrantType(grantType);
            return this;
        }

        public Builder withMobilePhone(String mobilePhone) {
            request.setMobilePhone(mobilePhone);
            return this;
        }

        public Builder withPassword(String password) {
            request.setPassword(password);
            return this;
        }

        public Builder withPasswordConfirmation(String passwordConfirmation) {
            request.setPasswordConfirmation(passwordConfirmation);
            return this;
        }

        public Builder withProvider(String provider) {
            request.setProvider(provider);
            return this;
        }

        public Builder withRefreshToken(String refreshToken) {
            request.setRefreshToken(refreshToken);
            return this;
        }

        public Builder withToken(String token) {
            request.setToken(token);
            return this;
        }

        @Override
        protected FormParams createRequest() {
            return new FormParams();
        }

        /**
         * Returns the same object the builder is still filling, not a copy, so later with calls on
         * this builder change it as well.
         */
        public FormParams getQuery() {
            return request;
        }
    }
}
