/*
 * Collects the request parameters for the offer endpoints. Scalar filters go into the inherited
 * parameter map through putParam. Categories go into a separate list that the controller sends as
 * a repeated query parameter, and the offer id goes into the inherited token. Queries can be
 * assembled with OfferQueryBuilder and passed between components as a Parcelable.
 */
package com.solvarix.offers.core.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.OfferType;
import app.query.ListQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OfferQuery extends ListQuery {

    /**
     * Parcelable contract hook that rebuilds instances through the Parcel constructor below.
     */
    public static final Parcelable.Creator<OfferQuery> CREATOR = new Parcelable.Creator<OfferQuery>(){

        @Override
        public OfferQuery createFromParcel(Parcel source) {
            return new OfferQuery(source);
        }

        @Override
        public OfferQuery[] newArray(int size) {
            return new OfferQuery[size];
        }

    };

    /**
     * Final and initialized right after super(input) returns, so the list already exists when the
     * parcel constructor fills it.
     */
    private final List<String> categories = new ArrayList<>();

    public OfferQuery(Parcel input) {
        super(input);
        // Must mirror writeToParcel: the parent's data is read first, then this list, in the order
        // it was written.
        input.readStringList(categories);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(categories);
    }

    // Returns a copy of the list, or null when nothing was added
    public List<String> getCategories() {
        if (categories == null || categories.isEmpty()) {
            // Returning null lets Retrofit omit the categories[] parameter, since Retrofit skips
            // null @Query values.
            return null;
        } else {
            return new ArrayList<String>(categories);
        }
    }

    public OfferQuery() {
        super();
    }

    public void setSet(String set) {
        putParam("set", set);
    }

    public void setStartIndex(Integer startIndex) {
        putParam("start_index", startIndex);
    }

    public void setEndIndex(Integer endIndex) {
        putParam("end_index", endIndex);
    }

    public void addCategory(String category) {
        categories.add(category);
    }

    public void addCategories(String... category) {
        // Elements are appended in order and duplicates are kept; addCategories("food", "travel")
        // makes the request carry categories[]=food and categories[]=travel.
        categories.addAll(Arrays.asList(category));
    }

    public void setUsable(Boolean usable) {
        putParam("usable", usable);
    }

    public void setIncludeClipped(Boolean includeClipped) {
        putParam("include_clipped", includeClipped);
    }

    /**
     * The offer id travels as the token, which the controller puts into the path.
     */
    public void setOfferId(String offerId) {
        setToken(offerId);
    }

    public void setTag(String tag) {
        putParam("tag", tag);
    }

    public void setLabel(String label) {
        putParam("label", label);
    }

    /**
     * Each method mutates the inherited request and returns the builder, so calls can be chained
     * before build().
     */
    public static class OfferQueryBuilder extends Builder<OfferQuery, OfferQueryBuilder> {

        @Override
        protected OfferQuery createRequest() {
            return new OfferQuery();
        }

        public OfferQueryBuilder withSet(String set) {
            request.setSet(set);
            return this;
        }

        public OfferQueryBuilder withStartIndex(Integer startIndex) {
            request.setStartIndex(startIndex);
            return this;
        }

        public OfferQueryBuilder withEndIndex(Integer endIndex) {
            request.setEndIndex(endIndex);
            return this;
        }

        public OfferQueryBuilder withCategories(String... categories) {
            request.addCategories(categories);
            return this;
        }

        /**
         * The offer type is stored through the inherited setLayout rather than as a named query
         * parameter.
         */
        public OfferQueryBuilder setOfferType(OfferType offerType) {
            request.setLayout(offerType);
            return this;
        }

        public OfferQueryBuilder setTag(String tag) {
            request.setTag(tag);
            return this;
        }

        public OfferQueryBuilder setLabel(String label) {
            request.setLabel(label);
            return this;
        }

        /**
         * Paging goes through the parent's own setters, not putParam.
         */
        public OfferQueryBuilder setPage(Integer page) {
            request.setPage(page);
            return this;
        }

        public OfferQueryBuilder setPerPage(Integer perPage) {
            request.setPerPage(perPage);
            return this;
        }

    }

}
