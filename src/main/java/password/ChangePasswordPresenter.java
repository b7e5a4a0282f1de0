/*
 * Presenter that sends a password change through a lazily created AuthenticationController and
 * passes the outcome to the view. Success calls onPasswordChanged, and failure shows the error
 * text, so the view sees exactly one of the two per request.
 */
package password;

import com.solvarix.corekit.authentication.core.api.AuthenticationController;
import com.solvarix.corekit.authentication.core.api.FormParams;
import com.solvarix.corekit.authentication.core.api.QueryParams;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.uikit.architecture.mvp.MvpBasePresenter;

/**
 * Sends the current and the new password (PUT api/profile/change_password).
 */
public class ChangePasswordPresenter<V extends ChangePasswordView> extends MvpBasePresenter<V> {

    private AuthenticationController authenticationApi;

    protected AuthenticationController getAuthenticationApi() {
        if (authenticationApi == null) {
            authenticationApi = new AuthenticationController();
        }
        return authenticationApi;
    }

    /**
     * Both parameter sets go to the controller unchanged; the presenter neither builds nor checks
     * them.
     */
    public void changePassword(QueryParams queryParams, FormParams formParams) {
        getAuthenticationApi().changePassword(queryParams, formParams, new ListenerModel<BaseModel<Object>, Object>(Object.class) {
            @Override
            public void success(Object data) {
                // The returned data is ignored; only the fact of success reaches the view.
                getView().onPasswordChanged();
            }

            @Override
            public void failure(String error) {
                getView().showError(error);
            }
        });
    }
}
