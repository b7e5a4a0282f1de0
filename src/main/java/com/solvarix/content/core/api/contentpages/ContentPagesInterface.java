/*
 * Retrofit declarations for the content page endpoints: the list of pages and a single page by
 * name, each with a query parameter map.
 */
package com.solvarix.content.core.api.contentpages;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import com.solvarix.content.core.model.contentpages.ContentPage;
import com.solvarix.content.core.model.contentpages.ContentPages;
import com.solvarix.corekit.models.BaseModel;

import java.util.Map;

interface ContentPagesInterface {
    @GET("api/content_pages")
    retrofit2.Call<BaseModel<ContentPages>> getContentPages(@QueryMap Map<String, Object> query);

    /**
     * The name is substituted into the path, so a name of "help", for example, requests
     * api/content_pages/help.
     */
    @GET("api/content_pages/{name}")
    retrofit2.Call<BaseModel<ContentPage>> getContentPage(@Path("name") String name,
                                                @QueryMap Map<String, Object> query);
}
