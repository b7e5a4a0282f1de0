/*
 * Holds the request for a place lookup and can travel in a Parcel. Scalar filters go into the
 * inherited parameter map under server key names, the place id goes into the inherited token, and
 * subcategories are kept in a separate list. writeToParcel writes the ListQuery state first and
 * the subcategory list second, and the Parcel constructor reads them back in that same order, so
 * the two must change together. The nested builder creates instances and adds app client
 * credentials when no user is logged in.
 */
package com.solvarix.locations.core.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.Sdk;
import app.query.ListQuery;

import java.util.ArrayList;
import java.util.List;

public class PlacesQuery extends ListQuery {

    /**
     * Android rebuilds instances from a Parcel through this field, which goes through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PlacesQuery> CREATOR = new Creator<PlacesQuery>() {
        @Override
        public PlacesQuery createFromParcel(Parcel source) {
            return new PlacesQuery(source);
        }

        @Override
        public PlacesQuery[] newArray(int size) {
            return new PlacesQuery[size];
        }
    };
    /**
     * Starts empty, and in this class only the Parcel constructor replaces it.
     */
    private List<String> subcategories = new ArrayList<>();

    public PlacesQuery() {
        super();
    }

    public PlacesQuery(Parcel in) {
        super(in);
        // Must be read after super(in) consumes the parent's fields. createStringArrayList can
        // return null, and getSubcategories allows for that.
        subcategories = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setDistance(Integer distance) {
        // Passing null stores null under "distance", and Retrofit then rejects the request's query
        // map.
        putParam("distance", distance);
    }

    public void setLatitude(Double latitude) {
        putParam("lat", latitude);
    }

    public void setLongitude(Double longitude) {
        putParam("lon", longitude);
    }

    public void setUnit(String unit) {
        putParam("unit", unit);
    }

    /**
     * The place id travels as the request token: PlacesController.loadPlace reads it from there.
     */
    public void setId(String id) {
        setToken(id);
    }

    public void setPrimaryId(String primaryId) {
        // This writes the same token as setId, so whichever of the two runs last decides the id.
        setToken(primaryId);
    }

    /**
     * No categories are ever set, so Retrofit leaves categories[] out of the request.
     */
    public List<String> getCategories() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest,
                              int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(subcategories);
    }

    public List<String> getSubcategories() {
        // null and empty both map to null, which makes Retrofit omit subcategories[] entirely.
        if (subcategories == null || subcategories.isEmpty()) {
            return null;
        }

        // A copy is returned, so callers cannot change the query's own list.
        return new ArrayList<>(
                subcategories
        );
    }

    public static class PlacesQueryBuilder
            extends ListQuery.Builder<PlacesQuery, PlacesQueryBuilder> {

        /**
         * The values are added to the request's parameters and are sent with that query's other
         * query-string pairs.
         */
        private void addClientCredentials() {
            request.putParam("client_id",
                    Sdk.getInstance().getClientId());
            request.putParam("client_secret",
                    Sdk.getInstance().getClientSecret());
        }

        @Override
        protected PlacesQuery createRequest() {
            return new PlacesQuery();
        }

        /**
         * Only this build path adds credentials, and it checks the access token at build time.
         * Plain build() never adds them.
         */
        public PlacesQuery buildWithCredentials() {
            // If the user is not logged in, we will use the client credentials
            if (Sdk.getInstance().getAccessToken() == null) {
                addClientCredentials();
            }
            return super.build();
        }
    }

}
