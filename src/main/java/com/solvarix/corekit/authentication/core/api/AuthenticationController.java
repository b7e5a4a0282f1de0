/*
 * Wraps the authentication endpoints, turning FormParams and QueryParams into the maps Retrofit
 * sends. refreshToken and registerFcmId block on the calling thread and return null on network
 * failure, so they must run off the main thread. The other methods enqueue their call and report
 * the result through the listener they are given.
 */
package com.solvarix.corekit.authentication.core.api;

import android.app.Activity;

import app.common.ErrorHandler;
import app.core.ActivityTracker;
import app.core.BaseApplication;
import referral.ReferralUtils;

import com.solvarix.corekit.authentication.core.model.Authentication;
import com.solvarix.corekit.authentication.core.model.Message;
import com.solvarix.corekit.authentication.core.model.RegistrationData;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Controller;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.corekit.models.responses.ErrorResponse;
import com.solvarix.corekit.models.responses.SuccessResponse;

import java.io.IOException;

import retrofit2.Response;

public class AuthenticationController extends Controller {

    private final AuthenticationInterface authenticationInterface = createRetrofitInterface(AuthenticationInterface.class);

    /**
     * Blocks until the token response arrives and returns the parsed Authentication on a 2xx
     * status. Any other status returns null, except for the case handled below, which throws
     * instead so the caller's flow stops while the app restarts.
     */
    public Authentication refreshToken(FormParams tokenUpdate) {
        try {
            Response<Authentication> response = authenticationInterface.refreshToken(tokenUpdate.getParams()).execute();
            BaseApplication application;
            if (response.isSuccessful()) {
                return response.body();
            } else {
                ErrorResponse errorResponse = ErrorHandler.parseErrorResponse(response);
                ActivityTracker activityTracker = ActivityTracker.getInstance();
                // Error code 4005 restarts the app with the login action
                if (errorResponse != null && errorResponse.getCode() == 4005 && activityTracker != null) {
                    Activity currentActivity = activityTracker.getCurrentActivity();
                    application = (BaseApplication) currentActivity.getApplication();
                    application.restartWithAction(ReferralUtils.qualifiedName(currentActivity, "LOGIN"));
                    // Thrown after the restart is requested, so no caller gets a null token on
                    // this path; the exception carries the server's message.
                    throw new RuntimeException(errorResponse.getMessage());
                } else {
                    return null;
                }
            }
        } catch (IOException exception) {
            // An IOException means the request could not complete, for example when there is no
            // connectivity, and it is reported as null, the same as a rejected refresh.
            return null;
        }
    }

    public BaseModel<RegistrationData> registerFcmId(FormParams update, QueryParams query) {
        try {
            // Retrofit's body() is null for a non-2xx status, so a server error and an IOException
            // both yield null here.
            return authenticationInterface.registerFcmId(query.getParams(), update.getParams()).execute().body();
        } catch (IOException exception) {
            return null;
        }
    }

    public void resendConfirmationEmail(FormParams email, ListenerModel<BaseModel<Message>, Message> listener) {
        authenticationInterface.resendEmail(email.getParams()).enqueue(listener);
    }

    public void changePassword(QueryParams qParams, FormParams password, ListenerModel<BaseModel<Object>, Object> listener) {
        authenticationInterface.changePassword(qParams.getParams(), password.getParams()).enqueue(listener);
    }

    public void login(FormParams params, Listener<Authentication> listener) {
        authenticationInterface.login(params.getParams()).enqueue(listener);
    }

    public void revokeToken(FormParams revoke, QueryParams clientId, Listener<SuccessResponse> listener) {
        authenticationInterface.revoke(clientId.getParams(), revoke.getParams()).enqueue(listener);
    }

    public void signUp(FormParams user, Listener<SuccessResponse> listener) {
        authenticationInterface.signup(user.getParams()).enqueue(listener);
    }
}
