/*
 * Holds the query parameters for the upgrade check and reuses ListQuery's fields, builder and
 * parcel handling. The builder's createRequest hook and the CREATOR make both building and Parcel
 * restoration produce this subtype rather than a plain ListQuery.
 */
package com.solvarix.upgradecheck.core.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.query.ListQuery;

public class UpgradeCheckRequest extends ListQuery {

    public UpgradeCheckRequest() {
        super();
    }

    public UpgradeCheckRequest(Parcel in) {
        super(in);
    }

    public static class UpgradeCheckRequestBuilder extends ListQuery.Builder<UpgradeCheckRequest, UpgradeCheckRequestBuilder> {

        @Override
        protected UpgradeCheckRequest createRequest() {
            return new UpgradeCheckRequest();
        }

    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<UpgradeCheckRequest> CREATOR = new Parcelable.Creator<UpgradeCheckRequest>() {

        @Override
        public UpgradeCheckRequest createFromParcel(Parcel source) {
            return new UpgradeCheckRequest(source);
        }

        @Override
        public UpgradeCheckRequest[] newArray(int size) {
            return new UpgradeCheckRequest[size];
        }

    };
}
