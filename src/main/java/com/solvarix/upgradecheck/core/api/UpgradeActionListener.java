/*
 * Turns a successful upgrade-check response into a typed callback. The base listener hands over
 * the UpgradeAction, its action string is mapped through ActionEnum.fromString, and subclasses
 * receive both in handleUpgradeAction.
 */
package com.solvarix.upgradecheck.core.api;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.upgradecheck.core.model.ActionEnum;
import com.solvarix.upgradecheck.core.model.UpgradeAction;

public abstract class UpgradeActionListener extends ListenerModel<BaseModel<UpgradeAction>, UpgradeAction> {

    @Override
    public void success(UpgradeAction upgradeAction) {
        handleUpgradeAction(ActionEnum.fromString(upgradeAction.getUpgradeAction()), upgradeAction);
    }

    public UpgradeActionListener() {
        // Passing UpgradeAction.class tells the base listener which payload type to expect.
        super(UpgradeAction.class);
    }

    public abstract void handleUpgradeAction(ActionEnum action, UpgradeAction upgradeAction);
}
