package auth.internal;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

import auth.AuthResult;
import authapi.AuthConfig;

/**
 * Shared state of the sign-in flows: the context and FirebaseAuth they run with, and the result of
 * the flow that is still running, if any.
 */
final class AuthHelper {

    private static final AuthHelper instance = new AuthHelper();

    private Context context;
    private AuthConfig config;
    private String appName;
    private String sessionId;
    private FirebaseAuth firebaseAuth;
    private TaskCompletionSource<AuthResult> pendingResult;

    static void initialize(Context context, AuthConfig config, String appName, String sessionId) {
        synchronized (instance) {
            instance.context = context.getApplicationContext();
            instance.config = config;
            instance.appName = appName;
            instance.sessionId = sessionId;
        }
    }

    static AuthHelper getInstance() {
        return instance;
    }

    synchronized void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    synchronized void setFirebaseAuth(FirebaseAuth firebaseAuth) {
        this.firebaseAuth = firebaseAuth;
    }

    synchronized void setPendingResult(TaskCompletionSource<AuthResult> pendingResult) {
        this.pendingResult = pendingResult;
    }

    /**
     * The result of the sign-in flow started last, or null when none was started since the last
     * one finished.
     */
    synchronized Task<AuthResult> getPendingResult() {
        return pendingResult == null ? null : pendingResult.getTask();
    }

    private AuthHelper() {
    }
}
