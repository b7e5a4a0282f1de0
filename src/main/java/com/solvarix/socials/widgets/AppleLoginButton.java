/*
 * Button that signs the user in to Firebase with Apple as the OAuth provider and reports the Apple
 * ID token and the split display name through a LoginCallback. A click goes through StyledButton's
 * click wiring to signIn or signOut, depending on whether Firebase has a current user. signIn
 * either attaches to a pending sign-in task or starts a new provider flow in the host Activity,
 * and both paths end in handleSignInResult or onError. The label switches between login and logout
 * text and is refreshed on attach, on each layout and when either text is set.
 */
package com.solvarix.socials.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.OAuthCredential;
import com.google.firebase.auth.OAuthProvider;

import java.util.ArrayList;

import app.resources.R;

public class AppleLoginButton extends StyledButton {

    /**
     * These fields are assigned from applyAttributes, which runs inside StyledButton's constructor
     * before this class's field initializers; giving them initializers would overwrite those
     * values afterwards.
     */
    private View.OnClickListener clickListener;
    /**
     * Stays null until the first signIn, so before that every click signs in and the label shows
     * login text.
     */
    private FirebaseAuth firebaseAuth;
    private String loginText;
    private String logoutText;
    private LoginCallback loginListener;

    /**
     * A non-null pendingAuthResultTask means Firebase already has a sign-in in progress, so
     * listeners are attached to it instead of starting a second flow.
     */
    private void handleSignIn(OAuthProvider.Builder provider, Task<AuthResult> pendingAuthResultTask) {
        if (pendingAuthResultTask != null) {
            pendingAuthResultTask
                    .addOnSuccessListener(
                            new OnSuccessListener<AuthResult>() {
                                @Override
                                public void onSuccess(AuthResult authResult) {
                                    handleSignInResult(authResult);
                                }
                            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    if (loginListener != null) {
                                        loginListener.onError(e);
                                    }
                                }
                            });
        } else {
            // getActivity throws when no Activity is found in the context chain, and the catch
            // routes that, or any exception from starting the flow, to onError.
            try {
                firebaseAuth.startActivityForSignInWithProvider(getActivity(), provider.build())
                        .addOnSuccessListener(
                                new OnSuccessListener<AuthResult>() {
                                    @Override
                                    public void onSuccess(AuthResult authResult) {
                                        handleSignInResult(authResult);
                                    }
                                })
                        .addOnFailureListener(
                                new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        if (loginListener != null) {
                                            loginListener.onError(e);
                                        }
                                    }
                                });
            } catch (Exception e) {
                if (loginListener != null) {
                    loginListener.onError(e);
                }
            }
        }
    }

    /**
     * Returns null when the credential is missing or is not an OAuthCredential, because the null
     * dereference or the failed cast is caught; handleSignInResult then reports No token received.
     */
    private String extractToken(AuthResult authResult) {
        try {
            OAuthCredential credential = (OAuthCredential) authResult.getCredential();
            return credential.getIdToken();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the background attribute when it is set: a nonzero resource id is applied as a
     * resource, otherwise the value is read as a raw color with transparent as fallback. With no
     * attribute, the app's Apple button color is used, and nothing is applied in edit mode.
     */
    private void applyBackground(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        if (isInEditMode()) return;

        TypedArray backgroundAttr =
                context
                        .getTheme()
                        .obtainStyledAttributes(
                                attrs, new int[]{android.R.attr.background}, defStyle, defStyleRes);
        try {
            if (backgroundAttr.hasValue(0)) {
                int id = backgroundAttr.getResourceId(0, 0);
                if (id != 0) {
                    setBackgroundResource(id);
                } else {
                    setBackgroundColor(backgroundAttr.getColor(0, Color.TRANSPARENT));
                }
            } else {
                setBackgroundColor(
                        ContextCompat.getColor(context, R.color.appleLoginButtonBackgroundColor));
            }
        } finally {
            backgroundAttr.recycle();
        }
    }

    private void handleSignInResult(AuthResult authResult) {
        if (loginListener != null) {
            String token = extractToken(authResult);
            // Two null slots, so a missing display name yields null for both first and last name.
            String[] name = new String[2];
            String user = authResult.getUser().getDisplayName();
            // A split limit of 2 keeps everything after the first space as the last name, e.g. Ada
            // Byron King gives Ada and Byron King.
            if (user != null)
                name = user.split(" ", 2);
            if (token != null) {
                // A name without a space yields a single part
                loginListener.onLoginSuccess(authResult.getUser().getProviderId(), token, name[0], name.length > 1 ? name[1] : null);
            } else {
                loginListener.onError(new Exception("No token received"));
            }
        }
    }

    /**
     * In edit mode, or with no Firebase user, this shows login text, otherwise logout text; each
     * falls back to a string resource when its custom text is null.
     */
    private void updateText() {
        Resources resources = getResources();
        if (isInEditMode() ||
                firebaseAuth == null ||
                firebaseAuth.getCurrentUser() == null) {
            setText(loginText == null ? resources.getString(R.string.apple_log_in) : loginText);
        } else {
            setText(logoutText == null ? resources.getString(R.string.apple_log_out) : logoutText);
        }
    }

    @Override
    protected void applyAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super.applyAttributes(context, attrs, defStyle, defStyleRes);
        // dispatchClick runs first so that a listener set through setOnClickListener still hears
        // the click, because StyledButton invokes this internal listener in its place.
        clickListener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dispatchClick(view);
                        if (firebaseAuth == null || firebaseAuth.getCurrentUser() == null) {
                            signIn();
                        } else {
                            signOut();
                        }
                    }
                };
        applyBackground(context, attrs, defStyle, defStyleRes);
        setInternalOnClickListener(clickListener);
        // Assigned after StyledButton has applied any XML text, and updateText then replaces the
        // label, so this becomes the login label shown.
        loginText = "Sign in with Apple";
        updateText();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateText();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The label is refreshed here and on attach, which is how it follows sign-in and sign-out,
        // since those methods do not update it themselves.
        updateText();
    }

    /**
     * Log into Firebase with Apple.
     */
    public void signIn() {
        OAuthProvider.Builder provider = OAuthProvider.newBuilder("apple.com");

        // Request the user's email and name unless scopes were set.
        if (getScopes() == null)
            setScopes(new ArrayList<String>() {{
                add("email");
                add("name");
            }});
        // Default email and name scopes are stored through setScopes, so later calls reuse them.
        provider.setScopes(getScopes());
        firebaseAuth = FirebaseAuth.getInstance();

        // Finish a sign-in that is already pending, if any.
        Task<AuthResult> pendingAuthResultTask = firebaseAuth.getPendingAuthResult();

        handleSignIn(provider, pendingAuthResultTask);
    }

    /**
     * Log out of Firebase (do not disconnect Apple provider).
     */
    public void signOut() {
        // Does nothing when signIn has not run on this instance, because firebaseAuth is only
        // assigned there.
        if (firebaseAuth != null) firebaseAuth.signOut();
    }

    public void setLoginText(String loginText) {
        this.loginText = loginText;
        updateText();
    }

    public void setLogoutText(String logoutText) {
        this.logoutText = logoutText;
        updateText();
    }

    public AppleLoginButton(Context context, AttributeSet attrs) {
        // Passes 0 for both style arguments, so StyledButton substitutes getDefaultStyleResource,
        // the Apple button style.
        super(context, attrs, 0, 0);
    }

    @Override
    protected int getDefaultStyleResource() {
        return R.style.AppleLoginButtonStyle;
    }

    public void setLoginListener(LoginCallback loginListener) {
        this.loginListener = loginListener;
    }
}
