package com.solvarix.fcm.ems;

import retrofit2.http.POST;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Declares EMS open response API request interface.
 */

public interface EmsOpenInterface {

    /**
     * The caller supplies the full URL, which replaces the Retrofit base URL.
     */
    @POST
    Call<ResponseBody> respondToEmsOpen(@Url String url);

}
