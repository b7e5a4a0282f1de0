package auth.internal;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;

import app.tasks.TaskCompletionSource;

import auth.AuthResult;

/**
 * Lets one sign-in flow run at a time: its completion source is the pending result until
 * finishSignIn is called.
 */
final class ApiResult {

    private static final ApiResult instance = new ApiResult();
    private static boolean signInInProgress;

    static ApiResult getInstance() {
        return instance;
    }

    /**
     * Returns false, and changes nothing, while another flow is still running.
     */
    boolean signInWithActivity(Activity activity, TaskCompletionSource<AuthResult> completionSource, FirebaseAuth auth) {
        synchronized (ApiResult.class) {
            if (signInInProgress) {
                return false;
            }
            signInInProgress = true;
        }
        AuthHelper helper = AuthHelper.getInstance();
        helper.setContext(activity);
        helper.setFirebaseAuth(auth);
        helper.setPendingResult(completionSource);
        return true;
    }

    static void finishSignIn() {
        synchronized (ApiResult.class) {
            signInInProgress = false;
        }
        AuthHelper.getInstance().setPendingResult(null);
    }

    private ApiResult() {
    }
}
