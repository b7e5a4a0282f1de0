/*
 * Specializes ListQuery for orders without adding any fields of its own. The Parcel constructor
 * and CREATOR let it be passed as a Parcelable, and the Builder's createRequest supplies the
 * concrete OrdersQuery instance.
 */
package com.solvarix.orders.core.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.query.ListQuery;

public final class OrdersQuery extends ListQuery {

    public OrdersQuery() {
    }

    /**
     * The superclass reads all state, since this class declares no fields.
     */
    public OrdersQuery(Parcel in) {
        super(in);
    }

    /**
     * Android looks up this static CREATOR field to rebuild OrdersQuery objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<OrdersQuery> CREATOR = new Parcelable.Creator<OrdersQuery>() {
        @Override
        public OrdersQuery createFromParcel(Parcel source) {
            return new OrdersQuery(source);
        }

        @Override
        public OrdersQuery[] newArray(int size) {
            return new OrdersQuery[size];
        }
    };

    public static class Builder extends ListQuery.Builder<OrdersQuery, Builder> {
        @Override
        protected OrdersQuery createRequest() {
            return new OrdersQuery();
        }
    }
}
