/*
 * A parcelable list query for the activities endpoint that adds no fields of its own, so all state
 * lives in ListQuery.
 */
package com.solvarix.activities.core.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.query.ListQuery;

public class ActivitiesRequest extends ListQuery {

    /**
     * Lets Android rebuild the request from a Parcel, for example when it is passed between
     * components.
     */
    public static final Parcelable.Creator<ActivitiesRequest> CREATOR = new Parcelable.Creator<ActivitiesRequest>() {
        @Override
        public ActivitiesRequest createFromParcel(Parcel parcel) {
            return new ActivitiesRequest(parcel);
        }

        @Override
        public ActivitiesRequest[] newArray(int i) {
            return new ActivitiesRequest[i];
        }
    };

    /**
     * Delegates to ListQuery so fields are read in the order the parent class wrote them.
     */
    public ActivitiesRequest(Parcel parcel){
        super(parcel);
    }

    public ActivitiesRequest(){}

    /**
     * Builder whose only job is to make the generic ListQuery builder produce an
     * ActivitiesRequest.
     */
    public static class ActivitiesRequestBuilder extends ListQuery.Builder<ActivitiesRequest,ActivitiesRequestBuilder>{

        @Override
        protected ActivitiesRequest createRequest() {
            return new ActivitiesRequest();
        }
    }
}
