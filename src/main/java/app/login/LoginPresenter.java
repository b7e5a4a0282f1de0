package app.login;

import com.solvarix.corekit.authentication.core.api.a_2;
import com.solvarix.corekit.authentication.core.api.b_2;
import com.solvarix.corekit.authentication.core.api.e_2;
import com.solvarix.corekit.authentication.core.model.Authentication;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.corekit.models.responses.ErrorResponse;
import com.solvarix.uikit.architecture.mvp.d_2;
import com.facebook.login.LoginManager;
import com.google.gson.reflect.TypeToken;

import app.core.CoreSdk;

import java.util.Map;

/**
 * Drives login and the sign-up that always follows a successful login. All view updates go through
 * getView().
 */
public class LoginPresenter<T extends LoginView> extends d_2<T> {

	private a_2 loginApi;
	private com.solvarix.corekit.authentication.core.api.d_2 signUpApi;
	private b_2 authRequest;

	/**
	 * Delegates to the other constructor, which fills in a default request, so authRequest is
	 * never null.
	 */
	public LoginPresenter() {
		this(null);
	}

	protected a_2 getLoginApi() {
		if (loginApi == null) {
			loginApi = new a_2();
		}
		return loginApi;
	}

	/**
	 * A null params is replaced with a newly built one. Client id and secret are written only when
	 * params.b() is null or empty, so a value already set there is left as it is.
	 */
	protected void signUp(e_2 params, String clientId, String clientSecret) {
		if (params == null)
			params = (e_2) new e_2.a_2().a();

		String fixed = params.b();
		if (fixed == null || fixed.isEmpty()) {
			params.o(clientId);
			params.q(clientSecret);
		}

		getSignUpApi().a(params, true, createSignUpListener());
	}

	protected com.solvarix.corekit.authentication.core.api.d_2 getSignUpApi() {
		if (signUpApi == null) {
			signUpApi = new com.solvarix.corekit.authentication.core.api.d_2();
		}
		return signUpApi;
	}

	public void login(b_2 params) {
		// Loading is shown before the request. The success path, the failure path and field-error
		// handling each turn it off again.
		getView().setLoading(true);
		if (params == null) {
			params = new b_2.b_3().f();
		}

		getLoginApi().b(params, createLoginListener());
	}

	/**
	 * Ends both the SDK session and the Facebook login session.
	 */
	public void logout() {
		CoreSdk.getInstance().logout();
		LoginManager.getInstance().logOut();
	}

	protected void handleSignUpSuccess(Map<String, Object> info) {
		getView().showUserData(info);
		getView().finishSignUp();
	}

	protected void handleLoginError(String failure, int code) {
		getView().setLoading(false);
		getView().showLoginError(failure, code);
	}

	protected void handleLoginSuccess(Authentication auth) {
		getView().setLoading(false);
		CoreSdk.getInstance().getAuthenticator().saveAuthentication(auth);
		// Sign-up reuses the client id and secret from the request given at construction, not from
		// the login params.
		signUp(null, authRequest.o(), authRequest.q());
	}

	public LoginPresenter(b_2 params) {
		authRequest = params;
		if (params == null) {
			authRequest = new b_2.b_3().f();
		}
	}

	protected ListenerModel<BaseModel<Map<String, Object>>, Map<String, Object>> createSignUpListener() {
		return new ListenerModel<BaseModel<Map<String, Object>>, Map<String, Object>>(
			new TypeToken<Map<String, Object>>() {
			}) {
			@Override public void success(Map<String, Object> info) {
				handleSignUpSuccess(info);
			}

			@Override public void failure(String failure) {
				handleSignUpError(failure);
			}
		};
	}

	protected Listener<Authentication> createLoginListener() {
		return new Listener<Authentication>() {
			// Holds the last code seen by hasSpecialErrorHandling: -1 when there was no response,
			// and 0 if that hook never ran.
			private int errorCode;

			@Override public void success(Authentication body) {
				getView().setLoading(false);
				handleLoginSuccess(body);
			}

			@Override public void failure(String error) {
				getView().setLoading(false);
				handleLoginError(error, errorCode);
			}

			@Override protected boolean hasSpecialErrorHandling(ErrorResponse response) {
				if (response != null) {
					// Code 4032 with member or field errors is shown per field and marked as
					// handled. Any other code is only stored for failure().
					if (response.getCode() == 4032 && (response.getMember() != null
						|| response.getErrors() != null)) {
						getView().setLoading(false);
						getView().showFieldErrors(response.getMember(), response.getErrors());
						return true;
					} else {
						errorCode = response.getCode();
					}
				} else {
					errorCode = -1;
				}
				return false;
			}
		};
	}

	protected void handleSignUpError(String error) {
		// Sign-up errors are not shown. The view is closed just as on success.
		getView().finishSignUp();
	}
}
