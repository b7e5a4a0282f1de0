package styles;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.solvarix.upgradecheck.core.model.ActionEnum;
import com.solvarix.upgradecheck.core.model.UpgradeAction;
import com.tormelor.cobs.R;

import app.util.UiHelper;
import upgrade.BaseUpgradeListener;

/**
 * The app's upgrade dialog: an optional update can be put off, a forced one cannot be dismissed
 * and leaves the app when refused.
 */
public class DialogHelper extends BaseUpgradeListener {

    @Override
    protected void showUpgrade(final Activity activity, ActionEnum action, final UpgradeAction upgradeAction) {
        final boolean force = action == ActionEnum.FORCE;
        String message = !TextUtils.isEmpty(upgradeAction.getMessage())
                ? upgradeAction.getMessage()
                : activity.getString(force ? R.string.upgrade_force_message : R.string.upgrade_optional_message);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.upgrade_title)
                .setMessage(message)
                .setCancelable(!force)
                .setPositiveButton(R.string.upgrade_update, (dialog, which) -> {
                    if (!TextUtils.isEmpty(upgradeAction.getUrl())) {
                        UiHelper.openUrl(activity, upgradeAction.getUrl());
                    }
                    if (force) {
                        activity.finishAffinity();
                    }
                });
        if (force) {
            builder.setNegativeButton(R.string.upgrade_quit, (dialog, which) -> activity.finishAffinity());
        } else {
            builder.setNegativeButton(R.string.upgrade_later, (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }
}
