/*
 * Sends the upgrade-check GET request, built from the request's parameter map, through a Retrofit
 * interface that the constructor creates once, and delivers the result to the given listener
 * asynchronously.
 */
package com.solvarix.upgradecheck.core.api;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Controller;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.upgradecheck.core.model.UpgradeAction;

public class UpgradeCheckController extends Controller {

    private final UpgradeCheckInterface api;

    public UpgradeCheckController() {
        this.api = createRetrofitInterface(UpgradeCheckInterface.class);
    }

    public void checkUpgrade(UpgradeCheckRequest checkUpgradeOptions,
                             ListenerModel<BaseModel<UpgradeAction>, UpgradeAction> listener) {
        // Cached responses for this endpoint path are cleared first, so each check reaches the
        // server instead of being served from cache.
        removeResponsesFromCache("api/upgrade_check");
        api.upgradeCheck(checkUpgradeOptions.getParams()).enqueue(listener);
    }

}
