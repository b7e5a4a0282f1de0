package app.login;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface LoginView extends com.solvarix.uikit.architecture.mvp.f_2 {
	void finishSignUp();

	void showLoginError(String failure, int error);

	void setLoading(boolean b);

	void showUserData(Map<String, Object> info);

	/**
	 * Called for error code 4032. member and errors may each be null, but not both.
	 */
	void showFieldErrors(HashMap<String, Object> member, HashMap<String, List<String>> errors);
}
