package verification;

import com.solvarix.corekit.authentication.core.api.AuthenticationController;
import com.solvarix.corekit.authentication.core.api.FormParams;
import com.solvarix.corekit.authentication.core.model.Message;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.uikit.architecture.mvp.MvpBasePresenter;

/**
 * Asks the server to send the verification e-mail again (POST api/confirmations).
 */
public class EmailVerificationPresenter extends MvpBasePresenter<EmailVerificationView> {

    private AuthenticationController authenticationApi;

    protected AuthenticationController getAuthenticationApi() {
        if (authenticationApi == null) {
            authenticationApi = new AuthenticationController();
        }
        return authenticationApi;
    }

    public void resendVerificationEmail(String clientId, String clientSecret, String email) {
        FormParams params = new FormParams.Builder()
                .withClientId(clientId)
                .withClientSecret(clientSecret)
                .withEmail(email)
                .build();
        getAuthenticationApi().resendConfirmationEmail(params, new ListenerModel<BaseModel<Message>, Message>(Message.class) {
            @Override
            public void success(Message message) {
                getView().showResponse(message);
            }

            @Override
            public void failure(String error) {
                getView().showError(error);
            }
        });
    }
}
