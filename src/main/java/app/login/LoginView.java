/*
 * Callbacks the login presenter drives: loading state, login and field errors, user data after
 * sign-up, the end of sign-up, and loaded content pages or their errors.
 */
package app.login;

import com.solvarix.content.core.model.contentpages.ContentPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface LoginView extends com.solvarix.uikit.architecture.mvp.MvpView {
	void finishSignUp();

	void showLoginError(String failure, int error);

	void setLoading(boolean b);

	void showUserData(Map<String, Object> info);

	void showFieldErrors(HashMap<String, Object> member, HashMap<String, List<String>> errors);

	void showContentPage(ContentPage contentPage);

	void showError(String message);
}
