/*
 * Declares one Retrofit GET for country states under api/meta_references, sending caller options
 * as query parameters and wrapping the reply in BaseModel.
 */
package com.solvarix.profile.core.api.metareferences;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.profile.core.model.metareferences.CountryStatesData;

import java.util.Map;

import retrofit2.Call;

interface MetaReferencesInterface
{

    @GET("api/meta_references/states")
    Call<BaseModel<CountryStatesData>> getCountryStates(@QueryMap Map<String, Object> query);

}
