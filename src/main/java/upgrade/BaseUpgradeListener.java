package upgrade;

import android.app.Activity;

import com.solvarix.upgradecheck.core.api.UpgradeActionListener;
import com.solvarix.upgradecheck.core.api.UpgradeCheckController;
import com.solvarix.upgradecheck.core.api.UpgradeCheckRequest;
import com.solvarix.upgradecheck.core.model.ActionEnum;
import com.solvarix.upgradecheck.core.model.UpgradeAction;

import app.core.ActivityTracker;
import app.util.UiHelper;

/**
 * When the app comes to the foreground, asks the server whether this version needs an update and,
 * unless the answer is NONE, lets the subclass show it on the current screen.
 */
public abstract class BaseUpgradeListener implements ActivityTracker.UpgradeListener {

    @Override
    public void onUpgradeNeeded() {
        UpgradeCheckRequest request = new UpgradeCheckRequest.UpgradeCheckRequestBuilder().build();
        new UpgradeCheckController().checkUpgrade(request, new UpgradeActionListener() {
            @Override
            public void handleUpgradeAction(ActionEnum action, UpgradeAction upgradeAction) {
                Activity activity = ActivityTracker.getInstance() != null
                        ? ActivityTracker.getInstance().getCurrentActivity() : null;
                if (action != ActionEnum.NONE && !UiHelper.isActivityDestroyed(activity)
                        && !activity.isFinishing()) {
                    showUpgrade(activity, action, upgradeAction);
                }
            }

            @Override
            public void failure(String error) {
                // The app keeps running on its current version.
            }
        });
    }

    /**
     * Shows the OPTIONAL or FORCE answer to the user.
     */
    protected abstract void showUpgrade(Activity activity, ActionEnum action, UpgradeAction upgradeAction);
}
