/*
 * Compound view that inflates layout_profile_avatar into itself and fills an avatar image, full
 * name, email and optional phone from a Profile. The constructor looks up the child views once,
 * and each bind call overwrites their contents from the given profile, reading fields by keys
 * stored in string resources.
 */
package com.tormelor.cobs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ImageLoader;

import com.solvarix.profile.core.model.Profile;
import com.tormelor.cobs.R;

public class CobsProfileAvatarView extends ConstraintLayout {

    protected ImageView avatarImageView;

    protected TextView nameTextView;

    protected TextView emailTextView;

    protected TextView contactNumberTextView;

    public CobsProfileAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the children, so the findViewById calls below
        // find them.
        inflate(getContext(), R.layout.layout_profile_avatar, this);

        avatarImageView = findViewById(R.id.avatar_image_view);
        nameTextView = findViewById(R.id.name_text_view);
        emailTextView = findViewById(R.id.email_text_view);
        contactNumberTextView = findViewById(R.id.contact_number_text_view);
    }

    public void bind(Profile profile) {
        // Loads the profile's avatar, with a placeholder and a circle crop.
        ImageLoader.with(getContext())
                .load(profile.getAsString("avatar_url"))
                .placeholder(R.drawable.profile_avatar)
                .circleCrop()
                .into(avatarImageView);

        // Joins first and last name with one space; both field keys come from string resources.
        String name = profile.getAsString(getContext().getString(R.string.field_first_name)) + " " + profile.getAsString(getContext().getString(R.string.field_last_name));
        avatarImageView.setContentDescription(getContext().getString(R.string.profile_image_description));
        nameTextView.setText(name);

        emailTextView.setText(profile.getAsString(getContext().getString(R.string.field_email)));
        // The phone number is filled in only when the layout shows that line; a hidden line is
        // left unchanged.
        if (contactNumberTextView.getVisibility() == VISIBLE)
            contactNumberTextView.setText(profile.getAsString(getContext().getString(R.string.field_mobile_phone)));

        // Re-apply the layout params to trigger a relayout.
        emailTextView.post(new Runnable() {
            @Override
            public void run() {
                // Runs later on the UI thread, after the new text has been set.
                ViewGroup.LayoutParams params = emailTextView.getLayoutParams();

                emailTextView.setLayoutParams(params);
            }
        });
    }
}
