/*
 * Retrofit declaration of the content token values endpoint.
 */
package com.solvarix.content.core.api.contenttoken;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import com.solvarix.content.core.model.contentoken.ContentToken;
import com.solvarix.corekit.models.BaseModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

interface ContentTokenInterface {
    /**
     * The body is decoded as a map from token key to ContentToken, filtered by the query map.
     */
    @GET("api/content_tokens/values")
    Call<BaseModel<HashMap<String, ContentToken>>> getContentToken(@QueryMap Map<String, Object> query);
}
