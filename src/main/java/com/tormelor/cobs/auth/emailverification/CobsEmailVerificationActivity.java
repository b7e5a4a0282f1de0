/*
 * Shows the address to verify, lets the user ask for the verification email again and leads back
 * to the login screen. The address arrives as the "email_key" extra in onCreate and is kept in a
 * field, where both the resend and the back action read it. A resend puts up a progress dialog the
 * user cannot cancel and hands the request to the presenter. The presenter's answer comes back
 * through showError or showResponse, and each of them dismisses that dialog before showing an
 * alert. After the first layout pass, both buttons take the text size of a reference button.
 */
package com.tormelor.cobs.auth.emailverification;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solvarix.corekit.authentication.core.model.Message;
import com.solvarix.uikit.architecture.mvp.MvpActivity;
import com.tormelor.cobs.R;

import app.common.DialogUtils;
import app.support.UiUtils;
import referral.ReferralUtils;
import verification.EmailVerificationPresenter;
import verification.EmailVerificationView;

/**
 * Activity class for the Email Verification Screen.
 */
public class CobsEmailVerificationActivity extends MvpActivity<EmailVerificationView, EmailVerificationPresenter>
        implements EmailVerificationView {
    /**
     * Null until the first resend; each resend replaces it with a new dialog.
     */
    private ProgressDialog progressDialog;
    private String email;

    @Override
    public int getScreenName() {
        return R.string.screen_email_verification;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_email_verification;
    }

    @Override
    protected EmailVerificationPresenter createPresenter() {
        return new EmailVerificationPresenter();
    }

    @Override
    public void showError(String message) {
        dismissProgress();
        DialogUtils.showSimpleAlert(this, "", message);
    }

    @Override
    public void showResponse(Message response) {
        dismissProgress();
        // Shows the response's message text in an alert with an empty title.
        DialogUtils.showSimpleAlert(this, "", response.getMessage());
    }

    @Override
    public void onBackPressed() {
        // The target is the action name that ReferralUtils.qualifiedName builds from "LOGIN".
        // NEW_TASK with CLEAR_TASK clears the target's task before it starts. Super is not called,
        // so this method does not finish the screen itself. The email goes back under the same key
        // it was read from.
        Intent intent = new Intent(ReferralUtils.qualifiedName(getApplicationContext(), "LOGIN"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("email_key", email);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        email = getIntent().getStringExtra("email_key");
        TextView noteTextView = findViewById(R.id.first_note_text_view);
        // The email is the only format argument, so it fills the placeholder in the resource
        // string, and the text is wrapped in blank lines.
        noteTextView.setText(String.format("\n" + getString(R.string.first_note_email_verification) + "\n", email));

        Button resendButton = findViewById(R.id.resend_button);
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendVerification(email);
            }
        });
        Button backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refreshLayout();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving this activity's
        // window.
        dismissProgress();
        super.onDestroy();
    }

    /**
     * Dismiss progress if it is showing
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Resend email verification
     *
     * @param email the email address
     */
    private void resendVerification(String email) {
        // Each tap builds a new dialog. It cannot be cancelled, so it stays up until showError,
        // showResponse or onDestroy dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The client id and secret come from string resources and are sent with the address the
        // screen was opened with.
        getPresenter().resendVerificationEmail(getString(R.string.client_id), getString(R.string.client_secret), email);
    }

    /**
     * Set margin and some text size when layout is completed
     */
    private void refreshLayout() {
        final View headingText = findViewById(R.id.heading_text_view);
        headingText.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = headingText.getLayoutParams();
                // Setting the same params back makes the heading request a new layout pass once it
                // has been laid out.
                headingText.setLayoutParams(layoutParams);
            }
        });
        final Button resendButton = findViewById(R.id.resend_button);
        final Button backButton = findViewById(R.id.back_button);
        // The hidden-purpose dummy button serves only as the reference for the default button text
        // size, which is read inside post so the view is attached first.
        final Button dummySizeButton = findViewById(R.id.dummy_size_button);
        dummySizeButton.post(new Runnable() {
            @Override
            public void run() {
                // Get default text size of button
                float textSize = dummySizeButton.getTextSize();
                UiUtils.setTextSizes(textSize, resendButton, backButton);
            }
        });
    }
}
