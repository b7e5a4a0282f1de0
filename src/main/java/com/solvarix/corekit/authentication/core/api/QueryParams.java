/*
 * A parcelable ListQuery with no setters of its own, so its parameters come only from what
 * ListQuery and its Builder provide; callers pass the result as a query map.
 */
package com.solvarix.corekit.authentication.core.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.query.ListQuery;

public class QueryParams extends ListQuery {

    public static final Parcelable.Creator<QueryParams> CREATOR = new Parcelable.Creator<QueryParams>() {
        public QueryParams createFromParcel(Parcel source) {
            return new QueryParams(source);
        }

        public QueryParams[] newArray(int size) {
            return new QueryParams[size];
        }
    };

    /**
     * Private, so new instances come only from the Builder or from a Parcel.
     */
    private QueryParams() {}

    public QueryParams(Parcel in) {
        super(in);
    }

    public static final class Builder extends ListQuery.Builder<QueryParams, Builder> {
        @Override
        protected QueryParams createRequest() {
            return new QueryParams();
        }
    }
}
