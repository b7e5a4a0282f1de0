/*
 * Profile view and edit screen that reuses ProfileViewEditActivity with a ProfileEditFragment as
 * its content.
 */
package com.tormelor.cobs.profile;

import com.solvarix.profile.ui.profile.ProfileFragment;
import com.solvarix.profile.ui.profile.ProfileViewEditActivity;

import profile.ProfileEditFragment;

public class CobsProfileEditActivity extends ProfileViewEditActivity {

    @Override
    protected ProfileFragment createProfileViewEditFragment() {
        return new ProfileEditFragment();
    }
}
