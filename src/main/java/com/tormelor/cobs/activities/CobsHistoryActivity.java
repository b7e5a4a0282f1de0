/*
 * Shows a history screen inside the shared activities screen, which gets its fragment from
 * createFragment.
 */
package com.tormelor.cobs.activities;

import app.activities.ActivitiesActivity;
import app.activities.ActivitiesFragment;

/**
 * Activity that displays the history
 */
public class CobsHistoryActivity extends ActivitiesActivity {

    @Override
    protected ActivitiesFragment createFragment() {
        // Fully qualified because the imported ActivitiesFragment name already refers to the
        // app.activities type.
        return new app.activity.ActivitiesFragment();
    }
}
