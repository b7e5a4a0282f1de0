/*
 * Declares the Retrofit endpoint: each map entry becomes a query parameter on the GET, and the
 * response is parsed into a BaseModel wrapping an UpgradeAction.
 */
package com.solvarix.upgradecheck.core.api;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.upgradecheck.core.model.UpgradeAction;

import java.util.Map;

import retrofit2.Call;

interface UpgradeCheckInterface {

    @GET(value = "api/upgrade_check")
    Call<BaseModel<UpgradeAction>> upgradeCheck(
            @QueryMap Map<String, Object> upgradeCheckRequest);
}
