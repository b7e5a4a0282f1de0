/*
 * A parcelable list query for one content page. The page name is kept in the inherited token and
 * the offer type in the layout field. Its builder can add the SDK's client id and secret as
 * request parameters when no access token is present. Plain build() does not add them, so callers
 * that need this must call buildAuthenticated.
 */
package com.solvarix.content.core.api.contentpages;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.Sdk;
import app.model.OfferType;
import app.query.ListQuery;

public class ContentPageRequest extends ListQuery {

    public ContentPageRequest(Parcel parcel){
        super(parcel);
    }

    public ContentPageRequest(){

    }

    /**
     * The page name; ContentPagesController reads it from the token.
     */
    public void setContentId(String contentId) {
        setToken(contentId);
    }

    /**
     * The page's address in the API, i.e. its name, as setContentId.
     */
    public void setUrl(String url) {
        setToken(url);
    }

    /**
     * Stores the offer type in the inherited layout field.
     */
    public void setOfferType(OfferType offerType) {
        setLayout(offerType);
    }

    /**
     * Rebuilds the request from a Parcel through the ListQuery parcel constructor.
     */
    public static final Parcelable.Creator<ContentPageRequest> CREATOR = new Parcelable.Creator<ContentPageRequest>() {
        @Override
        public ContentPageRequest createFromParcel(Parcel in) {
            return new ContentPageRequest(in);
        }

        @Override
        public ContentPageRequest[] newArray(int size) {
            return new ContentPageRequest[size];
        }
    };

    public static class ContentPageRequestBuilder extends Builder<ContentPageRequest,ContentPageRequest
            .ContentPageRequestBuilder>{

        @Override
        protected ContentPageRequest createRequest() {
            return new ContentPageRequest();
        }


        /**
         * Writes into the builder's request before build() returns it, so it must run before
         * super.build().
         */
        private void addClientCredentials(){
            request.putParam("client_id", Sdk.getInstance().getClientId());
            request.putParam("client_secret", Sdk.getInstance().getClientSecret());
        }

        // Without an access token the request is authorised with the client credentials.
        public ContentPageRequest buildAuthenticated(){
            // A null access token is the only case that adds credentials; a non-null token leaves
            // the parameters unchanged.
            if(Sdk.getInstance().getAccessToken() == null) {
                addClientCredentials();
            }

            return super.build();
        }
    }
}
