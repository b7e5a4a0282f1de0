package auth;

import com.solvarix.uikit.architecture.mvp.MvpView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface SignUpView extends MvpView {
    /**
     * The new member is logged in.
     */
    void onAuthSucceeded();

    void showProgress(boolean show);

    void showErrorMessage(String message);

    void hideProgress();

    void applyDynamicFontSize(Map<String, Object> map);

    /**
     * The sign-up was accepted: log in with the same login (e-mail or mobile phone) and password.
     */
    void submitCredentials(boolean viaMobilePhone, String login, String password);

    /**
     * The login after sign-up failed; code is the server's error code, -1 without a response.
     */
    void onError(String message, int code);

    /**
     * Error code 4032: per-field errors. member and errors may each be null, but not both.
     */
    void onFieldErrorsReceived(HashMap<String, Object> member, HashMap<String, List<String>> errors);
}
