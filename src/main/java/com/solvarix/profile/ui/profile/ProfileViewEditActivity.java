/*
 * Shows one ProfileFragment under an up-enabled toolbar and passes it the view mode read from the
 * launching intent. Back presses go to that fragment first, and the screen closes with RESULT_OK
 * only when the fragment returns false.
 */
package com.solvarix.profile.ui.profile;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.solvarix.uikit.application.BaseActivity;

import res.IdRes;
import res.Layout;
import res.Strings;

public class ProfileViewEditActivity extends BaseActivity {

    /**
     * The same tag is used to add the fragment and to look it up again after recreation, so both
     * uses must stay in step.
     */
    public static final String FRAGMENT_TAG = "ProfileViewAndEditActivity";

    private Toolbar mToolbar;
    private ActionBar mActionBar;
    private ProfileFragment mProfileViewEditFragment;
    private String mViewMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activityProfileViewEdit);

        mToolbar = findViewById(IdRes.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mActionBar = getSupportActionBar();
            if (mActionBar != null) {
                mActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        attachProfileFragment(savedInstanceState);
    }

    protected void attachProfileFragment(Bundle savedInstanceState) {
        mViewMode = getIntent().getStringExtra("view_mode");
        // On a fresh start the fragment is built with the mode argument; after recreation the
        // fragment manager restores it, so only the reference is fetched.
        if (savedInstanceState == null) {
            // set active fragment as profile edit fragment
            if (mViewMode == null) {
                // A launch without the extra falls back to "view".
                mViewMode = "view";
            }
            mProfileViewEditFragment = createProfileViewEditFragment();
            Bundle args = new Bundle();
            args.putString("view_mode", mViewMode);
            mProfileViewEditFragment.setArguments(args);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(IdRes.container, mProfileViewEditFragment, FRAGMENT_TAG).commit();
        } else {
            mProfileViewEditFragment = (ProfileFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        }
    }

    /**
     * Subclasses can override this to supply a different ProfileFragment.
     */
    protected ProfileFragment createProfileViewEditFragment() {
        return new ProfileFragment<>();
    }

    @Override
    public void onBackPressed() {
        // A true result keeps the activity open; only false sets RESULT_OK and runs the default
        // back handling.
        if (!mProfileViewEditFragment.onBackPressed()) {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    public int getScreenName() {
        return Strings.screenName;
    }
}
