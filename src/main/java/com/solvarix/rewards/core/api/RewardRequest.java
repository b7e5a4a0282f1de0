/*
 * Parcelable query for a single reward that carries the ListQuery state plus the params map. The
 * nested builder lets ListQuery's builder produce RewardRequest instances.
 */
package com.solvarix.rewards.core.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.query.ListQuery;

public class RewardRequest extends ListQuery {

    public static final Parcelable.Creator<RewardRequest> CREATOR = new Parcelable.Creator<RewardRequest>() {

        /**
         * We reconstruct the query from the parcel.
         */
        @Override
        public RewardRequest createFromParcel(Parcel source) {
            return new RewardRequest(source);
        }

        @Override
        public RewardRequest[] newArray(int size) {
            return new RewardRequest[size];
        }
    };

    public static class RewardRequestBuilder extends Builder<RewardRequest, RewardRequestBuilder> {

        @Override
        protected RewardRequest createRequest() {
            // Supplies an empty instance for the inherited builder to fill.
            return new RewardRequest();
        }
    }

    /**
     * Initializing request from parcel.
     */
    public RewardRequest(Parcel parcel) {
        super(parcel);
        // Reads the map after the superclass state, in the same order writeToParcel writes it;
        // changing the order on either side misaligns the parcel.
        parcel.readMap(params, RewardRequest.class.getClassLoader());
    }

    /**
     * Writing to parcel.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeMap(params);
    }

    public RewardRequest() {

    }

}
