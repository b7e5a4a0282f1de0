/*
 * What the change-password screen must do on success and on failure.
 */
package password;

import com.solvarix.uikit.architecture.mvp.MvpView;

public interface ChangePasswordView extends MvpView {
    void onPasswordChanged();

    void showError(String message);
}
