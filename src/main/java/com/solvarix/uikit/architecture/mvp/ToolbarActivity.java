/*
 * Activity base that installs the layout's toolbar as the action bar with an up arrow, and treats
 * the up arrow as back.
 */
package com.solvarix.uikit.architecture.mvp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.resources.values.Ids;
import app.util.ThemeHelper;

public abstract class ToolbarActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P> {
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain Ids.toolbar; unlike LceActivity, nothing here checks for null.
        toolbar = findViewById(Ids.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        int navigationIconRes = getNavigationIconRes();
        if (navigationIconRes > 0) {
            toolbar.setNavigationIcon(navigationIconRes);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Back runs for the home item, yet the item still goes to super and its return value is
        // used.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    protected int getNavigationIconRes() {
        return ThemeHelper.getBaseBackIcon(this);
    }
}
