/*
 * A list query used as the summary request; it adds no fields of its own, so it only supplies the
 * Parcelable creator and builder hook that make inherited machinery produce this subtype.
 */
package com.solvarix.summary.core.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.query.ListQuery;

public class SummaryRequest extends ListQuery {

    /**
     * Parcelable requires this so a parceled request is rebuilt as SummaryRequest rather than the
     * parent type.
     */
    public static final Parcelable.Creator<SummaryRequest> CREATOR = new Parcelable.Creator<SummaryRequest>() {
        @Override
        public SummaryRequest createFromParcel(Parcel in) {
            return new SummaryRequest(in);
        }

        @Override
        public SummaryRequest[] newArray(int size) {
            return new SummaryRequest[size];
        }
    };

    public static class SummaryRequestBuilder extends Builder<SummaryRequest, SummaryRequestBuilder> {


        /**
         * Supplies the concrete instance for the inherited Builder.
         */
        @Override
        protected SummaryRequest createRequest() {
            return new SummaryRequest();
        }
    }

    public SummaryRequest() { }

    /**
     * Reads state through the parent's parcel constructor; there is nothing extra to read because
     * this class holds no fields.
     */
    public SummaryRequest(Parcel in) {
        super(in);
    }

}
