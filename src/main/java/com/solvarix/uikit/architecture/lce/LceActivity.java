/*
 * Activity base that switches one screen between loading, content and error views in response to
 * its presenter. MvpActivity.onCreate inflates the layout and creates the presenter. This onCreate
 * runs after it: it looks up the three views, hides them, then shows loading and calls the
 * presenter's loadData. The presenter reports back through onLoadSuccess or onLoadFailed, which
 * hand the three views to LceAnimator to show content or error. Tapping the error view retries the
 * same way, and a toolbar, if the layout has one, gets an up arrow that acts as back.
 */
package com.solvarix.uikit.architecture.lce;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.resources.values.Ids;
import app.util.ThemeHelper;

import com.solvarix.uikit.architecture.mvp.MvpActivity;

/**
 * Base activity for screens with loading, content and error states. The layout from
 * getContentLayoutId must contain Ids.loading, Ids.content and Ids.error, or the setVisibility
 * calls below throw. Adds an optional toolbar with a back icon.
 */
public abstract class LceActivity<V extends LceView, P extends LcePresenter<V>> extends MvpActivity<V, P> implements LceView {
    protected Toolbar toolbar;
    protected View loadingView;
    protected View contentView;
    protected View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: it calls setContentView and creates the presenter, and both are needed
        // by the lookups and getPresenter below.
        super.onCreate(savedInstanceState);
        loadingView = findViewById(Ids.loading);
        contentView = findViewById(Ids.content);
        errorView = findViewById(Ids.error);
        // All three start hidden so LceAnimator begins from a known state.
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);


        // Default retry shows loading again and repeats the request; setErrorViewClickListener
        // replaces this listener.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getPresenter().loadData();
            }
        });

        showLoading();
        getPresenter().loadData();

        // Ids.toolbar is optional here; without it no action bar is set up.
        toolbar = findViewById(Ids.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            int navigationIconRes = getNavigationIconRes();
            // Zero or negative means no icon is set, so the toolbar keeps whatever navigation icon
            // it already has.
            if (navigationIconRes > 0) {
                toolbar.setNavigationIcon(navigationIconRes);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    protected int getNavigationIconRes() {
        return ThemeHelper.getBaseBackIcon(this);
    }

    public void setErrorViewClickListener(View.OnClickListener clickListener) {
        errorView.setOnClickListener(clickListener);
    }

    @Override
    public void onLoadSuccess() {
        showContent();
    }

    @Override
    public void onLoadFailed(String err) {
        showError();
    }

    @Override
    public void showContent() {
        LceAnimator.showContent(loadingView, contentView, errorView);
    }

    public void showLoading() {
        LceAnimator.showLoading(loadingView, contentView, errorView);
    }

    public void showError() {
        LceAnimator.showError(loadingView, contentView, errorView);
    }
}
