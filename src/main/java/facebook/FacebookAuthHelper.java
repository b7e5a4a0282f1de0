/*
 * Static wiring between an Activity and the Facebook login SDK. Either login method stores the
 * activity as the shared login listener, creates a fresh CallbackManager, and registers one shared
 * callback, either on a LoginButton or on the LoginManager. The activity must pass its results
 * through onActivityResult so the manager can dispatch them to that callback, which relays each
 * outcome to the stored listener. All state is static, so the activity that most recently started
 * a login receives the later callbacks.
 */
package facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides some wiring code for using facebook login button within facebook modules
 */

public class FacebookAuthHelper {

    /**
     * Set from the activity passed to either login method, and overwritten by each call.
     */
    private static LoginListener loginListener;
    private static ShareListener shareListener;
    protected static LoginButton loginButton;
    protected static CallbackManager callbackManager;

    /**
     * Shared across every registration; forwards each login outcome unchanged to whatever
     * loginListener holds when the SDK calls back.
     */
    private final static FacebookCallback<LoginResult> loginResultCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            loginListener.onLoginSuccess(loginResult);
        }

        @Override
        public void onCancel() {
            loginListener.onLoginCancel();
        }

        @Override
        public void onError(FacebookException e) {
            loginListener.onLoginError(e);
        }
    };

    /**
     * Relays share outcomes to shareListener in the same way the login callback relays login
     * outcomes.
     */
    private final static FacebookCallback<Sharer.Result> shareResultCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result loginResult) {
            shareListener.onShareSuccess(loginResult);
        }

        @Override
        public void onCancel() {
            shareListener.onShareCancel();
        }

        @Override
        public void onError(FacebookException e) {
            shareListener.onShareError(e);
        }
    };

    /**
     * Copies the varargs permissions into a mutable list in their given order; an empty array
     * gives an empty list, and duplicates are kept.
     */
    private static List<String> toList(String[] permissions) {

        List<String> list = new ArrayList<>();

        for (String str : permissions) {
            list.add(str);
        }

        return list;
    }

    /**
     * Login by FB with button
     */
    public static void loginWithButton(Activity activity, int viewId, String... permissions) {

        // The activity itself must implement LoginListener; otherwise the call throws before any
        // SDK state is touched.
        if ((activity instanceof LoginListener)) {
            loginListener = (LoginListener) activity;
        } else {
            throw new IllegalArgumentException("Activity  must extend FacebookLoginCallBack, implement this on you activity");
        }

        // A new manager is created for each call and stored statically so onActivityResult can
        // route results to it.
        callbackManager = CallbackManager.Factory.create();

        // viewId must refer to a LoginButton in the activity's current layout.
        loginButton = activity.findViewById(viewId);

        List<String> permissionList = toList(permissions);

        loginButton.setReadPermissions(permissionList);

        loginButton.registerCallback(callbackManager, loginResultCallback);

    }

    /**
     * Starts login at once instead of waiting for a button tap; the callback is registered before
     * logInWithReadPermissions so the result has somewhere to go.
     */
    public static void loginWithPermissions(Activity activity, String... permissions) {

        if ((activity instanceof LoginListener)) {
            loginListener = (LoginListener) activity;
        } else {
            throw new IllegalArgumentException("Activity  must extend FacebookLoginCallBack, implement this on you activity");
        }

        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, loginResultCallback);

        List<String> permissionList = toList(permissions);

        LoginManager.getInstance().logInWithReadPermissions(activity, permissionList);

    }

    /**
     * Must be called from the activity's own onActivityResult; if no login has been started yet, a
     * fresh manager is created first so the call never dereferences null.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Implemented by the activity passed to the login methods, which receives the forwarded SDK
     * outcome.
     */
    public interface LoginListener {
        void onLoginSuccess(LoginResult loginResult);

        void onLoginCancel();

        void onLoginError(FacebookException e);
    }

    public interface ShareListener {
        void onShareSuccess(Sharer.Result shareResult);

        void onShareCancel();

        void onShareError(FacebookException e);
    }
}
