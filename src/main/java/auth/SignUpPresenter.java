/*
 * Runs sign-up as a chain of callbacks: register posts the form, and on success hands the login
 * and password back to the view through submitCredentials. The view then calls login, whose
 * success records the authentication in the SDK and calls loadInfo. loadInfo ends every path in
 * onAuthSucceeded. Both controllers are created on first use and kept for later calls, and
 * clientParams is fixed at construction for use by loadInfo.
 */
package auth;

import com.solvarix.corekit.authentication.core.api.AuthenticationController;
import com.solvarix.corekit.authentication.core.api.ClientCredentials;
import com.solvarix.corekit.authentication.core.api.FormParams;
import com.solvarix.corekit.authentication.core.api.InfoController;
import com.solvarix.corekit.authentication.core.model.Authentication;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.corekit.models.responses.ErrorResponse;
import com.solvarix.corekit.models.responses.SuccessResponse;
import com.solvarix.uikit.architecture.mvp.MvpBasePresenter;
import com.google.gson.reflect.TypeToken;

import app.core.Sdk;

import java.util.Map;

/**
 * Registers a member (POST api/sign_up), then has the view log in with the same credentials
 * (POST oauth/token) and reads api/info before the view moves on.
 */
public class SignUpPresenter<V extends SignUpView> extends MvpBasePresenter<V> {

    /**
     * Never null: a null constructor argument is replaced by an empty FormParams, so loadInfo can
     * read the client id and secret from it without a check.
     */
    private final FormParams clientParams;
    private AuthenticationController authenticationApi;
    private InfoController infoApi;

    /**
     * params carries the client id and secret used for api/info after the login.
     */
    public SignUpPresenter(FormParams params) {
        clientParams = params != null ? params : new FormParams.Builder().build();
    }

    /**
     * Created once on first call and reused afterwards; subclasses can override this getter to
     * supply another controller.
     */
    protected AuthenticationController getAuthenticationApi() {
        if (authenticationApi == null) {
            authenticationApi = new AuthenticationController();
        }
        return authenticationApi;
    }

    protected InfoController getInfoApi() {
        if (infoApi == null) {
            infoApi = new InfoController();
        }
        return infoApi;
    }

    /**
     * On success the view is asked to log in with the mobile phone (viaMobilePhone) or the
     * e-mail, and the password that were sent.
     */
    public void register(final FormParams params, final boolean viaMobilePhone) {
        // params is captured by the listener so that the success handler can return the same login
        // and password that were sent.
        getAuthenticationApi().signUp(params, new Listener<SuccessResponse>() {
            @Override
            public void success(SuccessResponse response) {
                getView().hideProgress();
                // For example, with viaMobilePhone true the login passed on is
                // params.getMobilePhone(); with false it is params.getEmail().
                getView().submitCredentials(viaMobilePhone,
                        viaMobilePhone ? params.getMobilePhone() : params.getEmail(), params.getPassword());
            }

            @Override
            public void failure(String error) {
                // The server's error text is passed to the view unchanged.
                getView().showErrorMessage(error);
            }
        });
    }

    public void login(FormParams params) {
        // Progress is shown before the request; the field-error branch below hides it itself.
        getView().showProgress(true);
        // Each call creates a new listener, so errorCode belongs to this one request and starts at
        // 0 until hasSpecialErrorHandling sets it.
        getAuthenticationApi().login(params, new Listener<Authentication>() {
            // Last code seen by hasSpecialErrorHandling, -1 when there was no response.
            private int errorCode;

            @Override
            public void success(Authentication authentication) {
                // The session is stored in the SDK's authenticator before api/info is requested.
                Sdk.getInstance().getAuthenticator().login(authentication);
                loadInfo();
            }

            @Override
            public void failure(String error) {
                // Passes whatever code hasSpecialErrorHandling recorded: -1, the server's code, or
                // 0 if that hook never ran.
                getView().onError(error, errorCode);
            }

            @Override
            protected boolean hasSpecialErrorHandling(ErrorResponse response) {
                // Returning false leaves the error to the listener's usual failure handling, which
                // ends in failure() with the code recorded here.
                if (response == null) {
                    errorCode = -1;
                } else if (response.getCode() == 4032 && (response.getMember() != null || response.getErrors() != null)) {
                    getView().hideProgress();
                    getView().onFieldErrorsReceived(response.getMember(), response.getErrors());
                    return true;
                } else {
                    errorCode = response.getCode();
                }
                return false;
            }
        });
    }

    /**
     * GET api/info; the member counts as signed in whether or not it answers.
     */
    protected void loadInfo() {
        // A fresh credentials object is built for each call. It falls back to the client id and
        // secret only when its access token is null or empty.
        ClientCredentials credentials = new ClientCredentials.Builder().build();
        if (credentials.getAccessToken() == null || credentials.getAccessToken().isEmpty()) {
            credentials.setClientId(clientParams.getClientId());
            credentials.setClientSecret(clientParams.getClientSecret());
        }
        // The anonymous TypeToken subclass keeps the Map<String, Object> type available at runtime
        // for the listener.
        getInfoApi().getInfo(credentials, true, new ListenerModel<BaseModel<Map<String, Object>>, Map<String, Object>>(
                new TypeToken<Map<String, Object>>() {
                }) {
            @Override
            public void success(Map<String, Object> info) {
                // The info map is applied before onAuthSucceeded, so the view has it before it
                // moves on.
                getView().applyDynamicFontSize(info);
                getView().onAuthSucceeded();
            }

            @Override
            public void failure(String error) {
                // No error is shown here; the view just proceeds.
                getView().onAuthSucceeded();
            }
        });
    }
}
