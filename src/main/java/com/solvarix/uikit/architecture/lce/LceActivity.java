package com.solvarix.uikit.architecture.lce;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.resources.values.Ids;
import app.util.ThemeHelper;

/**
 * Adds an optional toolbar with a back icon on top of LceActivity2.
 */
public abstract class LceActivity<V extends LceView, P extends LcePresenter<V>> extends LceActivity2<V, P> {
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(Ids.toolbar);
        // The toolbar is optional. Layouts without Ids.toolbar skip the action bar setup.
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            int navigationIconRes = getNavigationIconRes();
            // Zero or a negative value keeps the toolbar's own navigation icon.
            if (navigationIconRes > 0) {
                toolbar.setNavigationIcon(navigationIconRes);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button is consumed here as a back press. Other items go to super.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    /**
     * Override and return 0 to keep the default icon.
     */
    protected int getNavigationIconRes() {
        return ThemeHelper.getBaseBackIcon(this);
    }
}
