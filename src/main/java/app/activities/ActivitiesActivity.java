/*
 * Hosts the activities list screen. It inflates the layout and, when both exist, makes the toolbar
 * the action bar with an up arrow. It then places the fragment from createFragment into the
 * fragment container, passing the launching intent's extras on as that fragment's arguments.
 */
package app.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.solvarix.uikit.application.BaseActivity;

import res.Ids;
import res.Layouts;
import res.Strings;

public class ActivitiesActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity);
        Toolbar toolbar = findViewById(Ids.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        ActivitiesFragment createFragment = createFragment();
        if (getIntent() != null) {
            createFragment.setArguments(getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(Ids.fragmentContainer, createFragment).commit();
    }

    @Override
    public int getScreenName() {
        return Strings.activitiesScreenName;
    }

    /**
     * Subclasses override this to put a different ActivitiesFragment subclass into the container.
     */
    protected ActivitiesFragment createFragment() {
        return new ActivitiesFragment();
    }
}
