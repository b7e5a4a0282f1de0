package com.solvarix.upgradecheck.core.api;

import ae.f_2;
import ae.u_2;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.upgradecheck.core.model.UpgradeAction;

import java.util.Map;

import yd.b_2;

interface UpgradeCheckInterface {

    /**
     * This path must match the string UpgradeCheckController clears from the cache before each
     * call.
     */
    @f_2(value = "api/upgrade_check")
    b_2<BaseModel<UpgradeAction>> upgradeCheck(
            @u_2 Map<String, Object> upgradeCheckRequest);
}
