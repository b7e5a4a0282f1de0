/*
 * Declares the screen callbacks that receive an email verification's error text or its Message
 * result.
 */
package verification;

import com.solvarix.corekit.authentication.core.model.Message;
import com.solvarix.uikit.architecture.mvp.MvpView;

public interface EmailVerificationView extends MvpView {
    void showError(String message);

    void showResponse(Message response);
}
