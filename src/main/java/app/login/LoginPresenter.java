/*
 * Drives a login screen through its LoginView. login sends form params to the authentication API
 * while loading is shown. On success it stores the Authentication in the Sdk authenticator and
 * then requests user info with the client id and secret from the constructor's FormParams. That
 * info request ends the sign-up step on the view whether it succeeds or fails, and user data is
 * shown only on success. API controllers are created on first use and then reused. The presenter
 * also loads content pages, and logs out of both the Sdk session and the Facebook login manager.
 */
package app.login;

import com.solvarix.content.core.api.contentpages.ContentPageRequest;
import com.solvarix.content.core.api.contentpages.ContentPagesController;
import com.solvarix.content.core.model.contentpages.ContentPage;
import com.solvarix.corekit.authentication.core.api.AuthenticationController;
import com.solvarix.corekit.authentication.core.api.FormParams;
import com.solvarix.corekit.authentication.core.api.ClientCredentials;
import com.solvarix.corekit.authentication.core.model.Authentication;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.corekit.models.responses.ErrorResponse;
import com.solvarix.uikit.architecture.mvp.MvpBasePresenter;
import com.facebook.login.LoginManager;
import com.google.gson.reflect.TypeToken;

import app.core.Sdk;

import java.util.Map;

public class LoginPresenter<T extends LoginView> extends MvpBasePresenter<T> {

	private AuthenticationController loginApi;
	private com.solvarix.corekit.authentication.core.api.InfoController signUpApi;
	/**
	 * Source of the client id and secret for the info request made after login. The constructor
	 * makes it non-null, and it is separate from the params passed to login.
	 */
	private FormParams authRequest;

	public LoginPresenter() {
		this(null);
	}

	protected AuthenticationController getLoginApi() {
		if (loginApi == null) {
			loginApi = new AuthenticationController();
		}
		return loginApi;
	}

	/**
	 * A null params is replaced with a newly built one. Client id and secret are written only when
	 * params.getAccessToken() is null or empty, so a value already set there is left as it is.
	 */
	protected void signUp(ClientCredentials params, String clientId, String clientSecret) {
		if (params == null)
			params = new ClientCredentials.Builder().build();

		String fixed = params.getAccessToken();
		if (fixed == null || fixed.isEmpty()) {
			params.setClientId(clientId);
			params.setClientSecret(clientSecret);
		}

		// The listener routes the result to handleSignUpSuccess or handleSignUpError, and both end
		// with finishSignUp on the view.
		getSignUpApi().getInfo(params, true, createSignUpListener());
	}

	protected com.solvarix.corekit.authentication.core.api.InfoController getSignUpApi() {
		if (signUpApi == null) {
			signUpApi = new com.solvarix.corekit.authentication.core.api.InfoController();
		}
		return signUpApi;
	}

	public void login(FormParams params) {
		// The login listener turns loading off on success, on failure, and when field errors are
		// shown.
		getView().setLoading(true);
		if (params == null) {
			params = new FormParams.Builder().build();
		}

		getLoginApi().login(params, createLoginListener());
	}

	public void logout() {
		Sdk.getInstance().logout();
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
		Sdk.getInstance().getAuthenticator().login(auth);
		// With null, signUp starts from freshly built credentials and adds the constructor's
		// client id and secret when those credentials carry no access token.
		signUp(null, authRequest.getClientId(), authRequest.getClientSecret());
	}

	public LoginPresenter(FormParams params) {
		authRequest = params;
		if (params == null) {
			authRequest = new FormParams.Builder().build();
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
			// Last code recorded by hasSpecialErrorHandling; failure hands it to handleLoginError,
			// so it is still 0 if that method never ran.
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
					// Code 4032 with a member or errors map is shown as per-field errors and
					// reported as handled. Any other response records its code, and a null
					// response records -1; for example, code 500 sets errorCode to 500 and returns
					// false.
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

	/**
	 * Loads a content page (for example the contact page) and hands it to the view, or its error
	 * message.
	 */
	public void loadContentPage(ContentPageRequest request) {
		new ContentPagesController().loadContentPage(request, false,
			new ListenerModel<BaseModel<ContentPage>, ContentPage>(ContentPage.class) {
				@Override public void success(ContentPage page) {
					getView().showContentPage(page);
				}

				@Override public void failure(String failure) {
					getView().showError(failure);
				}
			});
	}

	protected void handleSignUpError(String error) {
		getView().finishSignUp();
	}
}
