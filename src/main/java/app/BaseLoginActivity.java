package app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.solvarix.corekit.authentication.core.api.FormParams;
import com.solvarix.uikit.architecture.mvp.MvpActivity;

import app.common.DialogUtils;
import app.login.LoginPresenter;
import app.login.LoginView;
import app.util.FontSizeUtils;

import facebook.FacebookAuthHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the login screen: inflates the login layout, wires the login button and the
 * forgot-password link, and turns the presenter's callbacks into the screen's hooks
 * (onLoginSuccess, onError, onFieldsReceived).
 */
public abstract class BaseLoginActivity<V extends LoginView, P extends LoginPresenter<V>> extends MvpActivity<V, P>
        implements LoginView, FacebookAuthHelper.LoginListener {

    /**
     * Shown while a login request runs; made in onCreate, replaced by each setProgressVisible(true).
     */
    protected ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndLogin();
            }
        });
        findViewById(R.id.forgot_password_text_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openForgotPassword();
            }
        });
        // Not shown yet: a Facebook error can reach onError before any password login has shown it.
        loadingDialog = new ProgressDialog(this);
        // The Facebook button hands its result to onLoginSuccess(LoginResult) through
        // onActivityResult below. Its SDK starts with the app through the manifest's init provider;
        // until it has, the button is left unwired.
        if (FacebookSdk.isInitialized()) {
            FacebookAuthHelper.loginWithButton(this, R.id.fb_sign_in_button, "email");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FacebookAuthHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        setProgressVisible(false);
        super.onDestroy();
    }

    /**
     * Exchanges the Facebook access token for this app's session: POST oauth/token with the
     * assertion grant, then the presenter goes on as for a password login.
     */
    @Override
    public void onLoginSuccess(LoginResult loginResult) {
        getPresenter().login(new FormParams.Builder()
                .withClientId(getString(R.string.client_id))
                .withClientSecret(getString(R.string.client_secret))
                .withGrantType("assertion")
                .withProvider("facebook")
                .withAssertion(loginResult.getAccessToken().getToken())
                .build());
    }

    @Override
    public void onLoginCancel() {
        onLoginCancelled();
    }

    @Override
    public void onLoginError(FacebookException e) {
        onError(e.getMessage(), -1);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Listener of the Google sign-in button. This SDK has no Google sign-in of its own, so the
     * button does nothing unless a subclass returns a listener.
     */
    protected View.OnClickListener getGoogleSignInListener() {
        return null;
    }

    protected abstract void validateAndLogin();

    protected abstract void openForgotPassword();

    public abstract void onLoginSuccess();

    public abstract void onLoginCancelled();

    public abstract void onFieldsReceived(HashMap<String, Object> fields, HashMap<String, List<String>> messages);

    /**
     * Shows the login error in an alert. code is the server's error code, -1 without a response.
     */
    public void onError(String error, int code) {
        setProgressVisible(false);
        DialogUtils.showSimpleAlert(this, getString(R.string.login), error);
    }

    protected void setProgressVisible(boolean visible) {
        if (visible) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = ProgressDialog.show(this, "", getString(R.string.logging_in), true, false);
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void finishSignUp() {
        onLoginSuccess();
    }

    @Override
    public void showLoginError(String failure, int error) {
        onError(failure, error);
    }

    @Override
    public void setLoading(boolean b) {
        setProgressVisible(b);
    }

    @Override
    public void showUserData(Map<String, Object> info) {
        if (info != null && info.get("dynamicFontSize") != null) {
            FontSizeUtils.setDynamicFontSize(getApplicationContext(), (Boolean) info.get("dynamicFontSize"));
        }
    }

    @Override
    public void showFieldErrors(HashMap<String, Object> member, HashMap<String, List<String>> errors) {
        onFieldsReceived(member, errors);
    }
}
