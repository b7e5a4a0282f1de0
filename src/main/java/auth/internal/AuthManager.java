/*
 * A facade singleton that forwards every call to one of two collaborators. Static initialization,
 * context and FirebaseAuth setup, and pending-result lookup go to AuthHelper, while activity-based
 * sign-in goes to ApiResult. It holds no state of its own beyond those two references, which are
 * fixed when the class loads.
 */
package auth.internal;

import authapi.AuthConfig;

import android.app.Activity;
import android.content.Context;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

import com.google.firebase.auth.FirebaseAuth;

import auth.AuthResult;

public final class AuthManager {
    public static void initialize(Context context, AuthConfig config, String appName, String sessionId) {
        AuthHelper.initialize(context, config, appName, sessionId);
    }
    
    public static AuthManager getInstance() {
        return AuthManager.instance;
    }
    
    public final void setContext(Context context) {
        this.internalHelper.setContext(context);
    }
    
    public final void setFirebaseAuth(final FirebaseAuth firebaseAuth) {
        this.internalHelper.setFirebaseAuth(firebaseAuth);
    }
    
    /**
     * The boolean comes straight from ApiResult, and the completion source is passed through
     * unchanged for it to complete.
     */
    public final boolean signInWithActivity(Activity activity, TaskCompletionSource<AuthResult> completionSource, FirebaseAuth auth) {
        return this.activityHandler.signInWithActivity(activity, completionSource, auth);
    }
    
    public final Task<AuthResult> getPendingResult() {
        return this.internalHelper.getPendingResult();
    }
    
    /**
     * Binds the singleton to whatever AuthHelper.getInstance and ApiResult.getInstance return at
     * class load, so every caller of getInstance works through the same two helpers.
     */
    private AuthManager() { this(AuthHelper.getInstance(), ApiResult.getInstance()); }
    
    private AuthManager(AuthHelper authHelper, ApiResult apiResult) {
        this.internalHelper = authHelper;
        this.activityHandler = apiResult;
    }

    private final AuthHelper internalHelper;
    private final ApiResult activityHandler;
    private static final AuthManager instance = new AuthManager();
}
