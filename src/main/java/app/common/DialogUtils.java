/*
 * Shows alert dialogs, snackbars and toasts. Each dialog method does nothing for a null Activity
 * and otherwise posts the build to the UI thread with runOnUiThread, so it can be called from any
 * thread. The posted task checks again that the activity is neither finishing nor destroyed before
 * calling show. The int variants pass resource ids to the builder and the String variants pass
 * text; showConfirmDialog delegates to showAlertWithButtons.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

import resources.ReferralStrings;

public final class DialogUtils {

    /**
     * Title, message and button text are string resource ids. setCancelable is never called, so
     * the dialog keeps the builder's default and can be dismissed with back or an outside touch.
     */
    public static void showAlertDialog(final Activity activity, final int title, final int message, final int buttonText,
                                       final DialogInterface.OnClickListener listener) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The check runs inside the posted task rather than before posting, because
                    // the activity may start finishing or be destroyed while the task waits in the
                    // UI queue, and showing a dialog on such an activity can fail with a bad
                    // window token.
                    if (!activity.isFinishing() && !isUnusable(activity)) {
                        new AlertDialog.Builder(activity)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(buttonText, listener)
                            .show();
                    }
                }
            });
        }
    }

    /**
     * The single button has a null listener, so pressing it only dismisses the dialog.
     */
    public static void showSimpleAlert(final Activity activity, final String title, final String message) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing() && !isUnusable(activity)) {
                        new AlertDialog.Builder(activity)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(ReferralStrings.ok, null)
                            .show();
                    }
                }
            });
        }
    }

    /**
     * Builds only a positive button. With isCancelable false, back presses and outside touches do
     * not dismiss the dialog, so the user has to press that button.
     */
    public static void showAlertWithNegative(final Activity activity, final String title, final String message, final String positiveText,
                                             final DialogInterface.OnClickListener listener, final boolean isCancelable) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing() && !isUnusable(activity)) {
                        new AlertDialog.Builder(activity)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(positiveText, listener)
                            .setCancelable(isCancelable)
                            .show();
                    }
                }
            });
        }
    }

    /**
     * Works like showAlertWithButtons but takes resource ids and never calls setCancelable, so
     * this dialog stays cancelable.
     */
    public static void showTwoButtonAlertRes(final Activity activity, final int title, final int message, final int positiveText,
                                             final int negativeText, final DialogInterface.OnClickListener positiveListener,
                                             final DialogInterface.OnClickListener negativeListener) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing() && !isUnusable(activity)) {
                        new AlertDialog.Builder(activity)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(positiveText, positiveListener)
                            .setNegativeButton(negativeText, negativeListener)
                            .show();
                    }
                }
            });
        }
    }

    /**
     * Always cancelable, because it passes isCancelable as true.
     */
    public static void showConfirmDialog(final Activity activity, final String title, final String message, final String positiveText,
                                         final String negativeText, final DialogInterface.OnClickListener positiveListener,
                                         final DialogInterface.OnClickListener negativeListener) {
        showAlertWithButtons(activity, title, message, positiveText, negativeText, positiveListener, negativeListener, true);
    }

    public static void showAlertWithButtons(final Activity activity, final String title, final String message, final String positiveText,
                                            final String negativeText, final DialogInterface.OnClickListener positiveListener,
                                            final DialogInterface.OnClickListener negativeListener, final boolean isCancelable) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing() && !isUnusable(activity)) {
                        new AlertDialog.Builder(activity)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(positiveText, positiveListener)
                            .setNegativeButton(negativeText, negativeListener)
                            .setCancelable(isCancelable)
                            .show();
                    }
                }
            });
        }
    }

    /**
     * Returns true for a null or destroyed activity. Together with isFinishing at each call site,
     * this means a dialog is shown only on an activity that is alive and not finishing.
     */
    private static boolean isUnusable(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    /**
     * A null view is skipped silently. Snackbar.make walks up from the given view to find a parent
     * to attach to, so any view in the shown layout works.
     */
    public static void showSnackbar(View view, String message) {
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * There is no null check, so the context must be non-null. Both toast methods use LENGTH_LONG.
     */
    public static void showToastResource(Context context, int messageResId) {
        Toast.makeText(context, messageResId, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
