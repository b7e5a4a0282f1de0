/*
 * Retrofit declarations for the static files API: one call fetches a single named file as a raw
 * string, the other lists the files wrapped in BaseModel.
 */
package com.solvarix.content.core.api.staticfile;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import com.solvarix.content.core.model.staticfile.StaticFiles;
import com.solvarix.corekit.models.BaseModel;

import java.util.Map;

import retrofit2.Call;

interface StaticFilesInterface {

    /**
     * The name is substituted into the URL path and each options entry becomes a query parameter.
     */
    @GET("api/static_files/{name}")
    Call<String> getStaticFile(@Path("name") String name, @QueryMap Map<String, Object> options);

    @GET("api/static_files")
    Call<BaseModel<StaticFiles>> getStaticFiles(@QueryMap Map<String, Object> options);
}
